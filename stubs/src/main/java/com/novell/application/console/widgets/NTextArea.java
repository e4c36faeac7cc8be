// Stand-in for the console's text area: a JTextArea that remembers whether the USER edited it
// (setText and other programmatic changes leave the flag alone).
package com.novell.application.console.widgets;

import javax.swing.JTextArea;

public class NTextArea extends JTextArea {
   private final EditTracker tracker = new EditTracker(this);

   public NTextArea() {
      super();
   }

   public NTextArea(int rows, int columns) {
      super(rows, columns);
   }

   public NTextArea(String text) {
      super(text);
   }

   public boolean isModified() {
      return tracker.modified;
   }

   public void setModified(boolean modified) {
      tracker.modified = modified;
   }

   /** Programmatic: does not mark the area modified. */
   public void setText(String text) {
      if (tracker == null) { // called by the superclass constructor
         super.setText(text);
      } else {
         tracker.programmatic(() -> super.setText(text));
      }
   }
}
