package ambassador;

import com.novell.admin.DirXmlJni.DirXMLJNI;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NActivityBox;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The utility tool that moves associations from NDS
 */

public final class MigrateFromNdsDlg extends NDialog implements ActionListener
{

	/*==========================================================================
     |  Private class: MigrateNListNode
	 *=========================================================================*/

	private static final class MigrateNListNode extends NListNode
	{
		private ObjectEntry m_objectOE;
		private String m_objectDN;
		private final MigrateFromNdsDlg dialog;

		public MigrateNListNode(MigrateFromNdsDlg dlg, ObjectEntry oe,
								String dn, ImageIcon icon )
		{
			super( dn, icon );
			dialog = dlg;
			m_objectOE = oe;
			m_objectDN = dn;
		}

		public ObjectEntry getObjectEntry()
		{
			return m_objectOE;
		}

        /**
         * The list displays the unrooted DN given at construction, not the object's short name.
         */
        public String toString()
        {
            return m_objectDN;
        }
	}


    /*==========================================================================
     |  Data members
     *=========================================================================*/
    private static final int TOP_BORDER = 4;
    private static final int BOTTOM_BORDER = 4;
    private static final int RIGHT_BORDER = 4;
    private static final int LEFT_BORDER = 4;
    private Rights[] rights;

	//GUI Controls
	private JButton      m_addBtn;
	private JButton      m_removeBtn;
	private JButton      m_okBtn;
	private JButton      m_cancelBtn;
	private JButton      m_helpBtn;
	private NList        m_objectListbox;

	//Data Internal
	private String       m_driverDN;
	private String       m_driverName;
	private ObjectEntry  m_driverOE;
	private NDSNamespace m_ndsNamespace;
	private Shell        m_shell;

	//Miscellaneous
	private JFrame m_parentFrame;

	//A list of the set of object types that associations can be on
	//only objects of these types are migrated
	private String[] m_subscriberFilter = null;
	//A ref to the subscriber object
	private ObjectEntry m_subscriberOE = null;


	/*==========================================================================
     |  Constructor
     *=========================================================================*/
	public MigrateFromNdsDlg(
		JFrame parent,
		NDSNamespace ns,
		ObjectEntry driverOE,
		Shell shell )
	{
		super( parent, acommon.getString( "MIGRATE_FROM_NDS_DLG_TITLE" ), true );
		m_ndsNamespace = ns;
		m_driverOE = driverOE;
		m_shell = shell;
		m_parentFrame = parent;
		// The unrooted driver DN is the value matched against, and written as, the volume part of
		// each DirXML-Associations value in migrateObject.
		m_driverDN = m_ndsNamespace.getUnrootedName(m_driverOE);
		m_driverName = m_driverOE.getName();
		createControls();
		layoutControls();
		// The subscriber and its filter are read here, before the dialog is shown, because show()
		// decides from them whether to disable the action buttons.
		readData();
		pack();
	}


    /*==========================================================================
     |  Action method.
     *=========================================================================*/
	public void actionPerformed( ActionEvent e )
	{
		Object source = e.getSource();

		// OK runs the migration and then falls through to dispose(). Cancel, or any source not
		// listed, only disposes. Help, Add and Remove return early so the dialog stays open.
		if (source == m_okBtn)
			saveData();
		else if (!(source == m_cancelBtn))
			if (source == m_helpBtn)
			{
				doHelp();
				return;
			}
			else if (source == m_addBtn)
			{
				doAdd();
				return;
			}
			else if (source == m_removeBtn)
			{
				doRemove();
				return;
			}
			dispose();
	}


    /*==========================================================================
	 |  Private Method : checkAgainstSubscriberFilter
	 |
	 |  Purpose: this verifies if the the object type specified by the input
	 |           ObjectEntry is one of the allowed types.  Only the types
	 |           in the subscriber filter are allowed.
	 |
	 |  Parameters: entry -- the entry to validate.
	 |
	 |  Returns: a value of true if the entry is valid, false if not
	 |
     *=========================================================================*/
	private boolean checkAgainstSubscriberFilter(ObjectEntry entry)
	{
		boolean validCode = false;

		// A missing or empty filter rejects every object, so nothing is migrated unless
		// getSubscriberFilter produced at least one class name.
		if( m_subscriberFilter == null )
			return false;
		if( m_subscriberFilter.length == 0 )
			return false;

		String name = entry.getObjectType().getName();
		for( int i = 0; i < m_subscriberFilter.length; i++ )
		{
			// Class names are compared case-insensitively. The first match is enough.
			if( name.equalsIgnoreCase( m_subscriberFilter[i] ) )
			{
				validCode = true;
				break;
			}
		}

		return validCode;
	}

    /*==========================================================================
	 |  Private Method : createControls
	 |
	 |  Purpose: Creates and initializes all the UI controls
	 |
	 |  Parameters: None.
	 |
	 |  Returns: None.
	 |
     *=========================================================================*/
	private void createControls()
	{
		// The list is fixed at 200x200, and its minimum equals its preferred size so the layout
		// never shrinks it.
		m_objectListbox = new NList()
			{
				public Dimension getMinimumSize()
				{
					return getPreferredSize();
				}

				public Dimension getPreferredSize()
				{
					return new Dimension( 200, 200 );
				}
			};

		//create buttons
		m_addBtn = new JButton();
		Loc.setText( m_addBtn, acommon.getString( "MIGRATE_ADD_BTN" ) );
		m_addBtn.addActionListener( this );

		m_removeBtn = new JButton();
		Loc.setText( m_removeBtn, acommon.getString( "MIGRATE_REMOVE_BTN" ) );
		// Remove starts disabled. validateButtons enables it only once a row exists and is
		// selected.
		m_removeBtn.setEnabled( false );
		m_removeBtn.addActionListener( this );

		m_okBtn = new JButton();
		Loc.setText( m_okBtn, acommon.getString( "OK" ) );
		m_okBtn.addActionListener( this );

		m_cancelBtn = new JButton();
		Loc.setText( m_cancelBtn, acommon.getString( "CANCEL" ) );
		m_cancelBtn.addActionListener( this );

		m_helpBtn = new JButton();
		Loc.setText( m_helpBtn, acommon.getString( "HELP" ) );
		m_helpBtn.addActionListener( this );
	}

    /*==========================================================================
	 |  Private Method : doAdd
	 |
	 |  Purpose: handles the add button action
	 |
	 |  Parameters: None.
	 |
	 |  Returns: None.
	 |
     *=========================================================================*/
	private void doAdd()
	{
		ObjectEntrySelector oes = new ObjectEntrySelector( m_parentFrame );
		oes.setSelectionMode( 2 );
		oes.setInitialContext( m_driverOE );
		oes.show();

		ObjectEntry[] oeArray = oes.getSelectedObjectEntries();

		// A null array means the selector was cancelled. An empty array also changes nothing.
		if( oeArray == null )
			return; //user cancels

		if( oeArray.length > 0 )
		{
			// The first row is auto-selected only when the list was empty before this add, so an
			// existing selection is kept.
			boolean firstItemIn = false;
			if( m_objectListbox.getNumNodes() == 0 )
				firstItemIn = true;

			for( int i = 0; i < oeArray.length; i++ )
			{
				String type = oeArray[i].getObjectType().getName();
				// The icon file name is the object class name plus ".gif".
				ImageIcon img = uicommon.getImageIcon( type + ".gif" );
				String dn = m_ndsNamespace.getUnrootedName(oeArray[i]);

				MigrateNListNode node = new MigrateNListNode( this,
					oeArray[i], dn, img );
				m_objectListbox.addNode( node );
			}
			if( firstItemIn == true )
				m_objectListbox.getList().setSelectedIndex( 0 );

			//validate buttons enabled state
			validateButtons();
		}
	}


    /*==========================================================================
	 |  Private Method : doHelp
	 |
	 |  Purpose: handles the help button action
	 |
	 |  Parameters: None.
	 |
	 |  Returns: None.
	 |
     *=========================================================================*/
	private void doHelp()
	{
		m_shell.launchHelp( "novelldirxml", "migratefromNDS", this );
	}


    /*==========================================================================
	 |  Private Method : doRemove
	 |
	 |  Purpose: handles the remove button action
	 |
	 |  Parameters: None.
	 |
	 |  Returns: None.
	 |
     *=========================================================================*/
	private void doRemove()
	{
		int index = m_objectListbox.getList().getSelectedIndex();
		if( index != -1 )
		{
			m_objectListbox.removeNodeAt( index );
			// When the last row is removed, selection moves up one. For example, with 3 rows,
			// removing index 2 selects index 1. Removing the only row leaves index -1.
			if( index >= m_objectListbox.getNumNodes() )
				index--;

			m_objectListbox.getList().setSelectedIndex( index );

			//validate buttons enabled state
			validateButtons();
		}
	}


    /*==========================================================================
	 |  Private Method : getSubscriberFilter
	 |
	 |  Purpose: gets the subscriber filter from the subscriber object
	 |
	 |  Parameters: None.
	 |
	 |  Returns: None.
	 |
     *=========================================================================*/
	private void getSubscriberFilter()
	{
		//validate that we have a subscriber
		if( m_subscriberOE == null )
			return;

		// Any SPIException or NullPointerException below is swallowed and leaves
		// m_subscriberFilter null, which show() reports as a missing filter.
		try
		{
			//first, we get a handle to the root object
			ObjectEntry oe = m_subscriberOE.getRoot();
			String treeName = oe.getName();
			//next we get the rootless subscriber name
			String subscriberDN = m_ndsNamespace.getUnrootedName( m_subscriberOE );

			//now we get an array of the name components of the subscriber
			String[] names = m_ndsNamespace.getNameComponents( m_subscriberOE );

			//drill down to get the last parent name
			//index 0 = subscriber, so we stop at index 1
			ObjectEntry driverSetOE = null;
			// This walks from the root down through names[length-1] .. names[1], so oe ends at the
			// subscriber's immediate parent. With 3 components it visits names[2], then names[1].
			// With a single component, oe stays the root.
			for( int i = names.length - 1; i > 0; i-- )
			{
				driverSetOE = m_ndsNamespace.getObjectEntry( oe, names[i] );
				oe = driverSetOE;
			}

			//get the DN of the parent reached above
			String driverSetDN = m_ndsNamespace.getUnrootedName(oe);

			//now init the java-c++ interface obj
			DirXMLJNI dirxmlNative = new DirXMLJNI( treeName, driverSetDN, null,
				m_ndsNamespace );
			//and get the subscriber's driver filter
			String[] candidateFilter = dirxmlNative.GetDriverFilter( subscriberDN );

			//now, parse the filter into individual object class names
			//the first string of each group (groups are separated by an
			//empty string) is taken as a filter type; two empty strings
			//in a row end the parsing
			Vector tempVector = new Vector();
			// Example input {"User", "x", "\0", "Group", "\0", "\0"} gives the filter {"User",
			// "Group"}. "x" is skipped because only the first string of a group is kept.
			int currentIndex = 0; //our cursor
			boolean itemRetrieved = true; //state var: the next string starts a group
			boolean emptyFound = false; //state var: the last separator was empty
			boolean breakOut = false; //out of the loop
			// With no strings at all the loop never runs, the vector stays empty and the filter
			// stays null.
			if( candidateFilter.length == 0 ) //special condition of no filter at all
				breakOut = true;

			while( !breakOut )
			{
				// Parsing ends only at two NUL-leading entries in a row, so the returned array is
				// expected to end with that pair.
				String temp = candidateFilter[currentIndex];

				// A separator is recognised by a NUL first character, not by zero length.
				if( temp.charAt( 0 ) != '\0' ) //we got a string
				{
					if( itemRetrieved )
					{
						emptyFound = false;
						tempVector.addElement( temp );
						itemRetrieved = false;
					}
					currentIndex++;
				}
				else//we got an empty string
				{
					// A single separator reopens a group. A second one immediately after it ends
					// parsing without advancing the cursor.
					if( emptyFound ) //is this the second empty string in a row?
						breakOut = true;
					else
					{
						emptyFound = true;
						itemRetrieved = true;
						currentIndex++;
					}
				}
			}

			//set the result
			if( tempVector.size() > 0 )
			{
				// The filter is assigned only when at least one class name was found, otherwise it
				// stays null.
				m_subscriberFilter = new String[tempVector.size()];
				for( int i = 0; i < tempVector.size(); i++ )
				{
					m_subscriberFilter[i] = (String)tempVector.elementAt( i );
				}
			}
		}
		catch( SPIException spie )
		{
		}
		catch( NullPointerException npe )
		{
		}
	}


    /*==========================================================================
	 |  Private Method : getSubscriberObjectEntry
	 |
	 |  Purpose: gets the subscribe object entry from the driver object
	 |           and sets the member var holding it
	 |
	 |  Parameters: None.
	 |
	 |  Returns: None.
	 |
     *=========================================================================*/
	private void getSubscriberObjectEntry()
	{
		// The lookup runs at most once. A subscriber found earlier is kept.
		if( m_subscriberOE != null )
			return;

		try
		{
			//get the child containers of the driver
			Enumeration list = m_driverOE.getObjectType().getNamespace().getChildContainers( m_driverOE, null );
			// This stops at the first child whose class is DirXML-Subscriber, compared
			// case-insensitively. If a lookup exception occurs, m_subscriberOE stays null and
			// show() reports the missing subscriber.
			while( list.hasMoreElements() && ( m_subscriberOE == null) )
			{
				ObjectEntry oe = (ObjectEntry)list.nextElement();

				//check if this child is a subscriber
				if( oe.getObjectType().getName().equalsIgnoreCase( "DirXML-Subscriber" ) )
					m_subscriberOE = oe;
			}
		}
		catch( SPIException spie )
		{
		}
		catch( SnapinException se )
		{
		}
	}


    /*==========================================================================
	 |  Protected Method : layoutControls
	 |
	 |  Purpose: Layout of all the UI controls
	 |
	 |  Parameters: None.
	 |
	 |  Returns: None.
	 |
     *=========================================================================*/
	protected void layoutControls()
	{
		NVerticalFlowLayout nvf;
		int top = TOP_BORDER;

		String[] myParams = { null };

		getContentPane().setLayout( new BorderLayout( 10, 8 ) );

		//create the banner
		myParams[0] = m_driverName;
		String bannerMsg = acommon.getFormattedString( "MIGRATE_FROM_NDS_HINT", myParams );
		NWrapLabel banner = new NWrapLabel( bannerMsg );
		// The banner wraps at a fixed 325 pixels regardless of dialog size.
		banner.setWidthInPixels( 325 ); //HARDCODED VALUE

		JPanel bannerPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		bannerPanel.add( banner );

		//build the push buttons panel
		JPanel pushBtnsPanel = new JPanel( new NVerticalFlowLayout( true, top ) );
		pushBtnsPanel.add( m_addBtn );
		pushBtnsPanel.add( m_removeBtn );

		//build the list panel
		JPanel listPanel = new JPanel( new GridLayout( 1, 2, 8, 4 ) );
		listPanel.add( m_objectListbox );
		listPanel.add( pushBtnsPanel );

		//build the content panel
		NTitledPanel cPanel = new NTitledPanel( acommon.getString( "MIGRATE_FROM_NDS_DLG_TITLE" ) );
		nvf = new NVerticalFlowLayout( true, 8 );
		nvf.setExternalPadLeft( 8 );
		cPanel.setLayout( nvf );

		cPanel.add( bannerPanel );
		cPanel.add( listPanel );

		//build the button control panel
		JPanel btnPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		btnPanel.add( m_okBtn );
		btnPanel.add( m_cancelBtn );
		btnPanel.add( m_helpBtn );

		add( cPanel, BorderLayout.CENTER );
		add( btnPanel, BorderLayout.SOUTH );
	}


    /*==========================================================================
	 |  Private Method : migrateContainer
	 |
	 |  Purpose: migrates a container. It calls itself if it finds child
	 |           containers
	 |
	 |  Parameters: oe -- the container to migrate.
	 |
	 |  Returns: None.
	 |
     *=========================================================================*/
	private void migrateContainer(ObjectEntry oe)
	{
		if( oe == null )
			return;

		// Non-container entries are ignored here, and saveData sends those to migrateObject
		// directly.
		if( oe.getObjectType().isContainer() == true )
		{
			//migrate the current container
			migrateObject( oe );

			// The container itself is migrated before its children. If enumeration fails, the
			// remaining children are skipped, but objects already updated stay updated.
			try
			{
				//get the children
                Enumeration list = oe.getObjectType().getNamespace().getChildren( oe, null );

				while( list.hasMoreElements() )
				{
					ObjectEntry o = (ObjectEntry)list.nextElement();
					// Recursion goes as deep as the container tree.
					if( o.getObjectType().isContainer() )
						migrateContainer( o );
					else
						migrateObject( o );
				}
			}
			catch( SnapinException se )
			{
				showAssocError( oe );
			}
		}
	}


    /*==========================================================================
	 |  Private Method : migrateObject
	 |
	 |  Purpose: adds or updates the driver association on an object
	 |
	 |  Parameters: oe -- the object to migrate.
	 |
	 |  Returns: None.
	 |
     *=========================================================================*/
	private void migrateObject(ObjectEntry oe)
	{
		//validate parameter
		if( oe == null )
			return;

		// Objects whose class is not in the subscriber filter are left untouched.
		if( checkAgainstSubscriberFilter( oe ) == false )
			return; //the objectEntry is excluded by the subscriber filter


		boolean attribPreexists = false;
		boolean driverAssocFound = false;

		// SPIException, SnapinVetoException and NamespaceException are each reported, with one
		// message box per failing object, and the caller continues with the next object.
		try{
			NSObject nsobj = (NSObject)m_ndsNamespace.getDetails( oe );
			NDSObjectAttribute nsoa = (NDSObjectAttribute)nsobj.
				getAttribute( "DirXML-Associations" );

			if( nsoa != null )
				attribPreexists = true;

			// A missing attribute is built from the schema definition here, but it is attached to
			// the object only after its value is added below.
			if( attribPreexists == false )
			{
				NDSAttributeDefinition def = (NDSAttributeDefinition)
					m_ndsNamespace.getAttributeDefinition( oe, "DirXML-Associations" );
				nsoa = new NDSObjectAttribute( def );
			}

			//now iterate through the components of the attribute
			//looking for the given driver dn
			if( attribPreexists == true )
			{
				// Every value whose volume equals this driver's DN is rewritten, keeping its path
				// (null becomes ""). If there are several matching values, each one is replaced.
				Enumeration assocs = nsoa.getValueComponents();
				while( assocs.hasMoreElements() )
				{
					ValueList vl = (ValueList)assocs.nextElement();
					PathFacade pf = (PathFacade)vl.createFacade();

					String vol = pf.getVolume();
					if( vol != null )
					{
						if( m_driverDN.equals( vol ) == true )
						{
							driverAssocFound = true;
							String path = pf.getPath();

							if( path == null )
								path = "";
							if( path.length() == 0 )
								path = "";

							nsoa.replaceComponent( vl,
								PathFacade.createValueList( Constants.ASSOCIATION_MIGRATE, m_driverDN, path ) );
						}
					}
					vl = null;
					pf = null;
				}
			}

			//create a new assoc
			if( driverAssocFound == false )
			{
				// Without an existing value for this driver, a new one is added with an empty
				// path.
				nsoa.addComponent( PathFacade.createValueList( Constants.ASSOCIATION_MIGRATE, m_driverDN, "" ) );
			}

			//add the attribute
			if( attribPreexists == false )
				nsobj.addAttribute( nsoa );

			((AdminNamespace)m_ndsNamespace).update( nsobj );
		}
		catch( SPIException spie )
		{
			showAssocError( oe );
		}
		catch( NamespaceException ne )
		{
			showAssocError( oe );
		}
		catch( SnapinVetoException cve )
		{
			showAssocError( oe );
		}
	}

	private void showAssocError(ObjectEntry oe)
	{
		String[] params = { "DirXML-Associations", m_ndsNamespace.getUnrootedName( oe ) };
		new NMsgBox( m_parentFrame, acommon.getString( "ERROR" ),
			acommon.getFormattedString( "ERROR_UPDATING_ASSOC_ATTRIB", params ), 3 ).setVisible( true );
	}


    /*==========================================================================
	 |  Protected Method : readData
	 |
	 |  Purpose: reads initial data
	 |
	 |  Parameters: None.
	 |
	 |  Returns: None.
	 |
     *=========================================================================*/
	protected void readData()
	{
		getSubscriberObjectEntry();
		getSubscriberFilter();
	}


    /*==========================================================================
	 |  Public Method : saveData
	 |
	 |  Purpose: saves the data and executes the move from NDS operation
	 |
	 |  Parameters: None.
	 |
	 |  Returns: None.
	 |
     *=========================================================================*/
    public void saveData()
	{
		String[] param = { m_driverName };
		String msg = acommon.getFormattedString( "MIGRATING_FROM_NDS_MSG", param );
		NActivityBox actBox = new NActivityBox( m_parentFrame, msg );
		ObjectEntry oe = null;
		MigrateNListNode node = null;

		// The activity box is shown before the loop and disposed after it, covering every selected
		// object.
		actBox.showImmediately();

		//walk the node list and perform the operation
		for( int i = 0, numNodes = m_objectListbox.getNumNodes(); i < numNodes; i++ )
		{
			// Only doAdd adds nodes, always as MigrateNListNode, so this cast holds. Containers
			// are migrated recursively and other objects singly.
			node = (MigrateNListNode)m_objectListbox.getNodeAt( i );
			oe = node.getObjectEntry();
			if( oe.getObjectType().isContainer() )
				migrateContainer( oe );
			else
				migrateObject( oe );
		}

		//cleanup and exit
		actBox.dispose();
	}


    /*==========================================================================
	 |  Public Method : show
	 |
	 |  Purpose: overrides the default show() method
	 |
	 |  Parameters: None.
	 |
	 |  Returns: None.
	 |
     *=========================================================================*/
	public void show()
	{
		String[] param = { null };
		String errMsg = null;

		// A missing subscriber is reported first. The filter is checked only when a subscriber
		// exists.
		if( m_subscriberOE == null )
		{
			param[0] = m_driverName;
			errMsg = acommon.getFormattedString( "MIGRATE_ERR_NO_SUBSCRIBER", param );
		}
		else if( m_subscriberFilter == null )
		{
			param[0] = m_subscriberOE.getName();
			errMsg = acommon.getFormattedString( "MIGRATE_ERR_NO_SUBSCRIBER_FILTER", param );
		}

		// After an error, Cancel and Help stay enabled. The dialog is still shown so the user can
		// close it.
		if( errMsg != null )
		{
			new NMsgBox( this, acommon.getString( "ERROR" ), errMsg, 3 ).setVisible( true );
			//disable all buttons but the cancel button
			m_addBtn.setEnabled( false );
			m_removeBtn.setEnabled( false );
			m_okBtn.setEnabled( false );
		}
		super.show();
	}


    /*==========================================================================
	 |  Private Method : validateButtons
	 |
	 |  Purpose: refreshes the remove button state
	 |
	 |  Parameters: None.
	 |
	 |  Returns: None.
	 |
     *=========================================================================*/
    private void validateButtons()
	{
		boolean removeState = false;

		// Remove is enabled only when the list has rows and one of them is selected.
		if( ( m_objectListbox.getNumNodes() > 0 ) &&
			( m_objectListbox.getList().getSelectedIndex() != -1 ) )
		{
			//the remove button must be set to enabled
			removeState = true;
		}

		m_removeBtn.setEnabled( removeState );
	}
}
