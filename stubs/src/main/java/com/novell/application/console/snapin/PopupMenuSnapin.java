// Stand-in for the console's popup-menu snap-in interface (right-click menu items).
package com.novell.application.console.snapin;

import javax.swing.JMenuItem;

public interface PopupMenuSnapin extends Snapin {
   JMenuItem[] getMenuItems();

   /** "" = top level of the popup. */
   String getMenuLocation();
}
