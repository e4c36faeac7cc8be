// Stand-in for the console's property book as its pages see it (the dialog holding the tabs).
package com.novell.admin.common.ui;

import com.novell.application.console.snapin.PageSnapin;

public interface PropertyBook {
   /** A page changed (modified = true): the book enables Apply. */
   void setModified(boolean modified, PageSnapin page);
}
