// Stand-in for the console's checked snap-in exception (thrown by namespace browsing).
package com.novell.application.console.snapin;

public class SnapinException extends Exception {
   public SnapinException() {
      super();
   }

   public SnapinException(String message) {
      super(message);
   }

   public SnapinException(String message, Throwable cause) {
      super(message, cause);
   }
}
