// Stand-in for the directory's partition service: partitions, replica rings and replica
// operations (their results are operation handles for ProgressDlg).
package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.PartitionService;
import com.novell.admin.ns.Replica;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;

public class NDSPartitionService implements PartitionService {
   protected NDSNamespace namespace;

   public NDSPartitionService(NDSNamespace namespace) {
      this.namespace = namespace;
   }

   /** The replica ring of a partition (NDSReplica elements); filter is always null. */
   public Replica[] getPartitionReplicaList(ObjectEntry partitionRoot, ObjectType[] filter) throws SPIException {
      // TODO phase 2
      return new Replica[0];
   }

   /** Adds a replica of the partition on the server (unrooted DN); returns the operation handle. */
   public Object createReplica(ObjectEntry partitionRoot, String serverDN, int replicaType) throws SPIException {
      // TODO phase 2
      return null;
   }

   /** Changes the type of the server's replica of the partition; returns the operation handle. */
   public Object changeReplicaType(ObjectEntry partitionRoot, String serverDN, int newType) throws SPIException {
      // TODO phase 2
      return null;
   }

   /** Removes the server's replica of the partition; returns the operation handle. */
   public Object deleteReplica(ObjectEntry partitionRoot, String serverDN) throws SPIException {
      // TODO phase 2
      return null;
   }

   /** Makes the container a partition root (synchronously); returns the operation handle. */
   public Object createPartition(ObjectEntry container) throws SPIException {
      // TODO phase 2
      return null;
   }

   /** The replicas the server holds (NDSReplica elements, root partition first). */
   public Replica[] getServerPartitionList(ObjectEntry server) throws SPIException {
      // TODO phase 2
      return new Replica[0];
   }

   /** The server's replica of the partition (an NDSReplica), or null when it holds none. */
   public Replica getReplicaInfo(ObjectEntry partitionRoot, ObjectEntry server) throws SPIException {
      // TODO phase 2
      return null;
   }
}
