// Stand-in for the directory layer's checked exception: a value cannot be built for a syntax.
package com.novell.admin.ns;

public class ComponentCreationException extends Exception {
   public ComponentCreationException() {
      super();
   }

   public ComponentCreationException(String message) {
      super(message);
   }
}
