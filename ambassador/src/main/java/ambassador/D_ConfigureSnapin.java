package ambassador;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

/**
*
* ConsoleOne administration snap-in to configure the Details properties of a Driver object.
*/
public final class D_ConfigureSnapin extends AdminPageSnapin
{

    public boolean canSave() 
    {
        // The cast needs thePanel to be the D_ConfigurePanel assigned in initSnapin.
        return ((D_ConfigurePanel)thePanel).isDataValid();
    }
    
  /****************************************************************
   Override this method from the parent to provide data which is
   specific to this Snapin.
  ***************************************************************/
  public boolean initSnapin( InitSnapinInfo  initInfo )
  {
    // The names and the panel are set only when the parent init succeeds.
    if (super.initSnapin( initInfo )){

      	super.tabName = new String( acommon.getString("DIRXML") );
        super.menuName = new String(acommon.getString("DRIVER_CONFIG_SNAPIN_MENU_NAME"));
        super.snapin_name = new String(acommon.getString("DRIVER_CONFIG_SNAPIN_NAME"));
        super.snapin_description = new String(acommon.getString("DRIVER_CONFIG_SNAPIN_DESC"));
	super.thePanel = new D_ConfigurePanel(super.info, this, super.nsObj);
	// A panel that failed to initialize makes the snapin report failure, so the page is not used.
	return ((D_ConfigurePanel)super.thePanel).isPanelInitialized();

    }
    else
		return false;
  }



  /****************************************************************
   Save the data panels individually.
  ***************************************************************/
  public boolean saveData()
  {
    // Call the parent method to commit the data...
    super.saveData();

    // Save the panels data...
    ((D_ConfigurePanel)super.thePanel).saveChanges();

    return true;
  }



  /****************************************************************
   Launch the snapin's HTML help file.
  ***************************************************************/
  public void showHelp()
  {
    // Opens the driver configuration topic in the DirXML help file.
    super.shell.launchHelp( Constants.DIRXML_HELP,
			    Constants.DRIVER_CONFIGURE_HELP_ID,
			    null);
  }

}
