// Stand-in for the console's listener of multi-value edit fields (NMved).
package com.novell.application.console.widgets.events;

import java.util.EventListener;

public interface MvedListener extends EventListener {
   /** The user changed the values. */
   void mvedChanged(MvedEvent e);
}
