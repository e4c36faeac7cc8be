/*
 * Exports Driver1's configuration from the File menu and from the tree's right-click menu, and
 * checks the written XML file. Each test selects the driver in the shell and clicks the Export
 * item. It then fills the export dialog with a temporary folder and a file name, and parses the
 * result with DOM. It also covers the overwrite question for an existing file and the server
 * choice offered when the driver set lists more than one server.
 */
package ambassador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Choice;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Driver export from the File menu and the right-click menu. */
public class MenusTest extends ConsoleTestCase {
   private static final String DRIVER_SET = "DriverSet.DirXML.Acme";
   private static final String DRIVER = "Driver1." + DRIVER_SET;

   @Test
   public void fileMenuExportWritesTheDriverConfiguration() throws Exception {
      click(fileMenuExport());

      // The root carries the driver's name, and childNames gives only its first-level children.
      // The subscriber's filter text reads as the class, a colon, then its attributes.
      Element root = exportAs(tempDir(), "driver1.xml");
      assertEquals("Driver1", root.getAttribute("name"));
      assertEquals("[Create Rule, Output Transform, Publisher, Subscriber]", childNames(root).toString());
      assertEquals("User: CN, Surname", childNamed(root, "Subscriber").getElementsByTagName("driver-filter").item(0).getTextContent().trim());
      assertEquals("com.example.shim.SampleDriverShim", root.getElementsByTagName("attribute").item(0).getTextContent().trim());
      assertEquals("appadmin", root.getElementsByTagName("shim-auth-id").item(0).getTextContent());
   }

   @Test
   public void exportOntoAnExistingFileAsksBeforeOverwriting() throws Exception {
      File dir = tempDir();
      File existing = new File(dir, "driver1.xml");
      existing.deleteOnExit();
      // The file is given the content "old" so that an overwrite can be detected.
      Files.write(existing.toPath(), "old".getBytes("UTF-8"));
      click(fileMenuExport());

      fillExportDialog(dir, "driver1.xml");
      // Answering No returns to the export dialog, which is filled again; until the second answer
      // the file still holds "old".
      click(button(awaitWindow(w -> w instanceof NMsgBox), "No"));
      fillExportDialog(dir, "driver1.xml");
      assertEquals("old", new String(Files.readAllBytes(existing.toPath()), "UTF-8"));
      click(button(awaitWindow(w -> w instanceof NMsgBox), "Yes"));
      onEdt(() -> null);

      assertEquals("Driver1", DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(existing).getDocumentElement().getAttribute("name"));
   }

   @Test
   public void popupExportAsksWhichServerWhenTheSetHasSeveral() throws Exception {
      // With SRV2 added to the set's server list, the popup export asks for a server. The chooser
      // lists both servers, and the export made for SRV2 carries driver-start-option 1.
      NSObject set = ns.getDetails(entry(DRIVER_SET));
      set.getAttribute("DirXML-ServerList").addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent("SRV2.Acme"));
      ns.update(set);
      shell.select(entry(DRIVER));
      JMenuItem export = onEdt(() -> {
         JPopupMenu popup = shell.createPopupMenu();
         return find(popup, JMenuItem.class, i -> text("DRIVER_POPUP_MENU_SNAP_EXPORT").equals(i.getText()));
      });
      assertNotNull(export);
      click(export);

      JDialog chooser = awaitDialog(text("DRIVER_POPUP_MENU_SNAP_CHOOSE_SERVER_CAPTION"));
      Choice servers = find(chooser, Choice.class, null);
      assertEquals(2, servers.getItemCount());
      onEdt(() -> { servers.select("SRV2.Acme"); return null; });
      click(button(chooser, "OK"));

      Element root = exportAs(tempDir(), "driver1-srv2.xml");
      assertEquals("Driver1", root.getAttribute("name"));
      assertEquals("1", root.getElementsByTagName("driver-start-option").item(0).getTextContent());
   }

   private JMenuItem fileMenuExport() throws Exception {
      // Selects the driver, then finds the Export item in the shell's File menu by its text;
      // JMenu.getItem returns null for entries that are not menu items, such as separators, hence
      // the null check.
      shell.select(entry(DRIVER));
      JMenuItem export = onEdt(() -> {
         JMenu menu = shell.getFileMenu();
         for (int i = 0; i < menu.getItemCount(); i++) {
            if (menu.getItem(i) != null && text("DRIVER_MENU_SNAP_EXPORT").equals(menu.getItem(i).getText())) {
               return menu.getItem(i);
            }
         }
         return null;
      });
      assertNotNull(export);
      return export;
   }

   private static File tempDir() throws Exception {
      // deleteOnExit removes files in reverse order of registration, so exported files marked
      // after the folder are deleted first and the folder is empty when its turn comes.
      File dir = Files.createTempDirectory("export").toFile();
      dir.deleteOnExit();
      return dir;
   }

   /** In the export file dialog: this folder and file name, then accept. */
   private static void fillExportDialog(File dir, String fileName) throws Exception {
      // The dialog is found by its component name, and the helper returns only after it has
      // closed.
      Window dlg = awaitWindow(w -> "DWizDriverImpExpDlg".equals(w.getName()));
      type(named(dlg, "folderField"), dir.getPath());
      type(named(dlg, "fileNameField"), fileName);
      click(button(dlg, "acceptButton"));
      awaitClosed(dlg);
   }

   /** Exports into dir under this name and reads the written file. */
   private static Element exportAs(File dir, String fileName) throws Exception {
      fillExportDialog(dir, fileName);
      onEdt(() -> null);
      File out = new File(dir, fileName);
      out.deleteOnExit();
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(out).getDocumentElement();
   }

   private static JTextField named(Window w, String name) {
      return find(w, JTextField.class, f -> name.equals(f.getName()));
   }

   private static List<String> childNames(Element root) {
      // getElementsByTagName searches all descendants. Only child elements whose grandparent is
      // root are kept, that is those one wrapper level below it, so children nested deeper are
      // skipped.
      List<String> names = new ArrayList<String>();
      NodeList children = root.getElementsByTagName("child");
      for (int i = 0; i < children.getLength(); i++) {
         Element child = (Element) children.item(i);
         if (child.getParentNode().getParentNode() == root) {
            names.add(child.getAttribute("name"));
         }
      }
      return names;
   }

   private static Element childNamed(Element root, String name) {
      // Returns the first element named child with this name attribute at any depth, in document
      // order, and fails the test when there is none.
      NodeList children = root.getElementsByTagName("child");
      for (int i = 0; i < children.getLength(); i++) {
         if (name.equals(((Element) children.item(i)).getAttribute("name"))) {
            return (Element) children.item(i);
         }
      }
      throw new AssertionError("no child " + name);
   }
}
