package ambassador;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

/**
 * Snapin that adds the XML editor page for the driver shim configuration.
 */
public final class VRD_ssEditSnapin extends AdminPageSnapin {
   /**
    * Inherited from <code>AdminPageSnapin</code>. Sets the names of the snapin and 
    * creates its panel.
    * @param snapinInfo Snapin initialization information.
    * @return The initialized <code>boolean</code>.
    */
   public boolean initSnapin(final InitSnapinInfo snapinInfo) {
      // Names and the panel are set only when base initialization succeeds. Otherwise the method
      // returns false.
      if (super.initSnapin(snapinInfo)) {
         super.tabName = new String(acommon.getString("DIRXML"));
         super.menuName = new String(acommon.getString("EDITXML"));
         super.snapin_name = new String(acommon.getString("STYLESHEET"));
         super.snapin_description = new String(acommon.getString("STYLESHEETDESCRIBE"));
         super.thePanel = new VRD_ssEditPanel(super.info, this, super.nsObj);
         return true;
      }
      return false;
   }
   /**
    * Inherited from <code>AdminPageSnapin</code>.
    */
   public void showHelp() {
      // Opens the "editxml" topic of the "novelldirxml" help set.
      super.shell.launchHelp("novelldirxml", "editxml", null);
   }
}
