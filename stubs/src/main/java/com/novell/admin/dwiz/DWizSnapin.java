// Stand-in for the console's driver-configuration wizard menu snap-in; its presence (by class
// name, among the global menu snap-ins) switches on export and preconfigured drivers.
package com.novell.admin.dwiz;

import javax.swing.JMenuItem;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;

public class DWizSnapin implements MenuSnapin {
   public DWizSnapin() {
   }

   public boolean initSnapin(InitSnapinInfo info) {
      return true;
   }

   public void shutdownSnapin() {
   }

   public String getSnapinName() {
      return "Driver Configuration Wizard";
   }

   public String getSnapinDescription() {
      return "Imports and exports driver configurations";
   }

   /** No items of its own: being loaded is what switches the features on. */
   public JMenuItem[] getMenuItems() {
      return new JMenuItem[0];
   }

   public String getMenuLocation() {
      return "File";
   }
}
