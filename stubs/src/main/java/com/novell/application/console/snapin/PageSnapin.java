// Stand-in for the console's property-page snap-in interface (one tab of a property book).
package com.novell.application.console.snapin;

public interface PageSnapin extends Snapin {
   /** The page component shown in the tab; the first call may build it. */
   java.awt.Component getSnapinPage();

   String getTabName();

   String getMenuName();

   /** Asked for every page before any saveData(); false aborts the save and shows this page. */
   boolean canSave();

   /** Saves the page; false keeps the property book open on this page. */
   boolean saveData();

   /** Leaving the tab; false = stay on this page. */
   boolean killActive();

   void setActive(boolean active);

   void showHelp();
}
