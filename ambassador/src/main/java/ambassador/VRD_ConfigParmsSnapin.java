package ambassador;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

/**
 * Property page that shows VRD_ConfigParmsPanel. The menu, name and description all use the
 * PARAMETERS string.
 */
public final class VRD_ConfigParmsSnapin extends AdminPageSnapin
{


	/**
	 * Sets the page's tab, menu and description texts and creates the panel it displays.
	 */
	public boolean initSnapin(InitSnapinInfo info)
	{
		// Texts and panel are set only when the base initialisation succeeds; otherwise false is
		// returned and nothing is created.
		if (super.initSnapin(info))
		{
			super.tabName = new String( acommon.getString("CONFIG") );
			super.menuName = new String( acommon.getString("PARAMETERS") );
			super.snapin_name = new String( acommon.getString("PARAMETERS") );
			super.snapin_description = new String( acommon.getString("PARAMETERS") );


			// Create the UI components which will be displayed in the Page
			super.thePanel = new VRD_ConfigParmsPanel(super.info, this, super.nsObj);

			return true;
		}

		return false;
	}

	public void showHelp()
	{
		super.shell.launchHelp("novelldirxml", "configparameters", null);
	}

}
