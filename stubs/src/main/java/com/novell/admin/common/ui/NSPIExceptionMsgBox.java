// Stand-in for the console's error box for a failed directory operation: a modal message box
// (on the shell frame) showing the message and the exception text.
package com.novell.admin.common.ui;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.Shell;
import com.novell.utility.nmsgbox.NMsgBox;

public class NSPIExceptionMsgBox extends NMsgBox {
   public NSPIExceptionMsgBox(Shell shell, SPIException e) {
      this(shell, e, null, NMsgBox.ERROR);
   }

   public NSPIExceptionMsgBox(Shell shell, SPIException e, String message) {
      this(shell, e, message, NMsgBox.ERROR);
   }

   /** type as for NMsgBox (0 yes/no, 1 information, 2 question, 3 error). */
   public NSPIExceptionMsgBox(Shell shell, SPIException e, String message, int type) {
      super(shell == null ? null : shell.getShellFrame(), "Error", text(e, message), type);
   }

   private static String text(SPIException e, String message) {
      String detail = e == null ? null : e.getMessage();
      if (detail == null && e != null) {
         detail = e.toString();
      }
      if (message == null || message.length() == 0) {
         return detail == null ? "" : detail;
      }
      return detail == null ? message : message + "\n\n" + detail;
   }
}
