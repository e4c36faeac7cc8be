// Stand-in for the console's page helper that replaces the values of an attribute already on the
// shown object (a local change; the page's snap-in commits it).
package com.novell.admin.ndssnapins.classes.shared;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.widgets.NMved;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.console.widgets.NTextField;

public final class AttributeModifier {
   private AttributeModifier() {
   }

   /** The field text as the single value; "" = no value. */
   public static void modifyStrAttr(NDSObjectAttribute attr, NTextField field, NDSSyntax syntax) throws SPIException {
      // TODO phase 2
   }

   /** The rows as the values. */
   public static void modifyStrAttr(NDSObjectAttribute attr, NMved mved, NDSSyntax syntax) throws SPIException {
      // TODO phase 2
   }

   /** The rows as fax-number values. */
   public static void modifyFaxAttr(NDSObjectAttribute attr, NMved mved) throws SPIException {
      // TODO phase 2
   }

   /** The text (UTF-8) as the stream value. */
   public static void modifyStreamAttr(NDSObjectAttribute attr, NTextArea area) throws SPIException {
      // TODO phase 2
   }
}
