package ambassador;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.shell.ConsoleShell;
import com.novell.application.console.shell.EntryTreeModel;
import com.novell.application.console.shell.PropertyBookDialog;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NCheckBoxList;
import com.novell.application.console.widgets.NList;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;

/**
 * Runs the program as its start does: a copy of the sample tree in the directory, the console
 * stand-in with ambassador's registration, and the snap-ins it loads. Tests act as a user would
 * (open a property book, click, type, answer dialogs) and read the result back from the data file.
 */
public abstract class ConsoleTestCase {
   protected static final long WAIT_MS = 15000;

   protected File dataFile;
   protected NDSNamespace ns;
   protected ConsoleShell shell;

   @Before
   public void startConsole() throws Exception {
      dataFile = File.createTempFile("tree", ".xml");
      dataFile.deleteOnExit();
      Files.copy(new File("../stubs/data/sample-tree.xml").toPath(), dataFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
      ns = NDSNamespace.load(dataFile);
      shell = onEdt(() -> new ConsoleShell(ns, new AmbassadorRegistrator()));
      onEdt(() -> { shell.show(); return null; });
   }

   @After
   public void closeWindows() throws Exception {
      onEdt(() -> {
         for (Window w : Window.getWindows()) {
            w.dispose();
         }
         return null;
      });
   }

   // ---- the directory

   protected ObjectEntry entry(String dn) throws Exception {
      return ns.getObjectEntry(ns.getRoot(), dn);
   }

   /** The object as the data file holds it now (a fresh load of the file). */
   protected NSObject stored(String dn) throws Exception {
      NDSNamespace fresh = NDSNamespace.load(dataFile);
      return fresh.getDetails(fresh.getObjectEntry(fresh.getRoot(), dn));
   }

   /** The values' texts of an attribute as the data file holds it (empty when absent). */
   protected List<String> values(String dn, String attr) throws Exception {
      List<String> out = new ArrayList<String>();
      ObjectAttribute a = stored(dn).getAttribute(attr);
      for (Enumeration e = a == null ? null : a.getValueComponents(); e != null && e.hasMoreElements();) {
         out.add(e.nextElement().toString());
      }
      return out;
   }

   protected boolean exists(String dn) throws Exception {
      NDSNamespace fresh = NDSNamespace.load(dataFile);
      return fresh.doesExist(fresh.getRoot(), dn);
   }

   // ---- the console

   /** Opens the object's property book (Properties) and returns it once it shows. */
   protected PropertyBookDialog openBook(String dn) throws Exception {
      final ObjectEntry oe = entry(dn);
      onEdt(() -> shell.select(oe));
      List<Window> before = onEdt(() -> Arrays.asList(Window.getWindows()));
      later(() -> shell.showDetails(new DefaultObjectEntryCollection(oe), false));
      return (PropertyBookDialog) awaitWindow(w -> w instanceof PropertyBookDialog && !before.contains(w));
   }

   /** Shows the book's tab whose page is of this class and returns the page's panel. */
   protected <T extends Component> T showPage(final PropertyBookDialog book, final Class<T> panelClass) throws Exception {
      return onEdt(() -> {
         JTabbedPane tabs = book.getTabs();
         for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.setSelectedIndex(i);
            T panel = find((Container) tabs.getComponentAt(i), panelClass, null);
            if (panel != null) {
               return panel;
            }
         }
         throw new AssertionError("no page " + panelClass.getSimpleName() + " in the book");
      });
   }

   /** OK on the book; waits until it has closed (answering nothing). */
   protected void okBook(PropertyBookDialog book) throws Exception {
      click(button(book, "ok"));
      awaitClosed(book);
   }

   // ---- acting on components

   /** The text a bundle key shows (Loc drops the mnemonic's '&'). */
   protected static String text(String key) {
      return acommon.getString(key).replaceFirst("&", "");
   }

   /** The first component of this class under root that the test accepts (null test: any). */
   protected static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
      for (Component c : root instanceof JDialog ? ((JDialog) root).getContentPane().getComponents() : root.getComponents()) {
         if (type.isInstance(c) && (test == null || test.test(type.cast(c)))) {
            return type.cast(c);
         }
         if (c instanceof Container) {
            T t = find((Container) c, type, test);
            if (t != null) {
               return t;
            }
         }
      }
      return null;
   }

   /** The button whose name or shown text is this. */
   protected static AbstractButton button(Container root, String nameOrText) {
      AbstractButton b = find(root, AbstractButton.class,
            x -> nameOrText.equals(x.getName()) || nameOrText.equals(x.getText()));
      assertNotNull("no button " + nameOrText, b);
      return b;
   }

   /** Whether the button showing this bundle key's text is enabled. */
   protected static boolean enabled(Container root, String key) throws Exception {
      return onEdt(() -> button(root, text(key)).isEnabled());
   }

   /** The component a label showing this bundle key's text stands for (Loc.setText(label, c, text)). */
   protected static <T extends Component> T labelled(Container root, String key, Class<T> type) {
      JLabel label = find(root, JLabel.class, l -> text(key).equals(l.getText()) && l.getLabelFor() != null);
      assertNotNull("no field labelled " + key, label);
      return type.cast(label.getLabelFor());
   }

   /** Presses the button later on the event thread (it may open a modal dialog). */
   protected static void click(AbstractButton b) throws Exception {
      later(() -> b.doClick(0));
      onEdt(() -> null);
   }

   /**
    * Types the text into the field as a user would: the key press reaches the field's key
    * listeners (handed to them directly, as a dispatched event may wait for focus after a dialog
    * closed) and the field reports itself modified.
    */
   protected static void type(JTextComponent field, String value) throws Exception {
      onEdt(() -> {
         KeyEvent press = new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_END,
               KeyEvent.CHAR_UNDEFINED);
         for (KeyListener l : field.getKeyListeners()) {
            l.keyPressed(press);
         }
         field.selectAll();
         field.replaceSelection(value);
         return null;
      });
   }

   /** The texts of the list's rows. */
   protected static String[] listed(NList list) throws Exception {
      return onEdt(() -> {
         String[] out = new String[list.getNumNodes()];
         for (int i = 0; i < out.length; i++) {
            out[i] = list.getNodeAt(i).toString();
         }
         return out;
      });
   }

   /** Presses the mouse on the check box of the row showing this text (selects and toggles it). */
   protected static void checkRow(NCheckBoxList list, String rowText) throws Exception {
      onEdt(() -> {
         int row = -1;
         for (int i = 0; i < list.getModel().getSize() && row < 0; i++) {
            if (rowText.equals(list.getModel().getElementAt(i).toString())) {
               row = i;
            }
         }
         assertTrue("no row " + rowText, row >= 0);
         Rectangle cell = list.getCellBounds(row, row);
         int x = cell.x + 5;
         int y = cell.y + cell.height / 2;
         long now = System.currentTimeMillis();
         list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
         list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_RELEASED, now, 0, x, y, 1, false, MouseEvent.BUTTON1));
         return null;
      });
   }

   /** Waits for a visible window the test accepts. */
   protected static Window awaitWindow(Predicate<Window> test) throws Exception {
      long end = System.currentTimeMillis() + WAIT_MS;
      while (System.currentTimeMillis() < end) {
         Window w = onEdt(() -> {
            for (Window x : Window.getWindows()) {
               if (x.isShowing() && test.test(x)) {
                  return x;
               }
            }
            return null;
         });
         if (w != null) {
            return w;
         }
         Thread.sleep(50);
      }
      fail("no such window showed");
      return null;
   }

   /** Waits for a dialog with this title. */
   protected static JDialog awaitDialog(String title) throws Exception {
      return (JDialog) awaitWindow(w -> w instanceof JDialog && title.equals(((JDialog) w).getTitle()));
   }

   /** Waits for a dialog with this title and presses its button with this text or name. */
   protected static void answer(String title, String button) throws Exception {
      click(button(awaitDialog(title), button));
   }

   protected static void awaitClosed(Window w) throws Exception {
      long end = System.currentTimeMillis() + WAIT_MS;
      while (onEdt(() -> w.isShowing())) {
         if (System.currentTimeMillis() > end) {
            fail("window did not close: " + w.getName());
         }
         Thread.sleep(50);
      }
   }

   /** In the open object browser, selects these objects (by DN) and presses OK. */
   protected void pick(String... dns) throws Exception {
      final Window selector = awaitWindow(w -> "objectEntrySelector".equals(w.getName()));
      onEdt(() -> {
         JTree tree = find(selector, JTree.class, null);
         EntryTreeModel model = (EntryTreeModel) tree.getModel();
         TreePath[] paths = new TreePath[dns.length];
         for (int i = 0; i < dns.length; i++) {
            paths[i] = model.pathTo(entry(dns[i]));
            tree.expandPath(paths[i].getParentPath());
         }
         tree.setSelectionPaths(paths);
         return null;
      });
      click(button(selector, "ok"));
      awaitClosed(selector);
   }

   // ---- threads

   protected static <T> T onEdt(Callable<T> call) throws Exception {
      final AtomicReference<T> result = new AtomicReference<T>();
      final AtomicReference<Exception> failure = new AtomicReference<Exception>();
      SwingUtilities.invokeAndWait(() -> {
         try {
            result.set(call.call());
         } catch (Exception e) {
            failure.set(e);
         }
      });
      if (failure.get() != null) {
         throw failure.get();
      }
      return result.get();
   }

   protected static void later(Runnable r) {
      SwingUtilities.invokeLater(r);
   }
}
