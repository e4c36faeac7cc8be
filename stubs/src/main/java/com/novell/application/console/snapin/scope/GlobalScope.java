// Stand-in for the console's global scope: a snap-in kind regardless of namespace or object.
package com.novell.application.console.snapin.scope;

public class GlobalScope extends Scope {
   public GlobalScope(String type) {
      super(type);
   }
}
