// Stand-in for the console's driver import/export file dialog (modal).
package com.novell.admin.dwiz;

import java.io.File;

import com.novell.application.console.snapin.Shell;

public class DWizDriverImpExpDlg {
   /** Modes. */
   public static final int IMPORT = 0;
   public static final int EXPORT = 1;
   /** getState() after the user accepted. */
   public static final int ACCEPTED = 2;

   protected Shell shell;
   protected String title;
   protected int mode;
   protected String helpTopic;
   protected String textFieldLabel;
   protected String acceptButtonText;
   protected File currentDirectory;
   protected File file;
   protected String fileName;
   protected int state;

   /** initialDir may be null. */
   public DWizDriverImpExpDlg(Shell shell, String title, int mode, String helpTopic, String textFieldLabel,
         String acceptButtonText, File initialDir) {
      this.shell = shell;
      this.title = title;
      this.mode = mode;
      this.helpTopic = helpTopic;
      this.textFieldLabel = textFieldLabel;
      this.acceptButtonText = acceptButtonText;
      this.currentDirectory = initialDir;
   }

   /** Modal; returns when closed. */
   public void show() {
      // TODO phase 2
   }

   /** Where the user ended up (may be null). */
   public File getCurrentDirectory() {
      return currentDirectory;
   }

   /** 2 = accepted; anything else = cancelled. */
   public int getState() {
      return state;
   }

   public File getFile() {
      return file;
   }

   public String getFileName() {
      return fileName;
   }
}
