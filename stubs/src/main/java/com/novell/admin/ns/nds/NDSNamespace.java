// Stand-in for the directory namespace: an in-memory tree (schema, objects, values, rights,
// partitions, replicas) loaded from a plain XML data file and written back after each change.
// Names are dotted, untyped, leaf-first and unrooted ("Driver1.DriverSet.Acme").
package com.novell.admin.ns.nds;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.Vector;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.PartitionService;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.SnapinVetoException;

/**
 * Unlike the console's directory namespace, which works against a live tree through the directory
 * client, this stub keeps the whole tree in a DataFile read once by load, and each successful
 * create, update or delete ends with save, which rewrites that file. Rights come only from the
 * grants listed in the file, worked out by rights() for the login the file names. Create, update
 * and delete check the whole change before they touch the stored tree, so a refused change leaves
 * it as it was. Renaming an object through its naming attribute is refused with -641.
 */
public class NDSNamespace implements NamespaceSnapin, AdminNamespace, AuthenticationNamespace {
   /** Namespace id used in registration scopes. */
   public static final String name = "NDS";

   /** Unrooted name of the tree root. */
   static final String ROOT_DN = "[Root]";
   /** Schema class of the tree root. */
   static final String ROOT_CLASS = "Tree Root";

   // Directory error codes.
   static final int ERR_NO_SUCH_ENTRY = -601;
   static final int ERR_NO_SUCH_VALUE = -602;
   static final int ERR_NO_SUCH_ATTRIBUTE = -603;
   static final int ERR_ENTRY_EXISTS = -606;
   static final int ERR_ILLEGAL_ATTRIBUTE = -608;
   static final int ERR_MISSING_MANDATORY = -609;
   static final int ERR_ILLEGAL_CONTAINMENT = -611;
   static final int ERR_SINGLE_VALUED = -612;
   static final int ERR_SYNTAX_VIOLATION = -613;
   static final int ERR_DUPLICATE_VALUE = -614;
   static final int ERR_ILLEGAL_OPERATION = -641;
   static final int ERR_NO_ACCESS = -672;

   /** The data file the tree is read from and written back to. */
   protected File dataFile;

   DataFile data;
   private final Map<String, ObjectType> types = new HashMap<String, ObjectType>();

   protected NDSNamespace() {
   }

   /** Loads the tree from a data file (changes are written back to it); a bad file -> IllegalArgumentException. */
   public static NDSNamespace load(File dataFile) {
      NDSNamespace ns = new NDSNamespace();
      ns.dataFile = dataFile;
      ns.data = DataFile.read(dataFile);
      return ns;
   }

   /** The tree-root entry; its getName() is the tree name. */
   public synchronized ObjectEntry getRoot() {
      return entry(data.root, null);
   }

   // ---- NamespaceSnapin

   public synchronized ObjectEntryEnumeration getChildren(ObjectEntry parent, ObjectType[] filter)
         throws SnapinException {
      return children(parent, filter, false);
   }

   public synchronized ObjectEntryEnumeration getChildContainers(ObjectEntry parent, ObjectType[] filter)
         throws SnapinException {
      return children(parent, filter, true);
   }

   // ---- AdminNamespace

   public synchronized ObjectEntry getObjectEntry(ObjectEntry context, String dn) throws SPIException {
      StoredObject o = resolve(stored(context), dn);
      if (o == null) {
         throw error(ERR_NO_SUCH_ENTRY, "no such object: " + dn);
      }
      return entry(o, null);
   }

   public synchronized boolean doesExist(ObjectEntry context, String dn) throws SPIException {
      return resolve(stored(context), dn) != null;
   }

   public synchronized NSObject getDetails(ObjectEntry oe) throws SPIException {
      StoredObject o = stored(oe);
      List<ClassDefinition> classes = new ArrayList<ClassDefinition>();
      classes.add(expanded(o.className));
      for (String aux : o.auxClasses) {
         classes.add(expanded(aux));
      }
      List<ObjectAttribute> attrs = new ArrayList<ObjectAttribute>();
      try {
         if (o.parent != null) {
            NDSAttributeDefinition naming = attributeDef(data.schema.getNamingAttribute(o.className));
            attrs.add(new NDSObjectAttribute(naming,
                  new ValueComponent[] { new StringValue(naming.getSyntax(), o.name) }));
         }
         for (Map.Entry<String, List<ValueComponent>> a : o.attributes.entrySet()) {
            attrs.add(new NDSObjectAttribute(attributeDef(a.getKey()), a.getValue().toArray(new ValueComponent[0])));
         }
      } catch (NamespaceException e) {
         throw new SPIException("stored object does not fit the schema: " + e.getMessage(), e);
      }
      NSObject nso = new NSObject(entry(o, null), classes.toArray(new ClassDefinition[0]),
            attrs.toArray(new ObjectAttribute[0]));
      nso.clearChanges();
      return nso;
   }

   public synchronized ObjectEntry createObjectEntry(ObjectEntry parent, String className, String name)
         throws SPIException {
      StoredObject p = stored(parent);
      String cls = schemaClass(className).getName();
      checkName(p, name);
      String dn = p.parent == null ? name : name + "." + p.dn();
      return new NDSObjectEntry(this, name, type(cls), entry(p, null), data.treeName + "/" + dn, null);
   }

   public synchronized NSObject createNSObject(ObjectEntry newOE, Vector attrs) throws SPIException {
      NDSObjectEntry e = own(newOE);
      if (e.stored != null) {
         throw error(ERR_ENTRY_EXISTS, "the object exists already: " + getUnrootedName(e));
      }
      NSObject nso = new NSObject(e, new ClassDefinition[] { expanded(e.getObjectType().getName()) }, null);
      for (int i = 0; attrs != null && i < attrs.size(); i++) {
         try {
            nso.addAttribute((ObjectAttribute) attrs.elementAt(i));
         } catch (NamespaceException ex) {
            throw new SPIException(ex.getMessage(), ex);
         }
      }
      return nso;
   }

   /**
    * Applies the changes made on nso since it was read (or last updated or created) to the stored
    * object, all or nothing, writes the file, and makes nso's current state its new baseline.
    */
   public synchronized void update(NSObject nso) throws SPIException, SnapinVetoException {
      NDSObjectEntry e = own(nso.getObjectEntry());
      StoredObject o = stored(e);
      ClassDefinition[] addedAux = nso.getAddedAuxiliaryClasses();
      ObjectAttribute[] attrs = nso.getAttributes();
      boolean changed = addedAux.length > 0;
      for (int i = 0; i < attrs.length && !changed; i++) {
         changed = attrs[i].getChanges().length > 0;
      }
      if (!changed) {
         return;
      }
      String me = identityDN();
      List<String> aux = new ArrayList<String>(o.auxClasses);
      for (int i = 0; i < addedAux.length; i++) {
         NDSClassDefinition cd = (NDSClassDefinition) schemaClass(addedAux[i].getName());
         if (!cd.isAuxiliary()) {
            throw error(ERR_ILLEGAL_OPERATION, cd.getName() + " is not an auxiliary class");
         }
         if (!rights(o, me, null)[1]) {
            throw error(ERR_NO_ACCESS, "no rights to add a class to " + o.dn());
         }
         if (!containsIgnoreCase(aux, cd.getName()) && !cd.getName().equalsIgnoreCase(o.className)) {
            aux.add(cd.getName());
         }
      }
      Map<String, List<ValueComponent>> work = new HashMap<String, List<ValueComponent>>();
      String naming = data.schema.getNamingAttribute(o.className);
      for (int i = 0; i < attrs.length; i++) {
         ObjectAttribute.Change[] changes = attrs[i].getChanges();
         if (changes.length == 0) {
            continue;
         }
         NDSAttributeDefinition def = attributeDef(attrs[i].getName());
         checkWriteRights(o, me, def, changes);
         List<ValueComponent> values = work.get(def.getName());
         if (values == null) {
            values = new ArrayList<ValueComponent>();
            if (def.getName().equalsIgnoreCase(naming) && o.parent != null) {
               values.add(new StringValue(def.getSyntax(), o.name));
            } else if (o.attributes.containsKey(def.getName())) {
               values.addAll(o.attributes.get(def.getName()));
            }
            work.put(def.getName(), values);
         }
         replay(def, values, changes);
      }
      Set<String> allowed = allowedAttributes(o.className, aux);
      for (Map.Entry<String, List<ValueComponent>> a : work.entrySet()) {
         if (a.getKey().equalsIgnoreCase(naming) && o.parent != null) {
            List<ValueComponent> v = a.getValue();
            if (v.size() != 1 || !v.get(0).toString().equalsIgnoreCase(o.name)) {
               throw error(ERR_ILLEGAL_OPERATION, "renaming is not supported (" + naming + " of " + o.dn() + ")");
            }
            continue;
         }
         checkAttribute(o.className, allowed, attributeDef(a.getKey()), a.getValue());
      }
      // commit
      o.auxClasses = aux;
      for (Map.Entry<String, List<ValueComponent>> a : work.entrySet()) {
         if (a.getKey().equalsIgnoreCase(naming) && o.parent != null) {
            continue;
         }
         if (a.getValue().isEmpty()) {
            o.attributes.remove(a.getKey());
         } else {
            o.attributes.put(a.getKey(), a.getValue());
         }
      }
      nso.clearChanges();
      save();
   }

   /**
    * Deletes the object with everything below it; refuses (SPIException) the tree root, and a
    * subtree holding a partition root or a server with replicas.
    */
   public synchronized void delete(ObjectEntry oe) throws SPIException, SnapinVetoException {
      StoredObject o = stored(oe);
      if (o.parent == null) {
         throw error(ERR_ILLEGAL_OPERATION, "the tree root cannot be deleted");
      }
      checkDeletable(o);
      o.parent.children.remove(o);
      markDeleted(o);
      save();
   }

   private void checkDeletable(StoredObject o) throws SPIException {
      if (o.partition) {
         throw error(ERR_ILLEGAL_OPERATION, o.dn() + " is a partition root; merge it first");
      }
      if (!partitionsOn(o).isEmpty()) {
         throw error(ERR_ILLEGAL_OPERATION, o.dn() + " holds replicas; remove them first");
      }
      boolean[] r = rights(o, identityDN(), null);
      if (!r[0] && !r[3]) {
         throw error(ERR_NO_ACCESS, "no rights to delete " + o.dn());
      }
      for (StoredObject c : o.children) {
         checkDeletable(c);
      }
   }

   private static void markDeleted(StoredObject o) {
      o.deleted = true;
      for (StoredObject c : o.children) {
         markDeleted(c);
      }
   }

   /** An NDSAttributeDefinition; unknown -> SPIException. */
   public AttributeDefinition getAttributeDefinition(ObjectEntry oe, String attrName) throws SPIException {
      return attributeDef(attrName);
   }

   /** An NDSSchemaDefinition. */
   public SchemaDefinition getSchemaDefinition(ObjectEntry oe) throws SPIException {
      return data.schema;
   }

   /** An NDSObjectRights. */
   public synchronized Rights getObjectEffectiveRights(ObjectEntry oe, ObjectEntry trustee) throws SPIException {
      boolean[] r = rights(stored(oe), trusteeDN(trustee), null);
      return new NDSObjectRights(r[1], r[0]);
   }

   /** NDSPropertyRights elements, parallel to attrNames. */
   public synchronized Rights[] getPropertyEffectiveRights(ObjectEntry oe, ObjectEntry trustee, String[] attrNames)
         throws SPIException {
      StoredObject o = stored(oe);
      String t = trusteeDN(trustee);
      Rights[] out = new Rights[attrNames == null ? 0 : attrNames.length];
      for (int i = 0; i < out.length; i++) {
         boolean[] r = rights(o, t, attrNames[i]);
         out[i] = new NDSPropertyRights(r[1], r[4]);
      }
      return out;
   }

   // ---- AuthenticationNamespace

   /** The user the data file names as logged in. */
   public synchronized ObjectEntry getAuthenticatedIdentity(ObjectEntry anyEntryInTree) throws SPIException {
      StoredObject o = resolve(data.root, data.login);
      if (o == null) {
         throw error(ERR_NO_SUCH_ENTRY, "the logged-in user does not exist: " + data.login);
      }
      return entry(o, null);
   }

   // ---- directory-specific

   /** Dotted, untyped, leaf-first DN without the tree name ("Driver1.DriverSet.Acme"); the root is "[Root]". */
   public String getUnrootedName(ObjectEntry oe) {
      String full = oe.getFullName();
      int slash = full == null ? -1 : full.indexOf('/');
      return slash < 0 ? ROOT_DN : full.substring(slash + 1);
   }

   /** RDN values, [0] = the object itself, [n-1] = the top-level container. */
   public String[] getNameComponents(ObjectEntry oe) throws SPIException {
      String dn = getUnrootedName(oe);
      return dn.equals(ROOT_DN) ? new String[0] : dn.split("\\.");
   }

   /** Types of the named objects (full unrooted DNs, or DNs relative to context), same order. */
   public synchronized ObjectType[] getObjectType(ObjectEntry context, String[] dns) throws SPIException {
      StoredObject c = stored(context);
      ObjectType[] out = new ObjectType[dns == null ? 0 : dns.length];
      for (int i = 0; i < out.length; i++) {
         StoredObject o = resolve(data.root, dns[i]);
         if (o == null) {
            o = resolve(c, dns[i]);
         }
         if (o == null) {
            throw error(ERR_NO_SUCH_ENTRY, "no such object: " + dns[i]);
         }
         out[i] = type(o.className);
      }
      return out;
   }

   /** An NDSPartitionService. */
   public PartitionService getPartitionService(ObjectEntry anyEntry) throws SPIException {
      return new NDSPartitionService(this);
   }

   /** Stores an object built with createObjectEntry + createNSObject; its entry then names it. */
   public synchronized void create(NSObject newNso) throws SPIException, SnapinVetoException {
      NDSObjectEntry e = own(newNso.getObjectEntry());
      if (e.stored != null) {
         throw error(ERR_ENTRY_EXISTS, "the object exists already: " + getUnrootedName(e));
      }
      StoredObject p = stored(e.getParent());
      String name = e.getName();
      checkName(p, name);
      NDSClassDefinition cd = expanded(e.getObjectType().getName());
      if (cd.isAuxiliary() || cd.getName().equals(ROOT_CLASS)) {
         throw error(ERR_ILLEGAL_OPERATION, "no object can be of class " + cd.getName());
      }
      if (!containsIgnoreCase(cd.getContainmentClasses(), p.className)) {
         throw error(ERR_ILLEGAL_CONTAINMENT, "a " + p.className + " cannot contain a " + cd.getName());
      }
      boolean[] r = rights(p, identityDN(), null);
      if (!r[0] && !r[2]) {
         throw error(ERR_NO_ACCESS, "no rights to create objects in " + p.dn());
      }
      StoredObject o = new StoredObject(name, cd.getName(), p);
      ClassDefinition[] classes = newNso.getClassDefinitions();
      for (int i = 1; i < classes.length; i++) {
         NDSClassDefinition aux = (NDSClassDefinition) schemaClass(classes[i].getName());
         if (aux.isAuxiliary() && !containsIgnoreCase(o.auxClasses, aux.getName())) {
            o.auxClasses.add(aux.getName());
         }
      }
      String naming = data.schema.getNamingAttribute(cd.getName());
      Set<String> allowed = allowedAttributes(cd.getName(), o.auxClasses);
      ObjectAttribute[] attrs = newNso.getAttributes();
      for (int i = 0; i < attrs.length; i++) {
         NDSAttributeDefinition def = attributeDef(attrs[i].getName());
         if (def.getName().equalsIgnoreCase(naming)) {
            continue; // the name comes from the entry
         }
         List<ValueComponent> values = new ArrayList<ValueComponent>();
         for (java.util.Enumeration en = attrs[i].getValueComponents(); en.hasMoreElements();) {
            ValueComponent v = toStored(def, (ValueComponent) en.nextElement(), true);
            if (values.contains(v)) {
               throw error(ERR_DUPLICATE_VALUE, def.getName() + " holds " + v + " twice");
            }
            values.add(v);
         }
         checkAttribute(cd.getName(), allowed, def, values);
         if (!values.isEmpty()) {
            o.attributes.put(def.getName(), values);
         }
      }
      AttributeDefinition[] mandatory = cd.getMandatoryAttributes();
      for (int i = 0; i < mandatory.length; i++) {
         if (!mandatory[i].getName().equalsIgnoreCase(naming) && !o.attributes.containsKey(mandatory[i].getName())) {
            throw error(ERR_MISSING_MANDATORY, "a " + cd.getName() + " needs " + mandatory[i].getName());
         }
      }
      p.children.add(o);
      e.stored = o;
      newNso.clearChanges();
      save();
   }

   /** serverDN: unrooted DN (Replica.getStoredOnServer()); true when it names an existing server. */
   public synchronized boolean isServerUp(String serverDN) throws SPIException {
      StoredObject o = resolve(data.root, serverDN);
      // No server is contacted here: the answer rests only on whether the name resolves to a
      // stored object of class NCP Server, compared ignoring case.
      return o != null && o.className.equalsIgnoreCase("NCP Server");
   }

   // ------------------------------------------------------------------ internals

   /** The stored object an entry of this namespace names; gone or foreign -> SPIException (-601). */
   StoredObject stored(ObjectEntry oe) throws SPIException {
      if (oe == null) {
         throw error(ERR_NO_SUCH_ENTRY, "no object");
      }
      NDSObjectEntry e = own(oe);
      if (e.stored == null || e.stored.deleted) {
         throw error(ERR_NO_SUCH_ENTRY, "no such object: " + getUnrootedName(oe));
      }
      return e.stored;
   }

   private NDSObjectEntry own(ObjectEntry oe) throws SPIException {
      if (!(oe instanceof NDSObjectEntry) || ((NDSObjectEntry) oe).namespace != this) {
         throw error(ERR_NO_SUCH_ENTRY, "not an entry of this tree: " + oe);
      }
      return (NDSObjectEntry) oe;
   }

   /** A new entry for o (name: its RDN, the tree name for the root, or displayName when given). */
   ObjectEntry entry(StoredObject o, String displayName) {
      if (o.parent == null) {
         return new NDSObjectEntry(this, displayName != null ? displayName : data.treeName, type(ROOT_CLASS), null,
               data.treeName, o);
      }
      return new NDSObjectEntry(this, displayName != null ? displayName : o.name, type(o.className),
            entry(o.parent, null), data.treeName + "/" + o.dn(), o);
   }

   /** The object dn names below context (rightmost component just below it); null when there is none. */
   StoredObject resolve(StoredObject context, String dn) {
      if (dn == null) {
         return null;
      }
      dn = dn.trim();
      if (context.parent == null
            && (dn.length() == 0 || dn.equalsIgnoreCase(ROOT_DN) || dn.equalsIgnoreCase(data.treeName))) {
         return context;
      }
      if (dn.length() == 0) {
         return null;
      }
      String[] parts = dn.split("\\.", -1);
      StoredObject o = context;
      for (int i = parts.length - 1; i >= 0 && o != null; i--) {
         o = o.child(parts[i].trim());
      }
      return o;
   }

   ObjectType type(String className) {
      String key = className.toLowerCase(Locale.ROOT);
      ObjectType t = types.get(key);
      if (t == null) {
         try {
            NDSClassDefinition cd = expanded(className);
            t = new ObjectType(cd.getName(), this, cd.isContainer(),
                  cd.getName().equals(ROOT_CLASS) ? null : cd.getContainmentClasses());
         } catch (SPIException e) {
            t = new ObjectType(className, this, false);
         }
         types.put(key, t);
      }
      return t;
   }

   NDSClassDefinition expanded(String className) throws SPIException {
      try {
         return (NDSClassDefinition) data.schema.getClassDefinition(className);
      } catch (NamespaceException e) {
         throw error(ERR_ILLEGAL_OPERATION, "no such class: " + className);
      }
   }

   private ClassDefinition schemaClass(String className) throws SPIException {
      try {
         return data.schema.getUnexpandedClassDefinition(className);
      } catch (NamespaceException e) {
         throw error(ERR_ILLEGAL_OPERATION, "no such class: " + className);
      }
   }

   NDSAttributeDefinition attributeDef(String attrName) throws SPIException {
      AttributeDefinition d = data.schema.getAttributeDefinition(attrName);
      if (d == null) {
         throw error(ERR_NO_SUCH_ATTRIBUTE, "no such attribute in the schema: " + attrName);
      }
      return (NDSAttributeDefinition) d;
   }

   /** Writes the whole tree to the data file. */
   void save() throws SPIException {
      try {
         data.write(dataFile);
      } catch (IOException e) {
         throw new SPIException("cannot write the directory data file " + dataFile + ": " + e.getMessage(), e);
      }
   }

   static UniqueSPIException error(int code, String message) {
      return new UniqueSPIException(code, message + " (" + code + ")");
   }

   String identityDN() {
      return data.login;
   }

   private String trusteeDN(ObjectEntry trustee) {
      return trustee == null ? identityDN() : getUnrootedName(trustee);
   }

   /**
    * Effective rights of trustee on o (attr null = the entry): {supervisor, write, create, delete,
    * self}. Grants on o apply, and grants on objects above o unless marked inherit="false". A
    * grant without attribute covers the entry and all its attributes; supervisor implies all.
    */
   boolean[] rights(StoredObject o, String trustee, String attr) {
      boolean sup = false, write = false, create = false, delete = false, self = false;
      for (DataFile.Grant g : data.grants) {
         if (!g.trustee.equalsIgnoreCase(trustee)) {
            continue;
         }
         if (g.attribute != null && (attr == null || !g.attribute.equalsIgnoreCase(attr))) {
            continue;
         }
         StoredObject target = resolve(data.root, g.object);
         if (target == null || !(o == target || (g.inherit && o.isWithin(target)))) {
            continue;
         }
         sup |= g.has("supervisor");
         write |= g.has("write");
         create |= g.has("create");
         delete |= g.has("delete");
         self |= g.has("self");
      }
      return new boolean[] { sup, sup || write, sup || create, sup || delete, sup || write || self };
   }

   /** Write, or self rights when only the trustee's own DN is added or removed. */
   private void checkWriteRights(StoredObject o, String me, NDSAttributeDefinition def, ObjectAttribute.Change[] changes)
         throws SPIException {
      boolean[] r = rights(o, me, def.getName());
      if (r[1]) {
         return;
      }
      boolean onlySelf = r[4] && def.getSyntax() == NDSSyntax.SYN_DIST_NAME;
      for (int i = 0; i < changes.length && onlySelf; i++) {
         onlySelf = (changes[i].kind == ObjectAttribute.Change.ADD || changes[i].kind == ObjectAttribute.Change.REMOVE)
               && changes[i].value.toString().equalsIgnoreCase(me);
      }
      if (!onlySelf) {
         throw error(ERR_NO_ACCESS, "no rights to write " + def.getName() + " of " + o.dn());
      }
   }

   /** Replays local changes on values (a working copy of the stored ones). */
   private void replay(NDSAttributeDefinition def, List<ValueComponent> values, ObjectAttribute.Change[] changes)
         throws SPIException {
      for (int i = 0; i < changes.length; i++) {
         ObjectAttribute.Change c = changes[i];
         switch (c.kind) {
         case ObjectAttribute.Change.ADD: {
            ValueComponent v = toStored(def, c.value, true);
            if (values.contains(v)) {
               throw error(ERR_DUPLICATE_VALUE, def.getName() + " already holds " + v);
            }
            values.add(v);
            break;
         }
         case ObjectAttribute.Change.REMOVE: {
            ValueComponent v = toStored(def, c.value, false);
            if (!values.remove(v)) {
               throw error(ERR_NO_SUCH_VALUE, def.getName() + " does not hold " + v);
            }
            break;
         }
         case ObjectAttribute.Change.REPLACE: {
            int at = values.indexOf(toStored(def, c.value, false));
            if (at < 0) {
               throw error(ERR_NO_SUCH_VALUE, def.getName() + " does not hold " + c.value);
            }
            ValueComponent v = toStored(def, c.newValue, true);
            int other = values.indexOf(v);
            if (other >= 0 && other != at) {
               throw error(ERR_DUPLICATE_VALUE, def.getName() + " already holds " + v);
            }
            values.set(at, v);
            break;
         }
         default:
            values.clear();
         }
      }
   }

   /**
    * The value as the tree stores it for def's syntax: DN values in the stored spelling of the
    * object they name (which must exist when the value is being added), streams as a byte copy.
    */
   ValueComponent toStored(NDSAttributeDefinition def, ValueComponent v, boolean adding) throws SPIException {
      NDSSyntax syn = (NDSSyntax) def.getSyntax();
      if (syn == NDSSyntax.SYN_INTEGER) {
         if (v instanceof LongValue) {
            return new LongValue(syn, ((LongValue) v).getLongValue().longValue());
         }
         try {
            if (v instanceof StringValue) {
               return new LongValue(syn, Long.parseLong(((StringValue) v).getValue().trim()));
            }
         } catch (NumberFormatException e) {
            // falls through
         }
      } else if (syn == NDSSyntax.SYN_STREAM) {
         if (v instanceof StreamValue) {
            return new StreamValue(syn, DataFile.bytes(((StreamValue) v).getBytes()));
         }
      } else if (syn == NDSSyntax.SYN_PATH) {
         if (v instanceof ValueList && ((ValueList) v).createFacade() instanceof PathFacade) {
            PathFacade p = (PathFacade) ((ValueList) v).createFacade();
            StoredObject vol = resolve(data.root, p.getVolume());
            return PathFacade.createValueList(p.getType(), vol != null && vol.parent != null ? vol.dn() : p.getVolume(),
                  p.getPath());
         }
      } else if (syn == NDSSyntax.SYN_PO_ADDRESS) {
         if (v instanceof ValueList && ((ValueList) v).createFacade() instanceof PostalAddressFacade) {
            return PostalAddressFacade.createValueList(((PostalAddressFacade) ((ValueList) v).createFacade()).getLines());
         }
      } else if (v instanceof StringValue || v instanceof LongValue) {
         String text = v instanceof StringValue ? ((StringValue) v).getValue().trim() : v.toString();
         if (syn == NDSSyntax.SYN_DIST_NAME) {
            StoredObject target = resolve(data.root, text);
            if (target != null) {
               text = target.dn();
            } else if (adding) {
               throw error(ERR_NO_SUCH_ENTRY, def.getName() + ": no such object: " + text);
            }
         }
         return new StringValue(syn, text);
      }
      throw error(ERR_SYNTAX_VIOLATION, def.getName() + " (" + syn + ") cannot hold " + v);
   }

   /** Lower-cased names of the attributes an object of className with these aux classes may hold. */
   private Set<String> allowedAttributes(String className, List<String> aux) throws SPIException {
      Set<String> out = new HashSet<String>();
      List<String> classes = new ArrayList<String>(aux);
      classes.add(0, className);
      for (String c : classes) {
         NDSClassDefinition cd = expanded(c);
         AttributeDefinition[] m = cd.getMandatoryAttributes();
         AttributeDefinition[] op = cd.getOptionalAttributes();
         for (int i = 0; i < m.length; i++) {
            out.add(m[i].getName().toLowerCase(Locale.ROOT));
         }
         for (int i = 0; i < op.length; i++) {
            out.add(op[i].getName().toLowerCase(Locale.ROOT));
         }
      }
      return out;
   }

   private void checkAttribute(String className, Set<String> allowed, NDSAttributeDefinition def,
         List<ValueComponent> values) throws SPIException {
      if (values.isEmpty()) {
         NDSClassDefinition cd = expanded(className);
         AttributeDefinition[] m = cd.getMandatoryAttributes();
         for (int i = 0; i < m.length; i++) {
            if (m[i] == def) {
               throw error(ERR_MISSING_MANDATORY, "a " + className + " needs " + def.getName());
            }
         }
         return;
      }
      if (!allowed.contains(def.getName().toLowerCase(Locale.ROOT))) {
         throw error(ERR_ILLEGAL_ATTRIBUTE, def.getName() + " is not allowed on a " + className
               + " (add its auxiliary class first)");
      }
      if (def.isSingleValued() && values.size() > 1) {
         throw error(ERR_SINGLE_VALUED, def.getName() + " is single-valued");
      }
   }

   private void checkName(StoredObject parent, String name) throws SPIException {
      if (name == null || name.trim().length() == 0 || !name.equals(name.trim()) || name.indexOf('.') >= 0
            || name.indexOf('/') >= 0) {
         throw error(ERR_ILLEGAL_OPERATION, "not a valid object name: '" + name + "'");
      }
      if (parent.child(name) != null) {
         throw error(ERR_ENTRY_EXISTS, "the object exists already: " + name
               + (parent.parent == null ? "" : "." + parent.dn()));
      }
   }

   /** Partition roots with a replica on server, in tree order (the root first). */
   List<StoredObject> partitionsOn(StoredObject server) {
      List<StoredObject> out = new ArrayList<StoredObject>();
      collectPartitions(data.root, server, out);
      return out;
   }

   private static void collectPartitions(StoredObject o, StoredObject server, List<StoredObject> out) {
      if (o.partition && o.replicaOn(server) != null) {
         out.add(o);
      }
      for (StoredObject c : o.children) {
         collectPartitions(c, server, out);
      }
   }

   private static boolean containsIgnoreCase(String[] all, String s) {
      for (int i = 0; i < all.length; i++) {
         if (all[i].equalsIgnoreCase(s)) {
            return true;
         }
      }
      return false;
   }

   private static boolean containsIgnoreCase(List<String> all, String s) {
      return containsIgnoreCase(all.toArray(new String[0]), s);
   }

   private ObjectEntryEnumeration children(ObjectEntry parent, ObjectType[] filter, boolean containersOnly)
         throws SPIException {
      StoredObject p = stored(parent);
      List<StoredObject> kids = new ArrayList<StoredObject>(p.children);
      Collections.sort(kids, new Comparator<StoredObject>() {
         public int compare(StoredObject a, StoredObject b) {
            return String.CASE_INSENSITIVE_ORDER.compare(a.name, b.name);
         }
      });
      ObjectEntry parentEntry = entry(p, null);
      final List<ObjectEntry> out = new ArrayList<ObjectEntry>();
      for (StoredObject c : kids) {
         ObjectType t = type(c.className);
         if (containersOnly && !t.isContainer()) {
            continue;
         }
         boolean wanted = filter == null;
         for (int i = 0; filter != null && i < filter.length && !wanted; i++) {
            wanted = filter[i] != null && filter[i].getName().equalsIgnoreCase(c.className);
         }
         if (wanted) {
            out.add(new NDSObjectEntry(this, c.name, t, parentEntry, data.treeName + "/" + c.dn(), c));
         }
      }
      return new ObjectEntryEnumeration() {
         private int next;

         public boolean hasMoreElements() {
            return next < out.size();
         }

         public Object nextElement() {
            return next();
         }

         public ObjectEntry next() {
            if (next >= out.size()) {
               throw new NoSuchElementException();
            }
            return out.get(next++);
         }
      };
   }
}
