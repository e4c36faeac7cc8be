// Stand-in for the console's driver importer: creates a driver (with its children and server
// values) from a document the exporter wrote (in the constructor; format: see
// DWizDriverExporter). A driver of the same name already in the container is not overwritten:
// that refusal, like a failure after objects were created, is thrown (unchecked).
package com.novell.admin.dwiz;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.novell.admin.DirXmlJni.DirXMLJNI;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.InputStreamFactory;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.admin.ns.nds.PostalAddressFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;

public class DWizDriverImporter {
   protected boolean success;
   protected ObjectEntry driverOE;

   private NDSNamespace ns;
   private String driverDN;
   private DirXMLJNI filterSession;
   /** (ObjectEntry, attribute element) pairs with DNs inside the new driver: set once all exist. */
   private final List<Object[]> deferred = new ArrayList<Object[]>();

   /** containerOE = the driver set; serverOE may be null. */
   public DWizDriverImporter(Shell shell, Document driverConfig, ObjectEntry containerOE, ObjectEntry serverOE,
         String progressMessage, Component parent) {
      if (progressMessage != null) {
         System.out.println(progressMessage);
      }
      Element root = driverConfig == null ? null : driverConfig.getDocumentElement();
      String name = root == null ? "" : root.getAttribute("name").trim();
      if (root == null || !"driver-configuration".equals(root.getTagName()) || name.length() == 0
            || containerOE == null) {
         System.err.println("driver import: not a driver configuration (driver-configuration with a name)");
         return;
      }
      ns = (NDSNamespace) containerOE.getObjectType().getNamespace();
      // A refusal or a failure is reported by an exception.
      try {
         if (ns.doesExist(containerOE, name)) {
            throw new IllegalStateException("driver import: " + name + " already exists in " + ns.getUnrootedName(containerOE));
         }
         String tree = containerOE.getRoot().getName();
         driverDN = name + "." + ns.getUnrootedName(containerOE);
         filterSession = new DirXMLJNI(tree, driverDN, null, ns);
         driverOE = create(containerOE, "DirXML-Driver", name, root);
         driverDN = ns.getUnrootedName(driverOE);
         createChildren(driverOE, root);
         for (int i = 0; i < deferred.size(); i++) {
            ObjectEntry oe = (ObjectEntry) deferred.get(i)[0];
            NSObject nso = ns.getDetails(oe);
            nso.addAttribute(buildAttribute(oe, (Element) deferred.get(i)[1]));
            ns.update(nso);
         }
         filterSession.cleanup();

         if (serverOE != null) {
            ObjectEntry context = serverOE.getParent();
            DirXMLJNI server = new DirXMLJNI(tree, context == null ? null : ns.getUnrootedName(context),
                  ns.getUnrootedName(serverOE), ns);
            Element e = element(root, "driver-start-option");
            if (e != null) {
               server.SetDriverStartOption(driverDN, Integer.parseInt(e.getTextContent().trim()));
            }
            e = element(root, "driver-cache-limit");
            if (e != null) {
               server.SetDriverCacheLimit(driverDN, Integer.parseInt(e.getTextContent().trim()));
            }
            e = element(root, "shim-auth-id");
            if (e != null) {
               server.SetShimAuthID(driverDN, e.getTextContent());
            }
            e = element(root, "shim-auth-server");
            if (e != null) {
               server.SetShimAuthServer(driverDN, e.getTextContent());
            }
            server.cleanup();
         }
         success = true;
      } catch (RuntimeException e) {
         throw e;
      } catch (Exception e) {
         throw new IllegalStateException("driver import of " + name + " stopped: " + e, e);
      } finally {
         if (shell != null) {
            shell.refreshTreeEntry(containerOE);
         }
      }
   }

   public boolean success() {
      return success;
   }

   /** The created driver (when success()). */
   public ObjectEntry getDriverOE_Target() {
      return driverOE;
   }

   /** Creates one object with CN and the attributes of elem (those with driver DNs come later). */
   private ObjectEntry create(ObjectEntry parentOE, String className, String name, Element elem) throws Exception {
      Vector attrs = new Vector();
      AttributeDefinition cn = ns.getAttributeDefinition(parentOE, "CN");
      attrs.addElement(new NDSObjectAttribute(cn, new ValueComponent[] { cn.getSyntax().createValueComponent(name) }));
      List<Element> later = new ArrayList<Element>();
      Element list = element(elem, "attributes");
      for (Element a : elements(list, "attribute")) {
         boolean relative = false;
         for (Element v : elements(a, "value")) {
            relative |= "true".equals(v.getAttribute("relative-to-driver"));
         }
         if (relative) {
            later.add(a);
         } else {
            attrs.addElement(buildAttribute(parentOE, a));
         }
      }
      ObjectEntry oe = ns.createObjectEntry(parentOE, className, name);
      NSObject nso = ns.createNSObject(oe, attrs);
      ns.create(nso);
      oe = nso.getObjectEntry();
      for (Element a : later) {
         deferred.add(new Object[] { oe, a });
      }
      return oe;
   }

   private void createChildren(ObjectEntry parentOE, Element elem) throws Exception {
      for (Element child : elements(element(elem, "children"), "child")) {
         ObjectEntry childOE = create(parentOE, child.getAttribute("class-name"), child.getAttribute("name"), child);
         Element filter = element(child, "driver-filter");
         if (filter != null) {
            // "Class: attr, attr" per value -> the engine's write format
            List<String> out = new ArrayList<String>();
            for (Element v : elements(filter, "value")) {
               String text = v.getTextContent();
               int colon = text.indexOf(':');
               out.add((colon < 0 ? text : text.substring(0, colon)).trim());
               if (colon >= 0) {
                  for (String attr : text.substring(colon + 1).split(",")) {
                     if (attr.trim().length() > 0) {
                        out.add(attr.trim());
                     }
                  }
               }
               out.add("");
            }
            out.add("");
            filterSession.SetDriverFilter(ns.getUnrootedName(childOE), out.toArray(new String[out.size()]));
         }
         createChildren(childOE, child);
      }
   }

   /** The attribute element as an attribute with values of the schema's syntax. */
   private NDSObjectAttribute buildAttribute(ObjectEntry anyOE, Element a) throws Exception {
      AttributeDefinition def = ns.getAttributeDefinition(anyOE, a.getAttribute("attr-name"));
      Syntax syntax = def.getSyntax();
      List<ValueComponent> values = new ArrayList<ValueComponent>();
      for (Element v : elements(a, "value")) {
         List<Element> comps = elements(v, "component");
         String[] fields = new String[comps.size()];
         for (int i = 0; i < fields.length; i++) {
            fields[i] = comps.get(i).getTextContent();
         }
         String text = v.getTextContent();
         if ("true".equals(v.getAttribute("relative-to-driver"))) {
            text = text.length() == 0 ? driverDN : text + "." + driverDN;
         }
         if (syntax == NDSSyntax.SYN_PATH) {
            values.add(PathFacade.createValueList(Long.parseLong(fields[0].trim()), fields[1], fields[2]));
         } else if (syntax == NDSSyntax.SYN_PO_ADDRESS) {
            values.add(PostalAddressFacade.createValueList(fields));
         } else if (syntax == NDSSyntax.SYN_STREAM) {
            final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            InputStreamFactory f = () -> new ByteArrayInputStream(bytes);
            values.add(syntax.createValueComponent(f));
         } else if (syntax == NDSSyntax.SYN_INTEGER) {
            values.add(syntax.createValueComponent(Long.valueOf(text.trim())));
         } else {
            values.add(syntax.createValueComponent(text));
         }
      }
      return new NDSObjectAttribute(def, values.toArray(new ValueComponent[values.size()]));
   }

   /** The first child element of that tag, or null. */
   private static Element element(Element parent, String tag) {
      List<Element> l = elements(parent, tag);
      return l.isEmpty() ? null : l.get(0);
   }

   /** The child elements of that tag (none when parent is null). */
   private static List<Element> elements(Element parent, String tag) {
      List<Element> l = new ArrayList<Element>();
      for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
         if (n.getNodeType() == Node.ELEMENT_NODE && tag.equals(n.getNodeName())) {
            l.add((Element) n);
         }
      }
      return l;
   }
}
