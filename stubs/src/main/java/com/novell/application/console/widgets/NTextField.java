// Stand-in for the console's text field: a JTextField that remembers whether the USER edited it
// (setText and other programmatic changes leave the flag alone).
package com.novell.application.console.widgets;

import javax.swing.JTextField;

public class NTextField extends JTextField {
   private final EditTracker tracker = new EditTracker(this);

   public NTextField() {
      super();
   }

   public NTextField(int columns) {
      super(columns);
   }

   public NTextField(String text, int columns) {
      super(text, columns);
   }

   public boolean isModified() {
      return tracker.modified;
   }

   public void setModified(boolean modified) {
      tracker.modified = modified;
   }

   /** Programmatic: does not mark the field modified. */
   public void setText(String text) {
      if (tracker == null) { // called by the superclass constructor
         super.setText(text);
      } else {
         tracker.programmatic(() -> super.setText(text));
      }
   }
}
