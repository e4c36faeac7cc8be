package ambassador;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

/**
 * Excluded users page for DirXML-Driver objects, shown on the "DIRXML" tab.
 */
public final class D_ExcludedUsersSnapin
    extends AdminPageSnapin {

    public boolean canSave() {
        return true;
    }

    /**
     * Returns false when base initialization fails. The panel is built from the base class's info
     * and nsObj, so the base init must run first.
     */
    public boolean initSnapin(InitSnapinInfo snapinInfo) {
        // Get AdminPage to do its stuff
        if (super.initSnapin(snapinInfo) == true) {

            // Initialize all the data members
            super.tabName = new String(acommon.getString("DIRXML"));
            super.menuName = new String(
                acommon.getString("EXCLUDED_USERS_SNAPIN_MENU_NAME"));
            super.snapin_name = new String(acommon.getString("EXCLUDED_USERS_SNAPIN_NAME"));
            super.snapin_description = new String(
                acommon.getString("EXCLUDED_USERS_SNAPIN_DESC"));
            super.thePanel = new D_ExcludedUsersPanel(super.info, this, super.nsObj);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Saves the base data first, then the panel's changes. The base result is ignored, and this
     * method always returns true.
     */
    public boolean saveData() {
        // First, call the saveData() on the parent class
        super.saveData();
        // Then, save the changes made in the panel
        ((D_ExcludedUsersPanel) super.thePanel).saveChanges();
        return true;
    }

    public void showHelp() {
        super.shell.launchHelp("novelldirxml", "excludedusers", null);
    } // showHelp()
}
