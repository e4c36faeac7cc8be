// Stand-in for the console's localisation helper: sets a localised label text on a button or
// label; the first '&' is removed and the character after it becomes the mnemonic
// ("Read/&Write" -> "Read/Write", mnemonic W at index 5).
package com.novell.utility.localization;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

public final class Loc {
   private Loc() {
   }

   public static void setText(AbstractButton button, String text) {
      Parsed p = parse(text);
      button.setText(p.text);
      if (p.index >= 0) {
         button.setMnemonic(keyCode(p.mnemonic));
         button.setDisplayedMnemonicIndex(p.index);
      } else {
         button.setMnemonic(0);
      }
   }

   /** Also makes the label the label of labelFor (labelFor may be null). */
   public static void setText(JLabel label, Component labelFor, String text) {
      Parsed p = parse(text);
      label.setText(p.text);
      if (p.index >= 0) {
         label.setDisplayedMnemonic(keyCode(p.mnemonic));
         label.setDisplayedMnemonicIndex(p.index);
      } else {
         label.setDisplayedMnemonic(0);
      }
      if (labelFor != null) {
         label.setLabelFor(labelFor);
      }
   }

   /** The text without its first '&'. */
   public static String removeMnemonic(String text) {
      return parse(text).text;
   }

   private static int keyCode(char c) {
      int code = KeyEvent.getExtendedKeyCodeForChar(c);
      return code == KeyEvent.VK_UNDEFINED ? Character.toUpperCase(c) : code;
   }

   private static Parsed parse(String text) {
      Parsed p = new Parsed();
      if (text == null) {
         p.text = null;
         return p;
      }
      int amp = text.indexOf('&');
      if (amp < 0 || amp == text.length() - 1) {
         p.text = amp < 0 ? text : text.substring(0, amp);
         return p;
      }
      p.text = text.substring(0, amp) + text.substring(amp + 1);
      p.index = amp;
      p.mnemonic = text.charAt(amp + 1);
      return p;
   }

   private static final class Parsed {
      String text;
      int index = -1;
      char mnemonic;
   }
}
