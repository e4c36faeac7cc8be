/*
 * Exercises the filter pages of a driver's Subscriber and Publisher and of a server, and checks
 * the filters the engine reads back. A page edit goes through the Select Filter dialog or through
 * the remove and local login controls, and Apply or OK stores it. The helpers then load the data
 * file afresh into a new DirXMLJNI and read the driver or replication filter as a flat string
 * array. In those arrays each class is followed by its attributes and a "\0" entry, and one more
 * "\0" ends the list, as the expected values show.
 */
package ambassador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.novell.admin.DirXmlJni.DirXMLJNI;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.shell.PropertyBookDialog;
import com.novell.application.console.widgets.NCheckBoxList;
import com.novell.application.console.widgets.NList;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;

import org.junit.Test;

/** The filter pages: Publisher/Subscriber and NCP Server, and the filter tokens. */
public class FilterTest extends ConsoleTestCase {
   private static final String DRIVER = "Driver1.DriverSet.DirXML.Acme";
   private static final String SUBSCRIBER = "Subscriber." + DRIVER;
   private static final String SRV1 = "SRV1.Acme";

   @Test
   public void editFilterPicksClassesAndAttributesAndApplyStoresThemThroughTheEngine() throws Exception {
      PropertyBookDialog book = openBook(SUBSCRIBER);
      FilterPanel page = showPage(book, FilterPanel.class);
      // The subscriber page starts with class User and its attributes CN and Surname.
      assertEquals("[User]", rows(page, 0).toString());
      assertEquals("[CN, Surname]", rows(page, 1).toString());

      click(button(page, text("EDIT")));
      JDialog dlg = awaitDialog(text("SELECTFILTER"));
      NCheckBoxList classes = checkList(dlg, 0);
      NCheckBoxList attrs = checkList(dlg, 1);
      // Attributes checked in the dialog go to the class checked last. Title, checked before
      // Group, lands under User, and Member, checked after Group, lands under Group, as the stored
      // array shows.
      checkRow(attrs, "Title");
      checkRow(classes, "Group");
      checkRow(attrs, "Member");
      click(button(dlg, text("OK")));
      awaitClosed(dlg);
      // The class list shows Group before User, even though Group was added last.
      assertEquals("[Group, User]", rows(page, 0).toString());

      okBook(book);
      assertEquals(Arrays.asList("Group", "Member", "\0", "User", "CN", "Surname", "Title", "\0", "\0"),
            Arrays.asList(driverFilter(SUBSCRIBER)));
   }

   @Test
   public void localLoginCheckboxAddsAndRemovesTheLoginAttributesOfAllClasses() throws Exception {
      PropertyBookDialog book = openBook(SRV1);
      FilterPanel page = showPage(book, FilterPanel.class);
      JCheckBox localLogin = find(page, JCheckBox.class, b -> text("ENABLE_LOCAL_LOGIN").equals(b.getText()));
      // Local login starts on for SRV1. Turning it off removes the "*" entry carrying
      // ndsLoginProperties and ndsContainerLoginProperties, and turning it on puts that entry back
      // after User. The last uncheck is stored by OK instead of Apply.
      assertTrue(localLogin.isSelected());

      click(localLogin);
      click(button(book, "apply"));
      assertEquals(Arrays.asList("User", "CN", "\0", "\0"), Arrays.asList(replicationFilter()));

      click(localLogin);
      click(button(book, "apply"));
      assertEquals(Arrays.asList("User", "CN", "\0", "*", "ndsLoginProperties", "ndsContainerLoginProperties", "\0", "\0"),
            Arrays.asList(replicationFilter()));

      click(localLogin);
      okBook(book);
      assertEquals(Arrays.asList("User", "CN", "\0", "\0"), Arrays.asList(replicationFilter()));
   }

   @Test
   public void allClassesEntryIsStoredAsStarAndShownUnderItsNameAgain() throws Exception {
      PropertyBookDialog book = openBook(SUBSCRIBER);
      FilterPanel page = showPage(book, FilterPanel.class);
      click(button(page, text("EDIT")));
      JDialog dlg = awaitDialog(text("SELECTFILTER"));
      checkRow(checkList(dlg, 0), text("ALLCLASSES"));
      checkRow(checkList(dlg, 1), "Given Name");
      click(button(dlg, text("OK")));
      awaitClosed(dlg);
      okBook(book);

      List<String> stored = Arrays.asList(driverFilter(SUBSCRIBER));
      // The stored array is checked from the "*" entry on: the all-classes row is stored as "*"
      // followed by its attribute and a closing "\0", and a reopened page shows it under its
      // display text again.
      assertEquals(Arrays.asList("*", "Given Name", "\0"), stored.subList(stored.indexOf("*"), stored.indexOf("*") + 3));

      page = showPage(openBook(SUBSCRIBER), FilterPanel.class);
      assertTrue(rows(page, 0).toString(), rows(page, 0).contains(text("ALLCLASSES")));
   }

   @Test
   public void removingTheLastClassStoresNoFilterAndThePageReadsItBackAsNone() throws Exception {
      PropertyBookDialog book = openBook(SUBSCRIBER);
      FilterPanel page = showPage(book, FilterPanel.class);
      // Removing the only class, User, leaves an empty filter: the engine returns no entries and
      // DirXML-DriverFilter has no values.
      click(button(page, text("REMOVE_CLASS")));
      assertTrue(rows(page, 0).isEmpty());
      okBook(book);

      assertEquals(0, driverFilter(SUBSCRIBER).length);
      assertTrue(values(SUBSCRIBER, "DirXML-DriverFilter").isEmpty());
      page = showPage(openBook(SUBSCRIBER), FilterPanel.class);
      assertTrue(rows(page, 0).isEmpty());
   }

   @Test
   public void removeIsOfferedOnlyForASelectedClass() throws Exception {
      FilterPanel page = showPage(openBook(SUBSCRIBER), FilterPanel.class);
      // The subscriber page opens with Remove enabled; clearing the class selection disables it,
      // and on the publisher's page it starts disabled.
      assertTrue(enabled(page, "REMOVE_CLASS"));
      onEdt(() -> { find(page, NList.class, null).clearSelection(); return null; });
      assertFalse(enabled(page, "REMOVE_CLASS"));

      FilterPanel publisher = showPage(openBook("Publisher." + DRIVER), FilterPanel.class);
      assertFalse(enabled(publisher, "REMOVE_CLASS"));
   }

   @Test
   public void cancelInSelectFilterLeavesTheFilterAsItWas() throws Exception {
      PropertyBookDialog book = openBook(SRV1);
      FilterPanel page = showPage(book, FilterPanel.class);
      click(button(page, text("EDIT")));
      JDialog dlg = awaitDialog(text("SELECTFILTER"));
      // Checks made in the dialog and then cancelled must not reach the filter.
      checkRow(checkList(dlg, 0), "Template");
      checkRow(checkList(dlg, 1), "company");
      checkRow(checkList(dlg, 0), "Group");
      click(button(dlg, text("CANCEL")));
      awaitClosed(dlg);

      JCheckBox localLogin = find(page, JCheckBox.class, b -> text("ENABLE_LOCAL_LOGIN").equals(b.getText()));
      // Two clicks leave local login as it was, so the filter stored on OK must be the original
      // with the login entry, without Template, Group or company.
      click(localLogin);
      click(localLogin);
      okBook(book);
      assertEquals(Arrays.asList("User", "CN", "\0", "*", "ndsLoginProperties", "ndsContainerLoginProperties", "\0", "\0"),
            Arrays.asList(replicationFilter()));
   }

   // ---- helpers

   private String[] driverFilter(String dn) throws Exception {
      // Loads the namespace anew from dataFile, so only what the book has written there is seen.
      return new DirXMLJNI("ACME_TREE", DRIVER, null, NDSNamespace.load(dataFile)).GetDriverFilter(dn);
   }

   private String[] replicationFilter() throws Exception {
      return new DirXMLJNI("ACME_TREE", "Acme", SRV1, NDSNamespace.load(dataFile)).GetReplicationFilter();
   }

   /** The texts of the page's class list (0) or attribute list (1). */
   private static List<String> rows(FilterPanel page, int which) throws Exception {
      // Lists are found in component-tree order and which indexes that order; each model element
      // is read through its toString.
      return onEdt(() -> {
         List<NList> lists = new ArrayList<NList>();
         collect(page, NList.class, lists);
         JList list = lists.get(which).getList();
         List<String> out = new ArrayList<String>();
         for (int i = 0; i < list.getModel().getSize(); i++) {
            out.add(list.getModel().getElementAt(i).toString());
         }
         return out;
      });
   }

   /** The dialog's class list (0) or attribute list (1). */
   private static NCheckBoxList checkList(JDialog dlg, int which) throws Exception {
      // Searches only the dialog's content pane, in component-tree order.
      return onEdt(() -> {
         List<NCheckBoxList> lists = new ArrayList<NCheckBoxList>();
         collect(dlg.getContentPane(), NCheckBoxList.class, lists);
         return lists.get(which);
      });
   }

   /**
    * Walks depth-first in child order; a matching component is collected but not searched further,
    * so any match nested inside it is not found.
    */
   private static <T> void collect(Container root, Class<T> type, List<T> out) {
      for (java.awt.Component c : root.getComponents()) {
         if (type.isInstance(c)) {
            out.add(type.cast(c));
         } else if (c instanceof Container) {
            collect((Container) c, type, out);
         }
      }
   }
}
