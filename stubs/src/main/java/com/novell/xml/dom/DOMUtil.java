// Replacement for the XML library's DOM helpers: removing whitespace-only text nodes.
package com.novell.xml.dom;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class DOMUtil {
   private DOMUtil() {
   }

   /** Removes whitespace-only text nodes (not CDATA, not comments) from the subtree of e. */
   public static void stripWhitespace(Element e) {
      if (e == null) {
         return;
      }
      Node child = e.getFirstChild();
      while (child != null) {
         Node next = child.getNextSibling();
         if (child.getNodeType() == Node.TEXT_NODE) {
            String data = child.getNodeValue();
            if (data == null || data.trim().length() == 0) {
               e.removeChild(child);
            }
         } else if (child.getNodeType() == Node.ELEMENT_NODE) {
            stripWhitespace((Element) child);
         }
         child = next;
      }
   }
}
