// Stand-in for the console's page helper that builds a new attribute (from the schema) out of a
// widget, adds it to the shown object and registers the page as its change listener.
package com.novell.admin.ndssnapins.classes.shared;

import java.beans.PropertyChangeListener;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.widgets.NMved;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.console.widgets.NTextField;

public final class AttributeCreator {
   private AttributeCreator() {
   }

   /** The field text as the single value ("" = an attribute without value). */
   public static NDSObjectAttribute createStrAttr(NSObject nso, String attrName, NTextField field, NDSSyntax syntax,
         PropertyChangeListener l) throws SPIException {
      // TODO phase 2
      return null;
   }

   /** The rows as the values. */
   public static NDSObjectAttribute createStrAttr(NSObject nso, String attrName, NMved mved, NDSSyntax syntax,
         PropertyChangeListener l) throws SPIException {
      // TODO phase 2
      return null;
   }

   /** "Facsimile Telephone Number" from the rows. */
   public static NDSObjectAttribute createFaxAttr(NSObject nso, NMved mved, PropertyChangeListener l)
         throws SPIException {
      // TODO phase 2
      return null;
   }

   /** The text (UTF-8) as the stream value. */
   public static NDSObjectAttribute createStreamAttr(NSObject nso, String attrName, NTextArea area,
         PropertyChangeListener l) throws SPIException {
      // TODO phase 2
      return null;
   }
}
