// Stand-in for the console's tree entry: a light name handle for one object of a namespace.
// Built by the namespace (the directory layer may subclass it); snap-ins never create one.
package com.novell.application.console.snapin;

public class ObjectEntry {
   protected String name;
   protected ObjectType objectType;
   protected ObjectEntry parent;
   protected int objectFlags;
   protected String fullName;

   /**
    * @param name        leaf name, untyped ("Driver1"); for the tree root the tree name
    * @param objectType  the entry's class (never null)
    * @param parent      the containing entry; null for the tree root
    * @param objectFlags namespace flag bits (see ns.nds.ObjectFlags)
    * @param fullName    "tree/unrooted.dn" ("Acme/Driver1.DriverSet.Org"); for the root just the tree name
    */
   public ObjectEntry(String name, ObjectType objectType, ObjectEntry parent, int objectFlags, String fullName) {
      this.name = name;
      this.objectType = objectType;
      this.parent = parent;
      this.objectFlags = objectFlags;
      this.fullName = fullName;
   }

   public String getName() {
      return name;
   }

   public String getFullName() {
      return fullName;
   }

   public ObjectType getObjectType() {
      return objectType;
   }

   /** Same object as getObjectType().getNamespace(). */
   public NamespaceSnapin getNamespace() {
      return objectType == null ? null : objectType.getNamespace();
   }

   /** Null for the tree root. */
   public ObjectEntry getParent() {
      return parent;
   }

   /** The tree root entry (for the root itself). */
   public ObjectEntry getRoot() {
      ObjectEntry e = this;
      while (e.getParent() != null) {
         e = e.getParent();
      }
      return e;
   }

   public int getObjectFlags() {
      return objectFlags;
   }

   /** Same namespace and same full name (ignoring case). */
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof ObjectEntry)) {
         return false;
      }
      ObjectEntry other = (ObjectEntry) o;
      if (fullName == null || other.fullName == null) {
         return false;
      }
      return fullName.equalsIgnoreCase(other.fullName) && getNamespace() == other.getNamespace();
   }

   public int hashCode() {
      return fullName == null ? System.identityHashCode(this) : fullName.toLowerCase().hashCode();
   }

   public String toString() {
      return name;
   }
}
