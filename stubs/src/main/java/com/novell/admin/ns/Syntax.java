// Stand-in for the directory layer's attribute syntax: builds values.
package com.novell.admin.ns;

public interface Syntax {
   /** String (strings, DN, phone), Integer/Long (integer), InputStreamFactory (stream); else ComponentCreationException. */
   ValueComponent createValueComponent(Object value) throws ComponentCreationException;
}
