// Replacement for the XML library's DOM parser, over JAXP: parse() never throws; errors are
// collected as "line L, col C: message" strings.
package com.novell.xml.parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XMLParser {
   private final Vector errors = new Vector();

   public XMLParser() {
   }

   /** The document, or null after a fatal error (see anyErrors/getErrorMsgs). */
   public Document parse(InputStream in) {
      return parse(new InputSource(in));
   }

   public Document parse(Reader in) {
      return parse(new InputSource(in));
   }

   public boolean anyErrors() {
      return !errors.isEmpty();
   }

   /** String elements, one message each. */
   public Vector getErrorMsgs() {
      return (Vector) errors.clone();
   }

   private Document parse(InputSource source) {
      errors.removeAllElements();
      try {
         DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
         f.setNamespaceAware(true);
         f.setCoalescing(true);
         f.setValidating(false);
         DocumentBuilder b = f.newDocumentBuilder();
         b.setErrorHandler(new ErrorHandler() {
            public void warning(SAXParseException e) {
            }

            public void error(SAXParseException e) {
               errors.addElement(message(e));
            }

            public void fatalError(SAXParseException e) throws SAXException {
               errors.addElement(message(e));
               throw e;
            }
         });
         return b.parse(source);
      } catch (SAXParseException e) {
         // already recorded by the handler
         if (errors.isEmpty()) {
            errors.addElement(message(e));
         }
         return null;
      } catch (SAXException e) {
         errors.addElement(e.getMessage() == null ? e.toString() : e.getMessage());
         return null;
      } catch (IOException e) {
         errors.addElement(e.getMessage() == null ? e.toString() : e.getMessage());
         return null;
      } catch (ParserConfigurationException e) {
         errors.addElement(e.getMessage() == null ? e.toString() : e.getMessage());
         return null;
      } catch (RuntimeException e) {
         errors.addElement(e.getMessage() == null ? e.toString() : e.getMessage());
         return null;
      }
   }

   private static String message(SAXParseException e) {
      return "line " + e.getLineNumber() + ", col " + e.getColumnNumber() + ": " + e.getMessage();
   }
}
