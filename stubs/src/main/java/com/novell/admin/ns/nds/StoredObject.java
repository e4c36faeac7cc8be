// Part of the directory replacement: one object as the in-memory tree stores it (name, class,
// auxiliary classes, attribute values in stored order, children, partition flag and replica ring).
package com.novell.admin.ns.nds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.novell.admin.ns.ValueComponent;

final class StoredObject {
   /** One replica of the partition this object is the root of. */
   static final class StoredReplica {
      StoredObject server;
      NDSReplicaType type;
      NDSReplicaState state;
      /** A replica that is not On turns On at this time or after this many getReplicaInfo polls. */
      long readyAt;
      int pollsLeft;

      StoredReplica(StoredObject server, NDSReplicaType type, NDSReplicaState state) {
         this.server = server;
         this.type = type;
         setState(state);
      }

      void setState(NDSReplicaState state) {
         this.state = state;
         this.readyAt = System.currentTimeMillis() + NDSPartitionService.REPLICA_READY_MILLIS;
         this.pollsLeft = NDSPartitionService.REPLICA_READY_POLLS;
      }
   }

   String name;
   String className;
   StoredObject parent;
   boolean deleted;
   final List<StoredObject> children = new ArrayList<StoredObject>();
   List<String> auxClasses = new ArrayList<String>();
   /** Values per attribute (schema spelling of the name), in stored order; never empty lists. */
   Map<String, List<ValueComponent>> attributes = new LinkedHashMap<String, List<ValueComponent>>();
   boolean partition;
   final List<StoredReplica> replicas = new ArrayList<StoredReplica>();

   StoredObject(String name, String className, StoredObject parent) {
      this.name = name;
      this.className = className;
      this.parent = parent;
   }

   boolean isRoot() {
      return parent == null && !deleted;
   }

   StoredObject child(String childName) {
      for (int i = 0; i < children.size(); i++) {
         if (children.get(i).name.equalsIgnoreCase(childName)) {
            return children.get(i);
         }
      }
      return null;
   }

   /** Dotted, leaf-first, without the tree: "Driver1.DriverSet.DirXML.Acme"; the root is "[Root]". */
   String dn() {
      if (parent == null) {
         return NDSNamespace.ROOT_DN;
      }
      StringBuilder b = new StringBuilder(name);
      for (StoredObject p = parent; p.parent != null; p = p.parent) {
         b.append('.').append(p.name);
      }
      return b.toString();
   }

   /** This object or one above it. */
   boolean isWithin(StoredObject ancestor) {
      for (StoredObject o = this; o != null; o = o.parent) {
         if (o == ancestor) {
            return true;
         }
      }
      return false;
   }

   /** The nearest partition root at or above this object. */
   StoredObject partitionRoot() {
      StoredObject o = this;
      while (o.parent != null && !o.partition) {
         o = o.parent;
      }
      return o;
   }

   StoredReplica replicaOn(StoredObject server) {
      for (int i = 0; i < replicas.size(); i++) {
         if (replicas.get(i).server == server) {
            return replicas.get(i);
         }
      }
      return null;
   }
}
