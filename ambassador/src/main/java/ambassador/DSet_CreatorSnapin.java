package ambassador;

import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.snapins.creator.CreatorSnapinPanel;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Creator page for a driver set object. Its one checkbox decides whether a partition is created
 * once the object exists.
 */
final public class DSet_CreatorSnapin extends CreatorSnapinPanel
  implements ActionListener
{

  private static final String fileName =
    "snapins.ambassador.DSet_CreatorSnapin";
  private InitSnapinInfo m_snapinInfo;
  private Shell m_shell;
  private JCheckBox m_createPartitionCBox;



  /**DSet_CreatorSnapin()***********************
   Constructor.
  *********************************************/
  public DSet_CreatorSnapin() {
    initializeDataMembers();
  }



  /**initializeDataMembers()********************
   Initialize this class's data members.
  *********************************************/
  private void initializeDataMembers() {
  }



  /**actionPerformed()***************************
   Process a GUI event.
  *********************************************/
  public void actionPerformed (ActionEvent actionEvent) {
    // The only action that warrants work from this Dialog is 
    // toggling the partition checkbox
    if (actionEvent.getSource() == m_createPartitionCBox) {
      // The user unchecked the checkbox, so send a warning message
      // to the screen so that they know that the Partition won't
      // be created.
      if(!m_createPartitionCBox.isSelected()) {
        // Remove the ActionListener since the user has already
        // seen the warning message.  The only way to re-add the
        // listener is to re-launch the Wizard
        m_createPartitionCBox.removeActionListener(this);
        Object[] args = { Constants.DIRXML_DRIVERSET_CLASS_NAME };
        // m_shell is set only in initSnapin, so that must run before any checkbox event. The args
        // array fills the driver set class name into both message strings.
        NMsgBox messageBox = new NMsgBox( m_shell.getShellFrame(),
                                          acommon.getFormattedString( "DSET_CREATOR", args),
                                          acommon.getFormattedString( "DSET_CREATOR_NO_PARTITION_WARNING", args),
                                          1);
        
        messageBox.setVisible(true);
        messageBox = null;
              
      }
    }
  } // actionPerformed(...)





  /**canCreate()*******************************
   The object can always be created.
  *********************************************/
  public boolean canCreate() {
    // Nothing on this page is required, so creation is never blocked here.
    return true;
  } // canCreate()





  /**getAttributes()**************************
   Returns the attributes to set on the new object.
  *********************************************/
  public ObjectAttribute[] getAttributes() {
    // Even if there are no attributes, this method
    // needs to return a zero-length array.  This method
    // cannot return null.
    ObjectAttribute[] attrs = new ObjectAttribute[0];
    return attrs;
  } // getAttributes()





  /**getHandledAttributeNames()*****************
   Return a list of attribute names that the snapin 
   wants to collect data for.  You must do this if 
   you want ConsoleOne to complain to the user for 
   required fields that have not been set.
  *********************************************/
  public String[] getHandledAttributeNames() {
    // This method can return null or
    // a zero-length array if there are no fields to be handled.
    return new String[0];
  } // getHandledAttributeNames()





  /**getSnapinDescription()**********************
   Returns the long description of this Snapin.
   Required by ConsoleOne.
  *********************************************/
  public String getSnapinDescription() {
    return acommon.getString ("CREATOR_SNAP_DESC");
  } // getSnapinDescription(...)





  /**getSnapinName()**************************
   Returns the Short Name of this Snapin.
   Required for ConsoleOne.
  *********************************************/
  public String getSnapinName() {
    return acommon.getString ("CREATOR_SNAP_NAME");
  } // getSnapinName(...)





  /**initSnapin()*****************************
   Initialize anything we need to...
  *********************************************/
  public boolean initSnapin(InitSnapinInfo snapinInfo) {
    m_snapinInfo = snapinInfo;
    // actionPerformed and onPostCreate both dereference m_shell without a null check.
    m_shell = m_snapinInfo.getShell();
    return true;
  }





  /**layoutControls()*****************************
   Place the controls on the window.
  *********************************************/
  public void layoutControls() {
    this.setLayout(new NVerticalFlowLayout( true, 3 ));


    // NEW PARTITION CHECKBOX OPTION
    Object[] args = { Constants.DIRXML_DRIVERSET_CLASS_NAME };
    m_createPartitionCBox = new JCheckBox();
    // Partition creation is opt-out. Because the box starts selected, its first toggle is always
    // an uncheck, which shows the warning.
    m_createPartitionCBox.setSelected(true);
    // The listener is attached only here and is removed after the first warning. Later toggles
    // show no message.
    m_createPartitionCBox.addActionListener(this);
    Loc.setText(m_createPartitionCBox, acommon.getFormattedString("DSET_CREATOR_PARTITION", args)); 
    Container c = this;
    // The "Left" constraint is handed to the NVerticalFlowLayout set above.
    c.add(m_createPartitionCBox, "Left");

  } // layoutControls()



  /**onNameSet()*******************************
   Nothing to do when the name is set.
  *********************************************/
  public void onNameSet(String s) {
  }



  /**onPostCreate()***************************
   This method is called after the object has been created
   in eDirectory.
  *********************************************/
  public void onPostCreate(ObjectEntry objectCreated) {
    // Make sure Shell refreshes the Tree View entry for the object
    // that was created.
    m_shell.refreshTreeEntry(objectCreated);

    // Now create the partition on the selected server
    if(m_createPartitionCBox.isSelected()) {
      AmbassadorDSUtil.createPartition(m_shell, objectCreated);
    }
  }



  /**shutdownSnapin()*************************
   This method will be called when ConsoleOne is shutting
   down or when another snapin is being chosen from the dropdown
   list.  If there is any cleanup that is necessary, this would
   be the time to do it.
  *********************************************/
  public void shutdownSnapin() {
  }

} // class DSet_CreatorSnapin ...
