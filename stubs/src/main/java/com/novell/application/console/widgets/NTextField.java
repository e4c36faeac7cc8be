// Stand-in for the console's text field: a JTextField that remembers whether the USER edited it
// (setText and other programmatic changes leave the flag alone).
package com.novell.application.console.widgets;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class NTextField extends JTextField {
   private boolean modified;
   private int programmatic;
   private DocumentListener tracker;

   public NTextField() {
      super();
      track();
   }

   public NTextField(int columns) {
      super(columns);
      track();
   }

   public NTextField(String text, int columns) {
      super(text, columns);
      track();
   }

   public boolean isModified() {
      return modified;
   }

   public void setModified(boolean modified) {
      this.modified = modified;
   }

   /** Programmatic: does not mark the field modified. */
   public void setText(String text) {
      programmatic++;
      try {
         super.setText(text);
      } finally {
         programmatic--;
      }
   }

   public void setDocument(Document doc) {
      Document old = getDocument();
      if (old != null && tracker != null) {
         old.removeDocumentListener(tracker);
      }
      super.setDocument(doc);
      if (doc != null && tracker != null) {
         doc.addDocumentListener(tracker);
      }
   }

   private void track() {
      tracker = new DocumentListener() {
         public void insertUpdate(DocumentEvent e) {
            changed();
         }

         public void removeUpdate(DocumentEvent e) {
            changed();
         }

         public void changedUpdate(DocumentEvent e) {
         }
      };
      getDocument().addDocumentListener(tracker);
   }

   private void changed() {
      if (programmatic == 0) {
         modified = true;
      }
   }
}
