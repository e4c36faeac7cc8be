// Replacement for the XML library's parser factory, over JAXP.
package com.novell.xml.parser;

public final class XMLParserFactory {
   private XMLParserFactory() {
   }

   /** A new non-validating, namespace-aware parser. */
   public static XMLParser newParser() {
      return new XMLParser();
   }
}
