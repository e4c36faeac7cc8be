// Replacement for the XML library's Base64 codec, over java.util.Base64.
package com.novell.xml.util;

import java.io.IOException;
import java.util.Base64;

public final class Base64Codec {
   private Base64Codec() {
   }

   /** Line breaks are allowed; bad input -> IOException. */
   public static byte[] decode(String s) throws IOException {
      try {
         return Base64.getMimeDecoder().decode(s == null ? "" : s);
      } catch (IllegalArgumentException e) {
         throw new IOException("Invalid Base64 data: " + e.getMessage(), e);
      }
   }

   public static char[] encode(byte[] b) {
      return Base64.getEncoder().encodeToString(b == null ? new byte[0] : b).toCharArray();
   }
}
