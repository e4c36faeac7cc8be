// Stand-in for the console's driver import/export file dialog (modal): a folder field, a
// file-name field, accept and cancel. Component names: "folderField", "fileNameField",
// "acceptButton", "cancelButton"; the dialog itself is named "DWizDriverImpExpDlg".
package com.novell.admin.dwiz;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.novell.application.console.snapin.Shell;
import com.novell.utility.localization.Loc;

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
      state = 0;
      final JDialog dlg = new JDialog(shell == null ? null : shell.getShellFrame(), title, true);
      dlg.setName("DWizDriverImpExpDlg");
      dlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

      final JTextField folderField = new JTextField(currentDirectory == null ? "" : currentDirectory.getPath(), 30);
      folderField.setName("folderField");
      final JTextField fileNameField = new JTextField(fileName == null ? "" : fileName, 30);
      fileNameField.setName("fileNameField");
      JButton accept = new JButton();
      Loc.setText(accept, acceptButtonText);
      accept.setName("acceptButton");
      JButton cancel = new JButton("Cancel");
      cancel.setName("cancelButton");

      accept.addActionListener(e -> {
         String folder = folderField.getText().trim();
         fileName = fileNameField.getText().trim();
         currentDirectory = folder.length() == 0 ? null : new File(folder);
         file = fileName.length() == 0 ? null : new File(currentDirectory, fileName);
         state = ACCEPTED;
         dlg.dispose();
      });
      cancel.addActionListener(e -> dlg.dispose());

      JPanel fields = new JPanel(new GridLayout(0, 1, 4, 4));
      fields.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
      fields.add(new JLabel("Folder:"));
      fields.add(folderField);
      JLabel fileNameLabel = new JLabel();
      Loc.setText(fileNameLabel, fileNameField, textFieldLabel);
      fields.add(fileNameLabel);
      fields.add(fileNameField);
      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      buttons.add(accept);
      buttons.add(cancel);
      dlg.getContentPane().add(fields, BorderLayout.CENTER);
      dlg.getContentPane().add(buttons, BorderLayout.SOUTH);
      dlg.getRootPane().setDefaultButton(accept);
      dlg.pack();
      dlg.setLocationRelativeTo(dlg.getOwner());
      dlg.setVisible(true);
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
