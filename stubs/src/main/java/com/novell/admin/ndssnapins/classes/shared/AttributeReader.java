// Stand-in for the console's page helper that fills a widget from an attribute of the shown
// object and then registers the page as the attribute's change listener.
package com.novell.admin.ndssnapins.classes.shared;

import java.beans.PropertyChangeListener;
import java.io.IOException;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.widgets.NMved;
import com.novell.application.console.widgets.NTextArea;

public final class AttributeReader {
   private AttributeReader() {
   }

   /** One row per value (setValues: no event, not modified). */
   public static void readStrAttr(NDSObjectAttribute attr, NMved mved, PropertyChangeListener l) {
      // TODO phase 2
   }

   /** "Facsimile Telephone Number" values as number text, one row each. */
   public static void readFaxAttr(NDSObjectAttribute attr, NMved mved, PropertyChangeListener l) {
      // TODO phase 2
   }

   /** The first stream value as (UTF-8) text. */
   public static void readStreamAttr(NDSObjectAttribute attr, NTextArea area, PropertyChangeListener l)
         throws SPIException, IOException {
      // TODO phase 2
   }
}
