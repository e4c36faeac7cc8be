// Stand-in for the console's menu snap-in interface (items in a menu of the menu bar).
package com.novell.application.console.snapin;

import javax.swing.JMenuItem;

public interface MenuSnapin extends Snapin {
   /** New items on each call; their actions go to the snap-in's own listeners. */
   JMenuItem[] getMenuItems();

   /** Name of the menu-bar menu the items go into, e.g. "File". */
   String getMenuLocation();
}
