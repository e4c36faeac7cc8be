/*
 * Registers the business information page under the metadata tab with localized labels and a
 * U_BusinessPanel. saveData runs the base save and then always calls syncWithOthers, even when the
 * save failed, and returns the base result. showHelp opens the matching help topic.
 */
package ambassador;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

public final
class U_BusinessSnapin extends AdminPageSnapin
{
	public
	boolean
	initSnapin(InitSnapinInfo info) 
	{	boolean retval = super.initSnapin(info);
		if(retval) 
		{	super.tabName = acommon.getString("METADATA");
			super.menuName = acommon.getString("BUSINESSINFO");
			super.snapin_name = acommon.getString("BUSINESSSNAP");
			super.snapin_description = acommon.getString("BUSINESSDESC");
			super.thePanel = new U_BusinessPanel(super.info, this, super.nsObj);
		}
		return retval;
	}

	public
	boolean
	saveData() 
	{	boolean ret = super.saveData();
		((U_BusinessPanel) super.thePanel).syncWithOthers();
		return ret;
	}

	public
	void
	showHelp() 
	{	super.shell.launchHelp("novelldirxml", "metadatabusinessinfo", null);
	}

}
