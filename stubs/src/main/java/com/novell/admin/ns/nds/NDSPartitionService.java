// Stand-in for the directory's partition service: partitions, replica rings and replica
// operations. Operations run at once (the data file is rewritten) and return a completed
// java.util.concurrent.Future as the handle ProgressDlg waits on. A new or retyped replica is
// not On at first; it turns On after a short time or a few getReplicaInfo polls.
package com.novell.admin.ns.nds;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.PartitionService;
import com.novell.admin.ns.Replica;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;

public class NDSPartitionService implements PartitionService {
   /** A replica that is not On turns On this long after its change ... */
   static final long REPLICA_READY_MILLIS = 1500;
   /** ... or at this getReplicaInfo poll of it, whichever comes first. */
   static final int REPLICA_READY_POLLS = 2;

   protected NDSNamespace namespace;

   public NDSPartitionService(NDSNamespace namespace) {
      this.namespace = namespace;
   }

   /** The replica ring of a partition (NDSReplica elements); filter is always null. */
   public Replica[] getPartitionReplicaList(ObjectEntry partitionRoot, ObjectType[] filter) throws SPIException {
      synchronized (namespace) {
         StoredObject p = partition(namespace.stored(partitionRoot));
         advance();
         Replica[] out = new Replica[p.replicas.size()];
         for (int i = 0; i < out.length; i++) {
            out[i] = replica(p, p.replicas.get(i));
         }
         return out;
      }
   }

   /**
    * Adds a replica of the partition on the server (unrooted DN); the replica starts in state New.
    * Returns a completed Future.
    */
   public Object createReplica(ObjectEntry partitionRoot, String serverDN, int replicaType) throws SPIException {
      synchronized (namespace) {
         StoredObject[] ps = partitionAndServer(partitionRoot, serverDN);
         NDSReplicaType type = NDSReplicaType.fromType(replicaType);
         if (type == NDSReplicaType.MASTER || type == NDSReplicaType.UNKNOWN) {
            throw NDSNamespace.error(NDSNamespace.ERR_ILLEGAL_OPERATION, "a new replica cannot be of type "
                  + (type == NDSReplicaType.UNKNOWN ? String.valueOf(replicaType) : type.getName()));
         }
         if (ps[0].replicaOn(ps[1]) != null) {
            throw NDSNamespace.error(NDSNamespace.ERR_ENTRY_EXISTS, ps[1].dn() + " already holds a replica of "
                  + ps[0].dn());
         }
         checkSupervisor(ps[0]);
         ps[0].replicas.add(new StoredObject.StoredReplica(ps[1], type, NDSReplicaState.NEW));
         namespace.save();
         return done();
      }
   }

   /**
    * Changes the type of the server's replica of the partition (arguments as in createReplica).
    * A new master demotes the old one to read/write. Returns a completed Future.
    */
   public Object changeReplicaType(ObjectEntry partitionRoot, String serverDN, int newType) throws SPIException {
      synchronized (namespace) {
         StoredObject[] ps = partitionAndServer(partitionRoot, serverDN);
         StoredObject.StoredReplica r = existing(ps);
         NDSReplicaType type = NDSReplicaType.fromType(newType);
         if (type == NDSReplicaType.UNKNOWN) {
            throw NDSNamespace.error(NDSNamespace.ERR_ILLEGAL_OPERATION, "no such replica type: " + newType);
         }
         if (r.type == NDSReplicaType.MASTER && type != NDSReplicaType.MASTER) {
            throw NDSNamespace.error(NDSNamespace.ERR_ILLEGAL_OPERATION, "the master replica of " + ps[0].dn()
                  + " cannot be demoted; make another replica the master");
         }
         checkSupervisor(ps[0]);
         if (type == r.type) {
            return done();
         }
         if (type == NDSReplicaType.MASTER) {
            for (StoredObject.StoredReplica other : ps[0].replicas) {
               if (other.type == NDSReplicaType.MASTER) {
                  other.type = NDSReplicaType.RW;
               }
            }
         }
         r.type = type;
         r.setState(NDSReplicaState.CHANGE_TYPE);
         namespace.save();
         return done();
      }
   }

   /** Removes the server's replica of the partition (not the master); returns a completed Future. */
   public Object deleteReplica(ObjectEntry partitionRoot, String serverDN) throws SPIException {
      synchronized (namespace) {
         StoredObject[] ps = partitionAndServer(partitionRoot, serverDN);
         StoredObject.StoredReplica r = existing(ps);
         if (r.type == NDSReplicaType.MASTER) {
            throw NDSNamespace.error(NDSNamespace.ERR_ILLEGAL_OPERATION, "the master replica of " + ps[0].dn()
                  + " cannot be removed");
         }
         checkSupervisor(ps[0]);
         ps[0].replicas.remove(r);
         namespace.save();
         return done();
      }
   }

   /**
    * Makes the container a partition root at once; every server holding a replica of the parent
    * partition gets one of the new partition, of the same type. Returns a completed Future.
    */
   public Object createPartition(ObjectEntry container) throws SPIException {
      synchronized (namespace) {
         StoredObject c = namespace.stored(container);
         if (c.partition) {
            throw NDSNamespace.error(NDSNamespace.ERR_ILLEGAL_OPERATION, c.dn() + " is a partition root already");
         }
         if (!namespace.type(c.className).isContainer()) {
            throw NDSNamespace.error(NDSNamespace.ERR_ILLEGAL_OPERATION, c.dn() + " is not a container");
         }
         StoredObject parent = c.partitionRoot();
         checkSupervisor(parent);
         for (StoredObject.StoredReplica r : parent.replicas) {
            c.replicas.add(new StoredObject.StoredReplica(r.server, r.type, NDSReplicaState.ON));
         }
         c.partition = true;
         namespace.save();
         return done();
      }
   }

   /** The replicas the server holds (NDSReplica elements, root partition first). */
   public Replica[] getServerPartitionList(ObjectEntry server) throws SPIException {
      synchronized (namespace) {
         StoredObject s = namespace.stored(server);
         advance();
         List<StoredObject> parts = namespace.partitionsOn(s);
         Replica[] out = new Replica[parts.size()];
         for (int i = 0; i < out.length; i++) {
            out[i] = replica(parts.get(i), parts.get(i).replicaOn(s));
         }
         return out;
      }
   }

   /** The server's replica of the partition (an NDSReplica), or null when it holds none; counts as a poll. */
   public Replica getReplicaInfo(ObjectEntry partitionRoot, ObjectEntry server) throws SPIException {
      synchronized (namespace) {
         StoredObject p = partition(namespace.stored(partitionRoot));
         StoredObject.StoredReplica r = p.replicaOn(namespace.stored(server));
         if (r == null) {
            return null;
         }
         r.pollsLeft--;
         advance();
         return replica(p, r);
      }
   }

   // ------------------------------------------------------------------ internals

   private static Object done() {
      return CompletableFuture.completedFuture(null);
   }

   private NDSReplica replica(StoredObject p, StoredObject.StoredReplica r) {
      ObjectEntry pe = namespace.entry(p, p.parent == null ? namespace.data.treeName : p.dn());
      return new NDSReplica(pe, r.server.dn(), r.type, r.state);
   }

   /** Turns On the replicas whose time has come; rewrites the file when any did. */
   private void advance() throws SPIException {
      List<StoredObject.StoredReplica> pending = new ArrayList<StoredObject.StoredReplica>();
      collectPending(namespace.data.root, pending);
      long now = System.currentTimeMillis();
      boolean changed = false;
      for (StoredObject.StoredReplica r : pending) {
         if (now >= r.readyAt || r.pollsLeft <= 0) {
            r.state = NDSReplicaState.ON;
            changed = true;
         }
      }
      if (changed) {
         namespace.save();
      }
   }

   private static void collectPending(StoredObject o, List<StoredObject.StoredReplica> out) {
      for (StoredObject.StoredReplica r : o.replicas) {
         if (r.state != NDSReplicaState.ON) {
            out.add(r);
         }
      }
      for (StoredObject c : o.children) {
         collectPending(c, out);
      }
   }

   private static StoredObject partition(StoredObject o) throws SPIException {
      if (!o.partition) {
         throw NDSNamespace.error(NDSNamespace.ERR_ILLEGAL_OPERATION, o.dn() + " is not a partition root");
      }
      return o;
   }

   /** {partition root, server} from (partition entry, server DN). */
   private StoredObject[] partitionAndServer(ObjectEntry oe, String dn) throws SPIException {
      StoredObject o = namespace.stored(oe);
      StoredObject other = namespace.resolve(namespace.data.root, dn);
      if (other == null) {
         throw NDSNamespace.error(NDSNamespace.ERR_NO_SUCH_ENTRY, "no such object: " + dn);
      }
      if (!isServer(other)) {
         throw NDSNamespace.error(NDSNamespace.ERR_ILLEGAL_OPERATION, other.dn() + " is not a server");
      }
      return new StoredObject[] { partition(o), other };
   }

   private static boolean isServer(StoredObject o) {
      return o.className.equalsIgnoreCase("NCP Server");
   }

   private static StoredObject.StoredReplica existing(StoredObject[] ps) throws SPIException {
      StoredObject.StoredReplica r = ps[0].replicaOn(ps[1]);
      if (r == null) {
         throw NDSNamespace.error(NDSNamespace.ERR_NO_SUCH_ENTRY, ps[1].dn() + " holds no replica of "
               + ps[0].dn());
      }
      return r;
   }

   private void checkSupervisor(StoredObject partitionRoot) throws SPIException {
      if (!namespace.rights(partitionRoot, namespace.identityDN(), null)[0]) {
         throw NDSNamespace.error(NDSNamespace.ERR_NO_ACCESS, "no supervisor rights on the partition "
               + partitionRoot.dn());
      }
   }
}
