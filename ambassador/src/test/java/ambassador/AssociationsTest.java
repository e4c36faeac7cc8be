/*
 * Drives the Associations page of an object's property book as a user would, adding associations
 * through the add dialog (browsing to the driver or typing its DN), editing and removing rows, and
 * then pressing OK on the book. Only after okBook does each test read DirXML-Associations, through
 * values, from a fresh load of the data file.
 */
package ambassador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.novell.application.console.shell.PropertyBookDialog;
import com.novell.application.console.widgets.NTextField;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.Test;

/** Any object ▸ DirXML ▸ Associations. */
public class AssociationsTest extends ConsoleTestCase {
   /**
    * Every association in these tests points at this driver, and the expected stored values embed
    * it between '#' separators.
    */
   private static final String DRIVER = "Driver1.DriverSet.DirXML.Acme";

   /**
    * The user starts with one association, shown in row 0. The test adds a second, edits one, then
    * removes row 0, so only the added association with object id jd-42 is left in the file.
    */
   @Test
   public void associationsAreAddedByBrowsingEditedAndRemovedAndStoredOnOk() throws Exception {
      PropertyBookDialog book = openBook("jdoe.Users.Acme");
      U_AssociationsPanel page = showPage(book, U_AssociationsPanel.class);
      JTable table = find(page, JTable.class, null);
      assertEquals(1, table.getRowCount());
      assertEquals("jdoe-1001", table.getValueAt(0, 1));

      click(button(page, text("ADD_ASSOC_BTN")));
      JDialog add = awaitDialog(acommon.getString("ADD_ASSOCIATION"));
      click(button(add, "Browse"));
      pick(DRIVER);
      type(labelled(add, "OBJID", NTextField.class), "jd-42");
      click(button(add, text("OK")));
      awaitClosed(add);
      // The new row shows the MANUAL text in its third column, which confirms that the add reached
      // the table before OK.
      assertEquals(acommon.getString("MANUAL"), table.getValueAt(1, 2));

      click(button(page, text("EDIT_ASSOC_BTN")));
      JDialog edit = awaitDialog(acommon.getString("ADD_ASSOCIATION"));
      click(button(edit, text("DISABLED_CHECKBOX")));
      click(button(edit, text("OK")));
      awaitClosed(edit);

      // Row 0 is selected on the event thread, so REMOVE acts on the association the user had
      // before the add.
      onEdt(() -> {
         table.setRowSelectionInterval(0, 0);
         return null;
      });
      click(button(page, text("REMOVE")));
      okBook(book);

      // The stored text is a number, the driver DN and the object id joined by '#'. The removed
      // association no longer appears.
      assertEquals("[0#" + DRIVER + "#jd-42]", values("jdoe.Users.Acme", "DirXML-Associations").toString());
   }

   /**
    * This user's association opens with the disabled box set. Clearing it stores the number 3 with
    * an empty object id.
    */
   @Test
   public void reEnablingADisabledAssociationMakesItManual() throws Exception {
      PropertyBookDialog book = openBook("tgreen.Users.Acme");
      U_AssociationsPanel page = showPage(book, U_AssociationsPanel.class);
      click(button(page, text("EDIT_ASSOC_BTN")));
      JDialog edit = awaitDialog(acommon.getString("ADD_ASSOCIATION"));
      JCheckBox disabled = (JCheckBox) button(edit, text("DISABLED_CHECKBOX"));
      assertTrue(disabled.isSelected());
      click(disabled);
      click(button(edit, text("OK")));
      awaitClosed(edit);
      okBook(book);

      assertEquals("[3#" + DRIVER + "#]", values("tgreen.Users.Acme", "DirXML-Associations").toString());
   }

   /**
    * The server object has no DirXML-Associations attribute, so OK must create it. Here the driver
    * DN is typed into the DN field rather than picked in the browser.
    */
   @Test
   public void theFirstAssociationOfAnObjectWithoutAnyCreatesTheAttribute() throws Exception {
      PropertyBookDialog book = openBook("SRV2.Acme");
      U_AssociationsPanel page = showPage(book, U_AssociationsPanel.class);
      click(button(page, text("ADD_ASSOC_BTN")));
      JDialog add = awaitDialog(acommon.getString("ADD_ASSOCIATION"));
      type(labelled(add, "DN", NTextField.class), DRIVER);
      type(labelled(add, "OBJID", NTextField.class), "srv-2");
      click(button(add, text("OK")));
      awaitClosed(add);
      okBook(book);

      assertEquals("[3#" + DRIVER + "#srv-2]", values("SRV2.Acme", "DirXML-Associations").toString());
   }
}
