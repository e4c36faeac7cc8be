// Stand-in for the console's check-box list event: which node was toggled.
package com.novell.application.console.widgets.events;

import java.util.EventObject;

import com.novell.application.console.widgets.NCheckBoxListNode;

public class CheckEvent extends EventObject {
   private final NCheckBoxListNode node;

   public CheckEvent(Object source, NCheckBoxListNode node) {
      super(source);
      this.node = node;
   }

   public NCheckBoxListNode getNode() {
      return node;
   }
}
