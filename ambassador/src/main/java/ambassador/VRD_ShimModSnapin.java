package ambassador;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

/**
 * Snapin that adds the driver shim module configuration page.
 */
public final class VRD_ShimModSnapin extends AdminPageSnapin {
   /**
    * Inherited from <code>AdminPageSnapin</code>. Used to force the user to have a valid
    * selection before leaving the page.
    * @return The valid <code>boolean</code>.
    */
   
   public boolean canSave() {
      boolean   valid = false;     
      // Returns false while the selected module field is empty, which keeps the user on the page.
      // The cast relies on thePanel being the VRD_ShimModPanel created in initSnapin.
      valid = ((VRD_ShimModPanel )super.thePanel).isDataValid();
      
      return valid; 
   }


   /**
    * Inherited from <code>AdminPageSnapin</code>. Sets the names of the snapin and 
    * creates its panel.
    * @param snapinInfo Snapin initialization information.
    * @return The initialized <code>boolean</code>.
    */
   public boolean initSnapin(final InitSnapinInfo snapinInfo) {
      // Names and the panel are set only when base initialization succeeds. Otherwise no panel is
      // created.
      if (super.initSnapin(snapinInfo)) {
         super.tabName = new String(acommon.getString("CONFIG"));
         super.menuName = new String(acommon.getString("SHIM_MODULE"));
         super.snapin_name = new String(acommon.getString("DRIVER_SHIM_MODULE"));
         super.snapin_description = new String(acommon.getString("DRIVER_SHIM_MOD_DESC"));
         super.thePanel = new VRD_ShimModPanel(super.info, this, super.nsObj);

         return true;
      }
      return false;
   }

   /**
    * Inherited from <code>AdminPageSnapin</code>.
    */
   public void showHelp() {
      super.shell.launchHelp("novelldirxml", "configshim", null);
   }
}
