/*
 * Tests the template's Integration Driver Info page. It edits one field in each of several groups
 * and browses for a manager, then checks the stored template attributes after OK. field() finds a
 * text field by its translated group title and label rather than by position in the whole page.
 */
package ambassador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.novell.admin.ns.ClassDefinition;
import com.novell.application.console.shell.PropertyBookDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NTitledPanel;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.border.TitledBorder;

import org.junit.Test;

/** Template ▸ Int. Driver ▸ Integration Driver Info. */
public class TemplateTest extends ConsoleTestCase {
   private static final String TEMPLATE = "StaffTemplate.Users.Acme";

   /**
    * The title field starts as "Staff". Filling a home-address field is expected to add the
    * homeInfo class to the template, which the last assertion checks.
    */
   @Test
   public void templatePageStoresDefaultBusinessAndHomeValuesOnOk() throws Exception {
      PropertyBookDialog book = openBook(TEMPLATE);
      T_InfoPanel page = showPage(book, T_InfoPanel.class);
      NTextField title = field(page, "IDENTIFICATION", "JOBTITLE");
      assertEquals("Staff", title.getText());

      type(title, "Senior Staff");
      type(field(page, "ADDRESS", "STREET"), "1 Factory Road");
      type(field(page, "HOMEADDRESS", "CITY"), "Shelbyville");
      click(find(field(page, "ORGANIZATION", "MANAGER").getParent(), JButton.class, null));
      pick("mjones.Users.Acme");
      okBook(book);

      assertEquals("[Senior Staff]", values(TEMPLATE, "Title").toString());
      assertEquals("[1 Factory Road]", values(TEMPLATE, "SA").toString());
      assertEquals("[Shelbyville]", values(TEMPLATE, "homeCity").toString());
      assertEquals("[mjones.Users.Acme]", values(TEMPLATE, "manager").toString());
      List<String> classes = new ArrayList<String>();
      for (ClassDefinition cd : stored(TEMPLATE).getClassDefinitions()) {
         classes.add(cd.getName());
      }
      assertTrue(classes.toString(), classes.contains("homeInfo"));
   }

   /** The field in the row of the label showing this key, in the group titled by groupKey. */
   private static NTextField field(T_InfoPanel page, String groupKey, String labelKey) {
      // Every NTitledPanel on the page must carry a TitledBorder, or the cast here fails.
      NTitledPanel group = find(page, NTitledPanel.class,
            g -> acommon.getString(groupKey).equals(((TitledBorder) g.getBorder()).getTitle()));
      JLabel label = find(group, JLabel.class, l -> acommon.getString(labelKey).equals(l.getText()));
      // Labels and fields sit in parallel columns: the label's index in its own column is the row.
      // The field column is the group's child at index 1.
      int row = Arrays.asList(label.getParent().getComponents()).indexOf(label);
      Component c = ((Container) group.getComponent(1)).getComponent(row);
      // A row's component may be a panel that wraps the field, for example together with a browse
      // button. In that case the NTextField is searched for inside it.
      return c instanceof NTextField ? (NTextField) c : find((Container) c, NTextField.class, null);
   }
}
