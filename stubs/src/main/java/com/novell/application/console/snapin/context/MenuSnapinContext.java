// Stand-in for the console's menu snap-in context: the current selection.
package com.novell.application.console.snapin.context;

import com.novell.application.console.snapin.ObjectEntryCollection;

public interface MenuSnapinContext extends SnapinContext {
   ObjectEntryCollection getObjectCollection();
}
