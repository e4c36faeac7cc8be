// Stand-in for the directory layer's partition service: replica rings and replica creation.
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;

public interface PartitionService {
   /** The replica ring of a partition; filter is always null. */
   Replica[] getPartitionReplicaList(ObjectEntry partitionRoot, ObjectType[] filter) throws SPIException;

   /** Starts creating a replica; the result is the operation handle for ProgressDlg. */
   Object createReplica(ObjectEntry partitionRoot, String serverDN, int replicaType) throws SPIException;
}
