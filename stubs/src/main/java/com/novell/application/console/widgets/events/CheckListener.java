// Stand-in for the console's listener of check-box lists (NCheckBoxList).
package com.novell.application.console.widgets.events;

import java.util.EventListener;

public interface CheckListener extends EventListener {
   /** A node was toggled by a click on its check box. */
   void stateChanged(CheckEvent e);
}
