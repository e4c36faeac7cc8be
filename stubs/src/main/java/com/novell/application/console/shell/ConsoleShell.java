// Stand-in for the console itself: the program's main class and the Shell the snap-ins talk to.
// One window: the tree of directory objects, a File menu (menu snap-ins' items, Properties...,
// New Object..., Exit) and a right-click popup (Properties..., New Object..., popup-menu snap-ins'
// items); property books (PropertyBookDialog) and the creator (CreatorEngine).
// Component names for tests: the tree "objectTree", the menu "fileMenu", the popup "popupMenu",
// the host's items "properties", "newObject", "exit".
package com.novell.application.console.shell;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.snapins.creator.CreatorEngine;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.application.console.snapin.scope.Scope;
import com.novell.utility.nmsgbox.NMsgBox;

public class ConsoleShell implements Shell {
   /** Scope types of the creator snap-ins (literals the registrations use). */
   public static final String CREATOR_PANEL_TYPE = "Creator Snapin Panel Type";
   public static final String CREATOR_TYPE = "Creator Snapin Type";
   /** Directory classes New Object offers besides the creator-registered ones. */
   private static final String[] PLAIN_CLASSES = { "DirXML-StyleSheet", "DirXML-Rule" };

   protected final NDSNamespace ns;
   /** Snap-in class names by scope, in registration order. */
   private final Map<Scope, List<String>> registry = new LinkedHashMap<Scope, List<String>>();
   private final JFrame frame;
   private final JTree tree = new JTree();
   private final EntryTreeModel model;
   private final JMenuBar menuBar = new JMenuBar();
   private final JMenu fileMenu = new JMenu("File");
   private final List<JMenu> snapinMenus = new ArrayList<JMenu>();
   private final List<Snapin> menuSnapins = new ArrayList<Snapin>();
   private final List<Snapin> popupSnapins = new ArrayList<Snapin>();
   private ObjectEntry menuEntry;
   private boolean refreshing;
   private boolean exitOnClose;

   /**
    * The host over a loaded directory: indexes the registrations (plus the stand-in's own,
    * ConsoleRegistration) and builds the window (not yet shown; see show()). Sets
    * consoleone.app.dir (see findAppDir) when it is not set.
    */
   public ConsoleShell(NDSNamespace ns, Registration... registrations) {
      this.ns = ns;
      if (System.getProperty("consoleone.app.dir") == null) {
         System.setProperty("consoleone.app.dir", findAppDir(null).getPath());
      }
      index(new ConsoleRegistration());
      for (int i = 0; registrations != null && i < registrations.length; i++) {
         if (registrations[i] != null) {
            index(registrations[i]);
         }
      }

      ObjectEntry root = ns.getRoot();
      frame = new JFrame("Console - " + (root == null ? "" : root.getName()));
      frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      frame.addWindowListener(new java.awt.event.WindowAdapter() {
         public void windowClosing(java.awt.event.WindowEvent e) {
            exit();
         }
      });

      model = new EntryTreeModel(root);
      model.install(tree);
      tree.setName("objectTree");
      tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
      tree.setShowsRootHandles(true);
      tree.addTreeSelectionListener(new TreeSelectionListener() {
         public void valueChanged(TreeSelectionEvent e) {
            if (!refreshing) {
               selectionChanged();
            }
         }
      });
      tree.addMouseListener(new MouseAdapter() {
         public void mousePressed(MouseEvent e) {
            popup(e);
         }

         public void mouseReleased(MouseEvent e) {
            popup(e);
         }

         public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e) && getSelectedEntry() != null
                  && !getSelectedEntry().getObjectType().isContainer()) {
               showProperties();
            }
         }
      });
      for (int row = tree.getRowCount() - 1; row > 0; row--) {
         tree.expandRow(row); // the root's children open
      }

      fileMenu.setName("fileMenu");
      fileMenu.setMnemonic('F');
      menuBar.add(fileMenu);
      frame.setJMenuBar(menuBar);
      frame.getContentPane().add(new JScrollPane(tree), BorderLayout.CENTER);
      frame.setSize(800, 600);
      rebuildMenus();
   }

   /**
    * The program's start. args: the directory data file, then the class names of the
    * registrations (e.g. ambassador.AmbassadorRegistrator).
    */
   public static void main(String[] args) throws Exception {
      if (args.length < 1) {
         System.err.println("usage: ConsoleShell <data file> [registration class ...]");
         System.exit(2);
      }
      File data = new File(args[0]);
      if (System.getProperty("consoleone.app.dir") == null) {
         System.setProperty("consoleone.app.dir", findAppDir(data).getPath());
      }
      final NDSNamespace ns = NDSNamespace.load(data);
      final List<Registration> regs = new ArrayList<Registration>();
      for (int i = 1; i < args.length; i++) {
         try {
            regs.add((Registration) Class.forName(args[i]).getDeclaredConstructor().newInstance());
         } catch (Throwable t) {
            System.out.println("Cannot load registration " + args[i] + ": " + t);
         }
      }
      SwingUtilities.invokeAndWait(new Runnable() {
         public void run() {
            ConsoleShell shell = new ConsoleShell(ns, regs.toArray(new Registration[regs.size()]));
            shell.exitOnClose = true;
            shell.show();
         }
      });
   }

   /**
    * The app folder: <data file dir>/../app, else stubs/app next to the classes this runs from
    * (target/classes), else ./stubs/app; the first that exists. data may be null.
    */
   static File findAppDir(File data) {
      List<File> candidates = new ArrayList<File>();
      File dir = data == null ? null : data.getAbsoluteFile().getParentFile();
      if (dir != null) {
         candidates.add(new File(dir.getParentFile() == null ? dir : dir.getParentFile(), "app"));
      }
      try {
         URL url = ConsoleShell.class.getProtectionDomain().getCodeSource().getLocation();
         File classes = new File(url.toURI());
         if (classes.getParentFile() != null && classes.getParentFile().getParentFile() != null) {
            candidates.add(new File(classes.getParentFile().getParentFile(), "app"));
         }
      } catch (Exception e) {
         // no code source: skip
      }
      candidates.add(new File("stubs", "app"));
      for (File f : candidates) {
         if (f.isDirectory()) {
            return f.getAbsoluteFile();
         }
      }
      return candidates.get(0).getAbsoluteFile();
   }

   private void index(Registration r) {
      RegistrationItem[] items = r.getRegistration();
      for (int i = 0; items != null && i < items.length; i++) {
         List<String> names = registry.get(items[i].getScope());
         if (names == null) {
            names = new ArrayList<String>();
            registry.put(items[i].getScope(), names);
         }
         names.add(items[i].getSnapinClassName());
      }
   }

   /** Shows the console window. */
   public void show() {
      frame.setLocationRelativeTo(null);
      frame.setVisible(true);
   }

   public NDSNamespace getNamespace() {
      return ns;
   }

   public JTree getTree() {
      return tree;
   }

   public JMenu getFileMenu() {
      return fileMenu;
   }

   /** The selected tree entry (or null). */
   public ObjectEntry getSelectedEntry() {
      return EntryTreeModel.entryOf(tree.getSelectionPath());
   }

   /** Expands the tree down to the entry and selects it; false when it is not in the tree. */
   public boolean select(final ObjectEntry oe) {
      return onEdt(new Callable<Boolean>() {
         public Boolean call() {
            TreePath path = model.pathTo(oe);
            if (path == null) {
               return false;
            }
            if (path.getParentPath() != null) {
               tree.expandPath(path.getParentPath());
            }
            tree.setSelectionPath(path);
            tree.scrollPathToVisible(path);
            return true;
         }
      });
   }

   // ---- Shell

   public JFrame getShellFrame() {
      return frame;
   }

   /**
    * Only prints the help set and topic to standard output and ignores parent, unlike the real
    * console, which opens its help viewer at that topic.
    */
   public void launchHelp(String helpSet, String topic, Component parent) {
      System.out.println("Help: help set \"" + helpSet + "\", topic \"" + topic + "\"");
   }

   public void refreshCurrentView() {
      onEdt(new Callable<Object>() {
         public Object call() {
            refresh((EntryTreeModel.EntryNode) model.getRoot());
            return null;
         }
      });
   }

   /** Re-reads the children of the entry (or, for an entry not yet in the tree, of its parent). */
   public void refreshTreeEntry(final ObjectEntry container) {
      onEdt(new Callable<Object>() {
         public Object call() {
            if (container == null) {
               return null;
            }
            EntryTreeModel.EntryNode node = model.findLoaded(container);
            if (node == null && container.getParent() != null) {
               node = model.findLoaded(container.getParent());
            }
            if (node != null) {
               refresh(node);
            }
            return null;
         }
      });
   }

   public void setCursor(Cursor c) {
      frame.setCursor(c == null ? Cursor.getDefaultCursor() : c);
   }

   public void showDetails(ObjectEntryCollection objs, boolean modal) {
      if (objs == null || objs.hasNoElements()) {
         return;
      }
      openPropertyBook(objs, getPageSnapins((ObjectEntry) objs.getFirstElement()), modal);
   }

   public void showDetails(ObjectEntryCollection objs, PageSnapin[] pages, boolean modal) {
      openPropertyBook(objs, pages, modal);
   }

   public Snapin[] loadSnapins(Scope scope) {
      List<String> names = registry.get(scope);
      List<Snapin> result = new ArrayList<Snapin>();
      for (int i = 0; names != null && i < names.size(); i++) {
         try {
            Object o = Class.forName(names.get(i)).getDeclaredConstructor().newInstance();
            result.add((Snapin) o);
         } catch (Throwable t) {
            System.out.println("Cannot load snap-in " + names.get(i) + ": " + t);
         }
      }
      return result.toArray(new Snapin[result.size()]);
   }

   /**
    * Only prints the event and hands it to no one, unlike the real console, which dispatches
    * posted snap-in events to the listeners registered for them.
    */
   public void postSnapinEvent(EventObject e) {
      System.out.println("Snap-in event: " + e);
   }

   // ---- property book

   /** New page snap-ins for an object: those of its class plus those for every object. */
   public PageSnapin[] getPageSnapins(ObjectEntry oe) {
      List<Snapin> all = new ArrayList<Snapin>();
      all.addAll(Arrays.asList(loadSnapins(new NamespaceTypeScope(SNAPIN_PAGE, NDSNamespace.name, oe.getObjectType().getName()))));
      all.addAll(Arrays.asList(loadSnapins(new NamespaceScope(SNAPIN_PAGE, NDSNamespace.name))));
      List<PageSnapin> pages = new ArrayList<PageSnapin>();
      for (Snapin s : all) {
         if (s instanceof PageSnapin) {
            pages.add((PageSnapin) s);
         }
      }
      return pages.toArray(new PageSnapin[pages.size()]);
   }

   /**
    * Opens a property book for the first object of objs with these (new) pages; modal = return
    * after it closed. Returns the book (null when objs is empty).
    */
   public PropertyBookDialog openPropertyBook(final ObjectEntryCollection objs, final PageSnapin[] pages, final boolean modal) {
      if (objs == null || objs.hasNoElements()) {
         return null;
      }
      return onEdt(new Callable<PropertyBookDialog>() {
         public PropertyBookDialog call() {
            PropertyBookDialog book = new PropertyBookDialog(ConsoleShell.this, dialogOwner(), objs, pages);
            if (book.getPages().isEmpty()) {
               book.close();
               new NMsgBox(frame, "Properties", "There are no property pages for this object.", 1).setVisible(true);
               return book;
            }
            if (modal) {
               book.setModalityType(java.awt.Dialog.ModalityType.APPLICATION_MODAL);
            }
            book.setVisible(true);
            return book;
         }
      });
   }

   /** Properties of the selected object (modal). */
   public void showProperties() {
      ObjectEntry oe = getSelectedEntry();
      if (oe != null) {
         showDetails(new DefaultObjectEntryCollection(oe), true);
      }
   }

   // ---- creator

   /**
    * Classes New Object offers in a container: those with a creator registration plus
    * DirXML-StyleSheet and DirXML-Rule, if the schema allows them there.
    */
   public String[] getCreatableClasses(ObjectEntry container) {
      TreeSet<String> candidates = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
      for (Scope s : registry.keySet()) {
         if (s instanceof NamespaceTypeScope && (CREATOR_PANEL_TYPE.equals(s.getType()) || CREATOR_TYPE.equals(s.getType()))) {
            candidates.add(((NamespaceTypeScope) s).getObjectType());
         }
      }
      candidates.addAll(Arrays.asList(PLAIN_CLASSES));
      SchemaDefinition schema = null;
      try {
         schema = ns.getSchemaDefinition(container);
      } catch (Exception e) {
         // no schema: offer all
      }
      List<String> result = new ArrayList<String>();
      for (String c : candidates) {
         if (schema == null || allowedIn(schema, c, container.getObjectType().getName())) {
            result.add(c);
         }
      }
      return result.toArray(new String[result.size()]);
   }

   private static boolean allowedIn(SchemaDefinition schema, String className, String containerClass) {
      ClassDefinition cd;
      try {
         cd = schema.getClassDefinition(className);
      } catch (Exception e) {
         return false;
      }
      String[] containment = cd == null ? null : cd.getContainmentClasses();
      if (containment == null || containment.length == 0) {
         return true;
      }
      for (int i = 0; i < containment.length; i++) {
         if (containerClass.equalsIgnoreCase(containment[i])) {
            return true;
         }
      }
      return false;
   }

   /** New Object on the selected container: asks for the class and runs the creator. */
   public void newObject() {
      ObjectEntry container = getSelectedEntry();
      if (container == null || !container.getObjectType().isContainer()) {
         return;
      }
      String[] classes = getCreatableClasses(container);
      if (classes.length == 0) {
         new NMsgBox(frame, "New Object", "No object can be created in " + container.getName() + ".", 1).setVisible(true);
         return;
      }
      Object choice = JOptionPane.showInputDialog(frame, "Class of the new object in " + container.getName() + ":",
            "New Object", JOptionPane.QUESTION_MESSAGE, null, classes, classes[0]);
      if (choice != null) {
         newObject(container, (String) choice);
      }
   }

   /** Runs the creator for className in container; the new entry or null. */
   public ObjectEntry newObject(ObjectEntry container, String className) {
      return new CreatorEngine(this).create(container, className);
   }

   // ---- menus

   private void selectionChanged() {
      ObjectEntry oe = getSelectedEntry();
      if (oe == null ? menuEntry != null : !oe.equals(menuEntry)) {
         rebuildMenus();
      }
   }

   /** Rebuilds the File menu for the selection (shutdownSnapin on the old menu snap-ins). */
   public void rebuildMenus() {
      shutdown(menuSnapins);
      shutdown(popupSnapins);
      for (JMenu m : snapinMenus) {
         menuBar.remove(m);
      }
      snapinMenus.clear();
      fileMenu.removeAll();

      final ObjectEntry oe = getSelectedEntry();
      menuEntry = oe;
      fileMenu.add(hostItem("Properties...", "properties", oe != null, new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            showProperties();
         }
      }));
      fileMenu.add(hostItem("New Object...", "newObject", oe != null && oe.getObjectType().isContainer(), new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            newObject();
         }
      }));

      final ObjectEntryCollection selection = oe == null ? new DefaultObjectEntryCollection() : new DefaultObjectEntryCollection(oe);
      List<Snapin> candidates = new ArrayList<Snapin>();
      if (oe != null) {
         candidates.addAll(Arrays.asList(loadSnapins(new NamespaceTypeScope(SNAPIN_MENU, NDSNamespace.name, oe.getObjectType().getName()))));
      }
      candidates.addAll(Arrays.asList(loadSnapins(new GlobalScope(SNAPIN_MENU))));
      boolean separated = false;
      for (Snapin s : candidates) {
         if (!(s instanceof MenuSnapin)) {
            continue;
         }
         MenuSnapin ms = (MenuSnapin) s;
         MenuSnapinContext context = new MenuSnapinContext() {
            public ObjectEntryCollection getObjectCollection() {
               return selection;
            }
         };
         if (!init(ms, context)) {
            continue;
         }
         menuSnapins.add(ms);
         JMenuItem[] items = ms.getMenuItems();
         String location = ms.getMenuLocation();
         JMenu target = menuFor(location);
         for (int i = 0; items != null && i < items.length; i++) {
            if (target == fileMenu && !separated) {
               fileMenu.addSeparator();
               separated = true;
            }
            target.add(items[i]);
         }
      }
      fileMenu.addSeparator();
      fileMenu.add(hostItem("Exit", "exit", true, new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            exit();
         }
      }));
      menuBar.revalidate();
      menuBar.repaint();
   }

   private JMenu menuFor(String location) {
      if (location == null || location.length() == 0 || location.equalsIgnoreCase("File")) {
         return fileMenu;
      }
      for (JMenu m : snapinMenus) {
         if (m.getText().equalsIgnoreCase(location)) {
            return m;
         }
      }
      JMenu m = new JMenu(location);
      snapinMenus.add(m);
      menuBar.add(m);
      return m;
   }

   /**
    * The right-click menu for the selection: Properties..., New Object..., then the popup-menu
    * snap-ins' items (the previous popup's snap-ins are shut down first).
    */
   public JPopupMenu createPopupMenu() {
      shutdown(popupSnapins);
      JPopupMenu popup = new JPopupMenu();
      popup.setName("popupMenu");
      final ObjectEntry oe = getSelectedEntry();
      if (oe == null) {
         return popup;
      }
      popup.add(hostItem("Properties...", "properties", true, new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            showProperties();
         }
      }));
      popup.add(hostItem("New Object...", "newObject", oe.getObjectType().isContainer(), new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            newObject();
         }
      }));
      final ObjectEntryCollection selection = new DefaultObjectEntryCollection(oe);
      Snapin[] snapins = loadSnapins(new NamespaceTypeScope(SNAPIN_POPUP_MENU, NDSNamespace.name, oe.getObjectType().getName()));
      boolean separated = false;
      Map<String, JMenu> submenus = new LinkedHashMap<String, JMenu>();
      for (int s = 0; s < snapins.length; s++) {
         if (!(snapins[s] instanceof PopupMenuSnapin)) {
            continue;
         }
         PopupMenuSnapin ps = (PopupMenuSnapin) snapins[s];
         PopupMenuSnapinContext context = new PopupMenuSnapinContext() {
            public ObjectEntryCollection getObjectCollection() {
               return selection;
            }
         };
         if (!init(ps, context)) {
            continue;
         }
         popupSnapins.add(ps);
         JMenuItem[] items = ps.getMenuItems();
         String location = ps.getMenuLocation();
         for (int i = 0; items != null && i < items.length; i++) {
            if (!separated) {
               popup.addSeparator();
               separated = true;
            }
            if (location == null || location.length() == 0) {
               popup.add(items[i]);
            } else {
               JMenu sub = submenus.get(location);
               if (sub == null) {
                  sub = new JMenu(location);
                  submenus.put(location, sub);
                  popup.add(sub);
               }
               sub.add(items[i]);
            }
         }
      }
      return popup;
   }

   private void popup(MouseEvent e) {
      if (!e.isPopupTrigger()) {
         return;
      }
      TreePath path = tree.getPathForLocation(e.getX(), e.getY());
      if (path == null) {
         return;
      }
      tree.setSelectionPath(path);
      createPopupMenu().show(tree, e.getX(), e.getY());
   }

   private boolean init(Snapin s, com.novell.application.console.snapin.context.SnapinContext context) {
      try {
         return s.initSnapin(new InitSnapinInfo(this, context));
      } catch (RuntimeException | LinkageError e) {
         System.out.println("Snap-in " + s.getClass().getName() + " failed to initialise: " + e);
         return false;
      }
   }

   private static void shutdown(List<Snapin> snapins) {
      for (Snapin s : snapins) {
         try {
            s.shutdownSnapin();
         } catch (RuntimeException e) {
            System.out.println("Snap-in " + s.getClass().getName() + " failed to shut down: " + e);
         }
      }
      snapins.clear();
   }

   private static JMenuItem hostItem(String text, String name, boolean enabled, ActionListener l) {
      JMenuItem item = new JMenuItem(text);
      item.setName(name);
      item.setEnabled(enabled);
      item.addActionListener(l);
      return item;
   }

   /** Closes the console (the program ends when it was started by main). */
   public void exit() {
      shutdown(menuSnapins);
      shutdown(popupSnapins);
      frame.dispose();
      if (exitOnClose) {
         System.exit(0);
      }
   }

   // ---- tree

   /** Re-reads a node's children, keeping what was expanded and the selection where possible. */
   private void refresh(EntryTreeModel.EntryNode node) {
      TreePath nodePath = new TreePath(node.getPath());
      List<ObjectEntry> expanded = new ArrayList<ObjectEntry>();
      Enumeration<TreePath> e = tree.getExpandedDescendants(nodePath);
      while (e != null && e.hasMoreElements()) {
         ObjectEntry x = EntryTreeModel.entryOf(e.nextElement());
         if (x != null) {
            expanded.add(x);
         }
      }
      ObjectEntry selected = getSelectedEntry();
      refreshing = true;
      try {
         model.reload(node);
         for (ObjectEntry x : expanded) {
            TreePath p = model.pathTo(x);
            if (p != null) {
               tree.expandPath(p);
            }
         }
         TreePath sel = model.pathTo(selected);
         if (sel != null) {
            tree.setSelectionPath(sel);
         } else {
            tree.clearSelection();
         }
      } finally {
         refreshing = false;
      }
      selectionChanged();
   }

   /** Owner for a new dialog: the active window of this program, else the console window. */
   private Window dialogOwner() {
      Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
      return w != null ? w : frame;
   }

   /** Runs on the event thread (directly when already there) and returns the result. */
   static <T> T onEdt(final Callable<T> c) {
      if (SwingUtilities.isEventDispatchThread()) {
         try {
            return c.call();
         } catch (RuntimeException e) {
            throw e;
         } catch (Exception e) {
            throw new RuntimeException(e);
         }
      }
      final Object[] result = new Object[1];
      final RuntimeException[] failure = new RuntimeException[1];
      try {
         SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
               try {
                  result[0] = c.call();
               } catch (RuntimeException e) {
                  failure[0] = e;
               } catch (Exception e) {
                  failure[0] = new RuntimeException(e);
               }
            }
         });
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
      if (failure[0] != null) {
         throw failure[0];
      }
      @SuppressWarnings("unchecked")
      T t = (T) result[0];
      return t;
   }
}
