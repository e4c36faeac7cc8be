// Stand-in for the directory layer's detached object: its entry, classes and attributes. Changes
// stay local until AdminNamespace.update (or NDSNamespace.create for a new object).
package com.novell.admin.ns;

import java.util.Vector;

import com.novell.application.console.snapin.ObjectEntry;

public class NSObject {
   protected ObjectEntry objectEntry;
   /** ClassDefinition elements: the object's class (first) and its auxiliary classes. */
   protected Vector classDefinitions = new Vector();
   /** ObjectAttribute elements, in order. */
   protected Vector attributes = new Vector();

   public NSObject(ObjectEntry objectEntry, ClassDefinition[] classDefinitions, ObjectAttribute[] attributes) {
      this.objectEntry = objectEntry;
      if (classDefinitions != null) {
         for (int i = 0; i < classDefinitions.length; i++) {
            this.classDefinitions.addElement(classDefinitions[i]);
         }
      }
      if (attributes != null) {
         for (int i = 0; i < attributes.length; i++) {
            this.attributes.addElement(attributes[i]);
         }
      }
   }

   public ObjectEntry getObjectEntry() {
      return objectEntry;
   }

   /** The attribute of that name (ignoring case), or null when the object has none. */
   public ObjectAttribute getAttribute(String attrName) {
      for (int i = 0; i < attributes.size(); i++) {
         ObjectAttribute a = (ObjectAttribute) attributes.elementAt(i);
         if (a.getName() != null && a.getName().equalsIgnoreCase(attrName)) {
            return a;
         }
      }
      return null;
   }

   /** All attributes, in order. */
   public ObjectAttribute[] getAttributes() {
      ObjectAttribute[] a = new ObjectAttribute[attributes.size()];
      attributes.copyInto(a);
      return a;
   }

   /** Attaches a new attribute (an attribute of that name already present -> NamespaceException). */
   public void addAttribute(ObjectAttribute attr) throws NamespaceException {
      // TODO phase 2
      attributes.addElement(attr);
   }

   /** The object's classes including auxiliary ones. */
   public ClassDefinition[] getClassDefinitions() {
      ClassDefinition[] c = new ClassDefinition[classDefinitions.size()];
      classDefinitions.copyInto(c);
      return c;
   }

   /** Adds an auxiliary class with its attributes (may be null or empty). */
   public void addAuxiliaryClassDefinition(ClassDefinition aux, ObjectAttribute[] attrs) throws NamespaceException {
      // TODO phase 2
      classDefinitions.addElement(aux);
      if (attrs != null) {
         for (int i = 0; i < attrs.length; i++) {
            addAttribute(attrs[i]);
         }
      }
   }
}
