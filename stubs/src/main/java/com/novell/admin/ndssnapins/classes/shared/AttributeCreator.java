// Stand-in for the console's page helper that builds a new attribute (from the schema) out of a
// widget, adds it to the shown object and registers the page as its change listener.
package com.novell.admin.ndssnapins.classes.shared;

import java.beans.PropertyChangeListener;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.widgets.NMved;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.console.widgets.NTextField;

public final class AttributeCreator {
   /** The attribute createFaxAttr builds. */
   private static final String FAX_ATTRIBUTE = "Facsimile Telephone Number";

   private AttributeCreator() {
   }

   /** The field text as the single value ("" = an attribute without value). */
   public static NDSObjectAttribute createStrAttr(NSObject nso, String attrName, NTextField field, NDSSyntax syntax,
         PropertyChangeListener l) throws SPIException {
      NDSObjectAttribute a = attribute(nso, attrName);
      AttributeModifier.modifyStrAttr(a, field, syntax);
      return attach(nso, a, l);
   }

   /** The rows as the values. */
   public static NDSObjectAttribute createStrAttr(NSObject nso, String attrName, NMved mved, NDSSyntax syntax,
         PropertyChangeListener l) throws SPIException {
      NDSObjectAttribute a = attribute(nso, attrName);
      AttributeModifier.modifyStrAttr(a, mved, syntax);
      return attach(nso, a, l);
   }

   /** "Facsimile Telephone Number" from the rows. */
   public static NDSObjectAttribute createFaxAttr(NSObject nso, NMved mved, PropertyChangeListener l)
         throws SPIException {
      NDSObjectAttribute a = attribute(nso, FAX_ATTRIBUTE);
      AttributeModifier.modifyFaxAttr(a, mved);
      return attach(nso, a, l);
   }

   /** The text (UTF-8) as the stream value. */
   public static NDSObjectAttribute createStreamAttr(NSObject nso, String attrName, NTextArea area,
         PropertyChangeListener l) throws SPIException {
      NDSObjectAttribute a = attribute(nso, attrName);
      AttributeModifier.modifyStreamAttr(a, area);
      return attach(nso, a, l);
   }

   /** The object's attribute of that name when it has one (another field wrote it), else a new empty one. */
   private static NDSObjectAttribute attribute(NSObject nso, String attrName) throws SPIException {
      if (nso.getAttribute(attrName) != null) {
         return (NDSObjectAttribute) nso.getAttribute(attrName);
      }
      AdminNamespace ns = (AdminNamespace) nso.getObjectEntry().getObjectType().getNamespace();
      return new NDSObjectAttribute((NDSAttributeDefinition) ns.getAttributeDefinition(nso.getObjectEntry(), attrName));
   }

   private static NDSObjectAttribute attach(NSObject nso, NDSObjectAttribute a, PropertyChangeListener l)
         throws SPIException {
      if (nso.getAttribute(a.getName()) == null) {
         try {
            nso.addAttribute(a);
         } catch (NamespaceException e) {
            throw new SPIException(e.getMessage(), e);
         }
      }
      if (l != null) {
         a.removePropertyChangeListener(l);
         a.addPropertyChangeListener(l);
      }
      return a;
   }
}
