// Stand-in for the console's veto exception: a snap-in or the namespace refused a change.
package com.novell.application.console.snapin;

public class SnapinVetoException extends Exception {
   public SnapinVetoException() {
      super();
   }

   public SnapinVetoException(String message) {
      super(message);
   }

   public SnapinVetoException(String message, Throwable cause) {
      super(message, cause);
   }
}
