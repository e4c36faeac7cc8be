// Stand-in for the console's directory exception carrying a directory error code
// (-602 = value not present, -614 = value already present).
package com.novell.admin.common.exceptions;

public class UniqueSPIException extends SPIException {
   private final int errorCode;

   public UniqueSPIException(int errorCode, String message) {
      super(message);
      this.errorCode = errorCode;
   }

   public int getErrorCode() {
      return errorCode;
   }
}
