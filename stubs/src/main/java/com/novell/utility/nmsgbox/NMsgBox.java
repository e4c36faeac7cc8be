// Stand-in for the console's message box: a modal dialog with a message and Yes/No or OK
// (or OK/Cancel) buttons; getPressedButton() tells which button closed it.
package com.novell.utility.nmsgbox;

import com.novell.application.console.widgets.NDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class NMsgBox extends JDialog {
   /** Types. */
   public static final int YES_NO = 0;
   public static final int INFORMATION = 1;
   public static final int OK_CANCEL = 2;
   public static final int ERROR = 3;

   /** Pressed buttons; closing the window gives NONE. */
   public static final int NONE = 0;
   public static final int YES = 8;
   public static final int OK = 8;
   public static final int NO = 16;
   public static final int CANCEL = 16;

   private int pressedButton = NONE;

   /**
    * @param parent  any component; the box is owned by its window (may be null)
    * @param type    0 Yes/No question, 1 information (OK), 2 question (OK/Cancel), 3 error (OK)
    */
   public NMsgBox(Component parent, String title, String message, int type) {
      super(NDialog.windowOf(parent), title, ModalityType.APPLICATION_MODAL);
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);

      JTextArea text = new JTextArea(message == null ? "" : message);
      text.setEditable(false);
      text.setLineWrap(true);
      text.setWrapStyleWord(true);
      text.setOpaque(false);
      text.setFocusable(false);
      text.setFont(UIManager.getFont("Label.font"));
      text.setColumns(40);
      // laid out at its width first, so that the preferred height counts every wrapped line
      text.setSize(text.getPreferredSize().width, Short.MAX_VALUE);
      text.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
      JButton first;
      switch (type) {
      case YES_NO:
         first = button(buttons, "Yes", YES);
         button(buttons, "No", NO);
         break;
      case OK_CANCEL:
         first = button(buttons, "OK", OK);
         button(buttons, "Cancel", CANCEL);
         break;
      default:
         first = button(buttons, "OK", OK);
         break;
      }
      getContentPane().setLayout(new BorderLayout());
      getContentPane().add(text, BorderLayout.CENTER);
      getContentPane().add(buttons, BorderLayout.SOUTH);
      getRootPane().setDefaultButton(first);
      pack();
      setLocationRelativeTo(parent);
   }

   /** The button that closed the box: 8 Yes/OK, 16 No/Cancel, 0 closed otherwise. */
   public int getPressedButton() {
      return pressedButton;
   }

   /** Shows the box modally and returns getPressedButton(). */
   public int launch() {
      setVisible(true);
      return pressedButton;
   }

   private JButton button(JPanel panel, String label, final int code) {
      JButton b = new JButton(label);
      b.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            pressedButton = code;
            dispose();
         }
      });
      panel.add(b);
      return b;
   }
}
