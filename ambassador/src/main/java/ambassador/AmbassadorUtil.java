/*
 * Holds static helpers for byte-array copying, emptiness checks on byte arrays and strings, and
 * synchronous Swing repainting.
 */
package ambassador;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;

public class AmbassadorUtil {
   //-------------------- constants --------------------
   private static final String fileName = "snapins.ambassador.AmbassadorUtil";

   //-------------------- methods --------------------
   public static byte[] copyByteArray(byte[] arr, int length) {
      // A negative length is clamped to 0, so length -3 yields an empty array. A length larger
      // than arr makes System.arraycopy throw IndexOutOfBoundsException.
      length = (length < 0) ? (0) : (length);
      byte[] result = new byte[length];

      System.arraycopy(arr, 0, result, 0, length);

      return result;
   }

   public static boolean hasBytes(byte[] arr) {
      return (arr != null) && (arr.length > 0);
   }

   public static boolean hasString(String str) {
      return (str != null) && (str.length() > 0);
   }

   public static void paintImmediately(Component c) {
      // Components that are not JComponents are ignored; otherwise the whole visible area is
      // repainted at once, not queued.
      if ((c != null) && (c instanceof JComponent)) {
         final Dimension size = c.getSize();

         ((JComponent)c).paintImmediately(0, 0, size.width, size.height);
      }
   }
}
