// Stand-in for the console's titled group panel: a JPanel with a titled border.
package com.novell.application.console.widgets;

import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class NTitledPanel extends JPanel {
   public NTitledPanel(String title) {
      super();
      setTitle(title);
   }

   public NTitledPanel(String title, LayoutManager layout) {
      super(layout);
      setTitle(title);
   }

   public void setTitle(String title) {
      setBorder(BorderFactory.createTitledBorder(title));
   }
}
