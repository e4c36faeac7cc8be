// Stand-in for the console's unchecked admin error: an internal failure with a numeric code and
// the name of the source that raised it.
package com.novell.admin.common.exceptions;

public class AdminError extends Error {
   private final int errorCode;
   private final String sourceName;

   public AdminError(int errorCode, String sourceName) {
      super("AdminError " + errorCode + " in " + sourceName);
      this.errorCode = errorCode;
      this.sourceName = sourceName;
   }

   public AdminError(int errorCode, Class source) {
      this(errorCode, source == null ? null : source.getName());
   }

   public int getErrorCode() {
      return errorCode;
   }

   public String getSourceName() {
      return sourceName;
   }
}
