package ambassador;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

/**
 * Adds the partition scope page under the DirXML tab, backed by S_PartitionScopePanel.
 */
final public class S_PartitionScopeSnapin
extends
	AdminPageSnapin
{
	/**
	 * Initialize the snapin.
	 * @param info The initial snapin info.
	 * @return true if able to initialize the snapin, false otherwise.
	 */
	public boolean initSnapin( InitSnapinInfo info )
	{
		if ( super.initSnapin( info ) )
		{
			super.tabName =              new String( acommon.getString( "DIRXML" ) );
			super.menuName =             new String( acommon.getString( "PARTITION_SCOPE" ) );
			super.snapin_name =          new String( acommon.getString( "PART_SCOPE_SNAP" ) );
			super.snapin_description =   new String( acommon.getString( "PART_SCOPE_DESC" ) );
			super.thePanel =		     new S_PartitionScopePanel( super.info, this, super.nsObj );

			return true;
		}
		
		return false;
	}
	
	/**
	 * Saves the partition scope changes of the panel.
	 * @return always true
	 */
	public boolean saveData()
	{
		( (S_PartitionScopePanel)super.thePanel ).saveChanges();

		// Reports success no matter what saveChanges did, so the property book never holds this
		// page open over a failed save.
		return true;
	}

	/**
	 * Show help.
	 */
	public void showHelp()
	{
		super.shell.launchHelp( "novelldirxml", "dirxmlpartitionscope", null );
	}
}
