package ambassador;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

/**
 * Adds the info page under the VRDRIVER tab, backed by T_InfoPanel.
 */
final public class T_InfoSnapin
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
			super.tabName =          acommon.getString( "VRDRIVER" );
			super.menuName =         acommon.getString( "AMBASSADORINFO" );
			super.snapin_name =      acommon.getString( "TEMPLATESNAPIN" );
			super.snapin_description = acommon.getString( "TEMPLATEDESCRIBE" );
			// The panel is created only after base initialization succeeds, since it uses the info
			// and nsObj that it sets.
			super.thePanel =		 new T_InfoPanel( super.info, this, super.nsObj );

			return true;
		}
		
		return false;
	}
	
	/**
	 * Show help.
	 */
	public void showHelp()
	{
		// Opens the business info topic in the DirXML help set.
		super.shell.launchHelp( "novelldirxml", "metadatabusinessinfo", null );
	}
}
