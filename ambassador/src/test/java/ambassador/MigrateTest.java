/*
 * Tests the two migration dialogs reached from the driver set's Drivers page. Each test opens the
 * property book on SET, shows the DSet_DriverPanel page, presses a migrate button and then drives
 * the dialog that opens. The from-directory tests check the DirXML-Associations values stored once
 * the dialog closes. The into-directory tests compare what the DirXMLJNI stub prints while Migrate
 * runs. migrate() swaps the process-wide System.out and System.err, so it must put them back in
 * its finally block.
 */
package ambassador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.novell.admin.DirXmlJni.DirXMLJNI;
import com.novell.application.console.shell.PropertyBookDialog;
import com.novell.application.console.widgets.NCheckBoxList;
import com.novell.application.console.widgets.NList;
import com.novell.utility.nmsgbox.NMsgBox;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

/** The migration dialogs of the Drivers page: from the directory and into it. */
public class MigrateTest extends ConsoleTestCase {
   /**
    * Unrooted DNs of the driver set under test and of its driver. DRIVER appears both in the
    * expected association values and in the stub's migrate summary lines.
    */
   private static final String SET = "DriverSet.DirXML.Acme";
   private static final String DRIVER = "Driver1.DriverSet.DirXML.Acme";

   /**
    * Every test starts here: it opens the driver set's property book and brings the Drivers page
    * to the front.
    */
   private DSet_DriverPanel driversPage() throws Exception {
      PropertyBookDialog book = openBook(SET);
      return showPage(book, DSet_DriverPanel.class);
   }

   /**
    * Selects a row of the first NList in the migrate dialog, so that the next class button acts on
    * that class. The index counts from 0.
    */
   private static void selectClass(JDialog dlg, int index) throws Exception {
      onEdt(() -> {
         find(dlg, NList.class, null).getList().setSelectedIndex(index);
         return null;
      });
   }
   /** Presses Migrate and returns what the engine printed meanwhile (lines ended by \n). */
   private static String migrate(JDialog dlg) throws Exception {
      // Both streams go to one buffer, so summary lines on stdout and problem lines on stderr come
      // back in one string, in the order they were written. Autoflush (true) writes each println
      // to the buffer at once. The finally block restores the streams even when the click or the
      // wait fails; without it, later tests would print into this buffer.
      PrintStream out = System.out;
      PrintStream err = System.err;
      ByteArrayOutputStream printed = new ByteArrayOutputStream();
      try {
         System.setOut(new PrintStream(printed, true));
         System.setErr(new PrintStream(printed, true));
         click(button(dlg, text("MIGRATE_BTN")));
         awaitClosed(dlg);
      } finally {
         System.setOut(out);
         System.setErr(err);
      }
      // Normalising line ends lets the expected strings use \n on every platform.
      return printed.toString().replace(System.lineSeparator(), "\n");
   }

   /**
    * After Users.Acme is chosen as the container, each association is expected in the form
    * 4#driver#id. bsmith gets an empty id and jdoe's value ends in jdoe-1001. The template and the
    * container object itself get no value.
    */
   @Test
   public void migrateFromNdsMarksTheFilteredObjectsOfChosenContainers() throws Exception {
      click(button(driversPage(), text("MIGRATE_FROM_NDS_BTN")));
      JDialog dlg = awaitDialog(text("MIGRATE_FROM_NDS_DLG_TITLE"));
      click(button(dlg, text("MIGRATE_ADD_BTN")));
      pick("Users.Acme");
      click(button(dlg, text("OK")));
      awaitClosed(dlg);

      assertEquals("[4#" + DRIVER + "#]", values("bsmith.Users.Acme", "DirXML-Associations").toString());
      assertEquals("[4#" + DRIVER + "#jdoe-1001]", values("jdoe.Users.Acme", "DirXML-Associations").toString());
      assertEquals("[]", values("StaffTemplate.Users.Acme", "DirXML-Associations").toString());
      assertEquals("[]", values("Users.Acme", "DirXML-Associations").toString());
   }

   @Test
   public void migrateFromNdsWithoutASubscriberFilterOffersNothing() throws Exception {
      // A filter of one empty string makes the stub's arrayToFilter stop at a separator that ends
      // no group. It returns null, so every value of DirXML-DriverFilter is removed and the page
      // sees no subscriber filter. The page then reports an error, which is answered with OK, and
      // the dialog offers nothing to add.
      new DirXMLJNI("ACME_TREE", DRIVER, null, ns).SetDriverFilter("Subscriber." + DRIVER, new String[] { "" });
      click(button(driversPage(), text("MIGRATE_FROM_NDS_BTN")));
      answer(text("ERROR"), "OK");
      JDialog dlg = awaitDialog(text("MIGRATE_FROM_NDS_DLG_TITLE"));
      assertFalse(button(dlg, text("MIGRATE_ADD_BTN")).isEnabled());
      assertFalse(button(dlg, text("OK")).isEnabled());
   }

   /**
    * User is checked with the search attribute CN and Group with none, which gives the counts 1
    * and 0 in the expected lines. Only User gets a destination and a scope.
    */
   @Test
   public void migrateIntoNdsSendsOneQueryPerChosenClass() throws Exception {
      click(button(driversPage(), text("MIGRATE_FROM_APP_BTN")));
      JDialog dlg = awaitDialog(text("MIGRATE_INTO_NDS_DLG_TITLE"));
      click(button(dlg, text("MIGRATE_EDIT_BTN")));
      JDialog filter = awaitDialog(text("SELECTFILTER"));
      NCheckBoxList classes = find(filter, NCheckBoxList.class, null);
      // The class list opens with row 0 selected. The attribute list is the other NCheckBoxList in
      // the filter dialog.
      assertEquals(0, (int) onEdt(() -> classes.getSelectedIndex()));
      NCheckBoxList attrs = find(filter, NCheckBoxList.class, l -> l != classes);
      checkRow(classes, "User");
      checkRow(attrs, "CN");
      checkRow(classes, "Group");
      click(button(filter, text("OK")));
      // Checking an attribute makes the filter's OK ask for its value; the typed jdoe is that
      // value. The filter dialog only closes after that.
      JDialog value = awaitDialog(text("MIGRATE_EDIT_ATTR_DLG_TITLE"));
      type(find(value, JTextField.class, null), "jdoe");
      click(button(value, text("OK")));
      awaitClosed(filter);

      // As the expected second line shows, row 1 is User here. The kids-only scope is sent as
      // "subordinate". Group is left unedited, so it keeps the default placement and the subtree
      // scope.
      selectClass(dlg, 1);
      click(button(dlg, text("MIGRATE_EDIT_CLASS_BTN")));
      JDialog cls = awaitDialog(text("MIGRATE_EDIT_CLASS_DLG_TITLE"));
      type(find(cls, JTextField.class, null), "Users.Acme");
      click(find(cls, JRadioButton.class, b -> text("MIGRATE_SCOPE_KIDS_ONLY").equals(b.getText())));
      click(button(cls, text("OK")));
      awaitClosed(cls);

      // Each chosen class is expected to produce one line, in the dialog's list order.
      String prefix = "driver engine: migrate for driver " + DRIVER + ": class ";
      assertEquals(prefix + "Group into (the driver's default placement), scope subtree, 0 search attribute(s)\n"
            + prefix + "User into Users.Acme, scope subordinate, 1 search attribute(s)\n",
            migrate(dlg));
   }

   /**
    * OK with an empty value shows an NMsgBox naming CN and leaves the value dialog open, so the
    * value can be typed next. A second filter edit only adds Group. User keeps its CN value, as
    * its count of 1 in the expected output shows.
    */
   @Test
   public void migrateIntoNdsInsistsOnValuesKeepsThemAndSendsTheListOrder() throws Exception {
      click(button(driversPage(), text("MIGRATE_FROM_APP_BTN")));
      JDialog dlg = awaitDialog(text("MIGRATE_INTO_NDS_DLG_TITLE"));
      click(button(dlg, text("MIGRATE_EDIT_BTN")));
      JDialog filter = awaitDialog(text("SELECTFILTER"));
      NCheckBoxList classes = find(filter, NCheckBoxList.class, null);
      checkRow(classes, "User");
      checkRow(find(filter, NCheckBoxList.class, l -> l != classes), "CN");
      click(button(filter, text("OK")));
      JDialog value = awaitDialog(text("MIGRATE_EDIT_ATTR_DLG_TITLE"));
      click(button(value, text("OK")));
      JDialog warning = (JDialog) awaitWindow(w -> w instanceof NMsgBox);
      assertEquals(acommon.getFormattedString("MIGRATE_EDIT_ATTR_DLG_WARNING_MSG", new Object[] { "CN" }),
            find(warning, JTextArea.class, null).getText());
      click(button(warning, "OK"));
      type(find(value, JTextField.class, null), "jdoe");
      click(button(value, text("OK")));
      awaitClosed(value);

      click(button(dlg, text("MIGRATE_EDIT_BTN")));
      JDialog again = awaitDialog(text("SELECTFILTER"));
      checkRow(find(again, NCheckBoxList.class, null), "Group");
      click(button(again, text("OK")));
      awaitClosed(again);
      // After the second edit, row 1 is Group. Moving it up is what puts Group's line first in the
      // expected output.
      selectClass(dlg, 1);
      click(button(dlg, text("MIGRATE_MOVE_UP_BTN")));

      String prefix = "driver engine: migrate for driver " + DRIVER + ": class ";
      assertEquals(prefix + "Group into (the driver's default placement), scope subtree, 0 search attribute(s)\n"
            + prefix + "User into (the driver's default placement), scope subtree, 1 search attribute(s)\n",
            migrate(dlg));
   }
}
