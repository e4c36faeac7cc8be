/*
 * Tells the console which snap-in classes to load, and where. Each scope pairs a shell snap-in
 * type (page, menu, popup menu or creator) with the NDS namespace and, for most scopes, an object
 * class name. getRegistration then returns RegistrationItems that bind a fully qualified snap-in
 * class name to one of those scopes.
 */
package ambassador;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;

public class AmbassadorRegistrator implements Registration {
   //-------------------- methods --------------------
   public RegistrationItem[] getRegistration() {
      // This scope names no object class, so the associations page registered against it is not
      // tied to a single class such as User.
      final NamespaceScope treeScope = new NamespaceScope(Shell.SNAPIN_PAGE, NDSNamespace.name);
      // User snapins
      final NamespaceTypeScope userScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "User");
      // Partition Scope manager snapins
      final NamespaceTypeScope partitionScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "NCP Server");
      // Template snapin
      final NamespaceTypeScope templateScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "Template");
      // DriverSet snapins
      final NamespaceTypeScope dirxmlDriverSetScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "DirXML-DriverSet");
      // Driver snapins
      final NamespaceTypeScope dirxmlDriverScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "DirXML-Driver");
      // The subscriber and publisher scopes, along with the partition scope, all register the same
      // FilterSnapin class.
      final NamespaceTypeScope dirxmlSubscriberScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "DirXML-Subscriber");
      final NamespaceTypeScope dirxmlPublisherScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "DirXML-Publisher");
      // StyleSheet and Rule snapins
      final NamespaceTypeScope dirxmlStyleSheetScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "DirXML-StyleSheet");
      // Stylesheet and rule objects share one editor class, which is registered under both scopes.
      final NamespaceTypeScope dirxmlRuleScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "DirXML-Rule");
      // DirXML menu items
      final NamespaceTypeScope dirxmlDriverPulldownMenuScope = new NamespaceTypeScope(Shell.SNAPIN_MENU, NDSNamespace.name, "DirXML-Driver");
      // The same driver class gets two menu scopes, one for the pull-down menu and one for the
      // popup menu, each bound to a different snap-in class.
      final NamespaceTypeScope dirxmlDriverPopupMenuScope = new NamespaceTypeScope(Shell.SNAPIN_POPUP_MENU, NDSNamespace.name, "DirXML-Driver");
      // DirXML toolbar items
      new NamespaceScope(Shell.SNAPIN_TOOLBARITEM, NDSNamespace.name);
      // DriverSet creator
      final NamespaceTypeScope creatorPanelDSetScope = new NamespaceTypeScope("Creator Snapin Panel Type", NDSNamespace.name, "DirXML-DriverSet");
      // Driver creators
      final NamespaceTypeScope creatorPanelDriverScope = new NamespaceTypeScope("Creator Snapin Panel Type", NDSNamespace.name, "DirXML-Driver");
      // Creator panels for subscriber and publisher objects both use PubSub_CreatorSnapin.
      final NamespaceTypeScope creatorPanelSubscriberScope = new NamespaceTypeScope("Creator Snapin Panel Type", NDSNamespace.name, "DirXML-Subscriber");
      final NamespaceTypeScope creatorPanelPublisherScope = new NamespaceTypeScope("Creator Snapin Panel Type", NDSNamespace.name, "DirXML-Publisher");
      // Do-Nothing creator
      final NamespaceTypeScope creatorScope = new NamespaceTypeScope("Creator Snapin Type", NDSNamespace.name, "DirXML-StyleSheet");

      // A class name given as a string is loaded by the console from the scope's registration and
      // not referenced here, so renaming a snap-in class also means changing its string here.
      return new RegistrationItem[] {
         new RegistrationItem(userScope,"ambassador.U_PersonalSnapin"),
         new RegistrationItem(userScope,"ambassador.U_BusinessSnapin"),
         new RegistrationItem(treeScope,"ambassador.U_AssociationsSnapin"),
         new RegistrationItem(partitionScope,"ambassador.S_PartitionScopeSnapin"),
         new RegistrationItem(partitionScope,"ambassador.FilterSnapin"),
         new RegistrationItem(templateScope,"ambassador.T_InfoSnapin"),
         new RegistrationItem(dirxmlDriverSetScope,"ambassador.DSet_DriverSnapin"),
         new RegistrationItem(dirxmlDriverSetScope,"ambassador.DSet_ServerSnapin"),
         new RegistrationItem(dirxmlStyleSheetScope,"ambassador.SS_EditSnapin"),
         new RegistrationItem(dirxmlRuleScope,"ambassador.SS_EditSnapin"),
         new RegistrationItem(dirxmlDriverScope,"ambassador.D_ConfigureSnapin"),
         new RegistrationItem(dirxmlDriverScope,"ambassador.D_ExcludedUsersSnapin"),
         new RegistrationItem(dirxmlDriverScope,"com.novell.admin.ndssnapins.classes.shared.SecurityEqualsSnapin"),
         new RegistrationItem(dirxmlSubscriberScope,"ambassador.FilterSnapin"),
         new RegistrationItem(dirxmlPublisherScope,"ambassador.FilterSnapin"),
         new RegistrationItem(dirxmlDriverPulldownMenuScope,"ambassador.D_MenuSnapin"),
         new RegistrationItem(dirxmlDriverPopupMenuScope,"ambassador.D_PopupMenuSnapin"),
         new RegistrationItem(creatorPanelDSetScope,"ambassador.DSet_CreatorSnapin"),
         new RegistrationItem(creatorPanelDriverScope,"ambassador.D_CreatorSnapin"),
         new RegistrationItem(creatorPanelSubscriberScope,"ambassador.PubSub_CreatorSnapin"),
         new RegistrationItem(creatorPanelPublisherScope,"ambassador.PubSub_CreatorSnapin"),
         new RegistrationItem(creatorScope,"ambassador.DoNothingCreatorSnapin")
      };
   }
}
