// Part of the console stand-in's text widgets: remembers whether the USER edited a text component
// (changes made through programmatic() leave the flag alone), across document replacements.
package com.novell.application.console.widgets;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

final class EditTracker implements DocumentListener, PropertyChangeListener {
   boolean modified;
   private int programmaticDepth;

   EditTracker(JTextComponent c) {
      c.getDocument().addDocumentListener(this);
      c.addPropertyChangeListener("document", this);
   }

   /** Runs a change that is not the user's. */
   void programmatic(Runnable change) {
      programmaticDepth++;
      try {
         change.run();
      } finally {
         programmaticDepth--;
      }
   }

   public void propertyChange(PropertyChangeEvent e) {
      if (e.getOldValue() != null) {
         ((Document) e.getOldValue()).removeDocumentListener(this);
      }
      if (e.getNewValue() != null) {
         ((Document) e.getNewValue()).addDocumentListener(this);
      }
   }

   public void insertUpdate(DocumentEvent e) {
      changed();
   }

   public void removeUpdate(DocumentEvent e) {
      changed();
   }

   public void changedUpdate(DocumentEvent e) {
   }

   private void changed() {
      if (programmaticDepth == 0) {
         modified = true;
      }
   }
}
