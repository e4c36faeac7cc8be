// Stand-in for the console's enumeration of tree entries (children of a container).
package com.novell.application.console.snapin;

import java.util.Enumeration;

public interface ObjectEntryEnumeration extends Enumeration {
   /** Next entry; same element as nextElement(). */
   ObjectEntry next();
}
