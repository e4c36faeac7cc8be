// Stand-in for the console itself: the program's main class and the Shell the snap-ins talk to
// (tree window, property books, menus, creator). Phase 1: the Shell methods only.
package com.novell.application.console.shell;

import java.awt.Component;
import java.awt.Cursor;
import java.util.EventObject;

import javax.swing.JFrame;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.scope.Scope;

public class ConsoleShell implements Shell {

   /** Starts the console stand-in on a directory data file. */
   public static void main(String[] args) {
      // TODO phase 2
      throw new UnsupportedOperationException("TODO");
   }

   public JFrame getShellFrame() {
      // TODO phase 2
      return null;
   }

   public void launchHelp(String helpSet, String topic, Component parent) {
      // TODO phase 2
   }

   public void refreshCurrentView() {
      // TODO phase 2
   }

   public void refreshTreeEntry(ObjectEntry container) {
      // TODO phase 2
   }

   public void setCursor(Cursor c) {
      // TODO phase 2
   }

   public void showDetails(ObjectEntryCollection objs, boolean modal) {
      // TODO phase 2
   }

   public void showDetails(ObjectEntryCollection objs, PageSnapin[] pages, boolean modal) {
      // TODO phase 2
   }

   public Snapin[] loadSnapins(Scope scope) {
      // TODO phase 2
      return new Snapin[0];
   }

   public void postSnapinEvent(EventObject e) {
      // TODO phase 2
   }
}
