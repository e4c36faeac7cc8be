/*
 * Edits the XML of a stylesheet and a rule in their property books and checks what reaches the
 * XmlData attribute. Valid XML is stored on OK. A rule whose edit changes its kind is refused when
 * the user leaves the page. Unparsable XML raises two error boxes in turn, keeps the book open and
 * leaves the stored XML unchanged.
 */
package ambassador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.novell.application.console.shell.PropertyBookDialog;
import com.novell.application.console.widgets.NTextArea;

import javax.swing.JDialog;
import javax.swing.JTextArea;

import org.junit.Test;

/** Edit XML of style sheets and rules. */
public class EditXmlTest extends ConsoleTestCase {
   private static final String DRIVER = "Driver1.DriverSet.DirXML.Acme";
   /**
    * Child objects of the driver are named by their own name followed by the driver's DN.
    */
   private static final String STYLESHEET = "Output Transform." + DRIVER;
   private static final String RULE = "Create Rule." + DRIVER;

   @Test
   public void editedXmlIsStoredInXmlData() throws Exception {
      PropertyBookDialog book = openBook(STYLESHEET);
      NTextArea editor = find(showPage(book, SS_EditPanel.class), NTextArea.class, null);
      assertTrue(editor.getText(), editor.getText().contains("xsl:stylesheet"));

      type(editor, "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
            + "<xsl:template match=\"/\"><out/></xsl:template></xsl:stylesheet>");
      okBook(book);

      String stored = values(STYLESHEET, "XmlData").get(0);
      assertTrue(stored, stored.contains("<xsl:template match=\"/\">"));
      assertTrue(stored, stored.contains("<out/>"));
   }

   @Test
   public void aRuleMayNotChangeItsType() throws Exception {
      PropertyBookDialog book = openBook(RULE);
      NTextArea editor = find(showPage(book, SS_EditPanel.class), NTextArea.class, null);
      type(editor, "<matching-rules><matching-rule class-name=\"User\"/></matching-rules>");

      // The tab switch goes through later so that the test can wait for the error box it raises;
      // the index flips between 0 and 1, so it always leaves the current tab.
      later(() -> book.getTabs().setSelectedIndex(book.getTabs().getSelectedIndex() == 0 ? 1 : 0));
      JDialog error = awaitDialog(text("ERROR"));
      assertEquals(text("ERR_CANT_CHANGE_RULE_TYPE"), find(error, JTextArea.class, null).getText());
      click(button(error, "OK"));
      awaitClosed(error);
      // After the error the book is expected to stay on the editing page.
      assertTrue(onEdt(() -> book.getCurrentPage() instanceof SS_EditSnapin));
   }

   @Test
   public void unparsableXmlIsShownAsAnErrorAndNotStored() throws Exception {
      PropertyBookDialog book = openBook(STYLESHEET);
      NTextArea editor = find(showPage(book, SS_EditPanel.class), NTextArea.class, null);
      type(editor, "<xsl:stylesheet version=\"1.0\"");

      click(button(book, "ok"));
      JDialog error = awaitDialog(text("ERROR"));
      assertTrue(find(error, JTextArea.class, null).getText().length() > 0);
      click(button(error, "OK"));
      awaitClosed(error);
      // The parser's message comes first, then a second box naming the object by its own name,
      // Output Transform; the XML already stored still holds the old stylesheet.
      error = awaitDialog(text("ERROR"));
      assertEquals(acommon.getFormattedString("ERROR_SAVING_XML", new Object[] { "Output Transform" }),
            find(error, JTextArea.class, null).getText());
      click(button(error, "OK"));

      assertTrue(onEdt(() -> book.isShowing()));
      assertTrue(values(STYLESHEET, "XmlData").get(0).contains("xsl:stylesheet"));
   }
}
