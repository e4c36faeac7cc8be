// Stand-in for the console's registration scope base: what a snap-in is registered for.
package com.novell.application.console.snapin.scope;

public abstract class Scope {
   private final String type;

   protected Scope(String type) {
      this.type = type;
   }

   /** Snap-in kind, e.g. Shell.SNAPIN_PAGE or "Creator Snapin Type". */
   public String getType() {
      return type;
   }

   public boolean equals(Object o) {
      return o != null && o.getClass() == getClass() && eq(type, ((Scope) o).type);
   }

   public int hashCode() {
      return getClass().hashCode() * 31 + (type == null ? 0 : type.hashCode());
   }

   protected static boolean eq(Object a, Object b) {
      return a == null ? b == null : a.equals(b);
   }

   public String toString() {
      return getClass().getSimpleName() + "[" + type + "]";
   }
}
