package ambassador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.novell.admin.ns.ClassDefinition;
import com.novell.application.console.shell.PropertyBookDialog;
import com.novell.application.console.widgets.NTextField;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The user pages: Personal (J1). */
public class UserPagesTest extends ConsoleTestCase {
   private static final String JDOE = "jdoe.Users.Acme";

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
}
