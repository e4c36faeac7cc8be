// Stand-in for the console's object creator: runs the modal New Object dialog for a class
// (name field, creator panels, create, onPostCreate) and returns when it is closed.
// Component names for tests: the dialog "creatorDialog", the name field "nameField", the check
// box "defineAdditionalProperties", the buttons "ok" and "cancel".
package com.novell.admin.snapins.creator;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.nmsgbox.NMsgBox;

public class CreatorEngine {
   /** Scope types of creator panels and of creator snap-ins. */
   public static final String PANEL_TYPE = "Creator Snapin Panel Type";
   public static final String SNAPIN_TYPE = "Creator Snapin Type";

   protected Shell shell;

   public CreatorEngine(Shell shell) {
      this.shell = shell;
   }

   /** Create an object of className in container; returns after the dialog closed. */
   public ObjectEntry create(ObjectEntry container, String className) {
      return create(container, className, false);
   }

   /**
    * As create(container, className); flag is an option the callers pass as false.
    * @return the new entry, or null when nothing was created by the engine
    */
   public ObjectEntry create(final ObjectEntry container, final String className, boolean flag) {
      if (container == null || className == null) {
         return null;
      }
      if (SwingUtilities.isEventDispatchThread()) {
         return new Run(container, className).run();
      }
      final ObjectEntry[] result = new ObjectEntry[1];
      try {
         SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
               result[0] = new Run(container, className).run();
            }
         });
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
      return result[0];
   }

   /** One run of the creator dialog. */
   private class Run {
      private final ObjectEntry container;
      private final String className;
      private final List<CreatorSnapinPanel> panels = new ArrayList<CreatorSnapinPanel>();
      private final List<CreatorSnapin> postSnapins = new ArrayList<CreatorSnapin>();
      private NDialog dialog;
      private NTextField nameField;
      private JCheckBox moreProperties;
      private ObjectEntry created;

      Run(ObjectEntry container, String className) {
         this.container = container;
         this.className = className;
      }

      private InitSnapinInfo info() {
         return new InitSnapinInfo(shell, new CreatorSnapinContext() {
            public ObjectEntry getObjectEntry() {
               return container;
            }
         });
      }

      ObjectEntry run() {
         Window active = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
         dialog = new NDialog(active != null ? active : shell.getShellFrame(), "New " + className, true);
         dialog.setName("creatorDialog");
         dialog.setDefaultCloseOperation(NDialog.DISPOSE_ON_CLOSE);

         nameField = new NTextField(30);
         nameField.setName("nameField");
         JPanel namePanel = new JPanel(new BorderLayout(8, 0));
         JLabel nameLabel = new JLabel("Name:");
         nameLabel.setLabelFor(nameField);
         namePanel.add(nameLabel, BorderLayout.WEST);
         namePanel.add(nameField, BorderLayout.CENTER);

         JPanel center = new JPanel(new NVerticalFlowLayout(true, 6));
         center.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
         center.add(namePanel);
         Snapin[] loaded = shell.loadSnapins(new NamespaceTypeScope(PANEL_TYPE, NDSNamespace.name, className));
         for (int i = 0; i < loaded.length; i++) {
            if (!(loaded[i] instanceof CreatorSnapinPanel)) {
               continue;
            }
            CreatorSnapinPanel panel = (CreatorSnapinPanel) loaded[i];
            if (!panel.initSnapin(info())) {
               continue;
            }
            panels.add(panel);
            panel.layoutControls();
            center.add(panel);
         }
         moreProperties = new JCheckBox("Define additional properties");
         moreProperties.setName("defineAdditionalProperties");
         center.add(moreProperties);

         JButton ok = new JButton("OK");
         ok.setName("ok");
         JButton cancel = new JButton("Cancel");
         cancel.setName("cancel");
         ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               okPressed();
            }
         });
         cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               dialog.dispose();
            }
         });
         JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
         buttons.add(ok);
         buttons.add(cancel);
         dialog.getContentPane().setLayout(new BorderLayout());
         dialog.getContentPane().add(center, BorderLayout.CENTER);
         dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
         dialog.getRootPane().setDefaultButton(ok);
         dialog.pack();
         Dimension d = dialog.getSize();
         dialog.setSize(Math.max(d.width, 420), d.height);
         dialog.setLocationRelativeTo(dialog.getOwner());

         dialog.setVisible(true); // modal: returns when the dialog was disposed

         for (CreatorSnapinPanel p : panels) {
            p.shutdownSnapin();
         }
         for (CreatorSnapin s : postSnapins) {
            s.shutdownSnapin();
         }
         boolean cancelledByPanel = false;
         for (CreatorSnapinPanel p : panels) {
            cancelledByPanel |= p.isCancelled();
         }
         if (cancelledByPanel) {
            shell.refreshTreeEntry(container); // a panel may have made the object itself
         }
         if (created != null && moreProperties.isSelected() && moreProperties.isEnabled()) {
            shell.showDetails(new DefaultObjectEntryCollection(created), true);
         }
         return created;
      }

      private void okPressed() {
         String name = nameField.getText().trim();
         for (CreatorSnapinPanel p : panels) {
            p.onNameSet(name);
         }
         for (CreatorSnapinPanel p : panels) {
            boolean can = p.canCreate();
            if (p.isCancelled()) {
               dialog.dispose();
               return;
            }
            if (!can) {
               return;
            }
         }
         if (name.length() == 0) {
            new NMsgBox(dialog, dialog.getTitle(), "Enter a name for the new object.", 1).setVisible(true);
            return;
         }
         JFrame frame = shell.getShellFrame();
         CreatorInfo creatorInfo = new CreatorInfo(classDefinition(), container, frame);
         for (CreatorSnapinPanel p : panels) {
            if (p.vetoCreation(creatorInfo)) {
               return;
            }
         }
         Vector attrs = new Vector();
         for (CreatorSnapinPanel p : panels) {
            ObjectAttribute[] a = p.getAttributes();
            for (int i = 0; a != null && i < a.length; i++) {
               attrs.addElement(a[i]);
            }
         }
         try {
            AdminNamespace ans = (AdminNamespace) container.getNamespace();
            ObjectEntry newOE = ans.createObjectEntry(container, className, name);
            NSObject nso = ans.createNSObject(newOE, attrs);
            ((NDSNamespace) ans).create(nso);
            created = nso.getObjectEntry();
         } catch (SPIException e) {
            new NSPIExceptionMsgBox(shell, e, "The object could not be created.").setVisible(true);
            return;
         } catch (SnapinVetoException e) {
            new NMsgBox(dialog, dialog.getTitle(), "The object could not be created: " + e.getMessage(), 3).setVisible(true);
            return;
         }
         shell.refreshTreeEntry(container);
         for (CreatorSnapinPanel p : panels) {
            p.onPostCreate(created);
         }
         Snapin[] loaded = shell.loadSnapins(new NamespaceTypeScope(SNAPIN_TYPE, NDSNamespace.name, className));
         for (int i = 0; i < loaded.length; i++) {
            if (loaded[i] instanceof CreatorSnapin && loaded[i].initSnapin(info())) {
               postSnapins.add((CreatorSnapin) loaded[i]);
               ((CreatorSnapin) loaded[i]).onPostCreate(created);
            }
         }
         dialog.dispose();
      }

      /** The schema's definition of the class, or a bare one naming it. */
      private ClassDefinition classDefinition() {
         try {
            ClassDefinition cd = ((AdminNamespace) container.getNamespace()).getSchemaDefinition(container).getClassDefinition(className);
            if (cd != null) {
               return cd;
            }
         } catch (Exception e) {
            // fall through
         }
         return new ClassDefinition() {
            public String getName() {
               return className;
            }

            public String[] getContainmentClasses() {
               return new String[0];
            }
         };
      }
   }
}
