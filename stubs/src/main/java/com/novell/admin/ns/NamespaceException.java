// Stand-in for the directory layer's checked exception for a local change the schema does not
// allow (e.g. a second value in a single-valued attribute, an unknown class).
package com.novell.admin.ns;

public class NamespaceException extends Exception {
   public NamespaceException() {
      super();
   }

   public NamespaceException(String message) {
      super(message);
   }
}
