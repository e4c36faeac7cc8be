/*
 * Registers the associations property page: once base initialization succeeds, it sets the
 * localized tab, menu, name and description and creates a U_AssociationsPanel as the page, and
 * showHelp opens that page's help topic.
 */
package ambassador;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

public final
class U_AssociationsSnapin	extends AdminPageSnapin
{
	public
	boolean
	initSnapin(InitSnapinInfo info) 
	{	boolean retval = super.initSnapin(info);
		if(retval) 
		{	super.tabName = acommon.getString("DIRXML");
			super.menuName = acommon.getString("ASSOCIATIONS");
			super.snapin_name = acommon.getString("ASSOCIATIONSSNAP");
			super.snapin_description = acommon.getString("ASSOCIATIONSDESC");
			super.thePanel = new U_AssociationsPanel(super.info, this, super.nsObj);
		}
		return retval;
	}

	public
	void
	showHelp() 
	{	super.shell.launchHelp("novelldirxml", "dirxmlassociations", null);
	}
	
}
