// Stand-in for the console's tabbed pane: a plain JTabbedPane.
package com.novell.application.console.widgets;

import javax.swing.JTabbedPane;

public class NTabbedPane extends JTabbedPane {
   public NTabbedPane() {
      super();
   }

   public NTabbedPane(int tabPlacement) {
      super(tabPlacement);
   }
}
