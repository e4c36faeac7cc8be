// Stand-in for the console's namespace-type scope: a snap-in kind for one object class.
package com.novell.application.console.snapin.scope;

public class NamespaceTypeScope extends NamespaceScope {
   private final String objectType;

   public NamespaceTypeScope(String type, String namespaceName, String objectClassName) {
      super(type, namespaceName);
      this.objectType = objectClassName;
   }

   /** The object class name. */
   public String getObjectType() {
      return objectType;
   }

   public boolean equals(Object o) {
      return super.equals(o) && eq(objectType, ((NamespaceTypeScope) o).objectType);
   }

   public int hashCode() {
      return super.hashCode() * 31 + (objectType == null ? 0 : objectType.hashCode());
   }

   public String toString() {
      return getClass().getSimpleName() + "[" + getType() + ", " + getNamespaceName() + ", " + objectType + "]";
   }
}
