package ambassador;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

/**
 * Adds the Edit XML page under the DirXML tab, backed by SS_EditPanel.
 */
final public class SS_EditSnapin
extends
	AdminPageSnapin
{
	/**
	 * Checks whether the panel's data may be saved.
	 * @return true if the panel's data is valid, false otherwise.
	 */
	public boolean canSave()
	{
		// Saving is refused in exactly the cases where the panel refuses to be left, so a changed
		// rule type is never saved.
		return ((SS_EditPanel)super.thePanel).isDataValid();
	}


	/**
	 * Initialize the snapin.
	 * @param info The initial snapin info.
	 * @return true if able to initialize the snapin, false otherwise.
	 */
	public boolean initSnapin( InitSnapinInfo info )
	{
		if ( super.initSnapin( info ) )
		{
			super.tabName =          new String( acommon.getString( "DIRXML" ) );
			super.menuName =         new String( acommon.getString( "EDITXML" ) );
			super.snapin_name =      new String( acommon.getString( "STYLESHEET" ) );
			super.snapin_description = new String( acommon.getString( "STYLESHEETDESCRIBE" ) );
			// The panel is created only after base initialization succeeds, because it needs the
			// info and nsObj that it sets.
			super.thePanel =		 new SS_EditPanel( super.info, this, super.nsObj );

			return true;
		}
		
		return false;
	}
	
	
	/**
	 * Show help.
	 */
	public void showHelp()
	{
		super.shell.launchHelp( "novelldirxml", "stylesheet", null );
	}
}
