/*
 * Exercises the New Object creators by calling the shell's newObject, filling the dialog named
 * creatorDialog and answering the message boxes it raises. Results are checked in the data file
 * through exists, stored, values and the object flags of a fresh load. The driver tests can pick
 * the preconfigured SampleDriver.xml from the dialog's AWT Choice, which imports a driver together
 * with its publisher, a subscriber rule and a publisher filter. Some tests first create objects
 * straight through the namespace, either to give a creator a parent or to provoke a refusal.
 */
package ambassador;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.novell.admin.DirXmlJni.DirXMLJNI;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.shell.PropertyBookDialog;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NTextField;

import java.awt.Choice;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTextArea;

import org.junit.Test;

/** New Object: driver set, driver, publisher/subscriber, style sheet. */
public class CreatorsTest extends ConsoleTestCase {
   /**
    * The DNs build outward: the driver set sits in this container, and Driver1 sits in the driver
    * set.
    */
   private static final String OU = "DirXML.Acme";
   private static final String DRIVER_SET = "DriverSet." + OU;
   private static final String DRIVER = "Driver1." + DRIVER_SET;

   /**
    * With the partition box left as it is, the new driver set must carry the partition flag in the
    * reloaded file.
    */
   @Test
   public void newDriverSetIsCreatedAsItsOwnPartition() throws Exception {
      Window dlg = newObject(OU, "DirXML-DriverSet");
      type(nameField(dlg), "Sync");
      click(button(dlg, "ok"));
      awaitClosed(dlg);

      assertTrue(exists("Sync." + OU));
      NDSNamespace fresh = NDSNamespace.load(dataFile);
      assertTrue(ObjectFlags.isPartition(fresh.getObjectEntry(fresh.getRoot(), "Sync." + OU).getObjectFlags()));
   }

   /**
    * The partition box is found by its formatted label with the '&' removed. Clearing it raises a
    * box titled by DSET_CREATOR, which must be answered OK before the creator's own OK. The
    * reloaded object then has no partition flag.
    */
   @Test
   public void uncheckingThePartitionBoxWarnsAndCreatesAPlainDriverSet() throws Exception {
      Window dlg = newObject(OU, "DirXML-DriverSet");
      type(nameField(dlg), "Sync");
      click(find(dlg, JCheckBox.class, b -> acommon.getFormattedString("DSET_CREATOR_PARTITION", new Object[] { "DirXML-DriverSet" }).replaceFirst("&", "").equals(b.getText())));
      answer(acommon.getFormattedString("DSET_CREATOR", new Object[] { "DirXML-DriverSet" }), "OK");
      click(button(dlg, "ok"));
      awaitClosed(dlg);

      assertTrue(exists("Sync." + OU));
      NDSNamespace fresh = NDSNamespace.load(dataFile);
      assertFalse(ObjectFlags.isPartition(fresh.getObjectEntry(fresh.getRoot(), "Sync." + OU).getObjectFlags()));
   }

   /**
    * Choosing the file puts its name in the name field and disables defineAdditionalProperties.
    * After OK, answering Yes opens a book holding only the SecurityEqualsSnapin and
    * D_ExcludedUsersSnapin pages. Cancelling that book still leaves the imported driver, its
    * module and its children stored.
    */
   @Test
   public void newDriverFromThePreconfiguredFileImportsItAndOffersTheSecurityPages() throws Exception {
      Window dlg = newObject(DRIVER_SET, "DirXML-Driver");
      chooseSampleDriver(dlg);
      assertEquals("SampleDriver.xml", nameField(dlg).getText());
      assertFalse(find(dlg, JCheckBox.class, b -> "defineAdditionalProperties".equals(b.getName())).isEnabled());
      click(button(dlg, "ok"));

      answer(questionCaption(), "Yes");
      PropertyBookDialog pages = (PropertyBookDialog) awaitWindow(w -> w instanceof PropertyBookDialog);
      assertEquals(Arrays.asList("SecurityEqualsSnapin", "D_ExcludedUsersSnapin"), pageClasses(pages));
      click(button(pages, "cancel"));
      awaitClosed(dlg);

      String driver = "Sample Driver." + DRIVER_SET;
      assertEquals("[com.example.shim.SampleDriverShim]", values(driver, "DirXML-JavaModule").toString());
      assertTrue(exists("Publisher." + driver));
      assertTrue(exists("Create Rule.Subscriber." + driver));
      // The publisher filter is read back through DirXMLJNI over a fresh load. The expected list
      // ends in two strings that each hold a single NUL character.
      assertEquals(Arrays.asList("User", "CN", "Surname", "Given Name", "Telephone Number", "\0", "\0"),
            Arrays.asList(new DirXMLJNI("ACME_TREE", driver, null, NDSNamespace.load(dataFile)).GetDriverFilter("Publisher." + driver)));
   }

   /**
    * A driver named Sample Driver is created first, and the file's bytes are saved. This lets the
    * test prove that the refused import leaves the file unchanged byte for byte.
    */
   @Test
   public void importOfADriverThatExistsIsRefusedWithAMessageAndChangesNothing() throws Exception {
      ObjectEntry existing = ns.createObjectEntry(entry(DRIVER_SET), "DirXML-Driver", "Sample Driver");
      ns.create(ns.createNSObject(existing, new Vector()));
      byte[] before = Files.readAllBytes(dataFile.toPath());
      Window dlg = newObject(DRIVER_SET, "DirXML-Driver");
      chooseSampleDriver(dlg);
      click(button(dlg, "ok"));

      // The error box quotes the chosen file name through D_CREATOR_IMPORT_ERROR.
      JDialog box = awaitDialog(acommon.getFormattedString("D_CREATOR_ERROR_CAPTION", new Object[] { "DirXML-Driver" }));
      assertEquals(acommon.getFormattedString("D_CREATOR_IMPORT_ERROR", new Object[] { "SampleDriver.xml" }),
            find(box, JTextArea.class, null).getText());
      click(button(box, "OK"));
      click(button(dlg, "cancel"));
      awaitClosed(dlg);
      assertArrayEquals(before, Files.readAllBytes(dataFile.toPath()));
   }

   /**
    * With no file chosen, answering No to the question box creates only the driver, with no
    * Publisher below it.
    */
   @Test
   public void newEmptyDriverIsCreatedByTheCreatorWhenNoFileIsChosen() throws Exception {
      Window dlg = newObject(DRIVER_SET, "DirXML-Driver");
      type(nameField(dlg), "Driver2");
      click(button(dlg, "ok"));
      answer(questionCaption(), "No");
      awaitClosed(dlg);

      assertTrue(exists("Driver2." + DRIVER_SET));
      assertFalse(exists("Publisher.Driver2." + DRIVER_SET));
   }

   /**
    * Driver2 is made directly in the namespace, so the publisher creator has a driver without a
    * publisher to work in.
    */
   @Test
   public void newPublisherIsCreatedInADriverWithoutOne() throws Exception {
      ObjectEntry driver2 = ns.createObjectEntry(entry(DRIVER_SET), "DirXML-Driver", "Driver2");
      ns.create(ns.createNSObject(driver2, new Vector()));
      Window dlg = newObject("Driver2." + DRIVER_SET, "DirXML-Publisher");
      type(nameField(dlg), "Publisher");
      click(button(dlg, "ok"));
      awaitClosed(dlg);

      assertEquals("DirXML-Publisher", stored("Publisher.Driver2." + DRIVER_SET).getObjectEntry().getObjectType().getName());
   }

   /**
    * Driver1 already has a subscriber. The creator shows its error box and is still showing after
    * that box's OK; only cancel closes it, and no Subscriber2 is stored.
    */
   @Test
   public void aSecondSubscriberInTheSameDriverIsRefused() throws Exception {
      Window dlg = newObject(DRIVER, "DirXML-Subscriber");
      type(nameField(dlg), "Subscriber2");
      click(button(dlg, "ok"));
      answer(acommon.getFormattedString("PUBSUB_CREATOR_ERROR_TITLE", new Object[] { "DirXML-Subscriber" }), "OK");
      assertTrue(onEdt(() -> dlg.isShowing()));
      click(button(dlg, "cancel"));
      awaitClosed(dlg);

      assertFalse(exists("Subscriber2." + DRIVER));
   }

   @Test
   public void newStyleSheetIsMadeByTheStandardCreator() throws Exception {
      Window dlg = newObject(DRIVER, "DirXML-StyleSheet");
      type(nameField(dlg), "Input Transform");
      click(button(dlg, "ok"));
      awaitClosed(dlg);

      assertEquals("DirXML-StyleSheet", stored("Input Transform." + DRIVER).getObjectEntry().getObjectType().getName());
   }

   // ---- helpers

   /** New Object of this class in the container; returns the creator dialog once it shows. */
   private Window newObject(String containerDN, String className) throws Exception {
      // later is used because newObject may show a modal dialog that would block onEdt. The dialog
      // is then found by its component name.
      ObjectEntry container = entry(containerDN);
      later(() -> shell.newObject(container, className));
      return awaitWindow(w -> "creatorDialog".equals(w.getName()));
   }

   /** Picks the preconfigured driver file in the driver creator's choice. */
   private static void chooseSampleDriver(Window dlg) throws Exception {
      // Selecting an item in an AWT Choice by code does not notify its item listeners. The
      // ITEM_STATE_CHANGED event is therefore dispatched by hand so that the creator reacts to the
      // choice.
      Choice drivers = find(dlg, Choice.class, null);
      onEdt(() -> {
         drivers.select("SampleDriver.xml");
         drivers.dispatchEvent(new ItemEvent(drivers, ItemEvent.ITEM_STATE_CHANGED, "SampleDriver.xml", ItemEvent.SELECTED));
         return null;
      });
   }

   private static NTextField nameField(Window dlg) {
      return find(dlg, NTextField.class, f -> "nameField".equals(f.getName()));
   }

   private static String questionCaption() {
      return acommon.getFormattedString("D_CREATOR_QUESTION_CAPTION", new Object[] { "DirXML-Driver" });
   }

   /**
    * Returns the simple class names of the book's pages in their order, read on the event thread.
    */
   private static List<String> pageClasses(PropertyBookDialog book) throws Exception {
      return onEdt(() -> {
         List<String> names = new ArrayList<String>();
         book.getPages().forEach(p -> names.add(p.getClass().getSimpleName()));
         return names;
      });
   }
}
