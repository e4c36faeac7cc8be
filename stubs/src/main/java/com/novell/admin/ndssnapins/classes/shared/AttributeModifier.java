// Stand-in for the console's page helper that replaces the values of an attribute already on the
// shown object (a local change; the page's snap-in commits it).
package com.novell.admin.ndssnapins.classes.shared;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.InputStreamFactory;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.widgets.NMved;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.console.widgets.NTextField;

public final class AttributeModifier {
   private AttributeModifier() {
   }

   /** The field text (trimmed) as the single value; "" = no value. */
   public static void modifyStrAttr(NDSObjectAttribute attr, NTextField field, NDSSyntax syntax) throws SPIException {
      String text = field.getText() == null ? "" : field.getText().trim();
      setValues(attr, text.length() == 0 ? new String[0] : new String[] { text }, syntax);
   }

   /** The rows as the values. */
   public static void modifyStrAttr(NDSObjectAttribute attr, NMved mved, NDSSyntax syntax) throws SPIException {
      setValues(attr, mved.getValues(), syntax);
   }

   /** The rows as fax-number values. */
   public static void modifyFaxAttr(NDSObjectAttribute attr, NMved mved) throws SPIException {
      setValues(attr, mved.getValues(), NDSSyntax.SYN_FAX_NUMBER);
   }

   /** The text (UTF-8) as the stream value; "" = no value. */
   public static void modifyStreamAttr(NDSObjectAttribute attr, NTextArea area) throws SPIException {
      final byte[] bytes = (area.getText() == null ? "" : area.getText()).getBytes(StandardCharsets.UTF_8);
      Enumeration e = attr.getValueComponents();
      ValueComponent old = e.hasMoreElements() ? (ValueComponent) e.nextElement() : null;
      try {
         if (bytes.length == 0) {
            if (old != null) {
               attr.removeAllComponents();
            }
            return;
         }
         ValueComponent vc = NDSSyntax.SYN_STREAM.createValueComponent(new InputStreamFactory() {
            public java.io.InputStream getInputStream() {
               return new java.io.ByteArrayInputStream(bytes);
            }
         });
         if (old == null) {
            attr.addComponent(vc);
         } else if (!old.equals(vc)) {
            attr.replaceComponent(old, vc);
         }
      } catch (ComponentCreationException ex) {
         throw new SPIException(ex.getMessage(), ex);
      } catch (NamespaceException ex) {
         throw new SPIException(ex.getMessage(), ex);
      }
   }

   /**
    * Makes texts (trimmed, blanks and repeats dropped) the attribute's values: removes the values
    * no longer wanted, then adds the new ones, so only real changes reach the directory.
    */
   static void setValues(NDSObjectAttribute attr, String[] texts, NDSSyntax syntax) throws SPIException {
      List<String> wanted = new ArrayList<String>();
      for (int i = 0; texts != null && i < texts.length; i++) {
         String t = texts[i] == null ? "" : texts[i].trim();
         boolean dup = false;
         for (int j = 0; j < wanted.size() && !dup; j++) {
            dup = wanted.get(j).equalsIgnoreCase(t);
         }
         if (t.length() > 0 && !dup) {
            wanted.add(t);
         }
      }
      List<ValueComponent> current = new ArrayList<ValueComponent>();
      for (Enumeration e = attr.getValueComponents(); e.hasMoreElements();) {
         current.add((ValueComponent) e.nextElement());
      }
      List<String> kept = new ArrayList<String>();
      for (ValueComponent vc : current) {
         if (wanted.contains(vc.toString())) {
            kept.add(vc.toString());
         } else {
            attr.removeComponent(vc);
         }
      }
      try {
         for (String t : wanted) {
            if (!kept.contains(t)) {
               attr.addComponent(syntax.createValueComponent(t));
            }
         }
      } catch (ComponentCreationException ex) {
         throw new SPIException(ex.getMessage(), ex);
      } catch (NamespaceException ex) {
         throw new SPIException(ex.getMessage(), ex);
      }
   }
}
