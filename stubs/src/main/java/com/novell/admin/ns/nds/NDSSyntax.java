// Stand-in for the directory's attribute syntaxes (typesafe constants); builds values.
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.InputStreamFactory;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;

public final class NDSSyntax implements Syntax {
   public static final NDSSyntax SYN_DIST_NAME = new NDSSyntax("Distinguished Name", 1);
   public static final NDSSyntax SYN_CI_STRING = new NDSSyntax("Case Ignore String", 3);
   public static final NDSSyntax SYN_TEL_NUMBER = new NDSSyntax("Telephone Number", 10);
   public static final NDSSyntax SYN_FAX_NUMBER = new NDSSyntax("Facsimile Telephone Number", 11);
   public static final NDSSyntax SYN_INTEGER = new NDSSyntax("Integer", 8);
   public static final NDSSyntax SYN_PATH = new NDSSyntax("Path", 15);
   public static final NDSSyntax SYN_PO_ADDRESS = new NDSSyntax("Postal Address", 18);
   public static final NDSSyntax SYN_STREAM = new NDSSyntax("Stream", 21);

   private final String name;
   private final int id;

   private NDSSyntax(String name, int id) {
      this.name = name;
      this.id = id;
   }

   public String getName() {
      return name;
   }

   public int getId() {
      return id;
   }

   /**
    * String for DN / string / phone / fax; Integer or Long for integer; InputStreamFactory for
    * stream. Anything else, and Path / Postal Address (built by their facades) ->
    * ComponentCreationException.
    */
   public ValueComponent createValueComponent(Object value) throws ComponentCreationException {
      if (this == SYN_DIST_NAME || this == SYN_CI_STRING || this == SYN_TEL_NUMBER || this == SYN_FAX_NUMBER) {
         if (value instanceof String) {
            return new StringValue(this, (String) value);
         }
      } else if (this == SYN_INTEGER) {
         if (value instanceof Integer || value instanceof Long) {
            return new LongValue(this, ((Number) value).longValue());
         }
      } else if (this == SYN_STREAM) {
         if (value instanceof InputStreamFactory) {
            return new StreamValue(this, (InputStreamFactory) value);
         }
      }
      throw new ComponentCreationException("Cannot create a " + name + " value from " + value);
   }

   public String toString() {
      return name;
   }
}
