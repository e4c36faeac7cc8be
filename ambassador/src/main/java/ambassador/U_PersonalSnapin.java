/*
 * Registers the personal information page under the metadata tab: after base initialization
 * succeeds, it sets localized labels and creates a U_PersonalPanel, and showHelp opens the
 * matching help topic.
 */
package ambassador;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

public final
class U_PersonalSnapin extends AdminPageSnapin
{
	public
	boolean
	initSnapin(InitSnapinInfo info) 
	{	boolean retval = super.initSnapin(info);
		if(retval) 
		{	super.tabName = acommon.getString("METADATA");
			super.menuName = acommon.getString("PERSONALINFO");
			super.snapin_name = acommon.getString("PERSONALSNAP");
			super.snapin_description = acommon.getString("PERSONALDESC");
			super.thePanel = new U_PersonalPanel(super.info, this, super.nsObj);
		}
		return retval;
	}

	public
	void
	showHelp() 
	{	super.shell.launchHelp("novelldirxml", "metadatapersonalinfo", null);
	}

}
