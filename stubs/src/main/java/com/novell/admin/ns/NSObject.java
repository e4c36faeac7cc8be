// Stand-in for the directory layer's detached object: its entry, classes and attributes. Changes
// stay local until AdminNamespace.update (or NDSNamespace.create for a new object).
package com.novell.admin.ns;

import java.util.Vector;

import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;

public class NSObject {
   protected ObjectEntry objectEntry;
   /** ClassDefinition elements: the object's class (first) and its auxiliary classes. */
   protected Vector classDefinitions = new Vector();
   /** ObjectAttribute elements, in order. */
   protected Vector attributes = new Vector();
   /** Auxiliary ClassDefinition elements added since the object was read or last updated. */
   protected Vector addedAuxiliaryClasses = new Vector();

   public NSObject(ObjectEntry objectEntry, ClassDefinition[] classDefinitions, ObjectAttribute[] attributes) {
      this.objectEntry = objectEntry;
      if (classDefinitions != null) {
         for (int i = 0; i < classDefinitions.length; i++) {
            this.classDefinitions.addElement(classDefinitions[i]);
         }
      }
      if (attributes != null) {
         for (int i = 0; i < attributes.length; i++) {
            if (attributes[i] != null) {
               this.attributes.addElement(NDSObjectAttribute.viewOf(attributes[i]));
            }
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

   /**
    * Attaches a new attribute (an attribute of that name already present -> NamespaceException).
    * A plain ObjectAttribute is kept as a directory attribute sharing its values and listeners,
    * so getAttribute always returns an NDSObjectAttribute.
    */
   public void addAttribute(ObjectAttribute attr) throws NamespaceException {
      if (attr == null || attr.getName() == null) {
         throw new NamespaceException("attribute without a definition");
      }
      if (getAttribute(attr.getName()) != null) {
         throw new NamespaceException("the object already has the attribute " + attr.getName());
      }
      attributes.addElement(NDSObjectAttribute.viewOf(attr));
   }

   /** The object's classes including auxiliary ones. */
   public ClassDefinition[] getClassDefinitions() {
      ClassDefinition[] c = new ClassDefinition[classDefinitions.size()];
      classDefinitions.copyInto(c);
      return c;
   }

   /** Adds an auxiliary class with its attributes (may be null or empty); a class it has -> NamespaceException. */
   public void addAuxiliaryClassDefinition(ClassDefinition aux, ObjectAttribute[] attrs) throws NamespaceException {
      if (aux == null) {
         throw new NamespaceException("no class");
      }
      for (int i = 0; i < classDefinitions.size(); i++) {
         if (((ClassDefinition) classDefinitions.elementAt(i)).getName().equalsIgnoreCase(aux.getName())) {
            throw new NamespaceException("the object already has the class " + aux.getName());
         }
      }
      classDefinitions.addElement(aux);
      addedAuxiliaryClasses.addElement(aux);
      if (attrs != null) {
         for (int i = 0; i < attrs.length; i++) {
            if (attrs[i] != null) {
               addAttribute(attrs[i]);
            }
         }
      }
   }

   /** Auxiliary classes added locally and not yet applied by an update. */
   public ClassDefinition[] getAddedAuxiliaryClasses() {
      ClassDefinition[] c = new ClassDefinition[addedAuxiliaryClasses.size()];
      addedAuxiliaryClasses.copyInto(c);
      return c;
   }

   /** Forgets all local changes: the current state becomes the baseline (done by update/create). */
   public void clearChanges() {
      addedAuxiliaryClasses.removeAllElements();
      for (int i = 0; i < attributes.size(); i++) {
         ((ObjectAttribute) attributes.elementAt(i)).clearChanges();
      }
   }
}
