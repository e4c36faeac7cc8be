/*
 * Shows and edits one directory user's business attributes: employee ID, company, title, location,
 * department, manager, assistant, direct reports, phone numbers and business address. checkRights
 * fetches the viewer's effective rights first. layoutControls then builds the widgets and makes
 * read-only any field whose attribute the viewer cannot write. readData fills the widgets once
 * from the page's object, and saveData writes the changed fields back as attributes. killActive
 * keeps the user on the page while manager, assistant or direct report entries fail validation,
 * and syncWithOthers mirrors manager and direct-report changes onto the other users involved.
 */
package ambassador;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ndssnapins.classes.shared.AttributeCreator;
import com.novell.admin.ndssnapins.classes.shared.AttributeModifier;
import com.novell.admin.ndssnapins.classes.shared.AttributeReader;
import com.novell.admin.ndssnapins.classes.shared.MultiDNPanelEvent;
import com.novell.admin.ndssnapins.classes.shared.ValueComponentNode;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NMved;
import com.novell.application.console.widgets.NSizedMved;
import com.novell.application.console.widgets.NSizedTextField;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.events.MvedEvent;
import com.novell.application.console.widgets.events.MvedListener;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

/**
 * The panel is its own listener for buttons, key presses, list selection and multi-value edits,
 * and each handler tells events apart by their source. The state the handlers share is the
 * attribute fields, the two rights flags and the manager tracking fields, and all of it belongs to
 * the single object passed to the constructor.
 */
public final class U_BusinessPanel extends AdminPage implements ActionListener, KeyListener, ListSelectionListener, MvedListener
{	
	// These strings are NDS attributes and should not be changed...
  private static final String CN = "CN"; // 0
  private static final String FULL_NAME = "Full Name"; // 1
  private static final String EMP_ID = "workforceID"; // 2
  private static final String COMPANY = "company"; // 3
  /**
   * GIVEN_NAME and LAST_NAME have no index constant and are not returned by
   * getHandledAttributeNames, so no rights are fetched for them. readData reads them only to build
   * the name label when the object has neither CN nor Full Name.
   */
  private static final String GIVEN_NAME = "Given Name";
	private static final String LAST_NAME = "Surname";
  private static final String TITLE = "Title"; // 4
  private static final String LOCATION = "L"; // 5
  private static final String DEPARTMENT = "OU"; // 6
  private static final String MANAGER = "manager"; // 7
  private static final String ASSISTANT = "assistant"; // 8
  private static final String DIRECT_REPS = "directReports"; // 9
  private static final String PHONE = "Telephone Number"; // 10
  private static final String FAX = "Facsimile Telephone Number"; // 11
  private static final String MOBILE = "mobile"; // 12
  private static final String PAGER = "pager"; // 13
  private static final String AST_PHONE = "assistantPhone"; // 14
  private static final String EMAIL = "Internet EMail Address"; // 15
  private static final String SA = "SA"; // 16
  private static final String MAILSTOP = "mailstop"; // 17
  private static final String BUS_CITY = "Physical Delivery Office Name"; // 18
  private static final String BUS_STATE = "S"; // 19
  private static final String BUS_ZIP = "Postal Code"; // 20
  private static final String BUS_COUNTRY = "co"; // 21

  /**
   * Each index is the slot of the matching name in getHandledAttributeNames. checkRights and
   * hasWriteRights read the rights array with these same numbers, so a name, its index and its
   * slot must change together. Example: DIRECT_REPS_INDEX 9 selects the rights for directReports.
   */
  private static final int CN_INDEX = 0;
  private static final int FULL_NAME_INDEX = 1;
  private static final int EMP_ID_INDEX = 2;
  private static final int COMPANY_INDEX = 3;
  private static final int TITLE_INDEX = 4;
  private static final int LOCATION_INDEX = 5;
  private static final int DEPARTMENT_INDEX = 6;
  private static final int MANAGER_INDEX = 7;
  private static final int ASSISTANT_INDEX = 8;
  private static final int DIRECT_REPS_INDEX = 9;
  private static final int PHONE_INDEX = 10;
  private static final int FAX_INDEX = 11;
  private static final int MOBILE_INDEX = 12;
  private static final int PAGER_INDEX = 13;
  private static final int AST_PHONE_INDEX = 14;
  private static final int EMAIL_INDEX = 15;
  private static final int SA_INDEX = 16;
  private static final int MAILSTOP_INDEX = 17;
  private static final int BUS_CITY_INDEX = 18;
  private static final int BUS_STATE_INDEX = 19;
  private static final int BUS_ZIP_INDEX = 20;
  private static final int BUS_COUNTRY_INDEX = 21;

  /**
   * Effective rights, one per handled attribute, filled by checkRights. While this is still null,
   * hasWriteRights answers false for every index.
   */
  private Rights[] rights = null;

  /**
   * Widgets are created in layoutControls. Each editable one is paired with an attribute field
   * further down and a rights index above, and saveData walks them in that pairing.
   */
  private JLabel fullNameL;
  private NSizedTextField busiIDTF;
  private NSizedTextField companyTF;
  private NSizedTextField jobTitleTF;
  private NTextField locationTF;
  private NSizedTextField departmentTF;
  private NTextField managerTF;
  private NSizedTextField assistantTF;
  private NList m_directReportsList;

  /**
   * The telephone, fax and mobile editors each hold several numbers and report edits through
   * mvedChanged instead of key events.
   */
  private NMved telephoneMved;
  private NMved faxMved;
  private NMved mobileMved;
  private NTextField pagerTF;
  private NTextField assistPhoneTF;
  private NTextField emailTF;
  private NTextField streetTF;
  private NTextField mailstopTF;
  private NTextField cityTF;
  private NTextField stateTF;
  private NTextField zipTF;
  private NTextField countryTF;

  /**
   * Set as the very last step of layoutControls. Until then saveData returns at once and
   * IsDataValid passes without checking, because none of the widgets exist yet.
   */
  private boolean panelLayedOut = false;

  private boolean read;
  /**
   * canModify and hasSelf come from the directReports slot in checkRights. Write rights allow any
   * add or delete, while self rights alone limit both to the authenticated user.
   */
  private boolean canModify;
  private boolean hasSelf;
	/**
	 * Holds the direct report nodes exactly as readData found them. syncWithOthers compares the
	 * live list against this snapshot to decide whose manager attribute to add to or remove from.
	 */
	private Vector m_originalDirectReports;
  /**
   * name is the attribute that addPressed creates when the object has no directReports value yet.
   * filter lists the object class names the selectors offer.
   */
  private String name;
  private String[] filter;
  /**
   * Unrooted name of the authenticated identity, set by checkRights. addPressed uses it in the
   * self-only path to see whether that user is already listed.
   */
  private String currentUserFDN;

	// old manager dn; used to track if it changes...
	private String m_oldManagerDN = null;
	// new manager dn; used by syncWithOthers to know which manager to add us to...
	private String m_newManagerDN = null;
	// flag indicating if the manager dn changed...
	private boolean m_managerDNChanged = false;
	// flag indicating if we've already read data from a user object; used to prevent readData from doing unnecessary work...
	private boolean m_alreadyReadData = false;
	// flag indicating keyPressed or mvedChanged detached the field listeners; saveData attaches them again only then...
	private boolean m_keyListenersRemoved = false;

	/**
	 * Authenticated identity found by checkRights. addPressed adds this entry in the self-only
	 * path, and deletePressed compares the selected row against its name.
	 */
	private ObjectEntry currentUser;

  /**
   * Browse buttons for manager and assistant, add and delete buttons for the direct reports list,
   * and the button that opens the organization chart. actionPerformed tells them apart by
   * reference.
   */
  private JButton managerButton;
  private JButton assistantButton;
  private JButton addButton;
  private JButton deleteButton;
	private JButton chartButton;
  
  /**
   * Size given to the organization chart dialog. The fields are public and not final, so other
   * code can change them before the chart button is pressed.
   */
  public static int ORG_CHART_PANEL_WIDTH = 525;
  public static int ORG_CHART_PANEL_HEIGHT = 300;

  /**
   * Attribute objects found on the page's object by readData, or created later by saveData or
   * addPressed when the object had none. A null here means the attribute does not exist yet, and
   * that is what makes saveData create it instead of modifying it. cnNameAttrib is only read for
   * the name label.
   */
  private NDSObjectAttribute fullNameAttrib = null;
  private NDSObjectAttribute cnNameAttrib = null;
  private NDSObjectAttribute busiIDAttrib = null;
  private NDSObjectAttribute companyAttrib = null;
  private NDSObjectAttribute jobTitleAttrib = null;
  private NDSObjectAttribute locationAttrib = null;
  private NDSObjectAttribute departmentAttrib = null;
  private NDSObjectAttribute managerAttrib = null;
  private NDSObjectAttribute assistantAttrib = null;
  private NDSObjectAttribute directRepsAttrib = null;

  private NDSObjectAttribute telephoneAttrib = null;
  private NDSObjectAttribute faxAttrib = null;
  private NDSObjectAttribute mobileAttrib = null;
  private NDSObjectAttribute pagerAttrib = null;
  private NDSObjectAttribute assistPhoneAttrib = null;

  private NDSObjectAttribute emailAttrib = null;
  private NDSObjectAttribute streetAttrib = null;
  private NDSObjectAttribute mailstopAttrib = null;
  private NDSObjectAttribute cityAttrib = null;
  private NDSObjectAttribute stateAttrib = null;
  private NDSObjectAttribute zipAttrib = null;
  private NDSObjectAttribute countryAttrib = null;

  public U_BusinessPanel(InitSnapinInfo initSnapinInfo, AdminPageSnapin snapin, NSObject nsObject)
  {
    // Only the page layout and the values that do not depend on the directory are set here. The
    // widgets are built later in layoutControls, so nothing that touches a widget may run before
    // that.
    super(initSnapinInfo, snapin, nsObject);

    setLayout( new BorderLayout(10, 0) );

    // A copy of the directReports attribute name. addPressed fetches the definition for this name
    // when it has to create the attribute.
    name = new String(DIRECT_REPS);
    filter = new String[1];
    // The manager, assistant and direct report selectors offer only User objects.
    filter[0] = "User";

		// create the vector used to track changes in direct reports
		m_originalDirectReports = new Vector(10);
  }
  
  // checks that the direct reports are valid
  public boolean AreDirectReportsValid()
  {
    // Checks three rules in order and returns false at the first failure, after showing it in an
    // error box. The edited object must not list itself. Every listed name must exist below the
    // tree root. No listed name may equal the manager value stored on the object named in the
    // manager field. Example: if the manager field names M and M's own manager attribute names X,
    // listing X is rejected.
    ObjectEntry obj = null;
    ObjectEntry nextObj = null;
    ObjectEntry root = null;
    ObjectAttribute managerAttr;
		String dnManager = null;
		NSObject managerDetails = null;
		String userName;
    String directReport;
		String objectError;
		
		obj = super.nsObj.getObjectEntry();
    root = obj.getRoot();
    NDSNamespace nameSpace = (NDSNamespace)obj.getNamespace();
		// This is the unrooted name of the object this page edits, which is the same form the list
		// rows use.
		userName = nameSpace.getUnrootedName(obj);

		// check to make sure current user hasn't added it's self as a direct report...
    if (existsInList(userName) != -1)
    {
			objectError = acommon.getFormattedString("DIRECT_REPORT_IS_CURRENT_USER", new Object[] {userName});
			String title = acommon.getString("ERROR");
			NMsgBox nmsgbox = new NMsgBox(super.parentFrame, title , objectError, 3);
			nmsgbox.setVisible(true);

      return false;
    }

    // If the manager lookup fails, the namespace error is shown and validation fails.
    // IsManagerValid runs earlier in IsDataValid, so a manager that does not exist is normally
    // reported before this point.
    String manager = managerTF.getText();
    if (manager.length() > 0)
    {
			obj = null;
			managerDetails = null;
	    try
			{
				nextObj = ((AdminNamespace)nameSpace).getObjectEntry(root,manager);				
				managerDetails = ((AdminNamespace)nameSpace).getDetails(nextObj);
			} 
			catch (SPIException spie) 
			{	
				(new NSPIExceptionMsgBox(super.shell, spie)).setVisible(true);
				return false;
			}
			// This reads the manager attribute of the manager's object, not of the edited user.
			managerAttr = (NDSObjectAttribute)managerDetails.getAttribute(MANAGER);		
			
			// When the manager's object has no manager attribute, managerAttr is null and toString
			// throws. dnManager then stays null, which turns off the comparison in the loop below.
			try
			{
				dnManager = managerAttr.toString();
			}
			catch (NullPointerException npe)
			{
	
			}
    }
		
    // Each row's text is an unrooted name. The existence check comes before the manager
    // comparison, so a missing user is reported first.
    for (int i = 0; i < m_directReportsList.getNumNodes(); i++)
    {
			obj = null;

      directReport = m_directReportsList.getNodeAt(i).toString();      //check if there exists such a user in the context
      // A single failing row ends the whole check. Rows after it are not examined until the user
      // fixes this one and tries again.
      if (!DoesUserExist(root, directReport))
      {
				objectError = acommon.getFormattedString("DIRECT_REPORT_NOT_FOUND", new Object[]{directReport});
				String title = acommon.getString("ERROR");
				NMsgBox nmsgbox = new NMsgBox(super.parentFrame, title , objectError, 3);
				nmsgbox.setVisible(true);

        return false;
      }
      
      //check if direct report is also a manager (non tree method)
      if ((dnManager != null) && (directReport.equalsIgnoreCase(dnManager)))      
      {
				objectError = acommon.getFormattedString("DIRECT_REPORT_IS_MM", new Object[]{directReport, fullNameL.getText()});
				String title = acommon.getString("ERROR");
				NMsgBox nmsgbox = new NMsgBox(super.parentFrame, title , objectError, 3);
				nmsgbox.setVisible(true);

        return false;
      }
    }

    return true;
  }

  // checks if the specified user exists below the given entry
  public boolean DoesUserExist(ObjectEntry obj, String userName)
  {
    // Looks the name up below the given entry, and every caller passes the tree root. A missing
    // name and a failed lookup both give false. A failed lookup also shows its own error box, so
    // the caller's not-found message follows it.
    AdminNamespace nameSpace = (NDSNamespace)obj.getNamespace();

	  try
    {			   
			if (!nameSpace.doesExist(obj, userName))
      {	
        return false;
      }
    } 
    catch (SPIException spie) 
    {	
			(new NSPIExceptionMsgBox(super.shell, spie)).setVisible(true);
			return false;
    }
    
    return true;
  }

  /**
   * An empty assistant field is valid. Otherwise the name must exist below the tree root and must
   * not be the object this page edits. Each failure shows an error box and returns false, and the
   * existence check comes first.
   */
  public boolean IsAssistantValid()
  {
    String assistant = assistantTF.getText();
		String objectError;
		
    if (assistant.length() > 0)
    {
			ObjectEntry obj = null;
			ObjectEntry nextObj = null;
			ObjectEntry root = super.nsObj.getObjectEntry().getRoot();			      

			//check if there exists such a user in the context
      if (!DoesUserExist(root, assistant))    
      {
				Object[] assistantName = {assistant};
				objectError = acommon.getFormattedString("ASSISTANT_NOT_FOUND", assistantName);
				String title = acommon.getString("ERROR");
				NMsgBox nmsgbox = new NMsgBox(super.parentFrame, title , objectError, 3);
				nmsgbox.setVisible(true);

        return false;
      }

			// check to make sure that the current user hasn't assigned it's self as an assistant...
			if (IsCurrentUser(assistant))
			{
				Object[] assistantName = {assistant};
				objectError = acommon.getFormattedString("ASSISTANT_IS_CURRENT_USER", assistantName);
				String title = acommon.getString("ERROR");
				NMsgBox nmsgbox = new NMsgBox(super.parentFrame, title , objectError, 3);
				nmsgbox.setVisible(true);

				return false;
			}
    }

    return true;
  }

	// checks if the specified username is the current user...
	public boolean IsCurrentUser(String userName)
	{
    // Compares case-insensitively with the unrooted name of the object this page edits. That
    // object is not necessarily the authenticated user held in currentUser. Names that differ only
    // in letter case count as equal.
    ObjectEntry obj = null;
		ObjectEntry root = null;
	  String objectName = null;
    
		// get the current user object & its unrooted name...
		obj = super.nsObj.getObjectEntry();
    NDSNamespace nameSpace = (NDSNamespace)obj.getNamespace();  
		objectName = nameSpace.getUnrootedName(obj);  
		if (objectName.equalsIgnoreCase(userName))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

  public boolean IsDataValid()
  {
    // Before layoutControls has run there are no widgets, so the page passes. Otherwise the three
    // checks run joined by && in the order manager, assistant, direct reports. The first failure
    // stops the later checks, so the user sees the messages of one rule at a time.
    boolean isValid = false;
    
		if ( (!panelLayedOut) || 
				 (IsManagerValid() && IsAssistantValid() && AreDirectReportsValid()) )
    {
      isValid = true;
    }

    return isValid;
  }

  public boolean IsManagerValid()
  {
    // An empty manager field is valid. Otherwise the name must exist below the tree root, must not
    // be the edited object, and must not already be in the direct reports list. When several rules
    // fail, this order decides which message the user sees.
    String manager = managerTF.getText();
		String objectError;

    if (manager.length() > 0)
    {
      ObjectEntry root = super.nsObj.getObjectEntry().getRoot();
      
      //check if there exists such a user in the context
      if (!DoesUserExist(root, manager))      
      {
				Object[] managerName = {manager};
				objectError = acommon.getFormattedString("MANAGER_NOT_FOUND", managerName);
				String title = acommon.getString("ERROR");
				NMsgBox nmsgbox = new NMsgBox(super.parentFrame, title , objectError, 3);
				nmsgbox.setVisible(true);

        return false;
      }

	    //check if manager is current user (tree method)
			if (IsCurrentUser(manager))
			{
				Object[] managerName = {manager};
				objectError = acommon.getFormattedString("MANAGER_IS_CURRENT_USER", managerName);
				String title = acommon.getString("ERROR");
				NMsgBox nmsgbox = new NMsgBox(super.parentFrame, title , objectError, 3);
				nmsgbox.setVisible(true);

				return false;
			}
      
			// check to make sure manager who's been entered isn't already a direct report for the current user...
			if (existsInList(manager) != -1)
			{
				Object[] managerName = {manager};
				objectError = acommon.getFormattedString("MANAGER_IS_A_DIRECT_REPORT", managerName);
				String title = acommon.getString("ERROR");
				NMsgBox nmsgbox = new NMsgBox(super.parentFrame, title , objectError, 3);
				nmsgbox.setVisible(true);

				return false;
			}
    }

    return true;
  }

  public void actionPerformed(ActionEvent event)
  {    
    // Dispatches on the button that fired. The two browse buttons share one selector path and
    // differ only in the field they fill. Add and delete hand off to their own methods, and the
    // chart button saves before opening its dialog.
    ObjectEntry baseEntry = null;
    NSObject currEntry = super.nsObj;
    NDSNamespace namespace = null;

    Object source = event.getSource();
    if ((source == managerButton) || (source == assistantButton)) // properties button
    {
      // Selection starts at the edited object's parent unless the object is itself a container.
      baseEntry = currEntry.getObjectEntry();              
      // use the parent of the current entry if we're not on a container
      if (!currEntry.getObjectEntry().getObjectType().isContainer())
      {
        namespace = (NDSNamespace) baseEntry.getObjectType().getNamespace();
        baseEntry = baseEntry.getParent();
      }

      ObjectEntrySelector selector = new ObjectEntrySelector(super.parentFrame);
      selector.setSelectionMode(0);
      // set the filter for the obj selector

      ObjectType [] selectorFilter;

      // Builds one ObjectType for each entry of filter. With the constructor's filter, the
      // selector therefore offers only User objects.
      selectorFilter = new ObjectType[filter.length];

      NamespaceSnapin ns = baseEntry.getObjectType().getNamespace();

      for(int i=0; i<selectorFilter.length; i++)
      {
				selectorFilter[i] = new ObjectType(filter[i], ns, false );
      }
      selector.setFilter("", selectorFilter);
      selector.setInitialContext(baseEntry);
      selector.show();

			// grab the selected nodes from the selector
			ObjectEntry[] selectedEntries = selector.getSelectedObjectEntries();

      // A null result ends the action with nothing changed. An empty array also leaves the fields
      // alone, through the length checks below.
      if (selectedEntries == null)
      {
        return;
      }


      if (source == managerButton)
      {
				// if nothing's selected, nothing happens...
				if (selectedEntries.length > 0)
				{
					// Only the first selected entry is used. Marking both the field and the
					// property book modified makes saveData write the manager attribute on the
					// next save.
					managerTF.setText(namespace.getUnrootedName(selectedEntries[0]));
    	  	  managerTF.setModified(true);
					super.propertyBook.setModified(true, super.pageSnapin);
				}
      }
      else if(source == assistantButton)
      {
				// if nothing's selected, nothing happens...
				if (selectedEntries.length > 0)
				{
					// Same handling as the manager branch. saveData writes the assistant as a
					// distinguished name.
					assistantTF.setText(namespace.getUnrootedName(selectedEntries[0]));
					assistantTF.setModified(true);
					super.propertyBook.setModified(true, super.pageSnapin);
				}
      }
    }// end if

    else if(source == addButton)
    {
      addPressed();
    }// end if(else) the add button was pressed
    
		else if (source == deleteButton)
    {
      deletePressed();
    }
// Organizational Chart Stuff
		else if (source == chartButton)
    {
			// save the panel first so our org chart is correct...
			saveData();
			OrgChartDlg oc = new OrgChartDlg(super.parentFrame,super.nsObj);
			// The dialog gets the size held in the two public static fields and is given the
			// page's object, which saveData has just updated.
			oc.setSize(ORG_CHART_PANEL_WIDTH, ORG_CHART_PANEL_HEIGHT);		
			oc.show();
    }
//End Organizational Chart stuff	

  }

  private void addPressed() 
  {
    // Shows the wait cursor while entries are gathered. The saved cursor is put back before each
    // information box and on every return path.
    Cursor cursor = getCursor();
    Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    setCursor( waitCursor );

    try {        
      ObjectEntry baseEntry;
      ObjectEntry []entries = new ObjectEntry[1];
      NSObject currEntry = super.nsObj;
      baseEntry = currEntry.getObjectEntry();
      NDSNamespace namespace = (NDSNamespace) baseEntry.getObjectType().getNamespace();
      // The self-only path runs only with self rights and no write rights. Every other combination
      // goes to the selector, and updateButtonStates keeps the add button disabled when neither
      // right is held.
      if ((!canModify) && (hasSelf)) // only able to add self, if can't modify add property
      {
        // existsInList ignores letter case, so if the authenticated user is already listed in any
        // case, an information box is shown and nothing is added.
        if (existsInList(currentUserFDN)!= -1) // existsInList returns -1 if doesn't exist
        {
          setCursor( cursor );
          String message = acommon.getString("SELF_EXISTS");
          String title = acommon.getString("INFORMATION");
					NMsgBox nmsgbox = new NMsgBox(super.parentFrame, title, message, 1);
					nmsgbox.setVisible(true);
          fixFocus();
          return;
        }
        else
        {
          setCursor( cursor );
          String message = acommon.getString("CAN_ONLY_ADD_SELF");       
          String title = acommon.getString("INFORMATION");
          NMsgBox nmsgbox = new NMsgBox(super.parentFrame, title , message, 2);
					int button = nmsgbox.launch();

          // Only a launch result of 8 goes on to add currentUser. Any other result returns with
          // nothing changed.
          if (button == 8)
          {
            baseEntry.getRoot().getName();
            entries[0] = currentUser;
          }
          else
          {
            return;
          }
        }
      }
      else
      {
        // The selector opens at the edited object's container, allows multiple selection and does
        // not let the tree root be chosen.
        ObjectEntry selectorBase = currEntry.getObjectEntry();
        if (!selectorBase.getObjectType().isContainer())
        {
          selectorBase = selectorBase.getParent();
        }

        ObjectEntrySelector selector = new ObjectEntrySelector(super.parentFrame, selectorBase);
        // set the filter for the obj selector

        if (filter.length > 0)
        {
          selector.setFilter("", filter);
        }
        selector.setSelectionMode(2);
        selector.setRootSelectable(false);

        setCursor( cursor );

        selector.show();

        // Puts keyboard focus back in the list after the selector closes, so Insert and Delete
        // keep working from the keyboard.
        fixFocus();
        m_directReportsList.getList().requestFocus();

        // grab the selected object entries from the selector
        entries = selector.getSelectedObjectEntries();
      }

      // A null result from the selector ends the add with the list and the attribute unchanged.
      if (entries == null)
      {
        return;
      }

      setCursor( waitCursor );
      boolean addedNewObj = false;
      NDSObjectAttribute currAttribute;
      
      // When the object has no directReports value yet, a new attribute is built from its
      // definition. It is attached to nsObj only after the loop has filled it, and addedNewObj
      // records that this attach is still needed.
      if (directRepsAttrib == null)
      {
        addedNewObj = true;
        NDSAttributeDefinition defn = (NDSAttributeDefinition)((AdminNamespace)namespace).getAttributeDefinition( baseEntry, name );
        directRepsAttrib = new NDSObjectAttribute(defn);
        ((ObjectAttribute)directRepsAttrib).addPropertyChangeListener(this);
      }

      ValueComponent currValCom = null;
      ValueComponentNode currValComNode = null;
      Vector valComNodeVector = new Vector(entries.length);
      boolean oneAdded = false;

      // Each entry becomes a distinguished-name value and a list node showing its class icon.
      // Names already listed, compared without regard to case, are skipped. A NamespaceException
      // on one value skips only that entry. Example: selecting A and B while A is listed adds only
      // B.
      for(int index = 0; index < entries.length; index++) 
      {      
        String nameValue = namespace.getUnrootedName( entries[index] );  
        currValCom = ((Syntax)NDSSyntax.SYN_DIST_NAME).createValueComponent(nameValue);
        currValComNode = new ValueComponentNode(nameValue, uicommon.getCachedImage( entries[index].getObjectType().getName() + ".gif" ), currValCom);

        if (existsInList(nameValue) == -1)   // existsInList returns -1 if doesn't exist
        {
          try 
          {
            currAttribute = (NDSObjectAttribute)directRepsAttrib;
            ((ObjectAttribute)currAttribute).addComponent(currValCom);
            oneAdded = true;
            valComNodeVector.addElement(currValComNode);
            m_directReportsList.addNode(currValComNode);
          } 
          catch(NamespaceException ne)
          {
          }
        }
      }

      if (addedNewObj == true) 
      {
        super.nsObj.addAttribute( directRepsAttrib );
      }

      if (oneAdded)
      {
        // The event is posted only when something was added and carries only the new nodes. After
        // sorting, the first row is selected and the button states are recomputed.
        MultiDNPanelEvent addEvent = new MultiDNPanelEvent(super.pageSnapin, 0, valComNodeVector);
        super.shell.postSnapinEvent(addEvent);  
        m_directReportsList.sort();
        m_directReportsList.repaint();
        m_directReportsList.setSelectedIndex(0);
        super.propertyBook.setModified( true, super.pageSnapin );    
				// update the state of the buttons...
				updateButtonStates();
      }
    }      
    catch( NamespaceException e) // put value
    {
      setCursor( cursor );
      String errormessage = acommon.getString("ADD_FAILED");
      String title = acommon.getString("ERROR");
			NMsgBox nmsgbox = new NMsgBox(super.parentFrame, title, errormessage, 3);
			nmsgbox.setVisible(true);
      fixFocus();
      return;
    } 
    catch( ComponentCreationException ce) 
    {
      setCursor( cursor );
      String errormessage = acommon.getString("ADD_FAILED");       
      String title = acommon.getString("ERROR");
			NMsgBox nmsgbox = new NMsgBox(super.parentFrame, title, errormessage, 3);
			nmsgbox.setVisible(true);
      fixFocus();
      return;
    } 
    catch( SPIException spie ) 
    {
      // Restores the cursor before the box. Values added before the failure stay in the list and
      // the attribute.
      setCursor( cursor );
      // some of the objects may have been added before one of them failed
      (new NSPIExceptionMsgBox(super.shell, spie, acommon.getString("SOME_NOT_ADDED"))).setVisible(true);
      fixFocus();
      return;
    }

    setCursor( cursor );
  }


	protected void checkRights() throws SPIException
  {
    // layoutControls reads rights through hasWriteRights, so this has to run first, or every
    // listed field is laid out read-only. It stores the authenticated identity and its unrooted
    // name, then asks for effective rights on every name from getHandledAttributeNames.
    ObjectEntry obj = null;
    obj = super.nsObj.getObjectEntry();
    NDSNamespace nameSpace = (NDSNamespace)obj.getObjectType().getNamespace();

    // get user's full dn
    currentUser = ((AuthenticationNamespace)nameSpace).getAuthenticatedIdentity(obj);
    currentUserFDN = nameSpace.getUnrootedName(currentUser);
    
    // check effective rights on the attributes
    rights = ((AdminNamespace)nameSpace).getPropertyEffectiveRights(obj, currentUser, getHandledAttributeNames());
    // The slot at DIRECT_REPS_INDEX is the position directReports holds in the requested names. A
    // null slot leaves canModify and hasSelf both false, which disables adding and deleting.
    NDSPropertyRights aRights = (NDSPropertyRights)rights[DIRECT_REPS_INDEX];
    
    canModify = false;
    hasSelf = false;
    if (aRights != null)
    {
      canModify = aRights.hasWriteRights();
      hasSelf = aRights.hasSelfRights();
    }
  }

  private void deletePressed() 
  {
    // Removes the selected nodes from the list and their values from directRepsAttrib, then posts
    // a delete event carrying the removed nodes. With self rights only, exactly one node may be
    // selected and it must be the authenticated user. Anything else shows CAN_ONLY_DELETE_SELF and
    // removes nothing.
    NSObject currEntry = super.nsObj;
    NDSNamespace namespace = (NDSNamespace) currEntry.getObjectEntry().getObjectType().getNamespace();
    int [] selectedIndices = m_directReportsList.getList().getSelectedIndices();
    int newSelectedIndex = 0;

    // determine selected index after deletion
    if (selectedIndices.length > 0)
    {               
      // Each removed row above the last selected one shifts it up by one. Example: selecting rows
      // 1, 3 and 4 gives 4 - 2 = 2, which is the row that followed the removed block once the list
      // closes up.
      newSelectedIndex = selectedIndices[selectedIndices.length - 1] - (selectedIndices.length -1 ); // length -1 shifts - 1 for each deletion
    }
      
    if((!canModify) && (hasSelf))
    {
      NListNode [] selectedItems = m_directReportsList.getSelectedNodes();
      if (selectedItems.length == 1) // can only delete self
      {
        // This match uses equals, so unlike existsInList it is case-sensitive.
        if (namespace.getUnrootedName(currentUser).equals( ((ValueComponentNode)(selectedItems[0])).toString()))
        {     
          super.propertyBook.setModified( true, super.pageSnapin );    
          // The node's own value component is removed from the attribute, which keeps the
          // attribute and the list in step. Delete events are posted with type 1 and add events
          // with type 0.
          m_directReportsList.removeNode(selectedItems[0]);

          Vector singleobj = new Vector(1);
          singleobj.addElement((ValueComponentNode)(selectedItems[0]));
          NDSObjectAttribute currAttribute = (NDSObjectAttribute)directRepsAttrib;
          ((ObjectAttribute)currAttribute).removeComponent(((ValueComponentNode)(selectedItems[0])).getValueComponent());

          MultiDNPanelEvent deleteEvent = new MultiDNPanelEvent(super.pageSnapin, 1, singleobj);
          super.shell.postSnapinEvent(deleteEvent);  
          m_directReportsList.sort();
          m_directReportsList.repaint();   
					// update the state of the buttons...
					updateButtonStates();
        }
        else
        {
          String errorMessage = acommon.getString("CAN_ONLY_DELETE_SELF");  
          String title = acommon.getString("INFORMATION"); 
					NMsgBox nmsgbox = new NMsgBox(super.parentFrame, title, errorMessage, 3);
					nmsgbox.setVisible(true);

          fixFocus();
        }
      }
      else
      {
        String errorMessage = acommon.getString("CAN_ONLY_DELETE_SELF");  
        String title = acommon.getString("INFORMATION"); 
				NMsgBox nmsgbox = new NMsgBox(super.parentFrame, title, errorMessage, 3);
				nmsgbox.setVisible(true);

        fixFocus();
      }
    }
    else
    {
      // Runs only when the list has rows and the selected index is below the row count.
      if ((m_directReportsList.getNumNodes() > 0) && (m_directReportsList.getNumNodes() > m_directReportsList.getSelectedIndex() ))
      {                
        NListNode [] selectedItems = m_directReportsList.getSelectedNodes();
        Vector objVector = new Vector(selectedItems.length);

         
        // Each node is removed from the list and its value from the attribute in the same step.
        // All of them are then sent together in one event.
        for(int index = 0; index < selectedItems.length; index++) // variables need in this scope
        {
          m_directReportsList.removeNode(selectedItems[index]);
          NDSObjectAttribute currAttribute = (NDSObjectAttribute)directRepsAttrib;
          ((ObjectAttribute)currAttribute).removeComponent(((ValueComponentNode)(selectedItems[index])).getValueComponent());
          objVector.addElement((ValueComponentNode)(selectedItems[index]));
        }
        MultiDNPanelEvent deleteEvent = new MultiDNPanelEvent(super.pageSnapin, 1, objVector);
        super.shell.postSnapinEvent(deleteEvent);  
        super.propertyBook.setModified( true, super.pageSnapin );    
        m_directReportsList.sort();
        m_directReportsList.repaint();  
      }
  		// update button state based on new state of list component...
			updateButtonStates();
      // restore selected index after deletion
      if (newSelectedIndex == m_directReportsList.getNumNodes())
      {
        --newSelectedIndex;
      }
      m_directReportsList.setSelectedIndex(newSelectedIndex);
    }
          
  }
  
	// check if the specified user is in the direct reports list or not...
	private int existsInList(String userName)
	{
    // Returns the first row whose text matches ignoring case, or -1. Callers only test whether the
    // result is -1.
    for (int i = 0; i < m_directReportsList.getNumNodes(); i++)
    {	
      if (userName.equalsIgnoreCase(m_directReportsList.getNodeAt(i).toString()))
      {
        return i;
      }
    }
    
    return -1;
  }

	// check if the specified user is in the original direct reports...
	private int existsInOriginalList(String userName)
	{
    // Same search over the snapshot readData took. syncWithOthers uses it to find rows added since
    // that read.
    for (int i = 0; i < m_originalDirectReports.size(); i++)
    {	
      if (userName.equalsIgnoreCase(m_originalDirectReports.elementAt(i).toString()))
      {
        return i;
      }
    }
    
    return -1;
  }

  public String[] getHandledAttributeNames()
  {
    // Builds a fresh 22-slot array on each call, with every name placed at its index constant.
    // checkRights passes this array to the rights query, so this order is the order in which
    // rights are indexed.
    String [] names = new String[22];
    names[CN_INDEX] = CN;
    names[FULL_NAME_INDEX] = FULL_NAME;
    names[EMP_ID_INDEX] = EMP_ID;
    names[COMPANY_INDEX] = COMPANY;
    names[TITLE_INDEX] = TITLE;
    names[LOCATION_INDEX] = LOCATION;
    names[DEPARTMENT_INDEX] = DEPARTMENT;
    names[MANAGER_INDEX] = MANAGER;
    names[ASSISTANT_INDEX] = ASSISTANT;
    names[DIRECT_REPS_INDEX] = DIRECT_REPS;
    names[PHONE_INDEX] = PHONE;
    names[FAX_INDEX] = FAX;
    names[MOBILE_INDEX] = MOBILE;
    names[PAGER_INDEX] = PAGER;
    names[AST_PHONE_INDEX] = AST_PHONE;

    names[EMAIL_INDEX] = EMAIL;
    names[SA_INDEX] = SA;
    names[MAILSTOP_INDEX] = MAILSTOP;
    names[BUS_CITY_INDEX] = BUS_CITY;
    names[BUS_STATE_INDEX] = BUS_STATE;
    names[BUS_ZIP_INDEX] = BUS_ZIP;
    names[BUS_COUNTRY_INDEX] = BUS_COUNTRY;

    return names;
  }

  protected boolean hasWriteRights(int index)
  {
    // without known rights the attribute is treated as read only
    if (rights == null)
    {
      return false;
    }

    if (index >= rights.length)
    {
      return false;
    }
    
    if (rights[index] == null)
    {
      return false;
    }
    
    if (!rights[index].hasWriteRights())
    {
      return false;
    }

    return true;
  }

  public void keyPressed(KeyEvent keyEvent)
  {
    // The first key press in any field marks the page modified, then detaches this panel from
    // every field so later keystrokes skip this work. m_keyListenersRemoved tells saveData to
    // attach the listeners again. The direct reports list keeps its key listener, so a key press
    // there also takes this path, and keyReleased still sees Insert and Delete.
    m_keyListenersRemoved = true;
    super.propertyBook.setModified(true, super.pageSnapin);
    busiIDTF.removeKeyListener( this );
    companyTF.removeKeyListener( this );
    jobTitleTF.removeKeyListener( this );
    locationTF.removeKeyListener( this );
    departmentTF.removeKeyListener( this );
    managerTF.removeKeyListener(this);
    assistantTF.removeKeyListener( this );
    telephoneMved.removeMvedListener( this );
    faxMved.removeMvedListener( this );
    mobileMved.removeMvedListener( this );
    pagerTF.removeKeyListener( this );
    assistPhoneTF.removeKeyListener( this );
    emailTF.removeKeyListener( this );
    streetTF.removeKeyListener( this );
    mailstopTF.removeKeyListener( this );
    cityTF.removeKeyListener( this );
    stateTF.removeKeyListener( this );
    zipTF.removeKeyListener( this );
    countryTF.removeKeyListener( this );
  }

  public void keyReleased(KeyEvent keyEvent)
  {
		// Keys from any component other than the list are ignored. Each key acts only when its
		// button is enabled, so it follows the same rights and selection rules that
		// updateButtonStates applies.
		if ( keyEvent.getSource() == m_directReportsList ) 
    {
      // Insert adds and Delete removes direct reports
      if (keyEvent.getKeyCode() == KeyEvent.VK_INSERT)
      {
        if (addButton.isEnabled())
          addPressed();
      }
      else
      {
        if (keyEvent.getKeyCode() == KeyEvent.VK_DELETE)
        {
          if (deleteButton.isEnabled())
            deletePressed();
        }
      }      
    }
  }

  public void keyTyped(KeyEvent keyEvent)
  {
  }

  public boolean killActive()
  {
    // Returns false without asking the superclass while IsDataValid fails. By then the failing
    // check has already shown its error box.
    if (!IsDataValid())
    {
      return false;
    }

    return super.killActive();
  }     

  protected void layoutControls()
  {    
		// Builds every widget, makes this panel their listener, makes fields read-only where
		// hasWriteRights denies write, and lays out a left column of name, identification and
		// organization next to the phone and address blocks. Setting panelLayedOut last turns on
		// saveData and validation.
		fullNameL = new JLabel();
    busiIDTF = new NSizedTextField(15,16);
    companyTF = new NSizedTextField(15,256);
    jobTitleTF = new NSizedTextField(256);   
    departmentTF = new NSizedTextField(256);
    locationTF = new NSizedTextField(256);
    managerTF = new NSizedTextField(256);
    assistantTF = new NSizedTextField(256);
    m_directReportsList = new NList();
    faxMved = new NSizedMved(32);
    pagerTF = new NSizedTextField(256);
    assistPhoneTF = new NSizedTextField(256);   
    telephoneMved = new NSizedMved(256);

    mobileMved = new NSizedMved(256);
    emailTF = new NTextField();

    streetTF = new NSizedTextField(256);
    mailstopTF = new NSizedTextField(256);
    cityTF = new NSizedTextField(256);
    stateTF = new NSizedTextField(256);
    zipTF = new NSizedTextField(256);
    countryTF = new NSizedTextField(256);

		// The browse buttons are capped at 25 pixels wide but may grow to any height their row
		// allows.
		managerButton = new JButton(uicommon.getImageIcon("Browser.gif"))
    {
      public Dimension getMaximumSize() 
      {
        Dimension d = new Dimension(25, 25);
        d.height = Integer.MAX_VALUE;	
        d.width = 25;
        return d;
      }
    };
  
    assistantButton = new JButton(uicommon.getImageIcon("Browser.gif"))
    {
      public Dimension getMaximumSize() 
      {
        Dimension d = new Dimension(25, 25);
        d.height = Integer.MAX_VALUE;	
        d.width = 25;
        return d;
      }
    };

    addButton = new JButton(uicommon.getImageIcon("plus.gif"))
    {
      public Dimension getMaximumSize()
      {
        Dimension d = new Dimension(25, Integer.MAX_VALUE);
        return d;
      }
    };

    deleteButton = new JButton(uicommon.getImageIcon("minus.gif"))
    {
      public Dimension getMaximumSize()
      {
        Dimension d = new Dimension(25, Integer.MAX_VALUE);
        return d;
      }
    };
    
    // OrgChart stuff
    chartButton = new JButton(acommon.getString("SHOWCHART")) 
    {
      // The maximum size is held to the preferred width and two pixels above the preferred height,
      // so a layout that honours maximum size does not stretch the button.
      public Dimension getMaximumSize()
      {
        // don't allow this button to stretch wider than it should
        Dimension max = super.getMaximumSize();
        Dimension pref = super.getPreferredSize();
        max.width = pref.width;
        max.height = pref.height + 2;
        return max;
      }
    };
		Loc.setText(chartButton, acommon.getString("SHOWCHART") );
		// end
    
  	busiIDTF.addKeyListener( this );
    // These are the listeners that keyPressed and mvedChanged detach after the first edit and that
    // saveData attaches again. All three lists must name the same fields.
    companyTF.addKeyListener( this );
    jobTitleTF.addKeyListener( this );
    locationTF.addKeyListener( this );
    departmentTF.addKeyListener( this );
		managerTF.addKeyListener(this);
    assistantTF.addKeyListener( this );
    telephoneMved.addMvedListener( this );
		faxMved.addMvedListener( this );
    mobileMved.addMvedListener( this );
    pagerTF.addKeyListener( this );
    assistPhoneTF.addKeyListener( this );
    emailTF.addKeyListener( this );
    streetTF.addKeyListener( this );
    mailstopTF.addKeyListener( this );
    cityTF.addKeyListener( this );
    stateTF.addKeyListener( this );
    zipTF.addKeyListener( this );
    countryTF.addKeyListener( this );

    // Every control starts editable or enabled, and each block below then removes what the rights
    // for its attribute do not grant. Example: without write rights on directReports both list
    // buttons are disabled here, but readData later recomputes them through updateButtonStates,
    // which also accepts self rights.
    busiIDTF.setEditable(true);
    companyTF.setEditable(true);
    jobTitleTF.setEditable(true);
    locationTF.setEditable(true);
    departmentTF.setEditable(true);
    managerTF.setEditable(true);
		managerButton.setEnabled(true);
    assistantTF.setEditable(true);
		assistantButton.setEnabled(true);
    addButton.setEnabled(true);
    deleteButton.setEnabled(true);
    telephoneMved.setEditable(true); 	
    faxMved.setEditable(true);  	
    mobileMved.setEditable(true);   	
    pagerTF.setEditable(true);  	
    assistPhoneTF.setEditable(true); 	
    emailTF.setEditable(true);  	
    streetTF.setEditable(true);  	
    mailstopTF.setEditable(true);  	
    cityTF.setEditable(true);  	
    stateTF.setEditable(true);  	
    countryTF.setEditable(true); 	  

    if( !hasWriteRights(EMP_ID_INDEX) )
    {
      busiIDTF.setEditable(false);  	
    }

    if( !hasWriteRights(COMPANY_INDEX) )
    {
      companyTF.setEditable(false);  	
    }

    if( !hasWriteRights(TITLE_INDEX) )
    {
      jobTitleTF.setEditable(false);  	
    }

    if( !hasWriteRights(LOCATION_INDEX) )
    {
      locationTF.setEditable(false);  	
    }

    if( !hasWriteRights(DEPARTMENT_INDEX) )
    {
      departmentTF.setEditable(false);  	
    }

    // The browse button is disabled together with the field, so a read-only manager cannot be
    // changed through the selector either. The assistant block below does the same.
    if( !hasWriteRights(MANAGER_INDEX) )
    {
      managerTF.setEditable(false);  	
			 managerButton.setEnabled(false);
    }

    if( !hasWriteRights(ASSISTANT_INDEX) )
    {
      assistantTF.setEditable(false); 	
			assistantButton.setEnabled(false);
    }

    if( !hasWriteRights(DIRECT_REPS_INDEX) )
    {
      addButton.setEnabled(false);
      deleteButton.setEnabled(false);
    }

    if( !hasWriteRights(PHONE_INDEX) )
    {
      telephoneMved.setEditable(false);
    }

    if( !hasWriteRights(FAX_INDEX) )
    {
      faxMved.setEditable(false);
    }

    if( !hasWriteRights(MOBILE_INDEX) )
    {
      mobileMved.setEditable(false);
    }

    if( !hasWriteRights(PAGER_INDEX) )
    {
      pagerTF.setEditable(false);  	
    }

    if( !hasWriteRights(AST_PHONE_INDEX) )
    {
      assistPhoneTF.setEditable(false);  	
    }    

    if( !hasWriteRights(EMAIL_INDEX) )
    {
      emailTF.setEditable(false);  	
    }   

    if( !hasWriteRights(SA_INDEX) )
    {
      streetTF.setEditable(false);  	
    } 

    if( !hasWriteRights(MAILSTOP_INDEX) )
    {
      mailstopTF.setEditable(false);  	
    } 

    if( !hasWriteRights(BUS_CITY_INDEX) )
    {
      cityTF.setEditable(false);  	
    } 

    if( !hasWriteRights(BUS_STATE_INDEX) )
    {
      stateTF.setEditable(false);  	
    } 

    if( !hasWriteRights(BUS_ZIP_INDEX) )
    {
      zipTF.setEditable(false);  	
    } 

    if( !hasWriteRights(BUS_COUNTRY_INDEX) )
    {
      countryTF.setEditable(false);  	
    } 
    
    // tempPanel1 stacks the name and identification blocks above the organization block, which
    // takes the remaining height.
    JPanel tempPanel1 = new JPanel(new BorderLayout(0, 5));   
		JPanel fullNameJumpPanel = new JPanel( new NVerticalFlowLayout(true, 0) );
    JPanel addressJumpPanel = new JPanel( new NVerticalFlowLayout(true, 5) );
    
    // The name label uses the current font face in bold at 17 points.
    fullNameL.setFont(new Font(fullNameL.getFont().getName(), Font.BOLD, 17));    

    // Employee ID - bid
    JPanel bidjp = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
    JLabel employeeL = new JLabel();
    bidjp.add(employeeL);
    bidjp.add(busiIDTF);
    Loc.setText(employeeL, busiIDTF, acommon.getString("EMPLOYEEID") );
		// end
    
		fullNameJumpPanel.add(fullNameL);
    fullNameJumpPanel.add(bidjp);

    // Identification block: labels in a four-row grid on the west and the matching fields in a
    // four-row grid in the center. Labels and fields pair up by position, so the row order must
    // match in both grids.
    NTitledPanel IDtp = new NTitledPanel( acommon.getString("IDENTIFICATION"), new BorderLayout(10, 5) ); 

    JPanel labelsIDGridPanel = new JPanel(new GridLayout(4, 1, 5, 5));
    JLabel companyL = new JLabel();
    JLabel jobTitleL = new JLabel();   
    JLabel locationL = new JLabel();
    JLabel departmentL = new JLabel();
    labelsIDGridPanel.add(companyL);
    labelsIDGridPanel.add(jobTitleL);
    labelsIDGridPanel.add(locationL);
    labelsIDGridPanel.add(departmentL);

    JPanel textFieldsIDGridPanel = new JPanel(new GridLayout(4, 1, 5, 5));
  		textFieldsIDGridPanel.add(companyTF);
    textFieldsIDGridPanel.add(jobTitleTF);
    textFieldsIDGridPanel.add(locationTF);
    textFieldsIDGridPanel.add(departmentTF);
    
    Loc.setText(companyL, companyTF, acommon.getString("COMPANY") );
    Loc.setText(jobTitleL, jobTitleTF, acommon.getString("JOBTITLE") );
    Loc.setText(locationL, locationTF, acommon.getString("LOCATION") );
    Loc.setText(departmentL, departmentTF, acommon.getString("DEPARTMENT") );
    IDtp.add(labelsIDGridPanel, BorderLayout.WEST);
    IDtp.add(textFieldsIDGridPanel, BorderLayout.CENTER);


    // Organization block: the chart button on top, then the manager and assistant rows with their
    // browse buttons, then the direct reports list with add above delete on its right.
    NTitledPanel ORGtp = new NTitledPanel( acommon.getString("ORGANIZATION"), new BorderLayout( 10,4) ); 

    JPanel chartJP = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
    chartButton.addActionListener(this);
			chartJP.add(chartButton);

    JPanel labelsGridPanel = new JPanel(new GridLayout(3, 1, 5, 5));
    JLabel managerL = new JLabel();
    JLabel assistantL = new JLabel();
    JLabel directRepsL = new JLabel(acommon.getString("DIRECTREPORTS"));

    labelsGridPanel.add(managerL);
    labelsGridPanel.add(assistantL);
    labelsGridPanel.add(directRepsL);

    JPanel textFieldsGridPanel = new JPanel(new GridLayout(3, 1, 5, 5));
    JPanel managerJP = new JPanel(new BorderLayout(5, 5));
    managerJP.add(managerTF, BorderLayout.CENTER);
    managerButton.addActionListener(this);
    managerJP.add(managerButton, BorderLayout.EAST);
    JPanel assistantJP = new JPanel(new BorderLayout(5, 5));
    assistantJP.add(assistantTF, BorderLayout.CENTER);
    assistantButton.addActionListener(this);
    assistantJP.add(assistantButton, BorderLayout.EAST);
    Loc.setText(managerL, managerTF, acommon.getString("MANAGER") );
    Loc.setText(assistantL, assistantTF, acommon.getString("ASSISTANT2") );

    textFieldsGridPanel.add(managerJP);
    textFieldsGridPanel.add(assistantJP);
   
    JPanel reportButtonPanel = new JPanel(new BorderLayout(0, 5));
    addButton.addActionListener(this);
    deleteButton.addActionListener(this);
    reportButtonPanel.add(addButton, BorderLayout.NORTH);
    reportButtonPanel.add(deleteButton, BorderLayout.SOUTH);

    JPanel reportPanel = new JPanel( new BorderLayout(0,5) );
		m_directReportsList.addKeyListener( this );
		m_directReportsList.getList().addListSelectionListener( this ); // keep Add/Delete button states in sync with the selection
    reportPanel.add(reportButtonPanel, BorderLayout.EAST);
    reportPanel.add(m_directReportsList, BorderLayout.CENTER);
    Loc.setText(directRepsL, m_directReportsList, acommon.getString("DIRECTREPORTS") );
    
		// Organizational Chart button at the top
    JPanel organPanel = new JPanel(new BorderLayout(0,5));
    organPanel.add(chartJP, BorderLayout.NORTH);
    organPanel.add(labelsGridPanel, BorderLayout.WEST);
    organPanel.add(textFieldsGridPanel,BorderLayout.CENTER);
		// end
		
		ORGtp.add(organPanel,BorderLayout.NORTH);

    ORGtp.add(reportPanel, BorderLayout.CENTER);

    addressJumpPanel.add(fullNameJumpPanel);
    addressJumpPanel.add(IDtp);
  
    tempPanel1.add(addressJumpPanel, BorderLayout.NORTH);
    tempPanel1.add(ORGtp, BorderLayout.CENTER);

    // PHONE NUMBERS BLOCK
    JPanel tempPanel2 = new JPanel(new BorderLayout(10, 15));    
    // Five label rows match five field rows. The first three rows are multi-value editors, which
    // report edits through mvedChanged instead of key presses.
    NTitledPanel PNtp = new NTitledPanel( acommon.getString("PHONENUMBERS"), new BorderLayout(5, 7) );

    JPanel phoneLabelGridPanel  = new JPanel(new GridLayout(5, 1, 5, 7));
    JLabel telephoneL = new JLabel();
    JLabel faxL = new JLabel();
    JLabel mobileL = new JLabel();
    JLabel pagerL = new JLabel();
    JLabel assPhoneL = new JLabel();

    phoneLabelGridPanel.add(telephoneL);
    phoneLabelGridPanel.add(faxL);
    phoneLabelGridPanel.add(mobileL);
    phoneLabelGridPanel.add(pagerL);
    phoneLabelGridPanel.add(assPhoneL);

    JPanel phoneTextGridPanel  = new JPanel(new GridLayout(5, 1, 5, 7));
    phoneTextGridPanel.add(telephoneMved);
    phoneTextGridPanel.add(faxMved);
    phoneTextGridPanel.add(mobileMved);
    phoneTextGridPanel.add(pagerTF);
    phoneTextGridPanel.add(assistPhoneTF);
    
    Loc.setText(telephoneL, telephoneMved, acommon.getString("PHONE") );
    Loc.setText(faxL, faxMved, acommon.getString("FAX") );
    Loc.setText(mobileL, mobileMved, acommon.getString("MOBILE") );
    Loc.setText(pagerL, pagerTF, acommon.getString("PAGER") );
    Loc.setText(assPhoneL, assistPhoneTF, acommon.getString("ASSISTANT") );   

    PNtp.add(phoneLabelGridPanel, BorderLayout.WEST);
    PNtp.add(phoneTextGridPanel, BorderLayout.CENTER);

    tempPanel2.add(PNtp, BorderLayout.NORTH);


    // ADDRESS
    NTitledPanel ADtp = new NTitledPanel( acommon.getString("ADDRESS"), new BorderLayout(5, 5) ); 
    // Seven rows on each side, with email first and country last. Labels and fields pair up by
    // position, and each Loc.setText call names a label together with its field.
    JPanel addressLabelGridPanel = new JPanel( new GridLayout(7, 1, 5, 7) ); 

    JLabel emailL = new JLabel();
    JLabel streetL = new JLabel();   
    JLabel mailstopL = new JLabel();
    JLabel cityL = new JLabel();
    JLabel stateL = new JLabel();
    JLabel zipL = new JLabel();
    JLabel countryL = new JLabel();
		
    addressLabelGridPanel.add(emailL);
    addressLabelGridPanel.add(streetL);
    addressLabelGridPanel.add(mailstopL);
    addressLabelGridPanel.add(cityL);
    addressLabelGridPanel.add(stateL);
    addressLabelGridPanel.add(zipL);
    addressLabelGridPanel.add(countryL);

   JPanel addressTextGridPanel = new JPanel(new GridLayout(7, 1, 5, 7)); 
   addressTextGridPanel.add(emailTF);
   addressTextGridPanel.add(streetTF);
   addressTextGridPanel.add(mailstopTF);
   addressTextGridPanel.add(cityTF);
   addressTextGridPanel.add(stateTF);
   addressTextGridPanel.add(zipTF);
   addressTextGridPanel.add(countryTF);

    Loc.setText(emailL, emailTF, acommon.getString("EMAIL"));
    Loc.setText(streetL, streetTF, acommon.getString("STREET"));
    Loc.setText(mailstopL, mailstopTF, acommon.getString("MAILSTOP"));
    Loc.setText(cityL, cityTF, acommon.getString("CITY"));
    Loc.setText(stateL, stateTF, acommon.getString("STATEPROV"));
    Loc.setText(zipL, zipTF, acommon.getString("ZIP"));
    Loc.setText(countryL, countryTF, acommon.getString("COUNTRY"));

    ADtp.add(addressLabelGridPanel, BorderLayout.WEST);
    ADtp.add(addressTextGridPanel, BorderLayout.CENTER);

    tempPanel2.add(ADtp, BorderLayout.CENTER);
    
		// The left column holds name, identification and organization, and the phone and address
		// blocks fill the rest.
		add( tempPanel1, BorderLayout.WEST);
    add( tempPanel2, BorderLayout.CENTER);
    
    panelLayedOut = true;
  }

  public void mvedChanged(MvedEvent event)
  {
    // Same effect as keyPressed, but for the telephone, fax and mobile editors. The first change
    // marks the page modified and detaches every field listener until saveData restores them.
    m_keyListenersRemoved = true;
    super.propertyBook.setModified(true, super.pageSnapin);
    busiIDTF.removeKeyListener( this );
    companyTF.removeKeyListener( this );
    jobTitleTF.removeKeyListener( this );
    locationTF.removeKeyListener( this );
    departmentTF.removeKeyListener( this );
    managerTF.removeKeyListener( this );
    assistantTF.removeKeyListener( this );
    telephoneMved.removeMvedListener( this );
    faxMved.removeMvedListener( this );
    mobileMved.removeMvedListener( this );
    pagerTF.removeKeyListener( this );
    assistPhoneTF.removeKeyListener( this );    
    emailTF.removeKeyListener( this );
    streetTF.removeKeyListener( this );
    mailstopTF.removeKeyListener( this );
    cityTF.removeKeyListener( this );
    stateTF.removeKeyListener( this );
    zipTF.removeKeyListener( this );
    countryTF.removeKeyListener( this );
  }

	protected void readData()
	{
		// prevent unnecessary work...
		if ( m_alreadyReadData )
		{
			// Fills the widgets from the page's object the first time it is called and does
			// nothing on later calls. m_originalDirectReports therefore stays the snapshot of that
			// first read. Each attribute found gets this panel as a property change listener,
			// which shutdownSnapin removes again.
			return;
		}
		m_alreadyReadData = true; // note we've already read data from this user object...

    // Every widget is cleared first, so a field whose attribute is absent shows empty.
    fullNameL.setText("");            
    busiIDTF.setText("");
    companyTF.setText("");
    jobTitleTF.setText("");
    locationTF.setText("");
    departmentTF.setText("");
    managerTF.setText("");
    assistantTF.setText("");
    m_directReportsList.removeAllNodes();
    telephoneMved.clear();
    faxMved.clear();
    mobileMved.clear();
    pagerTF.setText("");
    assistPhoneTF.setText("");
    emailTF.setText("");
    streetTF.setText("");
    mailstopTF.setText("");
    cityTF.setText("");
    stateTF.setText("");
    zipTF.setText("");
    countryTF.setText("");

    // A null result is kept in the field, and later tells saveData to create the attribute instead
    // of modifying it.
    fullNameAttrib = (NDSObjectAttribute)super.nsObj.getAttribute( FULL_NAME );
    cnNameAttrib = (NDSObjectAttribute)super.nsObj.getAttribute( CN );
    busiIDAttrib = (NDSObjectAttribute)super.nsObj.getAttribute( EMP_ID );
    companyAttrib = (NDSObjectAttribute)super.nsObj.getAttribute( COMPANY );
    jobTitleAttrib = (NDSObjectAttribute)super.nsObj.getAttribute( TITLE );
    locationAttrib = (NDSObjectAttribute)super.nsObj.getAttribute( LOCATION );
    departmentAttrib = (NDSObjectAttribute)super.nsObj.getAttribute( DEPARTMENT );
    managerAttrib = (NDSObjectAttribute)super.nsObj.getAttribute( MANAGER );
    assistantAttrib = (NDSObjectAttribute)super.nsObj.getAttribute( ASSISTANT );
    directRepsAttrib = (NDSObjectAttribute)super.nsObj.getAttribute( DIRECT_REPS );        

    telephoneAttrib = (NDSObjectAttribute)super.nsObj.getAttribute( PHONE );
    faxAttrib = (NDSObjectAttribute)super.nsObj.getAttribute( FAX );
    mobileAttrib = (NDSObjectAttribute)super.nsObj.getAttribute( MOBILE );
    pagerAttrib = (NDSObjectAttribute)super.nsObj.getAttribute( PAGER );
    assistPhoneAttrib = (NDSObjectAttribute)super.nsObj.getAttribute( AST_PHONE );

    emailAttrib = (NDSObjectAttribute)super.nsObj.getAttribute( EMAIL );
    streetAttrib = (NDSObjectAttribute)super.nsObj.getAttribute( SA );
    mailstopAttrib = (NDSObjectAttribute)super.nsObj.getAttribute( MAILSTOP );
    cityAttrib = (NDSObjectAttribute)super.nsObj.getAttribute( BUS_CITY );
    stateAttrib = (NDSObjectAttribute)super.nsObj.getAttribute( BUS_STATE );
    zipAttrib = (NDSObjectAttribute)super.nsObj.getAttribute( BUS_ZIP );
    countryAttrib = (NDSObjectAttribute)super.nsObj.getAttribute( BUS_COUNTRY );

    boolean hasFullName = false;

    // Label precedence: Full Name overwrites CN when both exist, and given name and surname are
    // used only when neither exists.
    if (cnNameAttrib != null)
    {
      hasFullName = true;
      fullNameL.setText(((ObjectAttribute)cnNameAttrib).toString());
		}

    if (fullNameAttrib != null)
    {
      hasFullName = true;
      String tempString = ((ObjectAttribute)fullNameAttrib).toString();
      fullNameL.setText(tempString);
      ((ObjectAttribute)fullNameAttrib).addPropertyChangeListener(this);
    }
  
    if (!hasFullName)
    {
      String nameString = null;
      String givenName = null;
      String lastName = null;

      // Given name and surname count only when the attribute is present and hasString accepts its
      // text.
      ObjectAttribute tempAttri = (NDSObjectAttribute)super.nsObj.getAttribute( GIVEN_NAME );
      boolean firstNameSet = (tempAttri != null);
      if (firstNameSet)
      {
        givenName = tempAttri.toString();
        firstNameSet = AmbassadorUtil.hasString(givenName);
      }

      tempAttri = (NDSObjectAttribute)super.nsObj.getAttribute( LAST_NAME );
      boolean lastNameSet = (tempAttri != null);
      if (lastNameSet)
      {
        lastName = tempAttri.toString();
        lastNameSet = AmbassadorUtil.hasString(lastName);
      }

      if (firstNameSet || lastNameSet) 
      {
        // Example: given name Ann and surname Lee give Ann Lee, and surname Lee alone gives Lee.
        // When neither counts, the label stays empty.
        nameString = (firstNameSet ? givenName : new String(""));
        if (lastNameSet) 
        {
          if (firstNameSet) 
          {
            nameString += " ";
          }
          nameString += lastName;
        }
        fullNameL.setText(nameString);
        hasFullName = true;
      } 
    }
  
		if (busiIDAttrib != null)
		{
      busiIDTF.setText(((ObjectAttribute)busiIDAttrib).toString());
			((ObjectAttribute)busiIDAttrib).addPropertyChangeListener(this);
		}
  
    if (companyAttrib != null)
		{
      companyTF.setText(((ObjectAttribute)companyAttrib).toString());
			((ObjectAttribute)companyAttrib).addPropertyChangeListener(this);
		}

    if (jobTitleAttrib != null)
	{
      jobTitleTF.setText(((ObjectAttribute)jobTitleAttrib).toString());
			((ObjectAttribute)jobTitleAttrib).addPropertyChangeListener(this);
	}

    if (locationAttrib != null)
	{
      locationTF.setText(((ObjectAttribute)locationAttrib).toString());
			((ObjectAttribute)locationAttrib).addPropertyChangeListener(this);
	}

    if (departmentAttrib != null)
	{
      departmentTF.setText(((ObjectAttribute)departmentAttrib).toString());
			((ObjectAttribute)departmentAttrib).addPropertyChangeListener(this);
	}

    if (managerAttrib != null)
	{
			// store old manager dn: used for incremental manager:direct-report modification tracking...
			m_oldManagerDN = ((ObjectAttribute)managerAttrib).toString();
      managerTF.setText(m_oldManagerDN);
			((ObjectAttribute)managerAttrib).addPropertyChangeListener(this);
	}

    if (assistantAttrib != null)
	{
      assistantTF.setText(((ObjectAttribute)assistantAttrib).toString());
			((ObjectAttribute)assistantAttrib).addPropertyChangeListener(this);
	}

		// Direct reports need their object types for icons, so they are read through a type lookup
		// instead of toString like the text fields.
		if (directRepsAttrib != null)
		{
			((ObjectAttribute) directRepsAttrib).addPropertyChangeListener(this);

			ObjectEntry nextEntry = super.nsObj.getObjectEntry();
			NDSNamespace namespace = (NDSNamespace)nextEntry.getObjectType().getNamespace();			
	
			Enumeration attrValue = ((ObjectAttribute) directRepsAttrib).getValueComponents();
	
			Vector directRepsVector = new Vector();          //direct report names
			Vector directRepsAttrVector = new Vector();      //direct report value components
	
			String displayDirectRep = null;
			while(attrValue.hasMoreElements())
			{	
				ValueComponent obj = (ValueComponent) attrValue.nextElement();
				displayDirectRep = obj.toString();
				directRepsVector.addElement(displayDirectRep);
				directRepsAttrVector.addElement(obj);
			}

			String [] tempDirectRepsArray = new String[directRepsVector.size()];
			directRepsVector.copyInto(tempDirectRepsArray);
			
			ValueComponent [] tempDirectRepsValueArray = new ValueComponent[directRepsAttrVector.size()];
			directRepsAttrVector.copyInto(tempDirectRepsValueArray);
			
			try
			{	
				// One lookup resolves the types of all names at once. objectTypes[i] must line up
				// with tempDirectRepsArray[i] and tempDirectRepsValueArray[i], which is why names
				// and value components are collected into parallel vectors in the same order.
				ObjectType[] objectTypes = namespace.getObjectType(nextEntry, tempDirectRepsArray);
						
				ValueComponentNode directRep = null;
				for (int i=0; i < tempDirectRepsArray.length;i++)
				{
					// Each node keeps the value component read from the attribute; deletePressed
					// later removes that component and syncWithOthers reads it. The same node
					// object goes into both the list and the snapshot.
					directRep = new ValueComponentNode(tempDirectRepsArray[i], uicommon.getCachedImage( objectTypes[i].getName() + ".gif" ),tempDirectRepsValueArray[i]);
	
					m_directReportsList.addNode( directRep );
							// track the original direct reports...
							m_originalDirectReports.addElement(directRep);
				}
			}
			catch(SPIException spie)
			{
				(new NSPIExceptionMsgBox(super.shell, spie, acommon.getString("INVALID_ENTRY_ERROR"))).setVisible(true);      
				// The phone, fax, mobile, pager, e-mail and address fields are still read below.
			}      

			// Selects the last row read, then sorts the rows.
			m_directReportsList.setSelectedIndex(m_directReportsList.getNumNodes() - 1 );
			
			m_directReportsList.sort();
		}

    if (telephoneAttrib != null)
		{
      // AttributeReader fills the multi-value editors and is also handed this panel. The
      // single-value fields below use toString of their attribute.
      AttributeReader.readStrAttr(telephoneAttrib,telephoneMved,this);
		}

    if (faxAttrib != null)
		{
      AttributeReader.readFaxAttr(faxAttrib,faxMved,this);
		}

    if (mobileAttrib != null)
		{
      AttributeReader.readStrAttr(mobileAttrib,mobileMved,this);
		}

    if (pagerAttrib != null)
		{
      pagerTF.setText(((ObjectAttribute)pagerAttrib).toString());
			((ObjectAttribute)pagerAttrib).addPropertyChangeListener(this);
      			
		}

    if (assistPhoneAttrib != null)
		{
      assistPhoneTF.setText(((ObjectAttribute)assistPhoneAttrib).toString());
			((ObjectAttribute)assistPhoneAttrib).addPropertyChangeListener(this);
	
		}

    if (emailAttrib != null)
  	{
  		emailTF.setText(((ObjectAttribute)emailAttrib).toString());
			((ObjectAttribute)emailAttrib).addPropertyChangeListener(this);			
			
		}

    if (streetAttrib != null)
		{
      streetTF.setText(((ObjectAttribute)streetAttrib).toString());
			((ObjectAttribute)streetAttrib).addPropertyChangeListener(this);
		}

    if (mailstopAttrib != null)
		{
      mailstopTF.setText(((ObjectAttribute)mailstopAttrib).toString());
			((ObjectAttribute)mailstopAttrib).addPropertyChangeListener(this);
	
	}

    if (cityAttrib != null)
		{
      cityTF.setText(((ObjectAttribute)cityAttrib).toString());		
			((ObjectAttribute)cityAttrib).addPropertyChangeListener(this);
	}

    if (stateAttrib != null)
		{
      stateTF.setText(((ObjectAttribute)stateAttrib).toString());
			((ObjectAttribute)stateAttrib).addPropertyChangeListener(this);	
	}

    if (zipAttrib != null)
		{
      zipTF.setText(((ObjectAttribute)zipAttrib).toString());	
			((ObjectAttribute)zipAttrib).addPropertyChangeListener(this);		
	}

    if (countryAttrib != null)
		{
      countryTF.setText(((ObjectAttribute)countryAttrib).toString());
			((ObjectAttribute)countryAttrib).addPropertyChangeListener(this);
		}
		// update state of buttons based on the state of the list component...
		updateButtonStates();
  }

	// direct report changes are applied to the related objects by syncWithOthers
	public boolean saveData()
	{
		// return immediately cuz our panel isn't created...
		if (!panelLayedOut)
		{
			return true;
		}

		// Every modified field follows the same pattern. AttributeCreator creates the attribute
		// when the object had none, otherwise AttributeModifier rewrites it, and then the field's
		// modified flag is cleared so the next save skips it. The syntax passed decides the value
		// type: distinguished names for manager and assistant, telephone numbers for the phone
		// fields, and case-ignore strings for the rest.
		try
		{ 
  		if (busiIDTF.isModified()) 
      {
	      if (busiIDAttrib == null)
	        busiIDAttrib = AttributeCreator.createStrAttr(super.nsObj, EMP_ID, busiIDTF, NDSSyntax.SYN_CI_STRING, this);
	      else
	        AttributeModifier.modifyStrAttr(busiIDAttrib, busiIDTF, NDSSyntax.SYN_CI_STRING);
  			busiIDTF.setModified(false); 
      }	
  
  		if (companyTF.isModified()) 
      {
		    if (companyAttrib == null)
		      companyAttrib = AttributeCreator.createStrAttr(super.nsObj, COMPANY, companyTF, NDSSyntax.SYN_CI_STRING, this);
		    else
		      AttributeModifier.modifyStrAttr(companyAttrib, companyTF, NDSSyntax.SYN_CI_STRING);
  			companyTF.setModified(false); 
  		}	
  
  		if (jobTitleTF.isModified()) 
      {
		    if (jobTitleAttrib == null)
		      jobTitleAttrib = AttributeCreator.createStrAttr(super.nsObj, TITLE, jobTitleTF, NDSSyntax.SYN_CI_STRING, this);
		    else
		      AttributeModifier.modifyStrAttr(jobTitleAttrib, jobTitleTF, NDSSyntax.SYN_CI_STRING);
  			jobTitleTF.setModified(false); 
  		}	
  
  		if (locationTF.isModified()) 
      {
	  		if (locationAttrib == null)
	  		  locationAttrib = AttributeCreator.createStrAttr(super.nsObj, LOCATION, locationTF, NDSSyntax.SYN_CI_STRING, this);
	  		else
	  		  AttributeModifier.modifyStrAttr(locationAttrib, locationTF, NDSSyntax.SYN_CI_STRING);
  			locationTF.setModified(false); 
  		}	
  
  		if (departmentTF.isModified()) 
      {
	  		if (departmentAttrib == null)
	  		  departmentAttrib = AttributeCreator.createStrAttr(super.nsObj, DEPARTMENT, departmentTF, NDSSyntax.SYN_CI_STRING, this);
	  		else
	  		  AttributeModifier.modifyStrAttr(departmentAttrib, departmentTF, NDSSyntax.SYN_CI_STRING);
  			departmentTF.setModified(false); 
  		}	
 
  		if (managerTF.isModified()) 
      {
				// detect if the manager changed; syncWithOthers then does the incremental manager:direct-report deletes/adds...
				m_newManagerDN = null; // reset
				m_managerDNChanged = false; // reset...
				// Example: if the old manager is Bob and the field now says bob, they compare
				// equal ignoring case, so no change is flagged, but the attribute is still
				// rewritten. If the field now says Carol, m_newManagerDN becomes Carol and the
				// flag is set for syncWithOthers. An emptied field flags a change with an empty
				// new name.
				String nn = ((JTextComponent)managerTF).getText(); // get the new manager name...
				if ( (m_oldManagerDN == null) || (!(m_oldManagerDN.equalsIgnoreCase(nn))) )
				{
					m_newManagerDN = ((JTextComponent)managerTF).getText(); // store new manager name...
					m_managerDNChanged = true; // set flag indicating user's manager changed...
				}
	  		if (managerAttrib == null)
	  		  managerAttrib = AttributeCreator.createStrAttr(super.nsObj, MANAGER, managerTF, NDSSyntax.SYN_DIST_NAME, this);
	  		else
	  		  AttributeModifier.modifyStrAttr(managerAttrib, managerTF, NDSSyntax.SYN_DIST_NAME);
  			managerTF.setModified(false); 
  		}	
  
  		if (assistantTF.isModified()) 
      {
	  		if (assistantAttrib == null)
	  		  assistantAttrib = AttributeCreator.createStrAttr(super.nsObj, ASSISTANT, assistantTF, NDSSyntax.SYN_DIST_NAME, this);
	  		else
	  		  AttributeModifier.modifyStrAttr(assistantAttrib, assistantTF, NDSSyntax.SYN_DIST_NAME);
  			assistantTF.setModified(false); 
  		}
  
  		if (telephoneMved.isModified()) 
      {
	      if (telephoneAttrib == null)
	        telephoneAttrib = AttributeCreator.createStrAttr(super.nsObj, PHONE, telephoneMved, NDSSyntax.SYN_TEL_NUMBER, this);
	      else
	        AttributeModifier.modifyStrAttr(telephoneAttrib, telephoneMved, NDSSyntax.SYN_TEL_NUMBER);
  			telephoneMved.setModified(false); 
  		}	
  
  		if (faxMved.isModified()) 
      {
	      // Fax numbers go through their own creator and modifier instead of the string path used
	      // for the other phone fields.
	      if (faxAttrib == null)
	        faxAttrib = AttributeCreator.createFaxAttr(super.nsObj, faxMved, this);
	      else
	        AttributeModifier.modifyFaxAttr(faxAttrib, faxMved);
  			faxMved.setModified(false); 
  		}	
  
 
  		if (mobileMved.isModified()) 
      {
	      if (mobileAttrib == null)
	        mobileAttrib = AttributeCreator.createStrAttr(super.nsObj, MOBILE, mobileMved, NDSSyntax.SYN_TEL_NUMBER, this);
	      else
	        AttributeModifier.modifyStrAttr(mobileAttrib, mobileMved, NDSSyntax.SYN_TEL_NUMBER);
  			mobileMved.setModified(false); 
  		}	
  
 
  		if (pagerTF.isModified()) 
      {
	  		if (pagerAttrib == null)
	  		  pagerAttrib = AttributeCreator.createStrAttr(super.nsObj, PAGER, pagerTF, NDSSyntax.SYN_TEL_NUMBER, this);
	  		else
	  		  AttributeModifier.modifyStrAttr(pagerAttrib, pagerTF, NDSSyntax.SYN_TEL_NUMBER);
  			pagerTF.setModified(false); 
  		}	
  
		if (assistPhoneTF.isModified()) 
      {
	  		if (assistPhoneAttrib == null)
	  		  assistPhoneAttrib = AttributeCreator.createStrAttr(super.nsObj, AST_PHONE, assistPhoneTF, NDSSyntax.SYN_TEL_NUMBER, this);
	  		else
	  		  AttributeModifier.modifyStrAttr(assistPhoneAttrib, assistPhoneTF, NDSSyntax.SYN_TEL_NUMBER);
  			assistPhoneTF.setModified(false); 
  		}	
  
  		if (emailTF.isModified()) 
      {
	  		if (emailAttrib == null)
	  		  emailAttrib = AttributeCreator.createStrAttr(super.nsObj, EMAIL, emailTF, NDSSyntax.SYN_CI_STRING, this);
	  		else
	  		  AttributeModifier.modifyStrAttr(emailAttrib, emailTF, NDSSyntax.SYN_CI_STRING);
  			emailTF.setModified(false); 
  		}	
  
  		if (streetTF.isModified()) 
      {
	  		if (streetAttrib == null)
	  		  streetAttrib = AttributeCreator.createStrAttr(super.nsObj, SA, streetTF, NDSSyntax.SYN_CI_STRING, this);
	  		else
	  		  AttributeModifier.modifyStrAttr(streetAttrib, streetTF, NDSSyntax.SYN_CI_STRING);
  			streetTF.setModified(false); 
  		}	
  
  		if (mailstopTF.isModified()) 
      {
	  		if (mailstopAttrib == null)
	  		  mailstopAttrib = AttributeCreator.createStrAttr(super.nsObj, MAILSTOP, mailstopTF, NDSSyntax.SYN_CI_STRING, this);
	  		else
	  		  AttributeModifier.modifyStrAttr(mailstopAttrib, mailstopTF, NDSSyntax.SYN_CI_STRING);
  			mailstopTF.setModified(false); 
  		}	
  
  		if (cityTF.isModified()) 
      {
	  		if (cityAttrib == null)
	  		  cityAttrib = AttributeCreator.createStrAttr(super.nsObj, BUS_CITY, cityTF, NDSSyntax.SYN_CI_STRING, this);
	  		else
	  		  AttributeModifier.modifyStrAttr(cityAttrib, cityTF, NDSSyntax.SYN_CI_STRING);
  			cityTF.setModified(false); 
  		}	
  
  		if (stateTF.isModified()) 
      {
	  		if (stateAttrib == null)
	  		  stateAttrib = AttributeCreator.createStrAttr(super.nsObj, BUS_STATE, stateTF, NDSSyntax.SYN_CI_STRING, this);
	  		else
	  		  AttributeModifier.modifyStrAttr(stateAttrib, stateTF, NDSSyntax.SYN_CI_STRING);
  			stateTF.setModified(false); 
  		}	
  
  		if (zipTF.isModified()) 
      {
	  		if (zipAttrib == null)
	  		  zipAttrib = AttributeCreator.createStrAttr(super.nsObj, BUS_ZIP, zipTF, NDSSyntax.SYN_CI_STRING, this);
	  		else
	  		  AttributeModifier.modifyStrAttr(zipAttrib, zipTF, NDSSyntax.SYN_CI_STRING);
  			zipTF.setModified(false); 
  		}	

  		if (countryTF.isModified()) 
      {
	  		if (countryAttrib == null)
	  		  countryAttrib = AttributeCreator.createStrAttr(super.nsObj, BUS_COUNTRY, countryTF, NDSSyntax.SYN_CI_STRING, this);
	  		else
	  		  AttributeModifier.modifyStrAttr(countryAttrib, countryTF, NDSSyntax.SYN_CI_STRING);
  			countryTF.setModified(false); 
  		}	
  
		}
		catch (SPIException spie)
		{
			(new NSPIExceptionMsgBox(super.shell, spie, acommon.getString("SOMEDATANOTSAVED"))).setVisible(true);
			// A failure stops at the field that threw. Earlier fields are already written with
			// their flags cleared, later fields keep their modified flags, and the listeners stay
			// detached.
			return false;
		}

    // Listeners are reattached only when keyPressed or mvedChanged detached them, so a save
    // without edits does not register this panel a second time.
    if (m_keyListenersRemoved)
    {
    m_keyListenersRemoved = false;
    busiIDTF.addKeyListener( this );
    companyTF.addKeyListener( this );
    jobTitleTF.addKeyListener( this );
    locationTF.addKeyListener( this );
    departmentTF.addKeyListener( this );
    managerTF.addKeyListener( this );
    assistantTF.addKeyListener( this );
    telephoneMved.addMvedListener( this );
    faxMved.addMvedListener( this );
    mobileMved.addMvedListener( this );
    pagerTF.addKeyListener( this );
    assistPhoneTF.addKeyListener( this );
    emailTF.addKeyListener( this );
    streetTF.addKeyListener( this );
    mailstopTF.addKeyListener( this );
    cityTF.addKeyListener( this );
    stateTF.addKeyListener( this );
    zipTF.addKeyListener( this );
    countryTF.addKeyListener( this );
    }

		return true;
	}
  
  // resets the values in these fields
  public void setupMOD() 
  {
    // Clears the same fields readData clears, except the direct reports list, and leaves the
    // attribute fields untouched.
    fullNameL.setText("");            
    busiIDTF.setText("");
    companyTF.setText("");
    jobTitleTF.setText("");
    locationTF.setText("");
    departmentTF.setText("");
    managerTF.setText("");
    assistantTF.setText("");
    telephoneMved.clear();
    faxMved.clear();
    mobileMved.clear();
    pagerTF.setText("");
    assistPhoneTF.setText("");
    emailTF.setText("");
    streetTF.setText("");
    mailstopTF.setText("");
    cityTF.setText("");
    stateTF.setText("");
    zipTF.setText("");
    countryTF.setText("");
  }   

  public void shutdownSnapin()
  {
    // Before the superclass shuts down, detaches this panel from every attribute it may have
    // listened to, including a directRepsAttrib created in addPressed. The null checks cover
    // attributes the object never had.
    if (fullNameAttrib != null)
    {
      ((ObjectAttribute)fullNameAttrib).removePropertyChangeListener(this);
    }

    if (busiIDAttrib != null)
    {
      ((ObjectAttribute)busiIDAttrib).removePropertyChangeListener(this);
    }

    if (companyAttrib != null)
    {
      ((ObjectAttribute)companyAttrib).removePropertyChangeListener(this);
    }

    if (jobTitleAttrib != null)
    {
      ((ObjectAttribute)jobTitleAttrib).removePropertyChangeListener(this);
    }

    if (locationAttrib != null)
    {
      ((ObjectAttribute)locationAttrib).removePropertyChangeListener(this);
    }

    if (departmentAttrib != null)
    {
      ((ObjectAttribute)departmentAttrib).removePropertyChangeListener(this);
    }

    if (managerAttrib != null)
    {
      ((ObjectAttribute)managerAttrib).removePropertyChangeListener(this);
    }

    if (assistantAttrib != null)
    {
      ((ObjectAttribute)assistantAttrib).removePropertyChangeListener(this);
    }

    if (directRepsAttrib != null)
    {
      ((ObjectAttribute)directRepsAttrib).removePropertyChangeListener(this);
    }

    if (telephoneAttrib != null)
    {
      ((ObjectAttribute)telephoneAttrib).removePropertyChangeListener(this);
    }

    if (faxAttrib != null)
    {
      ((ObjectAttribute)faxAttrib).removePropertyChangeListener(this);
    }

    if (mobileAttrib != null)
    {
      ((ObjectAttribute)mobileAttrib).removePropertyChangeListener(this);
    }

    if (pagerAttrib != null)
    {
      ((ObjectAttribute)pagerAttrib).removePropertyChangeListener(this);
    }

    if (assistPhoneAttrib != null)
    {
      ((ObjectAttribute)assistPhoneAttrib).removePropertyChangeListener(this);
    }

    if (emailAttrib != null)
    {
      ((ObjectAttribute)emailAttrib).removePropertyChangeListener(this);
    }

    if (streetAttrib != null)
    {
      ((ObjectAttribute)streetAttrib).removePropertyChangeListener(this);
    }

    if (mailstopAttrib != null)
    {
      ((ObjectAttribute)mailstopAttrib).removePropertyChangeListener(this);
    }

    if (cityAttrib != null)
    {
      ((ObjectAttribute)cityAttrib).removePropertyChangeListener(this);
    }

    if (stateAttrib != null)
    {
      ((ObjectAttribute)stateAttrib).removePropertyChangeListener(this);
    }

    if (zipAttrib != null)
    {
      ((ObjectAttribute)zipAttrib).removePropertyChangeListener(this);
    }

    if (countryAttrib != null)
    {
      ((ObjectAttribute)countryAttrib).removePropertyChangeListener(this);
    }       

    super.shutdownSnapin();
  }

	// incremental manager:direct-report modifications, based on whether each direct report is still in the list or not...
	public void syncWithOthers() 
	{
		// obj is the current object while obj2 is the object whose attribute needs to change...
		if (m_managerDNChanged)
		{
      // Three passes bring other users in line with this page, and each fetches the other object,
      // changes it and writes it back with update. If the manager changed, this user is added to
      // the new manager's directReports and removed from the old one's. Every row added since
      // readData then gets this user in its manager attribute, and every row removed since then
      // loses it.
      try 
      {               
        String attrName = DIRECT_REPS;
				NDSAttributeDefinition defs = null;
				ObjectEntry obj = super.nsObj.getObjectEntry();
				NDSNamespace namespace = (NDSNamespace)obj.getObjectType().getNamespace();
        ValueComponent valComp = null;

				// A null or empty new manager, as when the field was cleared, skips the add but
				// still lets the removal from the old manager run.
				if ((m_newManagerDN != null) && (m_newManagerDN.length() > 0))
				{
					ObjectEntry obj2 = null;
					// The new manager is looked up from the tree root by the name typed into the
					// field.
					obj2 = ((AdminNamespace)namespace).getObjectEntry(obj.getRoot(), m_newManagerDN);
					NSObject nsObj2 = ((AdminNamespace)namespace).getDetails(obj2);
          ObjectAttribute directReportsAttr = (NDSObjectAttribute)nsObj2.getAttribute(attrName);
          valComp = ((Syntax)NDSSyntax.SYN_DIST_NAME).createValueComponent(namespace.getUnrootedName(obj));
					// A new manager without a directReports value gets the attribute created with
					// this user as its only value. An existing attribute gets this user appended.
					if (directReportsAttr == null)
					{
            // get attribute definition
            defs = (NDSAttributeDefinition)((AdminNamespace)namespace).getAttributeDefinition(obj,attrName);
            directReportsAttr = new NDSObjectAttribute(defs);
            
            // add component
            directReportsAttr.addComponent(valComp);
            nsObj2.addAttribute(directReportsAttr);       	
					}
          else
          {
            try
            {
              directReportsAttr.addComponent(valComp);   
            } 
			      catch(Exception ce)
			      {
				      // to handle the list full namespace exception if attrib is multivalued
			      }
          }
          ((AdminNamespace)namespace).update(nsObj2);
				}

				if ((m_oldManagerDN != null) && (m_oldManagerDN.length() > 0))
				{
					ObjectEntry obj3 = null;
					// Error -602 from the removal at the old manager passes silently; any other
					// error shows the RELATIONS_NOT_CORRECT box. The update of the new manager
					// above has already been sent by then.
					try
					{
						obj3 = ((AdminNamespace)namespace).getObjectEntry(obj.getRoot(), m_oldManagerDN);
						NSObject nsObj3 = ((AdminNamespace)namespace).getDetails(obj3);
          	ObjectAttribute oldDirectReportsAttr = (NDSObjectAttribute)nsObj3.getAttribute(attrName);
          	valComp = ((Syntax)NDSSyntax.SYN_DIST_NAME).createValueComponent(namespace.getUnrootedName(obj));
						// the old manager may have no direct reports attribute...
						if (oldDirectReportsAttr != null)
						{
          		oldDirectReportsAttr.removeComponent(valComp);
          		((AdminNamespace)namespace).update(nsObj3);
						}
					}
					catch(SPIException e) 
					{		
						// workaround for unique spi 
						if(e instanceof UniqueSPIException )
						{
							if(((UniqueSPIException)e).getErrorCode() == -602)
							{
							}
							else
							{
								(new NSPIExceptionMsgBox(super.shell, e, acommon.getString("RELATIONS_NOT_CORRECT"))).setVisible(true);
							}
						}
						else
						{
							(new NSPIExceptionMsgBox(super.shell, e, acommon.getString("RELATIONS_NOT_CORRECT"))).setVisible(true);
						}
					}
				}
			}
  		catch(SPIException e) 
      {		
  			// workaround for unique spi 
				if(e instanceof UniqueSPIException )
				{
					// A failure while adding to the new manager lands here and skips the removal
					// at the old manager. Error -614 passes silently, and any other error shows
					// RELATIONS_NOT_CORRECT.
					if(((UniqueSPIException)e).getErrorCode() == -614)
					{
					}
					else
					{
						(new NSPIExceptionMsgBox(super.shell, e, acommon.getString("RELATIONS_NOT_CORRECT"))).setVisible(true);
					}
				}
        else
        {
          (new NSPIExceptionMsgBox(super.shell, e, acommon.getString("RELATIONS_NOT_CORRECT"))).setVisible(true);
        }
        
  		}
      catch( NamespaceException e)
      {
        // Namespace and component errors become AdminError and leave syncWithOthers at once,
        // skipping the remaining passes. A veto shows an information box and processing goes on.
        throw new AdminError( 2, this.getClass() );
      }
      catch(SnapinVetoException ve)
      {
        String errorMessage = acommon.getString("OPERATION_VETOED");
        String title = acommon.getString("INFORMATION"); 
				NMsgBox nmsgbox = new NMsgBox(super.parentFrame, title, errorMessage, 1);
				nmsgbox.setVisible(true);
      }
      catch( ComponentCreationException ce) 
      {
        throw new AdminError( 3, this.getClass() );
      }
      // Also reached after any error that was shown or ignored, so the new name becomes the old
      // one and the flag clears either way. The next manager change is compared against this name.
      m_oldManagerDN = m_newManagerDN;
      m_managerDNChanged = false;
		}	

		// attrName now names the manager attribute, which the two remaining passes edit on each
		// added or removed direct report.
		String attrName = MANAGER;
		String valueComponent = null;
		ObjectEntry obj = super.nsObj.getObjectEntry();
		NDSNamespace namespace = (NDSNamespace)obj.getObjectType().getNamespace();		
		ObjectEntry obj2 = null;
			
		// go through our direct report list, if a user in our list isn't in the old direct report list, then we'd better make sure he/she is added to us...
		ObjectAttribute managerAttr;
		// Example: with snapshot A, B and list B, C, only C is missing from the snapshot, so C
		// gets this user as manager. A is handled by the next loop and B is left alone. Each row
		// has its own try, so one failing user does not stop the rest.
		for(int i = 0; i < m_directReportsList.getNumNodes(); i++)
		{
    try
    {		
					ValueComponentNode valueComponentNode = (ValueComponentNode)m_directReportsList.getNodeAt(i);
					ValueComponent valComp = valueComponentNode.getValueComponent();
					valueComponent = valComp.toString();
					if (existsInOriginalList(valComp.toString()) == -1)
					{
						obj2 = ((AdminNamespace)namespace).getObjectEntry(obj.getRoot(), valueComponent);
		  			NSObject nsObj = ((AdminNamespace)namespace).getDetails(obj2);
						managerAttr = (NDSObjectAttribute)nsObj.getAttribute(attrName);
          	// valComp is replaced by this user's own name, which is the value written into the
          	// report's manager attribute.
          	valComp = ((Syntax)NDSSyntax.SYN_DIST_NAME).createValueComponent(namespace.getUnrootedName(obj));
						if (managerAttr == null)
  	        {
							// get attribute definition
  	          NDSAttributeDefinition defs = (NDSAttributeDefinition)((AdminNamespace)namespace).getAttributeDefinition(obj,attrName);
    	        managerAttr = new NDSObjectAttribute(defs);
      	  	    
        	    // add component
          	  managerAttr.addComponent(valComp);
							nsObj.addAttribute(managerAttr);
	        	}
  	      	else
    	    {
      	    	try
        	  	{
            		managerAttr.addComponent(valComp);   
             	} 
				      catch(Exception ce)
				      {
								// to handle the list full namespace exception if attrib is multivalued
				      }
						}
            ((AdminNamespace)namespace).update(nsObj);
					}
    } 
  	catch(SPIException e) 
    {		
  		// workaround for unique spi 
			if(e instanceof UniqueSPIException )
			{
				if(((UniqueSPIException)e).getErrorCode() == -614)
				{
				}
				else
				{
					(new NSPIExceptionMsgBox(super.shell, e, acommon.getString("RELATIONS_NOT_CORRECT"))).setVisible(true);
				}
			}
      else
      {
        (new NSPIExceptionMsgBox(super.shell, e, acommon.getString("RELATIONS_NOT_CORRECT"))).setVisible(true);
      }            
  	}
    catch( NamespaceException e)
    {
      throw new AdminError( 2, this.getClass() );
    }
    catch(SnapinVetoException ve)
    {
      String errorMessage = acommon.getString("OPERATION_VETOED");
      String title = acommon.getString("INFORMATION"); 
			NMsgBox nmsgbox = new NMsgBox(super.parentFrame, title, errorMessage, 1);
			nmsgbox.setVisible(true);
    }
    catch( ComponentCreationException ce) 
    {
      throw new AdminError( 3, this.getClass() );
    }
		}

		// go through our old direct report list, if a user in our original list isn't also in the current list then we'd better make sure he/she's removed from us...
		for(int i = 0; i < m_originalDirectReports.size(); i++)
		{
    try
    {		
				// Rows in the snapshot but no longer in the list lose this user as manager. A
				// report without a manager attribute is skipped without an update, and error -602
				// from this step is ignored.
				ValueComponentNode valueComponentNode = (ValueComponentNode)m_originalDirectReports.elementAt(i);
				ValueComponent valComp = valueComponentNode.getValueComponent();
				valueComponent = valComp.toString();
				if (existsInList(valComp.toString()) == -1)
				{
					obj2 = ((AdminNamespace)namespace).getObjectEntry(obj.getRoot(), valueComponent);
		  		NSObject nsObj = ((AdminNamespace)namespace).getDetails(obj2);
          ObjectAttribute oldManagerAttr = (NDSObjectAttribute)nsObj.getAttribute(attrName);
					if (oldManagerAttr != null)
					{
						oldManagerAttr.removeComponent(((Syntax)NDSSyntax.SYN_DIST_NAME).createValueComponent(namespace.getUnrootedName(obj)));
  	      	((AdminNamespace)namespace).update(nsObj);
					}
				}
    } 
  	catch(SPIException e) 
    {		
  		// workaround for unique spi 
			if(e instanceof UniqueSPIException )
			{
				if(((UniqueSPIException)e).getErrorCode() == -602)
				{
				}
				else
				{
					(new NSPIExceptionMsgBox(super.shell, e, acommon.getString("RELATIONS_NOT_CORRECT"))).setVisible(true);
				}
			}
      else
      {
        (new NSPIExceptionMsgBox(super.shell, e, acommon.getString("RELATIONS_NOT_CORRECT"))).setVisible(true);
      }
  	}
    catch(SnapinVetoException ve)
    {
      String errorMessage = acommon.getString("OPERATION_VETOED");
      String title = acommon.getString("INFORMATION"); 
			NMsgBox nmsgbox = new NMsgBox(super.parentFrame, title, errorMessage, 1);
			nmsgbox.setVisible(true);
    }
    catch( ComponentCreationException ce) 
    {
      throw new AdminError( 3, this.getClass() );
    }
		}
	}

	// called whenever the selection in the direct report list changes...
  public void valueChanged(ListSelectionEvent event)
  {
    // Any change of selection can enable or disable the delete button.
    updateButtonStates();
  }

	// updates the state of our direct report list buttons...
  private void updateButtonStates()
  {	
		// Delete needs rows, a selection and either write or self rights, while add needs only one
		// of those rights. Self-only users pass here too, and addPressed and deletePressed then
		// limit them to their own entry. These results replace the states layoutControls set from
		// hasWriteRights.
		if ( ( m_directReportsList.getNumNodes() > 0 ) && ( m_directReportsList.getNumSelectedNodes() != 0)  && ((canModify) || (hasSelf)) )
    {
      deleteButton.setEnabled(true);
    }
    else // nothing in list or nothing selected in list or user doesn't have the "add self" writeable property
    {
      deleteButton.setEnabled( false );
    }
    if ( !canModify && !hasSelf)
    {
      addButton.setEnabled( false );
    }
    else
    {
      addButton.setEnabled( true );
    }
  }
}
