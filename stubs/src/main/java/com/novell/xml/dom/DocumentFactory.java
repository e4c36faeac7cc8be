// Replacement for the XML library's document factory, over JAXP.
package com.novell.xml.dom;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public final class DocumentFactory {
   private DocumentFactory() {
   }

   /** A new empty document. */
   public static Document newDocument() {
      try {
         DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
         f.setNamespaceAware(true);
         return f.newDocumentBuilder().newDocument();
      } catch (ParserConfigurationException e) {
         throw new IllegalStateException(e);
      }
   }
}
