// Stand-in for the console's length-limited text field: an NTextField that accepts at most
// maxChars characters (longer input is cut off).
package com.novell.application.console.widgets;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A DocumentFilter cuts each insert or replace to the room left under maxChars, with no limit when
 * maxChars is 0 or less; the one-argument constructor also uses maxChars, clamped to 1..20, as the
 * column count.
 */
public class NSizedTextField extends NTextField {
   private int maxChars;

   public NSizedTextField(int maxChars) {
      this(Math.min(Math.max(maxChars, 1), 20), maxChars);
   }

   public NSizedTextField(int columns, int maxChars) {
      super(columns);
      setMaxChars(maxChars);
   }

   public NSizedTextField(String text, int columns, int maxChars) {
      super(columns);
      setMaxChars(maxChars);
      setText(text);
   }

   public int getMaxChars() {
      return maxChars;
   }

   public void setMaxChars(int maxChars) {
      this.maxChars = maxChars;
      if (getDocument() instanceof AbstractDocument) {
         ((AbstractDocument) getDocument()).setDocumentFilter(new LimitFilter());
      }
   }

   private final class LimitFilter extends DocumentFilter {
      public void insertString(FilterBypass fb, int offset, String s, AttributeSet a) throws BadLocationException {
         replace(fb, offset, 0, s, a);
      }

      public void replace(FilterBypass fb, int offset, int length, String s, AttributeSet a) throws BadLocationException {
         if (s != null && maxChars > 0) {
            int room = maxChars - (fb.getDocument().getLength() - length);
            if (room <= 0) {
               s = "";
            } else if (s.length() > room) {
               s = s.substring(0, room);
            }
         }
         if (length == 0 && (s == null || s.length() == 0)) {
            return;
         }
         fb.replace(offset, length, s, a);
      }
   }
}
