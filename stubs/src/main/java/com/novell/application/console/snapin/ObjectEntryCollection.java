// Stand-in for the console's collection of selected tree entries.
package com.novell.application.console.snapin;

import java.util.Enumeration;

public interface ObjectEntryCollection {
   boolean hasNoElements();

   /** The first entry (an ObjectEntry), or null when empty. */
   Object getFirstElement();

   /** Enumeration of ObjectEntry. */
   Enumeration elements();

   int size();
}
