// Stand-in for the directory layer's string value (case-ignore strings, DNs, phone numbers).
package com.novell.admin.ns;

public class StringValue extends ValueComponent {
   protected String value;

   public StringValue(Syntax syntax, String value) {
      super(syntax);
      this.value = value == null ? "" : value;
   }

   public String getValue() {
      return value;
   }

   /** Same syntax and same text, ignoring case. */
   public boolean equals(Object o) {
      if (!(o instanceof StringValue)) {
         return false;
      }
      StringValue other = (StringValue) o;
      return syntax == other.syntax && value.equalsIgnoreCase(other.value);
   }

   public int hashCode() {
      return value.toLowerCase().hashCode();
   }

   public String toString() {
      return value;
   }
}
