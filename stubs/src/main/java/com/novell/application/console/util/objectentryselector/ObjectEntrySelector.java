// Stand-in for the console's object browser: a modal dialog to pick one or more tree entries,
// optionally only of some classes. Component names for tests: the dialog "objectEntrySelector",
// the tree "selectorTree", the buttons "ok" and "cancel" (select with tree.setSelectionPath,
// then press ok).
package com.novell.application.console.util.objectentryselector;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import com.novell.application.console.shell.EntryTreeModel;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.widgets.NDialog;

public class ObjectEntrySelector extends NDialog {
   protected ObjectEntry initialContext;
   /** ListSelectionModel values: 0 single, 2 multiple. */
   protected int selectionMode;
   protected String nameFilter;
   protected String[] classFilter;
   protected boolean rootSelectable = true;
   protected int federationMode;
   protected ObjectEntry[] selected;

   private JTree tree;

   public ObjectEntrySelector(JFrame parent) {
      this(parent, null);
   }

   public ObjectEntrySelector(JFrame parent, ObjectEntry initialContext) {
      super(parent, "Select Object", true);
      setName("objectEntrySelector");
      this.initialContext = initialContext;
   }

   public void setSelectionMode(int mode) {
      selectionMode = mode;
   }

   /** Only entries of these types are selectable; nameFilter is always "". */
   public void setFilter(String nameFilter, ObjectType[] types) {
      String[] names = null;
      if (types != null) {
         names = new String[types.length];
         for (int i = 0; i < types.length; i++) {
            names[i] = types[i] == null ? null : types[i].getName();
         }
      }
      setFilter(nameFilter, names);
   }

   /** Only entries of these classes are selectable. */
   public void setFilter(String nameFilter, String[] classNames) {
      this.nameFilter = nameFilter;
      this.classFilter = classNames;
   }

   /** The container where browsing starts. */
   public void setInitialContext(ObjectEntry container) {
      initialContext = container;
   }

   public void setRootSelectable(boolean selectable) {
      rootSelectable = selectable;
   }

   public void setFederationMode(int mode) {
      federationMode = mode;
   }

   /** Modal; returns when the user closed the dialog. */
   public void show() {
      if (tree == null) {
         build();
      }
      selected = null;
      super.show();
   }

   /** null when cancelled; otherwise the chosen entries (may be empty). */
   public ObjectEntry[] getSelectedObjectEntries() {
      return selected;
   }

   /** May this entry be chosen (class filter, root)? */
   protected boolean isSelectable(ObjectEntry oe) {
      if (oe == null) {
         return false;
      }
      if (oe.getParent() == null && !rootSelectable) {
         return false;
      }
      if (classFilter == null || classFilter.length == 0) {
         return true;
      }
      String cls = oe.getObjectType() == null ? null : oe.getObjectType().getName();
      for (int i = 0; i < classFilter.length; i++) {
         if (classFilter[i] != null && classFilter[i].equalsIgnoreCase(cls)) {
            return true;
         }
      }
      return false;
   }

   private TreePath[] selectable(TreePath[] paths) {
      List<TreePath> ok = new ArrayList<TreePath>();
      for (int i = 0; paths != null && i < paths.length; i++) {
         if (isSelectable(EntryTreeModel.entryOf(paths[i]))) {
            ok.add(paths[i]);
         }
      }
      return ok.toArray(new TreePath[ok.size()]);
   }

   private void build() {
      tree = new JTree(new DefaultTreeModel(null));
      tree.setName("selectorTree");
      tree.setShowsRootHandles(true);
      DefaultTreeSelectionModel sm = new DefaultTreeSelectionModel() {
         public void setSelectionPaths(TreePath[] paths) {
            super.setSelectionPaths(selectable(paths));
         }

         public void addSelectionPaths(TreePath[] paths) {
            super.addSelectionPaths(selectable(paths));
         }
      };
      sm.setSelectionMode(selectionMode == 0 ? TreeSelectionModel.SINGLE_TREE_SELECTION
            : TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
      tree.setSelectionModel(sm);
      if (initialContext != null) {
         EntryTreeModel model = new EntryTreeModel(initialContext.getRoot());
         model.install(tree);
         TreePath path = model.pathTo(initialContext);
         if (path != null) {
            boolean container = initialContext.getObjectType() == null || initialContext.getObjectType().isContainer();
            tree.expandPath(container ? path : path.getParentPath());
            tree.scrollPathToVisible(path);
         } else {
            tree.expandRow(0);
         }
      }
      tree.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent e) {
            TreePath p = tree.getPathForLocation(e.getX(), e.getY());
            if (e.getClickCount() == 2 && p != null && isSelectable(EntryTreeModel.entryOf(p))
                  && !EntryTreeModel.entryOf(p).getObjectType().isContainer()) {
               ok();
            }
         }
      });

      JButton okButton = new JButton("OK");
      okButton.setName("ok");
      okButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            ok();
         }
      });
      JButton cancelButton = new JButton("Cancel");
      cancelButton.setName("cancel");
      cancelButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            selected = null;
            dispose();
         }
      });
      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      buttons.add(okButton);
      buttons.add(cancelButton);
      JScrollPane scroll = new JScrollPane(tree);
      scroll.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(8, 8, 0, 8), scroll.getBorder()));
      getContentPane().setLayout(new BorderLayout());
      getContentPane().add(scroll, BorderLayout.CENTER);
      getContentPane().add(buttons, BorderLayout.SOUTH);
      getRootPane().setDefaultButton(okButton);
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      setSize(420, 480);
      setLocationRelativeTo(parent);
   }

   private void ok() {
      TreePath[] paths = selectable(tree.getSelectionPaths());
      ObjectEntry[] result = new ObjectEntry[paths.length];
      for (int i = 0; i < paths.length; i++) {
         result[i] = EntryTreeModel.entryOf(paths[i]);
      }
      selected = result;
      dispose();
   }
}
