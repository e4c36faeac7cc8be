// Stand-in for the driver engine's session: driver run state, start options, cache limits,
// shim authentication, filters and migration, kept in the process and in the directory's
// driver attributes. Never throws.
package com.novell.admin.DirXmlJni;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.InputStreamFactory;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;

public class DirXMLJNI {
   /** Run states. */
   public static final int DRIVER_STATE_STOPPED = 0;
   public static final int DRIVER_STATE_STARTING = 1;
   public static final int DRIVER_STATE_RUNNING = 2;
   public static final int DRIVER_STATE_SHUTDOWN_PENDING = 3;

   /** Driver attributes the engine keeps its values in. */
   public static final String ATTR_START_OPTION = "DirXML-DriverStartOption";
   public static final String ATTR_CACHE_LIMIT = "DirXML-DriverCacheLimit";
   public static final String ATTR_SHIM_AUTH_ID = "DirXML-ShimAuthID";
   public static final String ATTR_SHIM_AUTH_SERVER = "DirXML-ShimAuthServer";
   public static final String ATTR_DRIVER_SET_DN = "DirXML-DriverSetDN";
   public static final String ATTR_DRIVER_FILTER = "DirXML-DriverFilter";

   /** A started or stopped driver reaches its next state after this many milliseconds. */
   static final long TRANSITION_MILLIS = 1000;

   /** Run state of every driver in the process, per directory tree, keyed by the lower-cased driver DN. */
   private static final Map<NDSNamespace, Map<String, RunState>> runStates = new WeakHashMap<NDSNamespace, Map<String, RunState>>();

   private static final class RunState {
      int state;
      int target;
      long since;
      boolean reported;
   }

   protected String treeName;
   protected String contextDN;
   protected String serverDN;
   protected NDSNamespace namespace;

   /**
    * All DNs unrooted. serverDN null = a server-less session (driver filters only); contextDN may
    * be null.
    */
   public DirXMLJNI(String treeName, String contextDN, String serverDN, NDSNamespace ns) {
      this.treeName = treeName;
      this.contextDN = contextDN;
      this.serverDN = serverDN;
      this.namespace = ns;
   }

   /** Frees the session. */
   public void cleanup() {
      namespace = null;
   }

   /** 0 stopped, 1 starting, 2 running, 3 stopping. */
   public int GetDriverState(String driverDN) {
      synchronized (runStates) {
         RunState rs = driverDN == null ? null : statesOf(namespace).get(key(driverDN));
         if (rs == null) {
            return DRIVER_STATE_STOPPED;
         }
         // A transitional state is reported once; the next call, or any call after the delay,
         // sees the state it leads to.
         if (rs.state != rs.target
               && (rs.reported || System.currentTimeMillis() - rs.since >= TRANSITION_MILLIS)) {
            rs.state = rs.target;
         }
         rs.reported = true;
         return rs.state;
      }
   }

   /** 1 = start, 3 = stop. */
   public void SetDriverState(String driverDN, int state) {
      if (driverDN == null || (state != DRIVER_STATE_STARTING && state != DRIVER_STATE_SHUTDOWN_PENDING)) {
         return;
      }
      int current = GetDriverState(driverDN);
      RunState rs = new RunState();
      if (state == DRIVER_STATE_STARTING) {
         if (current == DRIVER_STATE_RUNNING) {
            return;
         }
         rs.state = DRIVER_STATE_STARTING;
         rs.target = GetDriverStartOption(driverDN) == 0 ? DRIVER_STATE_STOPPED : DRIVER_STATE_RUNNING;
      } else {
         if (current == DRIVER_STATE_STOPPED) {
            return;
         }
         rs.state = DRIVER_STATE_SHUTDOWN_PENDING;
         rs.target = DRIVER_STATE_STOPPED;
      }
      rs.since = System.currentTimeMillis();
      synchronized (runStates) {
         statesOf(namespace).put(key(driverDN), rs);
      }
   }

   /** 0 disabled, 1 manual, 2 auto, 3 manual + cache overflow, 4 auto + cache overflow. */
   public int GetDriverStartOption(String driverDN) {
      return readInt(driverDN, ATTR_START_OPTION, 1);
   }

   public void SetDriverStartOption(String driverDN, int option) {
      write(driverDN, ATTR_START_OPTION, Integer.valueOf(option));
   }

   /** Resynchronise and clear a cache overflow. */
   public void ReSyncDriver(String driverDN) {
      int option = GetDriverStartOption(driverDN);
      if (option == 3 || option == 4) {
         SetDriverStartOption(driverDN, option - 2);
      }
   }

   /** Kilobytes. */
   public int GetDriverCacheLimit(String driverDN) {
      return readInt(driverDN, ATTR_CACHE_LIMIT, 0);
   }

   public void SetDriverCacheLimit(String driverDN, int kilobytes) {
      write(driverDN, ATTR_CACHE_LIMIT, Integer.valueOf(kilobytes));
   }

   /** The driver set of this session's server; "" = none. */
   public String GetDriverSetDN() {
      String v = read(serverDN, ATTR_DRIVER_SET_DN);
      return v == null ? "" : v;
   }

   public void SetDriverSetDN(String driverSetDN) {
      write(serverDN, ATTR_DRIVER_SET_DN, driverSetDN == null || driverSetDN.length() == 0 ? null : driverSetDN);
   }

   public String GetShimAuthID(String driverDN) {
      String v = read(driverDN, ATTR_SHIM_AUTH_ID);
      return v == null ? "" : v;
   }

   public void SetShimAuthID(String driverDN, String authID) {
      write(driverDN, ATTR_SHIM_AUTH_ID, authID == null || authID.length() == 0 ? null : authID);
   }

   public String GetShimAuthServer(String driverDN) {
      String v = read(driverDN, ATTR_SHIM_AUTH_SERVER);
      return v == null ? "" : v;
   }

   public void SetShimAuthServer(String driverDN, String authServer) {
      write(driverDN, ATTR_SHIM_AUTH_SERVER, authServer == null || authServer.length() == 0 ? null : authServer);
   }

   /** Read format: groups "class, attr..." each ended by "\0", then a final "\0"; none = new String[0]. */
   public String[] GetDriverFilter(String pubOrSubDN) {
      return filterToArray(read(pubOrSubDN, ATTR_DRIVER_FILTER));
   }

   /** Write format: groups each ended by "", then a final "". */
   public void SetDriverFilter(String pubOrSubDN, String[] filter) {
      write(pubOrSubDN, ATTR_DRIVER_FILTER, arrayToFilter(filter));
   }

   /** The server's replication filter, formats as for the driver filter. */
   public String[] GetReplicationFilter() {
      return filterToArray(read(serverDN, ATTR_DRIVER_FILTER));
   }

   public void SetReplicationFilter(String[] filter) {
      write(serverDN, ATTR_DRIVER_FILTER, arrayToFilter(filter));
   }

   /** One query document (XML text) per call; the driver migrates the matches. */
   public void MigrateApplication(String driverDN, String xmlQuery) {
      String problem = null;
      try {
         if (xmlQuery == null) {
            throw new IllegalArgumentException("no query");
         }
         DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
         f.setExpandEntityReferences(false);
         DocumentBuilder db = f.newDocumentBuilder();
         db.setErrorHandler(new DefaultHandler() {
            public void fatalError(SAXParseException e) throws SAXParseException {
               throw e;
            }
         });
         Document doc = db.parse(new InputSource(new StringReader(xmlQuery)));
         Element query = doc.getDocumentElement();
         String className = query.getAttribute("class-name");
         String scope = query.getAttribute("scope");
         int searchClasses = 0;
         int searchAttrs = 0;
         if (!"query".equals(query.getTagName())) {
            problem = "the root element is not query";
         } else if (className.length() == 0) {
            problem = "class-name is missing";
         } else if (!"subtree".equals(scope) && !"subordinate".equals(scope)) {
            problem = "scope is neither subtree nor subordinate";
         }
         for (Node n = query.getFirstChild(); n != null && problem == null; n = n.getNextSibling()) {
            if (n.getNodeType() != Node.ELEMENT_NODE) {
               continue;
            }
            Element e = (Element) n;
            if ("search-class".equals(e.getTagName()) && e.getAttribute("class-name").length() > 0) {
               searchClasses++;
            } else if ("search-attr".equals(e.getTagName()) && e.getAttribute("attr-name").length() > 0) {
               searchAttrs++;
               for (Node v = e.getFirstChild(); v != null; v = v.getNextSibling()) {
                  if (v.getNodeType() == Node.ELEMENT_NODE && !"value".equals(v.getNodeName())) {
                     problem = "unexpected " + v.getNodeName() + " in search-attr";
                  }
               }
            } else {
               problem = "unexpected " + e.getTagName() + " in query";
            }
         }
         if (problem == null && searchClasses != 1) {
            problem = searchClasses + " search-class elements instead of one";
         }
         if (problem == null) {
            String dest = query.hasAttribute("dest-dn") ? query.getAttribute("dest-dn") : "(the driver's default placement)";
            // This stub migrates nothing: for a valid query it only prints this summary to
            // standard output, and any problem to standard error, where the tests read it.
            System.out.println("driver engine: migrate for driver " + driverDN + ": class " + className + " into "
                  + dest + ", scope " + scope + ", " + searchAttrs + " search attribute(s)");
         }
      } catch (Exception e) {
         problem = String.valueOf(e.getMessage());
      }
      if (problem != null) {
         System.err.println("driver engine: invalid migrate query for driver " + driverDN + ": " + problem);
      }
   }

   // ---- filters: stored as text, one class per line: "Class: attr, attr" (or just "Class")

   /** The stored text as the read format (groups ended by "\0", plus a final "\0"). */
   static String[] filterToArray(String text) {
      List<String> out = new ArrayList<String>();
      if (text != null) {
         String[] lines = text.split("\r?\n");
         for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.length() == 0) {
               continue;
            }
            int colon = line.indexOf(':');
            String cls = (colon < 0 ? line : line.substring(0, colon)).trim();
            if (cls.length() == 0) {
               continue;
            }
            out.add(cls);
            if (colon >= 0) {
               String[] attrs = line.substring(colon + 1).split(",");
               for (int j = 0; j < attrs.length; j++) {
                  if (attrs[j].trim().length() > 0) {
                     out.add(attrs[j].trim());
                  }
               }
            }
            out.add("\0");
         }
      }
      if (out.isEmpty()) {
         return new String[0];
      }
      out.add("\0");
      return out.toArray(new String[out.size()]);
   }

   /** The write format (or the read format) as stored text; null when there are no groups. */
   static String arrayToFilter(String[] filter) {
      StringBuilder text = new StringBuilder();
      StringBuilder group = null;
      String separator = null;
      for (int i = 0; filter != null && i < filter.length; i++) {
         String s = filter[i];
         if (s == null || s.length() == 0 || s.charAt(0) == '\0') {
            if (group == null) {
               break; // a separator that ends no group ends the filter
            }
            text.append(group).append('\n');
            group = null;
         } else if (group == null) {
            group = new StringBuilder(s.trim());
            separator = ": ";
         } else {
            group.append(separator).append(s.trim());
            separator = ", ";
         }
      }
      if (group != null) {
         text.append(group).append('\n');
      }
      return text.length() == 0 ? null : text.toString();
   }

   // ---- the directory

   private static Map<String, RunState> statesOf(NDSNamespace ns) {
      Map<String, RunState> states = runStates.get(ns);
      if (states == null) {
         states = new HashMap<String, RunState>();
         runStates.put(ns, states);
      }
      return states;
   }

   private static String key(String dn) {
      return dn.toLowerCase(Locale.ROOT);
   }

   private ObjectEntry entry(String dn) {
      if (namespace == null || dn == null || dn.length() == 0) {
         return null;
      }
      try {
         return namespace.getObjectEntry(namespace.getRoot(), dn);
      } catch (Exception e) {
         return null;
      }
   }

   /** Text of the first value of the attribute, null when the object or the value is missing. */
   private String read(String dn, String attrName) {
      ObjectEntry oe = entry(dn);
      if (oe == null) {
         return null;
      }
      try {
         ObjectAttribute a = namespace.getDetails(oe).getAttribute(attrName);
         Enumeration e = a == null ? null : a.getValueComponents();
         if (e != null && e.hasMoreElements()) {
            return String.valueOf(e.nextElement());
         }
      } catch (Exception e) {
         // absent
      }
      return null;
   }

   private int readInt(String dn, String attrName, int dflt) {
      String v = read(dn, attrName);
      try {
         return v == null ? dflt : Integer.parseInt(v.trim());
      } catch (NumberFormatException e) {
         return dflt;
      }
   }

   /** Replaces the attribute's values with value (null = no value) and updates the object. */
   private void write(String dn, String attrName, Object value) {
      ObjectEntry oe = entry(dn);
      if (oe == null) {
         return;
      }
      try {
         NSObject nso = namespace.getDetails(oe);
         ObjectAttribute a = nso.getAttribute(attrName);
         if (value == null) {
            if (a == null) {
               return;
            }
            a.removeAllComponents();
         } else {
            AttributeDefinition def = namespace.getAttributeDefinition(oe, attrName);
            Syntax syntax = def.getSyntax();
            Object v;
            if (syntax == NDSSyntax.SYN_STREAM) {
               final byte[] bytes = value.toString().getBytes(StandardCharsets.UTF_8);
               v = new InputStreamFactory() {
                  public InputStream getInputStream() {
                     return new ByteArrayInputStream(bytes);
                  }
               };
            } else if (syntax == NDSSyntax.SYN_INTEGER) {
               v = Integer.valueOf(Integer.parseInt(value.toString().trim()));
            } else {
               v = value.toString();
            }
            ValueComponent vc = syntax.createValueComponent(v);
            if (a == null) {
               a = new NDSObjectAttribute((NDSAttributeDefinition) def);
               a.addComponent(vc);
               nso.addAttribute(a);
            } else {
               a.removeAllComponents();
               a.addComponent(vc);
            }
         }
         namespace.update(nso);
      } catch (Exception e) {
         System.err.println("driver engine: cannot write " + attrName + " of " + dn + ": " + e);
      }
   }
}
