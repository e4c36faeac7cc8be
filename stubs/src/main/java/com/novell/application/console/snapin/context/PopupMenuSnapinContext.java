// Stand-in for the console's popup-menu snap-in context: the right-clicked objects.
package com.novell.application.console.snapin.context;

import com.novell.application.console.snapin.ObjectEntryCollection;

public interface PopupMenuSnapinContext extends SnapinContext {
   ObjectEntryCollection getObjectCollection();
}
