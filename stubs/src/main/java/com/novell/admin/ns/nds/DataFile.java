// Part of the directory replacement: the plain XML data file (schema, rights, objects with their
// values, partitions and replicas), read once and rewritten whole, in the same order and layout,
// after every change.
package com.novell.admin.ns.nds;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.InputStreamFactory;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;

final class DataFile {
   static final String HEADER = "<!-- Directory data of the snap-ins' directory replacement: schema, rights, objects,"
         + " partitions and replicas. Rewritten after every change. -->";

   /** One rights assignment: trustee has rights on object (and, unless inherit is false, below it). */
   static final class Grant {
      String trustee;
      String object;
      /** null = the entry and all its attributes. */
      String attribute;
      List<String> rights = new ArrayList<String>();
      boolean inherit = true;

      boolean has(String right) {
         return rights.contains(right);
      }
   }

   private static final String[] SYNTAX_NAMES = { "ci", "dn", "tel", "fax", "int", "stream", "path", "postal" };
   private static final NDSSyntax[] SYNTAXES = { NDSSyntax.SYN_CI_STRING, NDSSyntax.SYN_DIST_NAME,
         NDSSyntax.SYN_TEL_NUMBER, NDSSyntax.SYN_FAX_NUMBER, NDSSyntax.SYN_INTEGER, NDSSyntax.SYN_STREAM,
         NDSSyntax.SYN_PATH, NDSSyntax.SYN_PO_ADDRESS };
   private static final String[] TYPE_NAMES = { "master", "read-write", "read-only", "filtered-read-write",
         "filtered-read-only" };
   private static final NDSReplicaType[] TYPES = { NDSReplicaType.MASTER, NDSReplicaType.RW, NDSReplicaType.RO,
         NDSReplicaType.VIRRW, NDSReplicaType.VIRRO };
   private static final String[] STATE_NAMES = { "on", "new", "dying", "change-type" };
   private static final NDSReplicaState[] STATES = { NDSReplicaState.ON, NDSReplicaState.NEW,
         NDSReplicaState.DYING, NDSReplicaState.CHANGE_TYPE };

   String treeName;
   /** Unrooted DN of the logged-in user. */
   String login;
   NDSSchemaDefinition schema;
   StoredObject root;
   List<Grant> grants = new ArrayList<Grant>();

   private DataFile() {
   }

   // ---------------------------------------------------------------- reading

   static DataFile read(File file) {
      try {
         DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
         f.setExpandEntityReferences(false);
         Document doc = f.newDocumentBuilder().parse(file);
         DataFile d = new DataFile();
         Element top = doc.getDocumentElement();
         d.treeName = top.getAttribute("name");
         d.login = top.getAttribute("login");
         d.readSchema(child(top, "schema"));
         d.schema.getUnexpandedClassDefinition(NDSNamespace.ROOT_CLASS);
         Element rights = child(top, "rights");
         if (rights != null) {
            for (Element g : children(rights, "grant")) {
               Grant grant = new Grant();
               grant.trustee = g.getAttribute("trustee");
               grant.object = g.getAttribute("object");
               grant.attribute = g.hasAttribute("attribute") ? g.getAttribute("attribute") : null;
               grant.rights = list(g.getAttribute("rights"));
               grant.inherit = !"false".equals(g.getAttribute("inherit"));
               d.grants.add(grant);
            }
         }
         d.root = new StoredObject(d.treeName, NDSNamespace.ROOT_CLASS, null);
         d.root.partition = true;
         List<Object[]> replicas = new ArrayList<Object[]>();
         d.readObject(child(top, "tree"), d.root, replicas);
         for (Object[] r : replicas) {
            StoredObject partition = (StoredObject) r[0];
            Element e = (Element) r[1];
            StoredObject server = find(d.root, e.getAttribute("server"));
            if (server == null) {
               throw new IllegalArgumentException("replica on unknown server " + e.getAttribute("server"));
            }
            partition.replicas.add(new StoredObject.StoredReplica(server,
                  TYPES[index(TYPE_NAMES, e.getAttribute("type"), "replica type")],
                  e.hasAttribute("state") ? STATES[index(STATE_NAMES, e.getAttribute("state"), "replica state")]
                        : NDSReplicaState.ON));
         }
         return d;
      } catch (IllegalArgumentException e) {
         throw new IllegalArgumentException(file + ": " + e.getMessage(), e);
      } catch (Exception e) {
         throw new IllegalArgumentException("cannot read the directory data file " + file + ": " + e, e);
      }
   }

   private void readSchema(Element s) throws Exception {
      List<NDSAttributeDefinition> attrs = new ArrayList<NDSAttributeDefinition>();
      for (Element a : children(s, "attribute")) {
         attrs.add(new NDSAttributeDefinition(a.getAttribute("name"),
               SYNTAXES[index(SYNTAX_NAMES, a.getAttribute("syntax"), "syntax")],
               "true".equals(a.getAttribute("single"))));
      }
      AttributeDefinition[] attrArray = attrs.toArray(new AttributeDefinition[0]);
      List<NDSClassDefinition> classes = new ArrayList<NDSClassDefinition>();
      List<String[]> naming = new ArrayList<String[]>();
      for (Element c : children(s, "class")) {
         classes.add(new NDSClassDefinition(c.getAttribute("name"), array(list(c.getAttribute("super"))),
               attributes(attrArray, child(c, "mandatory")), attributes(attrArray, child(c, "optional")),
               array(list(c.getAttribute("containment"))), "true".equals(c.getAttribute("container")),
               "true".equals(c.getAttribute("auxiliary"))));
         if (c.hasAttribute("naming")) {
            naming.add(new String[] { c.getAttribute("name"), c.getAttribute("naming") });
         }
      }
      schema = new NDSSchemaDefinition(classes.toArray(new ClassDefinition[0]), attrArray);
      for (String[] n : naming) {
         schema.setNamingAttribute(n[0], n[1]);
      }
   }

   private static AttributeDefinition[] attributes(AttributeDefinition[] all, Element list) {
      List<AttributeDefinition> out = new ArrayList<AttributeDefinition>();
      if (list != null) {
         for (String name : list(list.getTextContent())) {
            out.add(attribute(all, name));
         }
      }
      return out.toArray(new AttributeDefinition[0]);
   }

   private static AttributeDefinition attribute(AttributeDefinition[] all, String name) {
      for (int i = 0; i < all.length; i++) {
         if (all[i].getName().equalsIgnoreCase(name)) {
            return all[i];
         }
      }
      throw new IllegalArgumentException("attribute not in the schema: " + name);
   }

   private void readObject(Element e, StoredObject o, List<Object[]> replicas) throws Exception {
      for (Element r : children(e, "replica")) {
         replicas.add(new Object[] { o, r });
      }
      for (Element a : children(e, "attr")) {
         NDSAttributeDefinition def = (NDSAttributeDefinition) attribute(schema.getAttributeDefinitions(),
               a.getAttribute("name"));
         List<ValueComponent> values = new ArrayList<ValueComponent>();
         for (Element v : children(a, "value")) {
            values.add(readValue(def, v));
         }
         if (!values.isEmpty()) {
            o.attributes.put(def.getName(), values);
         }
      }
      for (Element c : children(e, "object")) {
         String className = c.getAttribute("class");
         ClassDefinition cd = schema.getUnexpandedClassDefinition(className);
         StoredObject child = new StoredObject(c.getAttribute("name"), cd.getName(), o);
         child.partition = "true".equals(c.getAttribute("partition"));
         for (String aux : list(c.getAttribute("aux"))) {
            child.auxClasses.add(schema.getUnexpandedClassDefinition(aux).getName());
         }
         o.children.add(child);
         readObject(c, child, replicas);
      }
   }

   private static ValueComponent readValue(NDSAttributeDefinition def, Element v) {
      NDSSyntax syn = (NDSSyntax) def.getSyntax();
      if (syn == NDSSyntax.SYN_INTEGER) {
         return new LongValue(syn, Long.parseLong(v.getTextContent().trim()));
      }
      if (syn == NDSSyntax.SYN_STREAM) {
         return new StreamValue(syn, bytes(v.getTextContent().getBytes(StandardCharsets.UTF_8)));
      }
      if (syn == NDSSyntax.SYN_PATH) {
         return PathFacade.createValueList(Long.parseLong(v.getAttribute("type").trim()), v.getAttribute("volume"),
               v.getAttribute("path"));
      }
      if (syn == NDSSyntax.SYN_PO_ADDRESS) {
         List<String> lines = new ArrayList<String>();
         for (Element l : children(v, "line")) {
            lines.add(l.getTextContent());
         }
         return PostalAddressFacade.createValueList(lines.toArray(new String[0]));
      }
      return new StringValue(syn, v.getTextContent());
   }

   /** A stream source over fixed bytes (a new stream each call). */
   static InputStreamFactory bytes(final byte[] b) {
      return new InputStreamFactory() {
         public InputStream getInputStream() {
            return new ByteArrayInputStream(b);
         }
      };
   }

   private static StoredObject find(StoredObject root, String dn) {
      StoredObject o = root;
      String[] parts = dn.split("\\.");
      for (int i = parts.length - 1; i >= 0 && o != null; i--) {
         o = o.child(parts[i]);
      }
      return o;
   }

   private static Element child(Element e, String tag) {
      List<Element> l = children(e, tag);
      return l.isEmpty() ? null : l.get(0);
   }

   private static List<Element> children(Element e, String tag) {
      List<Element> out = new ArrayList<Element>();
      if (e != null) {
         for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ((Element) n).getTagName().equals(tag)) {
               out.add((Element) n);
            }
         }
      }
      return out;
   }

   /** "a, b, c" -> [a, b, c]; "" -> []. */
   private static List<String> list(String s) {
      List<String> out = new ArrayList<String>();
      if (s != null) {
         for (String p : s.split(",")) {
            if (p.trim().length() > 0) {
               out.add(p.trim());
            }
         }
      }
      return out;
   }

   private static String[] array(List<String> l) {
      return l.toArray(new String[0]);
   }

   private static int index(String[] names, String name, String what) {
      for (int i = 0; i < names.length; i++) {
         if (names[i].equals(name)) {
            return i;
         }
      }
      throw new IllegalArgumentException("unknown " + what + ": " + name);
   }

   // ---------------------------------------------------------------- writing

   /** Writes the whole tree to file (through a temporary file beside it). */
   void write(File file) throws IOException {
      StringBuilder b = new StringBuilder();
      b.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n").append(HEADER).append('\n');
      b.append("<directory name=\"").append(attr(treeName)).append("\" login=\"").append(attr(login))
            .append("\">\n");
      writeSchema(b);
      b.append("  <rights>\n");
      for (Grant g : grants) {
         b.append("    <grant trustee=\"").append(attr(g.trustee)).append("\" object=\"").append(attr(g.object))
               .append('"');
         if (g.attribute != null) {
            b.append(" attribute=\"").append(attr(g.attribute)).append('"');
         }
         b.append(" rights=\"").append(attr(join(g.rights))).append('"');
         if (!g.inherit) {
            b.append(" inherit=\"false\"");
         }
         b.append("/>\n");
      }
      b.append("  </rights>\n");
      b.append("  <tree>\n");
      writeContent(b, root, "    ");
      b.append("  </tree>\n");
      b.append("</directory>\n");

      File tmp = new File(file.getAbsoluteFile().getParentFile(), "." + file.getName() + ".tmp");
      Files.write(tmp.toPath(), b.toString().getBytes(StandardCharsets.UTF_8));
      try {
         Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING,
               StandardCopyOption.ATOMIC_MOVE);
      } catch (IOException e) {
         Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
   }

   private void writeSchema(StringBuilder b) {
      b.append("  <schema>\n");
      AttributeDefinition[] attrs = schema.getAttributeDefinitions();
      for (int i = 0; i < attrs.length; i++) {
         NDSAttributeDefinition a = (NDSAttributeDefinition) attrs[i];
         b.append("    <attribute name=\"").append(attr(a.getName())).append("\" syntax=\"")
               .append(SYNTAX_NAMES[indexOf(SYNTAXES, a.getSyntax())]).append('"');
         if (a.isSingleValued()) {
            b.append(" single=\"true\"");
         }
         b.append("/>\n");
      }
      ClassDefinition[] classes = schema.getClassDefinitions();
      for (int i = 0; i < classes.length; i++) {
         NDSClassDefinition c = (NDSClassDefinition) classes[i];
         b.append("    <class name=\"").append(attr(c.getName())).append('"');
         if (c.getSuperClasses().length > 0) {
            b.append(" super=\"").append(attr(join(c.getSuperClasses()))).append('"');
         }
         if (c.isContainer()) {
            b.append(" container=\"true\"");
         }
         if (c.isAuxiliary()) {
            b.append(" auxiliary=\"true\"");
         }
         String naming = schema.getNamingAttribute(c.getName());
         if (!naming.equals("CN")) {
            b.append(" naming=\"").append(attr(naming)).append('"');
         }
         if (c.getContainmentClasses().length > 0) {
            b.append(" containment=\"").append(attr(join(c.getContainmentClasses()))).append('"');
         }
         if (c.getMandatoryAttributes().length == 0 && c.getOptionalAttributes().length == 0) {
            b.append("/>\n");
            continue;
         }
         b.append(">\n");
         if (c.getMandatoryAttributes().length > 0) {
            b.append("      <mandatory>").append(text(join(names(c.getMandatoryAttributes()))))
                  .append("</mandatory>\n");
         }
         if (c.getOptionalAttributes().length > 0) {
            b.append("      <optional>").append(text(join(names(c.getOptionalAttributes()))))
                  .append("</optional>\n");
         }
         b.append("    </class>\n");
      }
      b.append("  </schema>\n");
   }

   /** Replicas, attributes and children of o, each line indented by indent. */
   private void writeContent(StringBuilder b, StoredObject o, String indent) {
      for (StoredObject.StoredReplica r : o.replicas) {
         b.append(indent).append("<replica server=\"").append(attr(r.server.dn())).append("\" type=\"")
               .append(TYPE_NAMES[indexOf(TYPES, r.type)]).append('"');
         if (r.state != NDSReplicaState.ON) {
            b.append(" state=\"").append(STATE_NAMES[indexOf(STATES, r.state)]).append('"');
         }
         b.append("/>\n");
      }
      for (Iterator<Map.Entry<String, List<ValueComponent>>> it = o.attributes.entrySet().iterator(); it
            .hasNext();) {
         Map.Entry<String, List<ValueComponent>> a = it.next();
         b.append(indent).append("<attr name=\"").append(attr(a.getKey())).append("\">\n");
         for (ValueComponent v : a.getValue()) {
            b.append(indent).append("  ");
            writeValue(b, v);
            b.append('\n');
         }
         b.append(indent).append("</attr>\n");
      }
      for (StoredObject c : o.children) {
         b.append(indent).append("<object class=\"").append(attr(c.className)).append("\" name=\"")
               .append(attr(c.name)).append('"');
         if (!c.auxClasses.isEmpty()) {
            b.append(" aux=\"").append(attr(join(c.auxClasses))).append('"');
         }
         if (c.partition) {
            b.append(" partition=\"true\"");
         }
         if (c.replicas.isEmpty() && c.attributes.isEmpty() && c.children.isEmpty()) {
            b.append("/>\n");
            continue;
         }
         b.append(">\n");
         writeContent(b, c, indent + "  ");
         b.append(indent).append("</object>\n");
      }
   }

   private static void writeValue(StringBuilder b, ValueComponent v) {
      if (v instanceof ValueList && v.getSyntax() == NDSSyntax.SYN_PATH) {
         PathFacade p = (PathFacade) ((ValueList) v).createFacade();
         b.append("<value type=\"").append(p.getType()).append("\" volume=\"").append(attr(p.getVolume()))
               .append("\" path=\"").append(attr(p.getPath())).append("\"/>");
      } else if (v instanceof ValueList) {
         String[] lines = ((PostalAddressFacade) ((ValueList) v).createFacade()).getLines();
         b.append("<value>");
         for (int i = 0; i < lines.length; i++) {
            b.append(lines[i].length() == 0 ? "<line/>" : "<line>" + text(lines[i]) + "</line>");
         }
         b.append("</value>");
      } else if (v instanceof StreamValue) {
         String s = v.toString();
         if (s.length() == 0) {
            b.append("<value/>");
         } else {
            b.append("<value><![CDATA[").append(s.replace("]]>", "]]]]><![CDATA[>")).append("]]></value>");
         }
      } else {
         b.append("<value>").append(text(v.toString())).append("</value>");
      }
   }

   private static String[] names(AttributeDefinition[] defs) {
      String[] n = new String[defs.length];
      for (int i = 0; i < defs.length; i++) {
         n[i] = defs[i].getName();
      }
      return n;
   }

   private static String join(String[] parts) {
      StringBuilder b = new StringBuilder();
      for (int i = 0; i < parts.length; i++) {
         b.append(i > 0 ? ", " : "").append(parts[i]);
      }
      return b.toString();
   }

   private static String join(List<String> parts) {
      return join(parts.toArray(new String[0]));
   }

   private static int indexOf(Object[] all, Object o) {
      for (int i = 0; i < all.length; i++) {
         if (all[i] == o) {
            return i;
         }
      }
      throw new IllegalStateException("not writable: " + o);
   }

   private static String text(String s) {
      return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\r", "&#13;");
   }

   private static String attr(String s) {
      return text(s == null ? "" : s).replace("\"", "&quot;").replace("\n", "&#10;").replace("\t", "&#9;");
   }
}
