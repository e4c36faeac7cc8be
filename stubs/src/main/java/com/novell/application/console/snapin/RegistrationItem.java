// Stand-in for the console's registration entry: one snap-in class name registered for a scope.
package com.novell.application.console.snapin;

import com.novell.application.console.snapin.scope.Scope;

public class RegistrationItem {
   private final Scope scope;
   private final String snapinClassName;

   public RegistrationItem(Scope scope, String snapinClassName) {
      this.scope = scope;
      this.snapinClassName = snapinClassName;
   }

   public Scope getScope() {
      return scope;
   }

   public String getSnapinClassName() {
      return snapinClassName;
   }

   public String toString() {
      return scope + " -> " + snapinClassName;
   }
}
