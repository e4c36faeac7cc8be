// Stand-in for the console's dialog base class: a JDialog owned by the window of its parent.
package com.novell.application.console.widgets;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

public class NDialog extends JDialog implements ActionListener {
   /** The component given to the constructor (may be null). */
   protected Component parent;

   public NDialog(Frame parent, String title, boolean modal) {
      super(parent, title, modal);
      this.parent = parent;
   }

   /** Owner = the window of parent (parent itself when it is a window); may be null. */
   public NDialog(Component parent, String title, boolean modal) {
      super(windowOf(parent), title, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
      this.parent = parent;
   }

   /** Does nothing; subclasses that listen to their buttons override it. */
   public void actionPerformed(ActionEvent e) {
   }

   /** The component's window (itself when it is one); null for null. */
   public static Window windowOf(Component c) {
      if (c == null) {
         return null;
      }
      if (c instanceof Window) {
         return (Window) c;
      }
      return SwingUtilities.getWindowAncestor(c);
   }
}
