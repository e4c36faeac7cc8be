// Stand-in for the console's partition-operation progress dialog: waits (modally) until a
// replica or partition operation of the directory layer has finished.
package com.novell.admin.ndssnapins.classes.partition;

import com.novell.application.console.snapin.Shell;

public class ProgressDlg {
   protected Shell shell;
   protected String message;
   protected int mode;
   protected Object operation;

   /**
    * @param mode      1 replica operation, 0 partition creation
    * @param operation the handle returned by NDSPartitionService.createReplica /
    *                  changeReplicaType / createPartition
    */
   public ProgressDlg(Shell shell, String message, int mode, Object operation) {
      this.shell = shell;
      this.message = message;
      this.mode = mode;
      this.operation = operation;
   }

   /** Shows the dialog until the operation is done; 0 = completed successfully. */
   public int launch() {
      // TODO phase 2
      return 0;
   }
}
