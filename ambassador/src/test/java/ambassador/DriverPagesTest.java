/*
 * Tests the driver's property pages through a single sample driver. On Driver Configuration it
 * checks the module, auth id, cache limit, start option, free-form parameters and their XML, and
 * the password checks. On Excluded Users it checks adding, retrieving and removing users; on
 * Security Equals it checks adding a user. Each change goes through OK or Apply on the book and is
 * checked against a fresh load of the data file. Several tests also reopen the book or answer
 * warning boxes, which keep the book open so that edits can continue.
 */
package ambassador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.novell.application.console.shell.PropertyBookDialog;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NSizedTextField;
import com.novell.application.console.widgets.NTextArea;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.junit.Test;

/** The driver pages: Driver Configuration, Excluded Users, Security Equals. */
public class DriverPagesTest extends ConsoleTestCase {
   private static final String DRIVER = "Driver1.DriverSet.DirXML.Acme";
   /**
    * This user starts with no association to the driver, so an exclusion shows up as a single new
    * value.
    */
   private static final String BSMITH = "bsmith.Users.Acme";
   /** The form field of the driver parameter whose label shows this text. */
   private static NSizedTextField parameter(Container page, String label) throws Exception {
      // A driver parameter shows as a label followed by its field in the same row container, so
      // the field is the component just after the label.
      return onEdt(() -> {
         JLabel l = find(page, JLabel.class, x -> label.equals(x.getText()));
         Container row = l.getParent();
         return (NSizedTextField) row.getComponent(Arrays.asList(row.getComponents()).indexOf(l) + 1);
      });
   }

   /** Waits for a warning box with this message and closes it. */
   private static void answerWarning(String messageKey) throws Exception {
      // The title goes through text() to drop the '&', while the message is compared with the
      // bundle string as it stands.
      JDialog box = awaitDialog(text("WARNING_TITLE"));
      assertEquals(acommon.getString(messageKey), find(box, JTextArea.class, null).getText());
      click(button(box, "OK"));
      awaitClosed(box);
   }

   /** Waits until no dialog with this title shows (a modal one opened by a click is up when click returns). */
   private static void awaitNoDialog(String title) throws Exception {
      // Polls every 50 ms and fails the assertion once WAIT_MS has passed with the dialog still
      // showing.
      long end = System.currentTimeMillis() + WAIT_MS;
      while (onEdt(() -> Arrays.stream(Window.getWindows())
            .anyMatch(w -> w.isShowing() && w instanceof JDialog && title.equals(((JDialog) w).getTitle())))) {
         assertTrue(title + " stays open", System.currentTimeMillis() < end);
         Thread.sleep(50);
      }
   }

   @Test
   public void driverConfigurationStoresWhatTheNextOpeningShows() throws Exception {
      PropertyBookDialog book = openBook(DRIVER);
      D_ConfigurePanel page = showPage(book, D_ConfigurePanel.class);
      NSizedTextField module = labelled(page, "JAVA_CLASS", NSizedTextField.class);
      assertEquals("com.example.shim.SampleDriverShim", module.getText());
      assertEquals("appadmin", labelled(page, "AUTH_ID", NSizedTextField.class).getText());
      assertEquals("http://app.example.com:8080", parameter(page, "Application URL").getText());

      type(module, "com.example.shim.OtherShim");
      type(parameter(page, "Application URL"), "http://other.example.com");
      type(labelled(page, "AUTH_ID", NSizedTextField.class), "shimadmin");
      type(labelled(page, "DRIVER_CACHE_LIMIT", NSizedTextField.class), "512");
      click(button(page, text("MN_STARTUP")));
      JDialog startup = awaitDialog(text("SET_STARTUP_OPTION"));
      click(find(startup, JRadioButton.class, b -> text("MN_AUTO_START").equals(b.getText())));
      click(button(startup, text("OK")));
      awaitClosed(startup);
      okBook(book);

      assertEquals("[com.example.shim.OtherShim]", values(DRIVER, "DirXML-JavaModule").toString());
      assertEquals("[shimadmin]", values(DRIVER, "DirXML-ShimAuthID").toString());
      assertEquals("[2]", values(DRIVER, "DirXML-DriverStartOption").toString());
      assertEquals("[512]", values(DRIVER, "DirXML-DriverCacheLimit").toString());

      D_ConfigurePanel again = showPage(openBook(DRIVER), D_ConfigurePanel.class);
      assertEquals("com.example.shim.OtherShim", labelled(again, "JAVA_CLASS", NSizedTextField.class).getText());
      assertEquals("http://other.example.com", parameter(again, "Application URL").getText());
      assertEquals("shimadmin", labelled(again, "AUTH_ID", NSizedTextField.class).getText());
      assertEquals("512", labelled(again, "DRIVER_CACHE_LIMIT", NSizedTextField.class).getText());
      assertNotNull(find(again, JLabel.class, l -> text("AUTO_START").equals(l.getText())));
   }

   @Test
   public void driverConfigurationRefusesAnEmptyModuleAndDifferingPasswords() throws Exception {
      PropertyBookDialog book = openBook(DRIVER);
      D_ConfigurePanel page = showPage(book, D_ConfigurePanel.class);
      NSizedTextField module = labelled(page, "JAVA_CLASS", NSizedTextField.class);
      type(module, "");
      click(button(book, "ok"));
      answerWarning("NO_DRIVER_MODULE");

      type(module, "com.example.shim.SampleDriverShim");
      type(labelled(page, "ENTER_PWD", JPasswordField.class), "secret");
      type(labelled(page, "REENTER_PWD", JPasswordField.class), "secreT");
      click(button(book, "ok"));
      answerWarning("PASSWORDS_DONT_MATCH");
      assertEquals("[]", values(DRIVER, "DirXML-ShimAuthPassword").toString());

      type(labelled(page, "REENTER_PWD", JPasswordField.class), "secret");
      okBook(book);
      assertEquals("[secret]", values(DRIVER, "DirXML-ShimAuthPassword").toString());
      assertEquals("[com.example.shim.SampleDriverShim]", values(DRIVER, "DirXML-JavaModule").toString());
   }

   @Test
   public void driverParametersXmlIsStoredOnlyWhenItParses() throws Exception {
      PropertyBookDialog book = openBook(DRIVER);
      NTextArea xml = find(showPage(book, D_ConfigurePanel.class), NTextArea.class, null);
      type(xml, "<driver-config><driver-options>");
      click(button(book, "apply"));
      answer(text("ERROR"), "OK");
      assertTrue(values(DRIVER, "DirXML-ShimConfigInfo").get(0).contains("http://app.example.com:8080"));

      String changed = "<driver-config name=\"Changed\"><driver-options>"
            + "<server-url display-name=\"Application URL\">http://raw.example.com</server-url></driver-options></driver-config>";
      type(xml, changed);
      okBook(book);
      assertEquals("[" + changed + "]", values(DRIVER, "DirXML-ShimConfigInfo").toString());
   }

   @Test
   public void excludedUsersAreAddedRetrievedAndRemoved() throws Exception {
      PropertyBookDialog book = openBook(DRIVER);
      D_ExcludedUsersPanel page = showPage(book, D_ExcludedUsersPanel.class);
      click(button(page, text("ADD_BTN")));
      pick(BSMITH);
      okBook(book);
      assertEquals("[0#" + DRIVER + "#]", values(BSMITH, "DirXML-Associations").toString());

      book = openBook(DRIVER);
      page = showPage(book, D_ExcludedUsersPanel.class);
      NList list = find(page, NList.class, null);
      click(button(page, text("RETRIEVE")));
      awaitNoDialog(text("EXCLUDED_QUERY_DIALOG_TITLE"));
      assertEquals("[" + BSMITH + ", tgreen.Users.Acme]", Arrays.toString(listed(list)));

      onEdt(() -> {
         list.getList().setSelectedIndex(0);
         return null;
      });
      click(button(page, text("REMOVE")));
      okBook(book);
      assertEquals("[]", values(BSMITH, "DirXML-Associations").toString());
      assertEquals("[0#" + DRIVER + "#]", values("tgreen.Users.Acme", "DirXML-Associations").toString());
   }

   @Test
   public void excludingAnAssociatedUserKeepsHisObjectId() throws Exception {
      PropertyBookDialog book = openBook(DRIVER);
      click(button(showPage(book, D_ExcludedUsersPanel.class), text("ADD_BTN")));
      pick("jdoe.Users.Acme");
      okBook(book);
      assertEquals("[0#" + DRIVER + "#jdoe-1001]", values("jdoe.Users.Acme", "DirXML-Associations").toString());
   }

   @Test
   public void securityEqualsPageAddsAUser() throws Exception {
      PropertyBookDialog book = openBook(DRIVER);
      Container page = onEdt(() -> {
         JTabbedPane tabs = book.getTabs();
         for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.setSelectedIndex(i);
            Component tab = tabs.getComponentAt(i);
            if (find((Container) tab, JList.class, l -> "securityEqualsList".equals(l.getName())) != null) {
               return (Container) tab;
            }
         }
         throw new AssertionError("no Security Equals page in the book");
      });
      click(button(page, "add"));
      pick(BSMITH);
      okBook(book);
      assertEquals("[admin.Users.Acme, " + BSMITH + "]", values(DRIVER, "Security Equals").toString());
   }
}
