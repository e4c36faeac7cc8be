// Stand-in for the console's page helper that fills a widget from an attribute of the shown
// object and then registers the page as the attribute's change listener.
package com.novell.admin.ndssnapins.classes.shared;

import java.beans.PropertyChangeListener;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.widgets.NMved;
import com.novell.application.console.widgets.NTextArea;

public final class AttributeReader {
   private AttributeReader() {
   }

   /** One row per value (setValues: no event, not modified). */
   public static void readStrAttr(NDSObjectAttribute attr, NMved mved, PropertyChangeListener l) {
      mved.setValues(texts(attr));
      listen(attr, l);
   }

   /** "Facsimile Telephone Number" values as number text, one row each. */
   public static void readFaxAttr(NDSObjectAttribute attr, NMved mved, PropertyChangeListener l) {
      mved.setValues(texts(attr));
      listen(attr, l);
   }

   /** The first stream value as (UTF-8) text; "" when there is none. */
   public static void readStreamAttr(NDSObjectAttribute attr, NTextArea area, PropertyChangeListener l)
         throws SPIException, IOException {
      String text = "";
      Enumeration e = attr.getValueComponents();
      if (e.hasMoreElements()) {
         Object vc = e.nextElement();
         if (!(vc instanceof StreamValue)) {
            throw new SPIException(attr.getName() + " is not a stream attribute");
         }
         try (InputStream in = (InputStream) ((StreamValue) vc).getValue()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
               out.write(buf, 0, n);
            }
            text = new String(out.toByteArray(), StandardCharsets.UTF_8);
         }
      }
      area.setText(text);
      listen(attr, l);
   }

   private static String[] texts(NDSObjectAttribute attr) {
      List<String> out = new ArrayList<String>();
      for (Enumeration e = attr.getValueComponents(); e.hasMoreElements();) {
         out.add(String.valueOf(e.nextElement()));
      }
      return out.toArray(new String[0]);
   }

   private static void listen(NDSObjectAttribute attr, PropertyChangeListener l) {
      if (l != null) {
         attr.removePropertyChangeListener(l);
         attr.addPropertyChangeListener(l);
      }
   }
}
