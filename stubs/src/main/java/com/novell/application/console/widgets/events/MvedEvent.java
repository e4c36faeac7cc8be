// Stand-in for the console's multi-value edit field event (source = the NMved).
package com.novell.application.console.widgets.events;

import java.util.EventObject;

public class MvedEvent extends EventObject {
   public MvedEvent(Object source) {
      super(source);
   }
}
