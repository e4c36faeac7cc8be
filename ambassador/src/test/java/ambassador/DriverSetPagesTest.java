/*
 * Drives the driver set's property book through its Drivers and Server pages against the test
 * tree, and checks both the widgets and the stored directory data. Each test opens the set's book,
 * acts on one page, and confirms the result in one of several ways: on screen, through a fresh
 * DirXMLJNI engine over the shared namespace, through stored attribute values, or through the data
 * file with XPath. Driver additions and deletions are checked at each stage of the book: at once,
 * after OK and after Cancel.
 */
package ambassador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.novell.admin.DirXmlJni.DirXMLJNI;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.NDSReplicaType;
import com.novell.application.console.shell.PropertyBookDialog;
import com.novell.application.console.snapin.ObjectEntry;

import java.awt.Container;
import java.awt.Window;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;
import javax.xml.xpath.XPathFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

/** The driver set pages: Drivers and Server. */
public class DriverSetPagesTest extends ConsoleTestCase {
   /**
    * A driver named Driver2 on the page is later found as Driver2.DriverSet.DirXML.Acme, so a
    * driver's full name is its own name followed by SET, as DRIVER is for Driver1.
    */
   private static final String SET = "DriverSet.DirXML.Acme";
   private static final String DRIVER = "Driver1.DriverSet.DirXML.Acme";
   private static final String SRV2 = "SRV2.Acme";

   /**
    * A new engine is built over the same ns on each call, so the driver state and start option it
    * reports are those the page's actions left in that namespace.
    */
   private DirXMLJNI engine() {
      return new DirXMLJNI("ACME_TREE", "Acme", "SRV1.Acme", ns);
   }

   /**
    * A row past the end of the table gives null rather than an exception, so awaitStatus can keep
    * polling while the table fills.
    */
   private static Object cell(JTable table, int row, int column) throws Exception {
      return onEdt(() -> table.getRowCount() > row ? table.getValueAt(row, column) : null);
   }

   /** Waits until the driver's row shows this status text. */
   private static void awaitStatus(JTable table, int row, String key) throws Exception {
      // Polls every 50 ms; once WAIT_MS has passed the assertion fails, and its message shows the
      // status still in the cell.
      long end = System.currentTimeMillis() + WAIT_MS;
      while (!text(key).equals(cell(table, row, 1))) {
         assertTrue("status stays " + cell(table, row, 1), System.currentTimeMillis() < end);
         Thread.sleep(50);
      }
   }

   private static Object serverOf(Container page) throws Exception {
      // The server a page works with is read as the selected item of the first combo box found on
      // it.
      return onEdt(() -> find(page, JComboBox.class, null).getSelectedItem());
   }

   /** The type of the server's replica of the object's partition as the data file records it ("" when none). */
   private String replicaType(String name, String serverDN) throws Exception {
      // Evaluates against the data file rather than the in-memory namespace; with no matching
      // replica element the XPath string value of the empty node set is "", which gives the "" in
      // the comment above.
      return XPathFactory.newInstance().newXPath().evaluate(
            "//object[@name='" + name + "']/replica[@server='" + serverDN + "']/@type",
            new InputSource(dataFile.toURI().toString()));
   }

   /** Add… on the Drivers page: names the new driver in the creator and declines its extra pages. */
   private static void addDriver(Container page, String name) throws Exception {
      click(button(page, text("ADD_BTN")));
      Window creator = awaitWindow(w -> "creatorDialog".equals(w.getName()));
      type(find(creator, JTextComponent.class, c -> "nameField".equals(c.getName())), name);
      click(button(creator, "ok"));
      // The creator then asks, under a caption formatted with the class name DirXML-Driver,
      // whether to go on to further pages; "No" ends it, and the helper returns only once the
      // creator window has closed.
      answer(acommon.getFormattedString("D_CREATOR_QUESTION_CAPTION", new Object[] { "DirXML-Driver" }), "No");
      awaitClosed(creator);
   }

   @Test
   public void driversPageStartsAndStopsTheDriverOpensItsBookAndAddsADriver() throws Exception {
      PropertyBookDialog book = openBook(SET);
      DSet_DriverPanel page = showPage(book, DSet_DriverPanel.class);
      JTable table = find(page, JTable.class, null);
      assertEquals("Driver1", cell(table, 0, 0));
      assertEquals(text("STOPPED"), cell(table, 0, 1));
      assertEquals(text("MANUAL"), cell(table, 0, 2));

      // Start changes the status in the background, hence awaitStatus; once running, Start is
      // expected to be disabled and Resync enabled.
      click(button(page, text("START_BTN")));
      awaitStatus(table, 0, "RUNNING");
      assertEquals(DirXMLJNI.DRIVER_STATE_RUNNING, engine().GetDriverState(DRIVER));
      assertFalse(enabled(page, "START_BTN"));
      assertTrue(enabled(page, "RESYNC"));

      click(button(page, text("STOP_BTN")));
      awaitStatus(table, 0, "STOPPED");
      assertEquals(DirXMLJNI.DRIVER_STATE_STOPPED, engine().GetDriverState(DRIVER));

      click(button(page, text("PROPERTIES_BTN")));
      // Properties opens a second property book, told apart from the set's book by identity.
      Window driverBook = awaitWindow(w -> w instanceof PropertyBookDialog && w != book);
      assertEquals("Properties of Driver1", ((JDialog) driverBook).getTitle());
      click(button(driverBook, "cancel"));
      awaitClosed(driverBook);

      // The added driver appears as the second row, stopped, and after OK it exists in the
      // directory.
      addDriver(page, "Driver2");
      assertEquals("Driver2", cell(table, 1, 0));
      assertEquals(text("STOPPED"), cell(table, 1, 1));
      okBook(book);

      assertTrue(exists("Driver2.DriverSet.DirXML.Acme"));
   }

   @Test
   public void startFollowsTheStartOption() throws Exception {
      // With start option 0 stored before the book opens, the page is expected to show the
      // DISABLED text and to refuse Start with an information box, leaving the driver stopped.
      engine().SetDriverStartOption(DRIVER, 0);
      PropertyBookDialog book = openBook(SET);
      DSet_DriverPanel page = showPage(book, DSet_DriverPanel.class);
      JTable table = find(page, JTable.class, null);
      assertEquals(text("DISABLED"), cell(table, 0, 2));

      click(button(page, text("START_BTN")));
      JDialog box = awaitDialog(text("INFORMATION"));
      assertEquals(text("ERROR_MSG_UNABLE_TO_START_DRIVER"), find(box, JTextArea.class, null).getText());
      click(button(box, "OK"));
      awaitStatus(table, 0, "STOPPED");
      assertEquals(DirXMLJNI.DRIVER_STATE_STOPPED, engine().GetDriverState(DRIVER));

      // The option is changed behind the page; the start option column changes only after Get
      // State refreshes it, here to the CACHE_OVERFLOW text with Resync enabled.
      engine().SetDriverStartOption(DRIVER, 3);
      click(button(page, text("GET_STATE_BTN")));
      assertEquals(text("CACHE_OVERFLOW"), cell(table, 0, 2));
      assertTrue(enabled(page, "RESYNC"));

      // Starting from there succeeds, and both the column and the stored DirXML-DriverStartOption
      // are expected to switch to manual, stored as 1.
      click(button(page, text("START_BTN")));
      awaitStatus(table, 0, "RUNNING");
      assertEquals(text("MANUAL"), cell(table, 0, 2));
      assertEquals("[1]", values(DRIVER, "DirXML-DriverStartOption").toString());
   }

   @Test
   public void deletedDriversGoOnOkAndDriversAddedOnThePageGoAtOnceOrWhenTheBookIsCancelled() throws Exception {
      PropertyBookDialog book = openBook(SET);
      DSet_DriverPanel page = showPage(book, DSet_DriverPanel.class);
      addDriver(page, "Driver2");
      addDriver(page, "Driver3");
      assertTrue(exists("Driver3.DriverSet.DirXML.Acme"));

      // Delete here removes Driver3, which was added in this book, from the directory at once,
      // while Driver2 stays.
      click(button(page, text("DELETE_BTN")));
      answer(text("DELETE_DRIVER_TITLE"), "Yes");
      assertFalse(exists("Driver3.DriverSet.DirXML.Acme"));
      assertTrue(exists("Driver2.DriverSet.DirXML.Acme"));

      // Cancelling the book then removes the drivers added in it and leaves Driver1, which existed
      // before the book opened.
      click(button(book, "cancel"));
      awaitClosed(book);
      assertFalse(exists("Driver2.DriverSet.DirXML.Acme"));
      assertTrue(exists(DRIVER));

      book = openBook(SET);
      page = showPage(book, DSet_DriverPanel.class);
      JTable table = find(page, JTable.class, null);
      // Driver1 in row 0 existed before this book opened, so Delete only marks it: it remains
      // until OK, and Delete is then expected to be disabled.
      onEdt(() -> { table.setRowSelectionInterval(0, 0); return null; });
      click(button(page, text("DELETE_BTN")));
      answer(text("DELETE_DRIVER_TITLE"), "Yes");
      assertTrue(exists(DRIVER));
      assertFalse(enabled(page, "DELETE_BTN"));
      addDriver(page, "Driver4");
      // OK removes Driver1 together with its Subscriber child and keeps Driver4, which was added
      // in the same book.
      okBook(book);
      assertFalse(exists(DRIVER));
      assertTrue(exists("Driver4.DriverSet.DirXML.Acme"));
      assertFalse(exists("Subscriber." + DRIVER));
   }

   @Test
   public void driverBookOpensOnTheServerChosenOnTheDriversPage() throws Exception {
      // SRV2 is added to the set's DirXML-ServerList through ns before the book opens, which gives
      // the Drivers page's server combo a second choice.
      NSObject set = ns.getDetails(entry(SET));
      set.getAttribute("DirXML-ServerList").addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(SRV2));
      ns.update(set);
      PropertyBookDialog book = openBook(SET);
      DSet_DriverPanel page = showPage(book, DSet_DriverPanel.class);
      onEdt(() -> {
         find(page, JComboBox.class, null).setSelectedItem(SRV2);
         return null;
      });
      click(button(page, text("PROPERTIES_BTN")));
      PropertyBookDialog driverBook = (PropertyBookDialog) awaitWindow(w -> w instanceof PropertyBookDialog && w != book);
      // A driver book opened from the page starts its Configure page on the server chosen there,
      // while one opened directly shows SRV1.Acme.
      assertEquals(SRV2, serverOf(showPage(driverBook, D_ConfigurePanel.class)));
      click(button(driverBook, "cancel"));
      awaitClosed(driverBook);
      click(button(book, "cancel"));
      awaitClosed(book);

      PropertyBookDialog direct = openBook(DRIVER);
      assertEquals("SRV1.Acme", serverOf(showPage(direct, D_ConfigurePanel.class)));
   }

   @Test
   public void serverPageAddsAServerWithAReadWriteReplicaAndTellsIt() throws Exception {
      PropertyBookDialog book = openBook(SET);
      DSet_ServerPanel page = showPage(book, DSet_ServerPanel.class);
      // Add Server picks SRV2 and the replica question is answered Yes. After OK the server list
      // holds both servers, SRV2's DirXML-DriverSetDN points back at the set, and the data file
      // records a read-write replica of the DriverSet partition on SRV2.
      click(button(page, text("ADD_SERVER_BTN")));
      pick(SRV2);
      answer(text("REPLICA_TITLE"), "Yes");
      okBook(book);

      assertEquals("[SRV1.Acme, SRV2.Acme]", values(SET, "DirXML-ServerList").toString());
      assertEquals("[" + SET + "]", values(SRV2, "DirXML-DriverSetDN").toString());
      assertEquals("read-write", replicaType("DriverSet", SRV2));
   }

   @Test
   public void serverPageMakesAReadOnlyReplicaReadWriteAndRemovesServers() throws Exception {
      ObjectEntry set = entry(SET);
      // A read-only replica is created on SRV2 first; adding SRV2 and answering Yes is expected to
      // make it read-write, already in the data file before OK.
      ns.getPartitionService(set).createReplica(set, SRV2, NDSReplicaType.RO.getType());
      PropertyBookDialog book = openBook(SET);
      DSet_ServerPanel page = showPage(book, DSet_ServerPanel.class);
      click(button(page, text("ADD_SERVER_BTN")));
      pick(SRV2);
      answer(text("REPLICA_TITLE"), "Yes");
      assertEquals("read-write", replicaType("DriverSet", SRV2));

      onEdt(() -> {
         // Index 0 of the server list is SRV1.Acme, so Remove leaves only SRV2 in the stored list
         // after OK.
         find(page, JList.class, null).setSelectedIndex(0);
         return null;
      });
      click(button(page, text("REMOVE_SERVER_BTN")));
      okBook(book);

      assertEquals("[SRV2.Acme]", values(SET, "DirXML-ServerList").toString());
   }
}
