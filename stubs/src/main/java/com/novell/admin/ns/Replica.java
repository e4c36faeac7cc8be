// Stand-in for the directory layer's replica: a copy of a partition held by a server.
package com.novell.admin.ns;

import com.novell.application.console.snapin.ObjectEntry;

public interface Replica {
   /** The partition root; getName() is the partition's unrooted DN. */
   ObjectEntry getPartition();

   /** Unrooted DN of the server holding the replica (what NDSNamespace.isServerUp takes). */
   String getStoredOnServer();
}
