// Stand-in for the console's namespace scope: a snap-in kind for all objects of a namespace.
package com.novell.application.console.snapin.scope;

public class NamespaceScope extends Scope {
   private final String namespaceName;

   public NamespaceScope(String type, String namespaceName) {
      super(type);
      this.namespaceName = namespaceName;
   }

   public String getNamespaceName() {
      return namespaceName;
   }

   public boolean equals(Object o) {
      return super.equals(o) && eq(namespaceName, ((NamespaceScope) o).namespaceName);
   }

   public int hashCode() {
      return super.hashCode() * 31 + (namespaceName == null ? 0 : namespaceName.hashCode());
   }

   public String toString() {
      return getClass().getSimpleName() + "[" + getType() + ", " + namespaceName + "]";
   }
}
