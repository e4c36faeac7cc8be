// Stand-in for the console's admin property page base class: the panel behind one tab of a
// property book, with the life cycle checkRights -> layoutControls -> readData (lazily, once)
// and saveData on Apply/OK.
package com.novell.admin.common.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;

public abstract class AdminPage extends JPanel implements PropertyChangeListener {

   /** Used when the host gives no property book: ignores setModified. */
   private static final PropertyBook NO_BOOK = new PropertyBook() {
      public void setModified(boolean modified, PageSnapin page) {
      }
   };

   protected InitSnapinInfo info;
   protected AdminPageSnapin pageSnapin;
   protected NSObject nsObj;
   protected Shell shell;
   /** shell.getShellFrame(). */
   protected JFrame parentFrame;
   /** Never null. */
   protected PropertyBook propertyBook;

   private boolean pageInitialized;

   /**
    * Stores the fields only; the subclass's controls do not exist yet, so nothing else happens
    * here. The page is built by initPage() (first getSnapinPage() or setActive(true)).
    */
   public AdminPage(InitSnapinInfo info, AdminPageSnapin pageSnapin, NSObject nsObj) {
      this.info = info;
      this.pageSnapin = pageSnapin;
      this.nsObj = nsObj;
      this.shell = info == null ? null : info.getShell();
      this.parentFrame = shell == null ? null : shell.getShellFrame();
      PropertyBook book = null;
      if (info != null && info.getSnapinContext() instanceof PageSnapinContext) {
         book = ((PageSnapinContext) info.getSnapinContext()).getPropertyBook();
      }
      this.propertyBook = book != null ? book : NO_BOOK;
   }

   /** Read the rights the page needs; a failure leaves the page's rights unset. */
   protected abstract void checkRights() throws SPIException;

   /** Attributes this page reads and writes. */
   public abstract String[] getHandledAttributeNames();

   /** Build the controls. */
   protected abstract void layoutControls();

   /** Fill the controls from nsObj. */
   protected abstract void readData();

   /** Write the controls into nsObj (the snap-in commits nsObj); true = saved. */
   public abstract boolean saveData();

   /**
    * Builds the page once: checkRights() (an SPIException is swallowed), layoutControls(),
    * readData(). Later calls do nothing. Called by AdminPageSnapin.getSnapinPage() and by
    * setActive(true).
    */
   public void initPage() {
      if (pageInitialized) {
         return;
      }
      pageInitialized = true;
      try {
         checkRights();
      } catch (SPIException e) {
         // rights stay unknown; the page decides what that means
      }
      layoutControls();
      readData();
   }

   /** True once initPage() ran. */
   public boolean isPageInitialized() {
      return pageInitialized;
   }

   /** The tab is shown (true) or hidden (false); the first true builds the page. */
   public void setActive(boolean active) {
      if (active) {
         initPage();
      }
   }

   /** Leaving the tab; false = stay on it. */
   public boolean killActive() {
      return true;
   }

   /** The property book is closing. */
   public void shutdownSnapin() {
   }

   /** Attribute change events; the base does nothing (does not re-read the page). */
   public void propertyChange(PropertyChangeEvent event) {
   }

   /** Give the focus back to the page after a dialog closed. */
   protected void fixFocus() {
      if (isShowing()) {
         requestFocusInWindow();
      }
   }

   /** Hook some pages override; does nothing. */
   public void setupMOD() {
   }
}
