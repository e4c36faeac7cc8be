package ambassador;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

/**
 * Driver set page for server settings, shown under the DIRXML tab.
 */
public final class DSet_ServerSnapin extends AdminPageSnapin 
{

    public boolean canSave() {
        // Valid only after initSnapin has assigned a DSet_ServerPanel.
        return ((DSet_ServerPanel)thePanel).isDataValid();
  }

  /****************************************************************
   Override this method from the parent to provide data which is
   specific to this Snapin.
  ***************************************************************/
  public boolean initSnapin( InitSnapinInfo  initInfo )
  {
    if (super.initSnapin( initInfo )){
      	super.tabName = new String( acommon.getString("DIRXML") );
        super.menuName = new String(acommon.getString("DRIVER_SET_SERVER_SNAPIN_MENU_NAME"));
        super.snapin_name = new String(acommon.getString("DRIVER_SET_SERVER_SNAPIN_NAME"));
        super.snapin_description = new String(acommon.getString("DRIVER_SET_SERVER_SNAPIN_DESC"));
	super.thePanel = new DSet_ServerPanel(super.info, this, super.nsObj);
	// Unlike the drivers and configure pages, this returns true without asking the panel whether
	// it initialized.
	return true;
    }
    return false;
  }



  /****************************************************************
   Save the data panels individually.
  ***************************************************************/
public boolean saveData(){
    // Call the parent method to commit the data...
    super.saveData();

    // Save the panels data...
    ((DSet_ServerPanel)super.thePanel).saveChanges();

    return true;
  }



  /****************************************************************
   Launch the snapin's HTML help file.
  ***************************************************************/
public void showHelp(){
    super.shell.launchHelp( Constants.DIRXML_HELP,
			    Constants.DRIVERSET_SERVER_HELP_ID,
			    null);
  }
}
