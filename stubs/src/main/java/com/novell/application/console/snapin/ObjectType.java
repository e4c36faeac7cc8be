// Stand-in for the console's object type: a class name in a namespace, container or leaf.
package com.novell.application.console.snapin;

public class ObjectType {
   private static final String[] NO_PARENTS = new String[0];

   protected String name;
   protected NamespaceSnapin namespace;
   protected boolean container;
   protected String[] parentTypes;

   /** A type with no known parent classes (getParentTypes() is empty, not null); used e.g. as a selector filter. */
   public ObjectType(String className, NamespaceSnapin ns, boolean isContainer) {
      this(className, ns, isContainer, NO_PARENTS);
   }

   /**
    * @param parentTypes class names that may contain objects of this type; null only for the
    *                    tree-root type
    */
   public ObjectType(String className, NamespaceSnapin ns, boolean isContainer, String[] parentTypes) {
      this.name = className;
      this.namespace = ns;
      this.container = isContainer;
      this.parentTypes = parentTypes;
   }

   /** Schema class name, e.g. "User", "Organization". */
   public String getName() {
      return name;
   }

   public NamespaceSnapin getNamespace() {
      return namespace;
   }

   public boolean isContainer() {
      return container;
   }

   /** Class names of possible parents; null exactly for the tree-root type. */
   public String[] getParentTypes() {
      return parentTypes;
   }

   /** Same class name (ignoring case) in the same namespace. */
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof ObjectType)) {
         return false;
      }
      ObjectType other = (ObjectType) o;
      return name != null && name.equalsIgnoreCase(other.name) && namespace == other.namespace;
   }

   public int hashCode() {
      return name == null ? 0 : name.toLowerCase().hashCode();
   }

   public String toString() {
      return name;
   }
}
