package ambassador;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

/**
 * Driver set page listing its drivers, shown under the DIRXML tab.
 */
public final class DSet_DriverSnapin extends AdminPageSnapin {

  /****************************************************************
   Is the data set on the current panel valid?
  ***************************************************************/
    public boolean canSave() {
        // The cast needs thePanel to hold a DSet_DriverPanel. That is true only after initSnapin
        // has passed the parent's init.
        return ((DSet_DriverPanel)thePanel).isDataValid();
  }



  /****************************************************************
   Override this method from the parent to provide data which is
   specific to this Snapin.
  ***************************************************************/
  public boolean initSnapin( InitSnapinInfo  initInfo )
  {
    if (super.initSnapin( initInfo )){

      	super.tabName = new String( acommon.getString("DIRXML") );
        super.menuName = new String(acommon.getString("DRIVER_SET_DRIVERS_SNAPIN_MENU_NAME"));
        super.snapin_name = new String(acommon.getString("DRIVER_SET_DRIVERS_SNAPIN_NAME"));
        super.snapin_description = new String(acommon.getString("DRIVER_SET_DRIVERS_SNAPIN_DESC"));
	// The names and the panel are set only when the parent init succeeds.
	super.thePanel = new DSet_DriverPanel(super.info, this, super.nsObj);
	// A panel that failed to initialize makes the whole snapin report failure.
	return ((DSet_DriverPanel)super.thePanel).isPanelInitialized();

    }
    else
		return false;
  }



  /****************************************************************
   Save the data panels individually.
  ***************************************************************/
public boolean saveData(){
    // Call the parent method to commit the data...
    super.saveData();

    // Save the panels data...
    ((DSet_DriverPanel)super.thePanel).saveChanges();

    return true;
  }



  /****************************************************************
   Launch the snapin's HTML help file.
  ***************************************************************/
public void showHelp(){
    super.shell.launchHelp( Constants.DIRXML_HELP,
			    Constants.DRIVERSET_DRIVER_HELP_ID,
			    null);
  }




} // class DSet_DriverSnapin ...
