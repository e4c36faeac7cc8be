/*
 * Adds the filter page to an object's property book, naming it from localized strings, accepting
 * it only when FilterPanel.isInitialized does, and writing the filter through
 * FilterPanel.saveChanges on save.
 */
package ambassador;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

public final class FilterSnapin extends AdminPageSnapin {
	public boolean initSnapin( InitSnapinInfo info )
	{
		if (super.initSnapin( info ))
		{
			super.tabName = new String( acommon.getString("DIRXML") );
			super.menuName = new String( acommon.getString("FILTER") );
			super.snapin_name = new String( acommon.getString("FILTER_SNAP") );
			super.snapin_description = new String( acommon.getString("FILTER_DESC") );

			super.thePanel = new FilterPanel( super.info, this, super.nsObj );
			// False for objects that are not publisher, subscriber or server objects, or whose
			// filter handle could not be made.
			return ((FilterPanel)super.thePanel).isInitialized();
		}
		else
			return false;
	}

    public boolean saveData ()
    {
        ((FilterPanel)super.thePanel).saveChanges();
        return (true);
    }

	/**
	 * Launches the help topic for the filter page.
     @see com.novell.admin.common.snapins.AdminPageSnapin#showHelp
     */
	public void showHelp ()
	{
		super.shell.launchHelp("novelldirxml", "filter", null);
	}

}
