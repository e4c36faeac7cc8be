// Stand-in for the directory layer's class definition (schema).
package com.novell.admin.ns;

public interface ClassDefinition {
   String getName();

   /** Classes that may contain objects of this class. */
   String[] getContainmentClasses();
}
