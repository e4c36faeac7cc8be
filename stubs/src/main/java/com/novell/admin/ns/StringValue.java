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

   /** Same text, ignoring case (all string syntaxes here compare case-insensitively). */
   public boolean equals(Object o) {
      return o instanceof StringValue && value.equalsIgnoreCase(((StringValue) o).value);
   }

   public int hashCode() {
      return value.toLowerCase().hashCode();
   }

   public String toString() {
      return value;
   }
}
