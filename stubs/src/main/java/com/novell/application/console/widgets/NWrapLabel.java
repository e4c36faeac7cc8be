// Stand-in for the console's word-wrapping label: a JLabel that shows its text on several
// lines, wrapped at a width in characters or pixels, or else at the width its layout gives it;
// "\n" forces a line break.
package com.novell.application.console.widgets;

import java.awt.FontMetrics;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class NWrapLabel extends JLabel {
   private static final int DEFAULT_WIDTH_PIXELS = 400;

   private String rawText;
   private int widthChars = -1;
   private int widthPixels = -1;

   public NWrapLabel() {
      this("");
   }

   public NWrapLabel(String text) {
      super();
      setVerticalAlignment(TOP);
      setText(text);
   }

   /** The text as given (without the wrapping markup). */
   public String getRawText() {
      return rawText;
   }

   public void setText(String text) {
      rawText = text;
      super.setText(wrap(text));
   }

   /** Re-wraps with the new font. */
   public void setFont(java.awt.Font font) {
      super.setFont(font);
      if (rawText != null) {
         super.setText(wrap(rawText));
      }
   }

   public void setWidthInChars(int chars) {
      widthChars = chars;
      widthPixels = -1;
      super.setText(wrap(rawText));
   }

   public void setWidthInPixels(int pixels) {
      widthPixels = pixels;
      widthChars = -1;
      super.setText(wrap(rawText));
   }

   /** Without a width set by the caller, the text is wrapped again when the width laid out changes. */
   public void setBounds(int x, int y, int width, int height) {
      boolean newWidth = width != getWidth();
      super.setBounds(x, y, width, height);
      if (newWidth && widthChars < 0 && widthPixels < 0 && width > 0 && rawText != null) {
         super.setText(wrap(rawText));
      }
   }

   /** The border plus pad pixels of empty space on every side inside it. */
   public void setBorder(Border border, int pad) {
      Border inner = new EmptyBorder(pad, pad, pad, pad);
      setBorder(border == null ? inner : new CompoundBorder(border, inner));
   }

   private String wrap(String text) {
      if (text == null || text.length() == 0 || text.regionMatches(true, 0, "<html>", 0, 6)) {
         return text;
      }
      int limit = limitPixels();
      String[] lines = text.split("\n", -1);
      FontMetrics fm = getFont() == null ? null : getFontMetrics(getFont());
      StringBuilder body = new StringBuilder();
      int count = 0;
      for (int i = 0; i < lines.length; i++) {
         // words go on the line while they fit in the limit (a longer word gets a line of its own)
         String line = "";
         for (String word : lines[i].split(" ", -1)) {
            String longer = line.length() == 0 ? word : line + " " + word;
            if (line.length() > 0 && (fm == null ? longer.length() * 7 : fm.stringWidth(longer)) > limit) {
               body.append(count++ > 0 ? "<br>" : "").append(escape(line));
               longer = word;
            }
            line = longer;
         }
         body.append(count++ > 0 ? "<br>" : "").append(escape(line));
      }
      return count == 1 ? text : "<html>" + body + "</html>";
   }

   private int limitPixels() {
      if (widthPixels > 0) {
         return widthPixels;
      }
      if (widthChars > 0) {
         FontMetrics fm = getFont() == null ? null : getFontMetrics(getFont());
         int cw = fm == null ? 7 : Math.max(1, fm.charWidth('n'));
         return widthChars * cw;
      }
      if (getWidth() > 0) {
         Insets in = getInsets();
         return Math.max(1, getWidth() - in.left - in.right);
      }
      return DEFAULT_WIDTH_PIXELS;
   }

   private static String escape(String s) {
      StringBuilder b = new StringBuilder(s.length());
      for (int i = 0; i < s.length(); i++) {
         char c = s.charAt(i);
         switch (c) {
         case '&':
            b.append("&amp;");
            break;
         case '<':
            b.append("&lt;");
            break;
         case '>':
            b.append("&gt;");
            break;
         default:
            b.append(c);
         }
      }
      return b.toString();
   }
}
