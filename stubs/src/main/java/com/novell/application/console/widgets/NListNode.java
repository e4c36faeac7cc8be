// Stand-in for the console's list node: text plus icon, shown by NList (getText() on each paint).
package com.novell.application.console.widgets;

import javax.swing.ImageIcon;

public class NListNode {
   private String text;
   private ImageIcon icon;

   public NListNode(String text, ImageIcon icon) {
      this.text = text;
      this.icon = icon;
   }

   public String getText() {
      return text;
   }

   public void setText(String text) {
      this.text = text;
   }

   public ImageIcon getIcon() {
      return icon;
   }

   public void setIcon(ImageIcon icon) {
      this.icon = icon;
   }

   /** getText(). */
   public String toString() {
      return getText();
   }
}
