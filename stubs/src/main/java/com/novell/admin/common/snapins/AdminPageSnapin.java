// Stand-in for the console's admin page snap-in base class: a PageSnapin whose page is an
// AdminPage for the object the property book shows; saveData commits that object.
package com.novell.admin.common.snapins;

import java.awt.Component;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.snapin.context.PageSnapinContext;

public class AdminPageSnapin implements PageSnapin {
   protected InitSnapinInfo info;
   protected Shell shell;
   /** Detached copy of the page's object (AdminNamespace.getDetails). */
   protected NSObject nsObj;
   /** Set by the subclass after super.initSnapin(). */
   protected AdminPage thePanel;
   protected String tabName;
   protected String menuName;
   protected String snapin_name;
   protected String snapin_description;

   public AdminPageSnapin() {
   }

   /**
    * Stores info and shell and reads nsObj for the first object of the PageSnapinContext's
    * collection; false when there is none or it cannot be read. Does not touch thePanel.
    */
   public boolean initSnapin(InitSnapinInfo info) {
      this.info = info;
      this.shell = info == null ? null : info.getShell();
      if (info == null || !(info.getSnapinContext() instanceof PageSnapinContext)) {
         return false;
      }
      ObjectEntryCollection objs = ((PageSnapinContext) info.getSnapinContext()).getObjectCollection();
      if (objs == null || objs.hasNoElements()) {
         return false;
      }
      ObjectEntry oe = (ObjectEntry) objs.getFirstElement();
      if (!(oe.getNamespace() instanceof AdminNamespace)) {
         return false;
      }
      try {
         nsObj = ((AdminNamespace) oe.getNamespace()).getDetails(oe);
      } catch (SPIException e) {
         return false;
      }
      return nsObj != null;
   }

   public void shutdownSnapin() {
      if (thePanel != null) {
         thePanel.shutdownSnapin();
      }
   }

   public String getSnapinName() {
      return snapin_name;
   }

   public String getSnapinDescription() {
      return snapin_description;
   }

   /** The panel, built on the first call (AdminPage.initPage()). */
   public Component getSnapinPage() {
      if (thePanel != null) {
         thePanel.initPage();
      }
      return thePanel;
   }

   public String getTabName() {
      return tabName;
   }

   public String getMenuName() {
      return menuName;
   }

   public boolean canSave() {
      return true;
   }

   /**
    * thePanel.saveData(), then commit nsObj with AdminNamespace.update; an SPIException or a
    * veto is shown in a message box and gives false.
    */
   public boolean saveData() {
      if (thePanel == null) {
         return true;
      }
      if (!thePanel.saveData()) {
         return false;
      }
      if (nsObj == null) {
         return true;
      }
      try {
         ObjectEntry oe = nsObj.getObjectEntry();
         ((AdminNamespace) oe.getNamespace()).update(nsObj);
         return true;
      } catch (SPIException e) {
         new NSPIExceptionMsgBox(shell, e).setVisible(true);
         return false;
      } catch (SnapinVetoException e) {
         new NSPIExceptionMsgBox(shell, new SPIException(e.getMessage(), e)).setVisible(true);
         return false;
      }
   }

   public boolean killActive() {
      return thePanel == null || thePanel.killActive();
   }

   public void setActive(boolean active) {
      if (thePanel != null) {
         thePanel.setActive(active);
      }
   }

   public void showHelp() {
   }
}
