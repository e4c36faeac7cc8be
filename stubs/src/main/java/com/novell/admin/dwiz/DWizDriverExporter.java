// Stand-in for the console's driver exporter: a driver, its children and its server values as
// one XML document (built in the constructor). The format, read back by DWizDriverImporter:
//
// <driver-configuration name="Driver1">
//   <attributes>
//     <attribute attr-name="DirXML-JavaModule"><value>com.example.Shim</value></attribute>
//     <attribute attr-name="DirXML-CreateRule"><value relative-to-driver="true">Create.Subscriber</value></attribute>
//   </attributes>
//   <driver-start-option>1</driver-start-option>      (these four: only with a server)
//   <driver-cache-limit>0</driver-cache-limit>
//   <shim-auth-id>admin</shim-auth-id>
//   <shim-auth-server>app.example.com</shim-auth-server>
//   <children>
//     <child class-name="DirXML-Subscriber" name="Subscriber">
//       <attributes>...</attributes>
//       <driver-filter><value>User: CN, Surname</value><value>Group</value></driver-filter>
//       <children>...</children>
//     </child>
//   </children>
// </driver-configuration>
//
// A value is the value's text (a stream as UTF-8 text; an integer in decimal); a structured value
// (path, postal address) has one <component> per field. A DN inside the driver is written
// relative to the driver (relative-to-driver="true"; "" = the driver itself).
package com.novell.admin.dwiz;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.novell.admin.DirXmlJni.DirXMLJNI;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.Shell;

public class DWizDriverExporter {
   /** Attributes that are not written as plain attributes (naming, or carried otherwise). */
   static final String[] SKIPPED_ATTRIBUTES = { "CN", DirXMLJNI.ATTR_DRIVER_FILTER,
         DirXMLJNI.ATTR_START_OPTION, DirXMLJNI.ATTR_CACHE_LIMIT, DirXMLJNI.ATTR_SHIM_AUTH_ID,
         DirXMLJNI.ATTR_SHIM_AUTH_SERVER };

   protected Document document;

   private NDSNamespace ns;
   private String driverDN;
   private DirXMLJNI filterSession;

   /** serverOE may be null. */
   public DWizDriverExporter(Shell shell, ObjectEntry driverOE, String driverName, ObjectEntry driverSetOE,
         ObjectEntry serverOE, String progressMessage, Component parent) {
      if (progressMessage != null) {
         System.out.println(progressMessage);
      }
      try {
         ns = (NDSNamespace) driverOE.getObjectType().getNamespace();
         driverDN = ns.getUnrootedName(driverOE);
         String tree = driverOE.getRoot().getName();
         filterSession = new DirXMLJNI(tree, driverDN, null, ns);

         Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
         Element root = doc.createElement("driver-configuration");
         root.setAttribute("name", driverName != null ? driverName : driverOE.getName());
         doc.appendChild(root);
         addAttributes(root, driverOE);

         if (serverOE != null) {
            ObjectEntry context = serverOE.getParent();
            DirXMLJNI server = new DirXMLJNI(tree, context == null ? null : ns.getUnrootedName(context),
                  ns.getUnrootedName(serverOE), ns);
            addText(root, "driver-start-option", String.valueOf(server.GetDriverStartOption(driverDN)));
            addText(root, "driver-cache-limit", String.valueOf(server.GetDriverCacheLimit(driverDN)));
            addText(root, "shim-auth-id", server.GetShimAuthID(driverDN));
            addText(root, "shim-auth-server", server.GetShimAuthServer(driverDN));
            server.cleanup();
         }
         addChildren(root, driverOE);
         filterSession.cleanup();
         document = doc;
      } catch (Exception e) {
         System.err.println("driver export failed: " + e);
         document = null;
      }
   }

   /** null when the document could not be built. */
   public Document getDocument() {
      return document;
   }

   private void addAttributes(Element parent, ObjectEntry oe) throws Exception {
      NSObject nso = ns.getDetails(oe);
      ObjectAttribute[] attrs = nso.getAttributes();
      Element list = parent.getOwnerDocument().createElement("attributes");
      for (int i = 0; i < attrs.length; i++) {
         String name = attrs[i].getName();
         if (name == null || attrs[i].size() == 0 || isSkipped(name)) {
            continue;
         }
         Element attr = parent.getOwnerDocument().createElement("attribute");
         attr.setAttribute("attr-name", name);
         for (Enumeration e = attrs[i].getValueComponents(); e.hasMoreElements();) {
            attr.appendChild(valueElement(parent.getOwnerDocument(), (ValueComponent) e.nextElement()));
         }
         list.appendChild(attr);
      }
      if (list.hasChildNodes()) {
         parent.appendChild(list);
      }
   }

   private Element valueElement(Document doc, ValueComponent vc) {
      Element value = doc.createElement("value");
      if (vc instanceof ValueList) {
         Object[] fields = ((ValueList) vc).getValues();
         for (int i = 0; i < fields.length; i++) {
            addText(value, "component", fields[i] == null ? "" : fields[i].toString());
         }
         return value;
      }
      String text = vc.toString();
      if (vc.getSyntax() == NDSSyntax.SYN_DIST_NAME) {
         String lower = text.toLowerCase(Locale.ROOT);
         String drv = driverDN.toLowerCase(Locale.ROOT);
         if (lower.equals(drv) || lower.endsWith("." + drv)) {
            value.setAttribute("relative-to-driver", "true");
            text = lower.equals(drv) ? "" : text.substring(0, text.length() - drv.length() - 1);
         }
      }
      value.appendChild(doc.createTextNode(text));
      return value;
   }

   private void addChildren(Element parent, ObjectEntry oe) throws Exception {
      ObjectEntryEnumeration children = ns.getChildren(oe, null);
      Element list = parent.getOwnerDocument().createElement("children");
      while (children != null && children.hasMoreElements()) {
         ObjectEntry childOE = children.next();
         Element child = parent.getOwnerDocument().createElement("child");
         child.setAttribute("class-name", childOE.getObjectType().getName());
         child.setAttribute("name", childOE.getName());
         addAttributes(child, childOE);
         String[] filter = filterSession.GetDriverFilter(ns.getUnrootedName(childOE));
         if (filter.length > 0) {
            Element f = parent.getOwnerDocument().createElement("driver-filter");
            StringBuilder group = null;
            String separator = null;
            for (int i = 0; i < filter.length; i++) {
               if (filter[i].length() == 0 || filter[i].charAt(0) == '\0') {
                  if (group == null) {
                     break;
                  }
                  addText(f, "value", group.toString());
                  group = null;
               } else if (group == null) {
                  group = new StringBuilder(filter[i]);
                  separator = ": ";
               } else {
                  group.append(separator).append(filter[i]);
                  separator = ", ";
               }
            }
            child.appendChild(f);
         }
         addChildren(child, childOE);
         list.appendChild(child);
      }
      if (list.hasChildNodes()) {
         parent.appendChild(list);
      }
   }

   private static void addText(Element parent, String tag, String text) {
      Element e = parent.getOwnerDocument().createElement(tag);
      e.appendChild(parent.getOwnerDocument().createTextNode(text == null ? "" : text));
      parent.appendChild(e);
   }

   static boolean isSkipped(String attrName) {
      for (int i = 0; i < SKIPPED_ATTRIBUTES.length; i++) {
         if (SKIPPED_ATTRIBUTES[i].equalsIgnoreCase(attrName)) {
            return true;
         }
      }
      return false;
   }
}
