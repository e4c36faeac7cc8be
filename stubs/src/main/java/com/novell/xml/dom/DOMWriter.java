// Replacement for the XML library's DOM serializer, over a JAXP identity Transformer: optional
// XML declaration, optional indentation (2 spaces), CDATA for the text of chosen elements.
package com.novell.xml.dom;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class DOMWriter {
   private final Document document;
   private final OutputStream out;
   private final Writer writer;
   private String encoding;
   private boolean writeDeclaration;
   private boolean indent;
   private Collection cdataElements;

   public DOMWriter(Document doc, OutputStream out, String encoding) {
      this.document = doc;
      this.out = out;
      this.writer = null;
      this.encoding = encoding == null ? "UTF-8" : encoding;
   }

   public DOMWriter(Document doc, Writer out) {
      this.document = doc;
      this.out = null;
      this.writer = out;
      this.encoding = "UTF-8";
   }

   public void setWriteDeclaration(boolean writeDeclaration) {
      this.writeDeclaration = writeDeclaration;
   }

   public void setIndent(boolean indent) {
      this.indent = indent;
   }

   public void setEncoding(String encoding) {
      this.encoding = encoding == null ? "UTF-8" : encoding;
   }

   /** Elements (ExpandedQName or String names) whose text is written as CDATA. */
   public void setCdataSectionElements(Collection elements) {
      this.cdataElements = elements;
   }

   public void write() throws IOException {
      try {
         Transformer t = TransformerFactory.newInstance().newTransformer();
         t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
         t.setOutputProperty(OutputKeys.METHOD, "xml");
         t.setOutputProperty(OutputKeys.ENCODING, encoding);
         if (indent) {
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
         } else {
            t.setOutputProperty(OutputKeys.INDENT, "no");
         }
         if (cdataElements != null && !cdataElements.isEmpty()) {
            StringBuilder names = new StringBuilder();
            for (Iterator it = cdataElements.iterator(); it.hasNext();) {
               Object n = it.next();
               if (n == null) {
                  continue;
               }
               if (names.length() > 0) {
                  names.append(' ');
               }
               names.append(n.toString());
            }
            t.setOutputProperty(OutputKeys.CDATA_SECTION_ELEMENTS, names.toString());
         }
         String decl = writeDeclaration
               ? "<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>" + (indent ? "\n" : "")
               : "";
         if (writer != null) {
            writer.write(decl);
            t.transform(new DOMSource(document), new StreamResult(writer));
            writer.flush();
         } else {
            Writer w = new OutputStreamWriter(out, encoding);
            w.write(decl);
            w.flush();
            t.transform(new DOMSource(document), new StreamResult(out));
            out.flush();
         }
      } catch (TransformerException e) {
         throw new IOException(e.getMessage(), e);
      }
   }
}
