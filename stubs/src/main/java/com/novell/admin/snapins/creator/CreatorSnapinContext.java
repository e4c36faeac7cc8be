// Stand-in for the console's creator context: where the new object is created.
package com.novell.admin.snapins.creator;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.context.SnapinContext;

public interface CreatorSnapinContext extends SnapinContext {
   /** The container the new object is created in. */
   ObjectEntry getObjectEntry();
}
