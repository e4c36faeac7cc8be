// Stand-in for the directory's view of a Postal Address value: 6 lines.
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ValueList;

public class PostalAddressFacade {
   public static final int LINES = 6;

   protected String[] lines;

   public PostalAddressFacade(String[] lines) {
      this.lines = pad(lines);
   }

   /** A Postal Address value (syntax NDSSyntax.SYN_PO_ADDRESS), padded to 6 lines with "". */
   public static ValueList createValueList(String[] lines) {
      return new ValueList(NDSSyntax.SYN_PO_ADDRESS, pad(lines));
   }

   /** At least 6 elements, padded with "". */
   public String[] getLines() {
      return lines.clone();
   }

   static String[] pad(String[] in) {
      int n = Math.max(LINES, in == null ? 0 : in.length);
      String[] out = new String[n];
      for (int i = 0; i < n; i++) {
         out[i] = (in != null && i < in.length && in[i] != null) ? in[i] : "";
      }
      return out;
   }
}
