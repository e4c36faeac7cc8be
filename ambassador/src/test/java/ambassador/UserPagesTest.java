/*
 * Tests jdoe's Personal and Business pages and the org chart opened from the Business page. Edits
 * are saved with OK or Apply and read back with values(). The manager and directReports attributes
 * are checked on both sides of the link. Refused manager and assistant values are checked by
 * trying to leave the tab. The chart's boxes are read through reflection on its private VRNames
 * array, and awaitBox() waits until the chart has painted them.
 */
package ambassador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.novell.admin.ns.ClassDefinition;
import com.novell.application.console.shell.PropertyBookDialog;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NMved;
import com.novell.application.console.widgets.NTextField;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.junit.Test;

/** The user pages: Personal, Business with direct reports and its org chart. */
public class UserPagesTest extends ConsoleTestCase {
   /**
    * As the tests show, jdoe's manager is first bsmith, and his direct reports are kwhite and
    * tgreen.
    */
   private static final String JDOE = "jdoe.Users.Acme";
   private static final String BSMITH = "bsmith.Users.Acme";
   private static final String ADMIN = "admin.Users.Acme";
   private static final String MJONES = "mjones.Users.Acme";
   private static final String KWHITE = "kwhite.Users.Acme";
   private static final String TGREEN = "tgreen.Users.Acme";

   @Test
   public void personalPageEditsNamesAndAddsHomeInfoWithTheFirstHomeValue() throws Exception {
      PropertyBookDialog book = openBook(JDOE);
      U_PersonalPanel page = showPage(book, U_PersonalPanel.class);
      NTextField first = labelled(page, "FIRST", NTextField.class);
      assertEquals("John", first.getText());

      type(first, "Jonathan");
      type(labelled(page, "SPOUSE", NTextField.class), "Jane Doe");
      okBook(book);

      assertEquals("[Jonathan]", values(JDOE, "Given Name").toString());
      assertEquals("[Jane Doe]", values(JDOE, "spouse").toString());
      List<String> classes = new ArrayList<String>();
      for (ClassDefinition cd : stored(JDOE).getClassDefinitions()) {
         classes.add(cd.getName());
      }
      assertTrue(classes.toString(), classes.contains("homeInfo"));
   }

   @Test
   public void businessPageStoresEditedFieldsAndTheBrowsedManagerAndAssistant() throws Exception {
      PropertyBookDialog book = openBook(JDOE);
      U_BusinessPanel page = showPage(book, U_BusinessPanel.class);
      NTextField title = labelled(page, "JOBTITLE", NTextField.class);
      assertEquals("Engineering Manager", title.getText());

      type(title, "Director");
      type(labelled(page, "DEPARTMENT", NTextField.class), "Research");
      NMved phones = labelled(page, "PHONE", NMved.class);
      // The phone editor holds two numbers at the start. The typed number is added after them, as
      // the stored order shows. Moving the manager from bsmith to admin must add jdoe to admin's
      // directReports and drop him from bsmith's.
      type(find(phones, NTextField.class, null), "+1 217 555 0111");
      click(button(phones, "Add"));
      click(browseButton(labelled(page, "MANAGER", NTextField.class)));
      pick(ADMIN);
      click(browseButton(labelled(page, "ASSISTANT2", NTextField.class)));
      pick(TGREEN);
      okBook(book);

      assertEquals("[Director]", values(JDOE, "Title").toString());
      assertEquals("[Research]", values(JDOE, "OU").toString());
      assertEquals("[+1 217 555 0100, +1 217 555 0101, +1 217 555 0111]", values(JDOE, "Telephone Number").toString());
      assertEquals("[" + ADMIN + "]", values(JDOE, "manager").toString());
      assertEquals("[" + TGREEN + "]", values(JDOE, "assistant").toString());
      assertEquals("[" + JDOE + "]", values(ADMIN, "directReports").toString());
      assertEquals("[]", values(BSMITH, "directReports").toString());
   }

   @Test
   public void directReportsAddedAndRemovedChangeTheReportsManagerOnApply() throws Exception {
      PropertyBookDialog book = openBook(JDOE);
      U_BusinessPanel page = showPage(book, U_BusinessPanel.class);
      NList reports = labelled(page, "DIRECTREPORTS", NList.class);
      AbstractButton[] plusMinus = reportButtons(reports);

      // plusMinus[0] (+) opens the picker for mjones; kwhite is then selected and removed with
      // plusMinus[1] (-). Apply must update each report's manager: mjones gains jdoe, kwhite loses
      // him, and tgreen keeps him. The sort makes the check independent of the stored order.
      click(plusMinus[0]);
      pick(MJONES);
      onEdt(() -> {
         // The loop does not stop at a match, so the last row named KWHITE is the one selected.
         for (int i = 0; i < reports.getNumNodes(); i++) {
            if (KWHITE.equals(reports.getNodeAt(i).toString())) {
               reports.setSelectedIndex(i);
            }
         }
         return null;
      });
      click(plusMinus[1]);
      click(button(book, "apply"));

      List<String> direct = values(JDOE, "directReports");
      Collections.sort(direct);
      assertEquals(Arrays.asList(MJONES, TGREEN), direct);
      assertEquals("[" + JDOE + "]", values(MJONES, "manager").toString());
      assertEquals("[]", values(KWHITE, "manager").toString());
      assertEquals("[" + JDOE + "]", values(TGREEN, "manager").toString());
   }

   @Test
   public void aManagerChangedOnEachOfTwoAppliesKeepsTheUserOnlyAmongTheLastManagersReports() throws Exception {
      PropertyBookDialog book = openBook(JDOE);
      U_BusinessPanel page = showPage(book, U_BusinessPanel.class);
      NTextField manager = labelled(page, "MANAGER", NTextField.class);
      type(manager, ADMIN);
      click(button(book, "apply"));
      type(manager, MJONES);
      okBook(book);

      assertEquals("[]", values(BSMITH, "directReports").toString());
      assertEquals("[]", values(ADMIN, "directReports").toString());
      assertEquals("[" + JDOE + "]", values(MJONES, "directReports").toString());
   }

   @Test
   public void aDirectReportThatNoLongerExistsIsReportedAndThePageStillShowsTheOtherFields() throws Exception {
      // kwhite is deleted before the book opens, so one of jdoe's direct reports no longer exists.
      // The tab is chosen by its composed title and posted through later, because an error box
      // opens while the page loads.
      ns.delete(entry(KWHITE));
      PropertyBookDialog book = openBook(JDOE);
      String tab = acommon.getString("METADATA") + " - " + acommon.getString("BUSINESSINFO");
      later(() -> book.getTabs().setSelectedIndex(book.getTabs().indexOfTab(tab)));
      answer("Error", "OK");
      U_BusinessPanel page = showPage(book, U_BusinessPanel.class);
      assertEquals("[+1 217 555 0100, +1 217 555 0101]", Arrays.toString(onEdt(() -> labelled(page, "PHONE", NMved.class).getValues())));
   }

   @Test
   public void businessPageRefusesAnUnknownManagerAndTheUserAsHisOwnManagerOrAssistant() throws Exception {
      PropertyBookDialog book = openBook(JDOE);
      U_BusinessPanel page = showPage(book, U_BusinessPanel.class);
      NTextField manager = labelled(page, "MANAGER", NTextField.class);
      NTextField assistant = labelled(page, "ASSISTANT2", NTextField.class);

      type(manager, "nobody.Users.Acme");
      assertLeavingIsRefused(book, acommon.getFormattedString("MANAGER_NOT_FOUND", new Object[] { "nobody.Users.Acme" }));
      type(manager, JDOE);
      assertLeavingIsRefused(book, acommon.getFormattedString("MANAGER_IS_CURRENT_USER", new Object[] { JDOE }));
      // The manager is set back to a valid user, so the third refusal can only come from the
      // assistant.
      type(manager, BSMITH);
      type(assistant, JDOE);
      assertLeavingIsRefused(book, acommon.getFormattedString("ASSISTANT_IS_CURRENT_USER", new Object[] { JDOE }));
   }

   @Test
   public void showChartDrawsManagerUserAndReportsAndReCentresOnAClickedReport() throws Exception {
      PropertyBookDialog book = openBook(JDOE);
      U_BusinessPanel page = showPage(book, U_BusinessPanel.class);
      click(button(page, text("SHOWCHART")));
      OrgChartDlg chart = (OrgChartDlg) awaitWindow(w -> w instanceof OrgChartDlg);
      assertEquals(acommon.getString("ORGCHARTTITLE"), chart.getTitle());
      // The slots run: manager, assistant, user, then reports. The assistant slot holds a box
      // whose full name is null, which is the null in the expected list. Clicking Kate White's box
      // re-centres the chart on her.
      assertEquals(Arrays.asList("Barbara Smith", null, "John Q. Doe", "Kate White", "Tom Green"), chartNames(chart));

      // Slot 3 is the first report, Kate White, as the expected list shows. Her bounds exist only
      // after painting.
      VRObjInfo kate = awaitBox(chart, 3);
      onEdt(() -> {
         chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
               kate.getMinX() + 5, kate.getMinY() + 5, 1, false));
         return null;
      });
      assertEquals(Arrays.asList("John Q. Doe", "Mary Jones", "Kate White"), chartNames(chart));

      // Close must be the last item of the first menu; its text is checked before it is clicked.
      JMenu file = chart.getJMenuBar().getMenu(0);
      JMenuItem close = file.getItem(file.getItemCount() - 1);
      assertEquals(text("CLOSE"), close.getText());
      click(close);
      awaitClosed(chart);
   }

   // ---- helpers

   private static JButton browseButton(NTextField field) {
      // The first JButton in the field's parent panel.
      return find(field.getParent(), JButton.class, null);
   }

   /** The + and - buttons beside the direct reports list. */
   private static AbstractButton[] reportButtons(NList reports) {
      // The list's parent must have, as its first child, a column holding + at index 0 and - at
      // index 1. The casts fail if that layout changes.
      Container column = (Container) reports.getParent().getComponent(0);
      return new AbstractButton[] { (AbstractButton) column.getComponent(0), (AbstractButton) column.getComponent(1) };
   }

   /** Tries to leave the page for another tab: the message box shows this text and the page stays. */
   private static void assertLeavingIsRefused(PropertyBookDialog book, String message) throws Exception {
      JTabbedPane tabs = book.getTabs();
      int here = onEdt(() -> tabs.getSelectedIndex());
      // The tab change is posted through later because the error box opens during it. Going to tab
      // 1 from tab 0, and otherwise to tab 0, always asks for a different tab.
      later(() -> tabs.setSelectedIndex(here == 0 ? 1 : 0));
      JDialog box = awaitDialog(acommon.getString("ERROR"));
      assertEquals(message, find(box, JTextArea.class, null).getText());
      click(button(box, "OK"));
      awaitClosed(box);
      assertEquals(here, (int) onEdt(() -> tabs.getSelectedIndex()));
   }

   /** The full names the chart holds: manager, assistant, user, then the reports. */
   private static List<String> chartNames(OrgChartDlg chart) throws Exception {
      // Only empty slots are skipped. A box with a null full name still adds null, so every
      // non-empty slot has a place in the list.
      return onEdt(() -> {
         List<String> names = new ArrayList<String>();
         for (VRObjInfo box : boxes(chart)) {
            if (box != null) {
               names.add(box.getFullName());
            }
         }
         return names;
      });
   }

   private static VRObjInfo[] boxes(OrgChartDlg chart) throws Exception {
      // Reads the chart's private VRNames field by reflection each time, so callers see the
      // current boxes after the chart re-centres.
      Field f = OrgChartDlg.class.getDeclaredField("VRNames");
      f.setAccessible(true);
      return (VRObjInfo[]) f.get(chart);
   }

   /** The chart's box in this slot once the chart has been painted (its bounds are set by paint). */
   private static VRObjInfo awaitBox(OrgChartDlg chart, int slot) throws Exception {
      // Polls every 50 ms until WAIT_MS has passed. A box with zero width has not been painted,
      // and a click at its bounds would miss it. The slot must hold a box, because a null box
      // fails on getXSize.
      long end = System.currentTimeMillis() + WAIT_MS;
      while (System.currentTimeMillis() < end) {
         VRObjInfo box = onEdt(() -> boxes(chart)[slot]);
         if (box.getXSize() > 0) {
            return box;
         }
         Thread.sleep(50);
      }
      throw new AssertionError("the chart was not painted");
   }
}
