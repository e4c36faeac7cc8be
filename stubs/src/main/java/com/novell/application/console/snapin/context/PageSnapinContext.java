// Stand-in for the console's page snap-in context: the objects of the property book and the
// book itself (AdminPageSnapin/AdminPage read both).
package com.novell.application.console.snapin.context;

import com.novell.admin.common.ui.PropertyBook;
import com.novell.application.console.snapin.ObjectEntryCollection;

public interface PageSnapinContext extends SnapinContext {
   /** The objects the property book shows (first one = the page's object). */
   ObjectEntryCollection getObjectCollection();

   /** The property book hosting the page; may be null (then pages use a no-op book). */
   PropertyBook getPropertyBook();
}
