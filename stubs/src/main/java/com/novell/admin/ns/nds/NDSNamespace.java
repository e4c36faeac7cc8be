// Stand-in for the directory namespace: an in-memory tree (schema, objects, values, rights,
// partitions, replicas) loaded from a plain XML data file and written back after each change.
// Names are dotted, untyped, leaf-first and unrooted ("Driver1.DriverSet.Acme").
package com.novell.admin.ns.nds;

import java.io.File;
import java.util.Vector;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.PartitionService;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.SnapinVetoException;

public class NDSNamespace implements NamespaceSnapin, AdminNamespace, AuthenticationNamespace {
   /** Namespace id used in registration scopes. */
   public static final String name = "NDS";

   /** The data file the tree is read from and written back to. */
   protected File dataFile;

   protected NDSNamespace() {
   }

   /** Loads the tree from a data file (changes are written back to it). */
   public static NDSNamespace load(File dataFile) {
      // TODO phase 2
      throw new UnsupportedOperationException("TODO");
   }

   /** The tree-root entry; its getName() is the tree name. */
   public ObjectEntry getRoot() {
      // TODO phase 2
      return null;
   }

   // ---- NamespaceSnapin

   public ObjectEntryEnumeration getChildren(ObjectEntry parent, ObjectType[] filter) throws SnapinException {
      // TODO phase 2
      return null;
   }

   public ObjectEntryEnumeration getChildContainers(ObjectEntry parent, ObjectType[] filter) throws SnapinException {
      // TODO phase 2
      return null;
   }

   // ---- AdminNamespace

   public ObjectEntry getObjectEntry(ObjectEntry context, String dn) throws SPIException {
      // TODO phase 2
      throw new SPIException("TODO");
   }

   public boolean doesExist(ObjectEntry context, String dn) throws SPIException {
      // TODO phase 2
      return false;
   }

   public NSObject getDetails(ObjectEntry oe) throws SPIException {
      // TODO phase 2
      throw new SPIException("TODO");
   }

   public ObjectEntry createObjectEntry(ObjectEntry parent, String className, String name) throws SPIException {
      // TODO phase 2
      return null;
   }

   public NSObject createNSObject(ObjectEntry newOE, Vector attrs) throws SPIException {
      // TODO phase 2
      return null;
   }

   public void update(NSObject nso) throws SPIException, SnapinVetoException {
      // TODO phase 2
   }

   public void delete(ObjectEntry oe) throws SPIException, SnapinVetoException {
      // TODO phase 2
   }

   /** An NDSAttributeDefinition; unknown -> SPIException. */
   public AttributeDefinition getAttributeDefinition(ObjectEntry oe, String attrName) throws SPIException {
      // TODO phase 2
      throw new SPIException("TODO");
   }

   /** An NDSSchemaDefinition. */
   public SchemaDefinition getSchemaDefinition(ObjectEntry oe) throws SPIException {
      // TODO phase 2
      throw new SPIException("TODO");
   }

   /** An NDSObjectRights. */
   public Rights getObjectEffectiveRights(ObjectEntry oe, ObjectEntry trustee) throws SPIException {
      // TODO phase 2
      return new NDSObjectRights(true, true);
   }

   /** NDSPropertyRights elements, parallel to attrNames. */
   public Rights[] getPropertyEffectiveRights(ObjectEntry oe, ObjectEntry trustee, String[] attrNames)
         throws SPIException {
      // TODO phase 2
      Rights[] r = new Rights[attrNames == null ? 0 : attrNames.length];
      for (int i = 0; i < r.length; i++) {
         r[i] = new NDSPropertyRights(true, true);
      }
      return r;
   }

   // ---- AuthenticationNamespace

   public ObjectEntry getAuthenticatedIdentity(ObjectEntry anyEntryInTree) throws SPIException {
      // TODO phase 2
      return null;
   }

   // ---- directory-specific

   /** Dotted, untyped, leaf-first DN without the tree name ("Driver1.DriverSet.Acme"). */
   public String getUnrootedName(ObjectEntry oe) {
      // TODO phase 2
      return null;
   }

   /** RDN values, [0] = the object itself, [n-1] = the top-level container. */
   public String[] getNameComponents(ObjectEntry oe) throws SPIException {
      // TODO phase 2
      return new String[0];
   }

   /** Types of the named objects (dns relative to context), same order. */
   public ObjectType[] getObjectType(ObjectEntry context, String[] dns) throws SPIException {
      // TODO phase 2
      return new ObjectType[dns == null ? 0 : dns.length];
   }

   /** An NDSPartitionService. */
   public PartitionService getPartitionService(ObjectEntry anyEntry) throws SPIException {
      // TODO phase 2
      return new NDSPartitionService(this);
   }

   /** Stores an object built with createObjectEntry + createNSObject. */
   public void create(NSObject newNso) throws SPIException, SnapinVetoException {
      // TODO phase 2
   }

   /** serverDN: unrooted DN (Replica.getStoredOnServer()). */
   public boolean isServerUp(String serverDN) throws SPIException {
      // TODO phase 2
      return true;
   }
}
