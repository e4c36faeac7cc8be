// Stand-in for the console's partition-operation progress dialog: waits (modally) until a
// replica or partition operation of the directory layer has finished.
// Contract with the directory layer: the operation handle is a java.util.concurrent.Future<?>;
// launch() shows the message while the Future is not done and returns 0 when it completed
// normally, non-zero (after an error box) when it failed or was cancelled. Any other handle
// (or null) gives 0 at once. Component name for tests: the dialog "progressDlg".
package com.novell.admin.ndssnapins.classes.partition;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import com.novell.application.console.snapin.Shell;
import com.novell.utility.nmsgbox.NMsgBox;

public class ProgressDlg {
   protected Shell shell;
   protected String message;
   protected int mode;
   protected Object operation;

   /**
    * @param mode      1 replica operation, 0 partition creation
    * @param operation the handle returned by NDSPartitionService.createReplica /
    *                  changeReplicaType / createPartition (a Future)
    */
   public ProgressDlg(Shell shell, String message, int mode, Object operation) {
      this.shell = shell;
      this.message = message;
      this.mode = mode;
      this.operation = operation;
   }

   /** Shows the dialog until the operation is done; 0 = completed successfully. */
   public int launch() {
      if (!(operation instanceof Future)) {
         return 0;
      }
      final Future<?> future = (Future<?>) operation;
      if (!future.isDone()) {
         Window owner = shell == null ? null : shell.getShellFrame();
         final JDialog dlg = new JDialog(owner, mode == 0 ? "Partition operation" : "Replica operation",
               JDialog.ModalityType.APPLICATION_MODAL);
         dlg.setName("progressDlg");
         dlg.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
         JLabel label = new JLabel(message == null ? "Please wait..." : message);
         label.setBorder(BorderFactory.createEmptyBorder(16, 24, 16, 24));
         dlg.getContentPane().add(label);
         dlg.pack();
         dlg.setLocationRelativeTo(owner);
         dlg.addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
               Thread waiter = new Thread(new Runnable() {
                  public void run() {
                     try {
                        future.get();
                     } catch (Exception ignored) {
                        // reported below
                     }
                     SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                           dlg.dispose();
                        }
                     });
                  }
               }, "ProgressDlg");
               waiter.setDaemon(true);
               waiter.start();
            }
         });
         dlg.setVisible(true);
      }
      String failure = null;
      try {
         future.get();
      } catch (ExecutionException e) {
         Throwable cause = e.getCause() == null ? e : e.getCause();
         failure = cause.getMessage() == null ? cause.toString() : cause.getMessage();
      } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
         failure = "interrupted";
      } catch (java.util.concurrent.CancellationException e) {
         failure = "cancelled";
      }
      if (failure == null) {
         return 0;
      }
      new NMsgBox(shell == null ? null : shell.getShellFrame(), "Error",
            (message == null ? "" : message + "\n\n") + "The operation failed: " + failure, 3).setVisible(true);
      return 1;
   }
}
