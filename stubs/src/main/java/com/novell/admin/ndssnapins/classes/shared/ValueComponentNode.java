// Stand-in for the console's list row holding a DN value (text = the unrooted DN).
package com.novell.admin.ndssnapins.classes.shared;

import java.awt.Image;

import javax.swing.ImageIcon;

import com.novell.admin.ns.ValueComponent;
import com.novell.application.console.widgets.NListNode;

public class ValueComponentNode extends NListNode {
   private final ValueComponent valueComponent;

   /** icon may be null. */
   public ValueComponentNode(String text, Image icon, ValueComponent valueComponent) {
      super(text, icon == null ? null : new ImageIcon(icon));
      this.valueComponent = valueComponent;
   }

   public ValueComponent getValueComponent() {
      return valueComponent;
   }

   public String toString() {
      return getText();
   }
}
