// Stand-in for the console's check-box list node: a JLabel whose icon is a check box
// (checked or not), used as the element and the cell of an NCheckBoxList.
package com.novell.application.console.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;

public class NCheckBoxListNode extends JLabel {
   /** The check-box images (13x13). */
   public static final Icon CHECKED_ICON = new BoxIcon(true);
   public static final Icon UNCHECKED_ICON = new BoxIcon(false);

   private boolean checked;

   public NCheckBoxListNode(String text, boolean checked) {
      super(text);
      setChecked(checked);
   }

   public boolean isChecked() {
      return checked;
   }

   /** Updates the icon; fires no event. */
   public void setChecked(boolean checked) {
      this.checked = checked;
      setIcon(checked ? CHECKED_ICON : UNCHECKED_ICON);
   }

   public String toString() {
      return getText();
   }

   private static final class BoxIcon implements Icon {
      private final boolean checked;

      BoxIcon(boolean checked) {
         this.checked = checked;
      }

      public int getIconWidth() {
         return 13;
      }

      public int getIconHeight() {
         return 13;
      }

      public void paintIcon(Component c, Graphics g, int x, int y) {
         boolean enabled = c == null || c.isEnabled();
         g.setColor(Color.white);
         g.fillRect(x, y, 12, 12);
         g.setColor(enabled ? Color.darkGray : Color.gray);
         g.drawRect(x, y, 12, 12);
         if (checked) {
            g.setColor(enabled ? Color.black : Color.gray);
            for (int i = 0; i < 2; i++) {
               g.drawLine(x + 3, y + 5 + i, x + 5, y + 7 + i);
               g.drawLine(x + 5, y + 7 + i, x + 9, y + 3 + i);
            }
         }
      }
   }
}
