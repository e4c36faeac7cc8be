/*
 * Starts a second copy of the console under the German and then the French default locale. It
 * checks that a user's property book shows tab titles from that locale's resource bundle. The copy
 * is loaded by its own class loader and driven by reflection, and its book window is told apart
 * from any other by that loader; the previous default locale is restored afterwards.
 */
package ambassador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.novell.application.console.shell.ConsoleShell;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JTabbedPane;

import org.junit.Test;

/** The pages in the user's language: the program started under the German and the French locale. */
public class LocaleTest extends ConsoleTestCase {

   @Test
   public void aUserBookShowsTheTabsOfTheLocalesBundle() throws Exception {
      for (Locale locale : new Locale[] { Locale.GERMAN, Locale.FRENCH }) {
         // A getLocale equal to the requested locale shows that the bundle has its own file for
         // that language rather than a fallback.
         ResourceBundle bundle = ResourceBundle.getBundle("ambassador.AmbassadorResourceBundle", locale);
         assertEquals(locale, bundle.getLocale());
         // The expected tab title is the METADATA and BUSINESSINFO texts joined by " - ".
         String business = bundle.getString("METADATA") + " - " + bundle.getString("BUSINESSINFO");
         List<String> tabs = tabsOfUserBookUnder(locale);
         assertTrue(locale + ": " + tabs, tabs.contains(business));
      }
   }

   /**
    * Starts the program afresh (its own class loader, so the snap-ins read their bundle anew) with
    * this default locale, opens jdoe's property book and returns its tab titles.
    */
   private List<String> tabsOfUserBookUnder(Locale locale) throws Exception {
      Locale before = Locale.getDefault();
      Locale.setDefault(locale);
      try {
         // Its parent is the platform loader, not the test's, so the classes at these two code
         // locations are loaded again, with their own static state, after the new default locale
         // is set.
         ClassLoader loader = new URLClassLoader(new URL[] { location(acommon.class), location(ConsoleShell.class) },
               ClassLoader.getPlatformClassLoader());
         Class<?> nsClass = loader.loadClass("com.novell.admin.ns.nds.NDSNamespace");
         Object ns = nsClass.getMethod("load", File.class).invoke(null, dataFile);
         Class<?> registration = loader.loadClass("com.novell.application.console.snapin.Registration");
         // The array must have the new loader's Registration type, or the reflective constructor
         // lookup below would not match.
         Object registrations = Array.newInstance(registration, 1);
         Array.set(registrations, 0, loader.loadClass("ambassador.AmbassadorRegistrator").getDeclaredConstructor().newInstance());
         Object shell = onEdt(() -> loader.loadClass(ConsoleShell.class.getName())
               .getConstructor(nsClass, registrations.getClass()).newInstance(ns, registrations));
         Object root = call(ns, "getRoot");
         Object jdoe = call(ns, "getObjectEntry", root, "jdoe.Users.Acme");
         Object objs = loader.loadClass("com.novell.application.console.snapin.DefaultObjectEntryCollection")
               .getConstructor(loader.loadClass("com.novell.application.console.snapin.ObjectEntry")).newInstance(jdoe);
         // showDetails runs through later, and any checked exception it throws is wrapped so that
         // it leaves the lambda unchecked.
         later(() -> {
            try {
               call(shell, "showDetails", objs, false);
            } catch (Exception e) {
               throw new IllegalStateException(e);
            }
         });
         // The class loader check keeps a property book from the test's own console from being
         // picked.
         Window book = awaitWindow(w -> "propertyBook".equals(w.getName()) && w.getClass().getClassLoader() == loader);
         return onEdt(() -> {
            JTabbedPane tabs = find(book, JTabbedPane.class, null);
            List<String> titles = new ArrayList<String>();
            for (int i = 0; i < tabs.getTabCount(); i++) {
               titles.add(tabs.getTitleAt(i));
            }
            return titles;
         });
      } finally {
         Locale.setDefault(before);
      }
   }

   private static URL location(Class<?> c) {
      return c.getProtectionDomain().getCodeSource().getLocation();
   }

   private static Object call(Object target, String name, Object... args) throws Exception {
      // Uses the first public method getMethods returns with this name and argument count;
      // argument types are not compared.
      for (Method m : target.getClass().getMethods()) {
         if (m.getName().equals(name) && m.getParameterCount() == args.length) {
            return m.invoke(target, args);
         }
      }
      throw new NoSuchMethodException(name);
   }
}
