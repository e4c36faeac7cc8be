// Stand-in for the console's "please wait" box: a non-modal dialog with a message that is shown
// and painted at once (the work then runs on the caller's thread) and closed with dispose().
package com.novell.utility.nmsgbox;

import com.novell.application.console.widgets.NDialog;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class NActivityBox extends JDialog {
   public NActivityBox(Component parent, String message) {
      super(NDialog.windowOf(parent), "", ModalityType.MODELESS);
      setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      JPanel p = new JPanel(new BorderLayout());
      p.setBorder(BorderFactory.createEmptyBorder(16, 24, 16, 24));
      p.add(new JLabel(message == null ? "" : message), BorderLayout.CENTER);
      setContentPane(p);
      pack();
      setLocationRelativeTo(parent);
   }

   /** Shows the box, paints it synchronously and returns at once. */
   public void showImmediately() {
      setVisible(true);
      JPanel p = (JPanel) getContentPane();
      p.paintImmediately(0, 0, p.getWidth(), p.getHeight());
   }
}
