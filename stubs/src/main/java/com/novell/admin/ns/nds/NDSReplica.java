// Stand-in for the directory's replica: partition, server, type and state.
package com.novell.admin.ns.nds;

import com.novell.admin.ns.Replica;
import com.novell.application.console.snapin.ObjectEntry;

public class NDSReplica implements Replica {
   protected ObjectEntry partition;
   protected String storedOnServer;
   protected NDSReplicaType replicaType;
   protected NDSReplicaState replicaState;

   public NDSReplica(ObjectEntry partition, String storedOnServer, NDSReplicaType replicaType,
         NDSReplicaState replicaState) {
      this.partition = partition;
      this.storedOnServer = storedOnServer;
      this.replicaType = replicaType;
      this.replicaState = replicaState;
   }

   public ObjectEntry getPartition() {
      return partition;
   }

   public String getStoredOnServer() {
      return storedOnServer;
   }

   public NDSReplicaType getReplicaType() {
      return replicaType;
   }

   public NDSReplicaState getReplicaState() {
      return replicaState;
   }
}
