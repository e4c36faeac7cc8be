// Stand-in for the console's host interface (one per console window), as snap-ins see it.
package com.novell.application.console.snapin;

import com.novell.application.console.snapin.scope.Scope;

public interface Shell {
   /** Scope types. Distinct from the creator literals "Creator Snapin Panel Type" / "Creator Snapin Type". */
   String SNAPIN_PAGE = "Page Snapin Type";
   String SNAPIN_MENU = "Menu Snapin Type";
   String SNAPIN_POPUP_MENU = "Popup Menu Snapin Type";
   String SNAPIN_TOOLBARITEM = "Toolbar Item Snapin Type";

   /** The main window; never null. */
   javax.swing.JFrame getShellFrame();

   /** Show help topic of a help set; parent may be null. */
   void launchHelp(String helpSet, String topic, java.awt.Component parent);

   /** Re-read the current view. */
   void refreshCurrentView();

   /** Re-read the children of this entry in the tree. */
   void refreshTreeEntry(ObjectEntry container);

   /** Cursor of the shell frame; null restores the default. */
   void setCursor(java.awt.Cursor c);

   /** Property book with all page snap-ins for the objects; modal = block until closed. */
   void showDetails(ObjectEntryCollection objs, boolean modal);

   /** Property book with just these (un-initialised) pages; null entries are skipped. */
   void showDetails(ObjectEntryCollection objs, PageSnapin[] pages, boolean modal);

   /** New, un-initialised instances of every snap-in registered for the scope; never null. */
   Snapin[] loadSnapins(Scope scope);

   /** Broadcast a snap-in event; may be ignored. */
   void postSnapinEvent(java.util.EventObject e);
}
