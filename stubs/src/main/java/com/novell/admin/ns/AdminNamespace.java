// Stand-in for the directory layer's administration interface of a namespace: look up, read,
// create, update and delete objects, schema and effective rights.
package com.novell.admin.ns;

import java.util.Vector;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;

public interface AdminNamespace {
   /** dn: dotted, relative to context (rightmost part just below it); not found -> SPIException. */
   ObjectEntry getObjectEntry(ObjectEntry context, String dn) throws SPIException;

   boolean doesExist(ObjectEntry context, String dn) throws SPIException;

   /** A fresh detached copy of the object's attributes. */
   NSObject getDetails(ObjectEntry oe) throws SPIException;

   /** An entry for a new object (not yet stored). */
   ObjectEntry createObjectEntry(ObjectEntry parent, String className, String name) throws SPIException;

   /** A new object for newOE with these attributes (ObjectAttribute elements; may be null). */
   NSObject createNSObject(ObjectEntry newOE, Vector attrs) throws SPIException;

   /** Commit the local changes of nso. */
   void update(NSObject nso) throws SPIException, SnapinVetoException;

   void delete(ObjectEntry oe) throws SPIException, SnapinVetoException;

   /** Unknown attribute -> SPIException. */
   AttributeDefinition getAttributeDefinition(ObjectEntry oe, String attrName) throws SPIException;

   SchemaDefinition getSchemaDefinition(ObjectEntry oe) throws SPIException;

   Rights getObjectEffectiveRights(ObjectEntry oe, ObjectEntry trustee) throws SPIException;

   /** Parallel to attrNames, no null elements. */
   Rights[] getPropertyEffectiveRights(ObjectEntry oe, ObjectEntry trustee, String[] attrNames) throws SPIException;
}
