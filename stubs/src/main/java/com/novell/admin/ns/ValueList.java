// Stand-in for the directory layer's structured value (several fields, e.g. Path = type, volume,
// path; Postal Address = 6 lines); read through a facade (ns.nds.PathFacade / PostalAddressFacade).
package com.novell.admin.ns;

import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.admin.ns.nds.PostalAddressFacade;

public class ValueList extends ValueComponent {
   protected Object[] values;

   public ValueList(Syntax syntax, Object[] values) {
      super(syntax);
      this.values = values == null ? new Object[0] : values.clone();
   }

   /** The fields, in order. */
   public Object[] getValues() {
      return values.clone();
   }

   /** A PathFacade or PostalAddressFacade over this value, by syntax. */
   public Object createFacade() {
      if (syntax == NDSSyntax.SYN_PATH) {
         Object type = values.length > 0 ? values[0] : null;
         return new PathFacade(type instanceof Number ? ((Number) type).longValue() : 0L,
               values.length > 1 ? (String) values[1] : "", values.length > 2 ? (String) values[2] : "");
      }
      if (syntax == NDSSyntax.SYN_PO_ADDRESS) {
         String[] lines = new String[values.length];
         for (int i = 0; i < values.length; i++) {
            lines[i] = values[i] == null ? "" : values[i].toString();
         }
         return new PostalAddressFacade(lines);
      }
      return null;
   }

   /** Same syntax and equal fields (strings ignoring case). */
   public boolean equals(Object o) {
      if (!(o instanceof ValueList)) {
         return false;
      }
      ValueList other = (ValueList) o;
      if (syntax != other.syntax || values.length != other.values.length) {
         return false;
      }
      for (int i = 0; i < values.length; i++) {
         Object a = values[i];
         Object b = other.values[i];
         if (a instanceof String && b instanceof String) {
            if (!((String) a).equalsIgnoreCase((String) b)) {
               return false;
            }
         } else if (a == null ? b != null : !a.equals(b)) {
            return false;
         }
      }
      return true;
   }

   public int hashCode() {
      int h = 0;
      for (int i = 0; i < values.length; i++) {
         Object v = values[i];
         h = h * 31 + (v == null ? 0 : (v instanceof String ? ((String) v).toLowerCase().hashCode() : v.hashCode()));
      }
      return h;
   }

   /** The fields joined with '#'. */
   public String toString() {
      StringBuilder b = new StringBuilder();
      for (int i = 0; i < values.length; i++) {
         if (i > 0) {
            b.append('#');
         }
         b.append(values[i] == null ? "" : values[i]);
      }
      return b.toString();
   }

}
