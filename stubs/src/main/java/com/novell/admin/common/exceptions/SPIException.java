// Stand-in for the console's checked service-provider exception (a failed directory operation).
package com.novell.admin.common.exceptions;

import com.novell.application.console.snapin.SnapinException;

public class SPIException extends SnapinException {
   public SPIException() {
      super();
   }

   public SPIException(String message) {
      super(message);
   }

   public SPIException(String message, Throwable cause) {
      super(message, cause);
   }
}
