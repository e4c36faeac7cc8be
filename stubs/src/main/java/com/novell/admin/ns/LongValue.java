// Stand-in for the directory layer's integer value.
package com.novell.admin.ns;

public class LongValue extends ValueComponent {
   protected long value;

   public LongValue(Syntax syntax, long value) {
      super(syntax);
      this.value = value;
   }

   public Long getLongValue() {
      return Long.valueOf(value);
   }

   public boolean equals(Object o) {
      return o instanceof LongValue && ((LongValue) o).value == value;
   }

   public int hashCode() {
      return Long.hashCode(value);
   }

   public String toString() {
      return Long.toString(value);
   }
}
