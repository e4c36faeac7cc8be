package ambassador;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NActivityBox;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The D_ExcludedUsersPanel class manages the users whose data a driver
 * must not replicate. A user is excluded when its DirXML-Associations
 * attribute holds a disabled value for this driver.
 */
public final class D_ExcludedUsersPanel extends AdminPage
	implements ActionListener, ListSelectionListener
{
	//
	// Private constants
	//

	/**
	 * The number of users whose associations are checked on each tick of the retrieve dialog.
	 */
	private static final int USERS_PER_TICK = 10;

	//
	// Instance variables
	//

	private NList m_userList;
	private JButton m_addBtn;
	private JButton m_removeBtn;
	private JButton m_retrieveBtn;
	private ObjectEntry m_driverOE;
	private NDSNamespace m_ndsNamespace;

	/**
	 * The driver's unrooted DN, the volume of its association values.
	 */
	private String m_driverDN;

	/**
	 * The DNs known to be excluded in the directory: the ones found by Retrieve and the ones
	 * saved since. saveChanges compares the list with it.
	 */
	private Vector m_original = new Vector();

	/**
	 * Constructor of the D_ExcludedUsersPanel object.
	 *
	 * @param s The console initialization parameters.
	 * @param descr The snapin descriptor
	 * @param page The nsObject to be managed.
	 */
	public D_ExcludedUsersPanel( InitSnapinInfo s,
	                             AdminPageSnapin descr,
	                             NSObject page )
	{
		super( s, descr, page );

		m_driverOE = super.nsObj.getObjectEntry();
		m_ndsNamespace = (NDSNamespace) m_driverOE.getObjectType().getNamespace();
		m_driverDN = m_ndsNamespace.getUnrootedName( m_driverOE );

		//
		// Create the controls.
		//

		m_userList = new NList();
		m_userList.getList().addListSelectionListener( this );

		m_addBtn = new JButton();
		m_addBtn.addActionListener( this );
		Loc.setText( m_addBtn, acommon.getString( "ADD_BTN" ) );

		m_removeBtn = new JButton();
		m_removeBtn.setEnabled( false );
		m_removeBtn.addActionListener( this );
		Loc.setText( m_removeBtn, acommon.getString( "REMOVE" ) );

		m_retrieveBtn = new JButton();
		m_retrieveBtn.addActionListener( this );
		Loc.setText( m_retrieveBtn, acommon.getString( "RETRIEVE" ) );

	}	// end of D_ExcludedUsersPanel constructor

	public void actionPerformed( ActionEvent event )
	{
		Object source = event.getSource();

		if ( source == m_addBtn )
		{
			doAdd();
		}
		else if ( source == m_removeBtn )
		{
			doRemove();
		}
		else if ( source == m_retrieveBtn )
		{
			new QueryDlg().show();
			fixFocus();
			validateButtons();
		}

	}	// end of actionPerformed

	/**
	 * Adds a user to the list unless it is already listed. Returns true if it was added.
	 */
	private boolean addUserToList( ObjectEntry oe )
	{
		String dn = m_ndsNamespace.getUnrootedName( oe );
		if ( indexOf( listedDNs(), dn ) != -1 )
		{
			return false;
		}
		m_userList.addNode( dn, uicommon.getImageIcon( oe.getObjectType().getName() + ".gif" ) );
		if ( m_userList.getList().getSelectedIndex() == -1 )
		{
			m_userList.getList().setSelectedIndex( 0 );
		}
		return true;

	}	// end of addUserToList

	protected void checkRights() throws SPIException
	{
	}	// end of checkRights

	/**
	 * Lets the user pick users to exclude.
	 */
	private void doAdd()
	{
		ObjectEntrySelector oes = new ObjectEntrySelector( super.parentFrame );
		oes.setSelectionMode( 2 );
		oes.setInitialContext( m_driverOE );
		oes.setFilter( "", new String[] { Constants.USER_CLASS_NAME } );
		oes.show();
		fixFocus();

		ObjectEntry[] oeArray = oes.getSelectedObjectEntries();
		// A null array means the selector was cancelled.
		if ( oeArray == null )
		{
			return;
		}

		for ( int i = 0; i < oeArray.length; i++ )
		{
			if ( addUserToList( oeArray[i] ) )
			{
				pageModified();
			}
		}
		validateButtons();

	}	// end of doAdd

	/**
	 * Removes the selected user from the list.
	 */
	private void doRemove()
	{
		int index = m_userList.getList().getSelectedIndex();
		if ( index != -1 )
		{
			m_userList.removeNodeAt( index );
			// When the last row is removed, selection moves up one.
			if ( index >= m_userList.getNumNodes() )
			{
				index--;
			}
			m_userList.getList().setSelectedIndex( index );

			pageModified();
			validateButtons();
		}

	}	// end of doRemove

	/**
	 * Returns an array of Strings with all the attribute names that the panel handles.
	 *
	 * The panel edits other objects, so it returns a fake attribute.
	 */
	public String[] getHandledAttributeNames()
	{
		String handledNames[] = { "Not Real" };
		return handledNames;

	}	// end of getHandledAttributeNames

	/**
	 * Returns the index of the DN in the vector, compared ignoring case, or -1.
	 */
	private static int indexOf( Vector dns, String dn )
	{
		for ( int i = 0; i < dns.size(); i++ )
		{
			if ( dn.equalsIgnoreCase( (String) dns.elementAt( i ) ) )
			{
				return i;
			}
		}
		return -1;

	}	// end of indexOf

	/**
	 * Returns true if the object's DirXML-Associations attribute holds a disabled value for
	 * this driver.
	 */
	private boolean isExcluded( NSObject nso )
	{
		ObjectAttribute attr = nso.getAttribute( Constants.ASSOCIATIONS_ATTRIB );
		if ( attr != null )
		{
			Enumeration values = attr.getValueComponents();
			while ( values.hasMoreElements() )
			{
				PathFacade pf = (PathFacade) ( (ValueList) values.nextElement() ).createFacade();
				if ( m_driverDN.equalsIgnoreCase( pf.getVolume() ) &&
				     pf.getType() == Constants.ASSOCIATION_DISABLED )
				{
					return true;
				}
			}
		}
		return false;

	}	// end of isExcluded

	/**
	 * This method handles the layout of the components on the panel.
	 */
	protected void layoutControls()
	{
		Object nameParam[] = { m_driverOE.getName() };

		this.setLayout( new BorderLayout( 10, 8 ) );

		JPanel hintPanel = new JPanel( new NVerticalFlowLayout( true, 8 ) );
		hintPanel.add( new NWrapLabel( acommon.getFormattedString( "EXCLUDED_USERS_HINT", nameParam ) ) );
		hintPanel.add( new NWrapLabel( acommon.getString( "EXCLUDED_USER_SUGGESTION" ) ) );

		JPanel btnPanel = new JPanel( new NVerticalFlowLayout( true, 4 ) );
		btnPanel.add( m_addBtn );
		btnPanel.add( m_removeBtn );

		JPanel retrievePanel = new JPanel( new NVerticalFlowLayout( true, 4 ) );
		retrievePanel.add( m_retrieveBtn, "Left" );
		retrievePanel.add( new NWrapLabel( acommon.getString( "RETRIEVE_HINT" ) ) );

		this.add( hintPanel, BorderLayout.NORTH );
		this.add( m_userList, BorderLayout.CENTER );
		this.add( btnPanel, BorderLayout.EAST );
		this.add( retrievePanel, BorderLayout.SOUTH );

	}	// end of layoutControls

	/**
	 * Returns the DNs in the list.
	 */
	private Vector listedDNs()
	{
		Vector dns = new Vector();
		NListNode[] nodes = m_userList.getNodes();
		for ( int i = 0; nodes != null && i < nodes.length; i++ )
		{
			dns.addElement( nodes[i].toString() );
		}
		return dns;

	}	// end of listedDNs

	/**
	 * Marks this page as modified in the property book.
	 */
	public void pageModified()
	{
		super.propertyBook.setModified( true, super.pageSnapin );

	}	// end of pageModified

	/**
	 * Finding the excluded users means reading every user in the tree, so the list starts
	 * empty and is filled only by Retrieve.
	 */
	protected void readData()
	{
		validateButtons();

	}	// end of readData

	/**
	 * Writes the changes to the users: a newly listed user gets a disabled association with this
	 * driver, a user no longer listed loses it.
	 */
	public void saveChanges()
	{
		NActivityBox progBox = new NActivityBox( super.parentFrame, acommon.getString( "EXCLUDED_USERS_SAVING_MSG" ) );
		progBox.showImmediately();

		Vector listed = listedDNs();
		for ( int i = 0; i < listed.size(); i++ )
		{
			if ( indexOf( m_original, (String) listed.elementAt( i ) ) == -1 )
			{
				updateUser( (String) listed.elementAt( i ), true );
			}
		}
		for ( int i = 0; i < m_original.size(); i++ )
		{
			if ( indexOf( listed, (String) m_original.elementAt( i ) ) == -1 )
			{
				updateUser( (String) m_original.elementAt( i ), false );
			}
		}
		m_original = listed;

		progBox.dispose();

	}	// end of saveChanges

	/**
	 * The changes are written to the users in saveChanges.
	 */
	public boolean saveData()
	{
		return true;
	}	// end of saveData

	/**
	 * Excludes the user from this driver or lifts the exclusion.
	 *
	 * Excluding sets every association value of this driver to disabled, keeping its object ID,
	 * or adds a disabled value. Lifting removes the disabled values of this driver.
	 */
	private void updateUser( String dn, boolean exclude )
	{
		ObjectEntry oe = AmbassadorDSUtil.getOEFromDN( m_ndsNamespace, m_driverOE.getRoot(), dn );
		NSObject nso = AmbassadorDSUtil.getNSOFromOE( oe );
		if ( nso == null )
		{
			return;
		}

		// As in MigrateFromNdsDlg.migrateObject, SPI and veto errors skip the user, and only
		// namespace errors are reported.
		try
		{
			NDSObjectAttribute attr = (NDSObjectAttribute) nso.getAttribute( Constants.ASSOCIATIONS_ATTRIB );
			boolean attribPreexists = ( attr != null );
			if ( !attribPreexists )
			{
				if ( !exclude )
				{
					return;
				}
				attr = new NDSObjectAttribute( (NDSAttributeDefinition) m_ndsNamespace.getAttributeDefinition( oe, Constants.ASSOCIATIONS_ATTRIB ) );
			}

			boolean driverAssocFound = false;
			Enumeration assocs = attr.getValueComponents();
			while ( assocs.hasMoreElements() )
			{
				ValueList vl = (ValueList) assocs.nextElement();
				PathFacade pf = (PathFacade) vl.createFacade();
				if ( m_driverDN.equalsIgnoreCase( pf.getVolume() ) )
				{
					if ( exclude )
					{
						driverAssocFound = true;
						String path = ( pf.getPath() == null ) ? "" : pf.getPath();
						attr.replaceComponent( vl, PathFacade.createValueList( Constants.ASSOCIATION_DISABLED, m_driverDN, path ) );
					}
					else if ( pf.getType() == Constants.ASSOCIATION_DISABLED )
					{
						attr.removeComponent( vl );
					}
				}
			}

			if ( exclude && !driverAssocFound )
			{
				attr.addComponent( PathFacade.createValueList( Constants.ASSOCIATION_DISABLED, m_driverDN, "" ) );
			}

			if ( !attribPreexists )
			{
				nso.addAttribute( attr );
			}

			( (AdminNamespace) m_ndsNamespace ).update( nso );
		}
		catch ( SPIException e )
		{
		}
		catch ( NamespaceException e )
		{
			Object[] params = { Constants.ASSOCIATIONS_ATTRIB, dn };
			new NMsgBox( super.parentFrame, acommon.getString( "ERROR" ),
			             acommon.getFormattedString( "ERROR_UPDATING_ASSOC_ATTRIB", params ), 3 ).setVisible( true );
		}
		catch ( SnapinVetoException e )
		{
		}

	}	// end of updateUser

	/**
	 * Remove is enabled only while a row is selected.
	 */
	private void validateButtons()
	{
		m_removeBtn.setEnabled( m_userList.getNumNodes() > 0 &&
		                        m_userList.getList().getSelectedIndex() != -1 );

	}	// end of validateButtons

	/**
	 * Called when the list selection changes.
	 */
	public void valueChanged( ListSelectionEvent event )
	{
		if ( !event.getValueIsAdjusting() )
		{
			validateButtons();
		}

	}	// end of valueChanged

	//
	// Private Classes
	//

	/**
	 * QueryDlg retrieves the users this driver currently excludes. Part 1 walks the tree for
	 * users and cannot be cancelled; part 2 checks their associations a few at a time and can
	 * be cancelled, keeping the users found so far.
	 */
	private final class QueryDlg extends NDialog implements ActionListener
	{
		private JLabel m_messageLabel;
		private JButton m_cancelBtn;
		private Timer m_timer;

		/**
		 * The users found by part 1, null until it has run.
		 */
		private Vector m_users = null;
		private int m_nextUser = 0;

		QueryDlg()
		{
			super( D_ExcludedUsersPanel.this.parentFrame, acommon.getString( "EXCLUDED_QUERY_DIALOG_TITLE" ), true );

			m_messageLabel = new JLabel( acommon.getString( "EXCLUDED_USERS_SEARCH_MSG" ) );

			m_cancelBtn = new JButton();
			m_cancelBtn.setEnabled( false );
			m_cancelBtn.addActionListener( this );
			Loc.setText( m_cancelBtn, acommon.getString( "CANCEL" ) );

			Container contentPanel = this.getContentPane();
			contentPanel.setLayout( new BorderLayout( 10, 10 ) );
			JPanel labelPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
			labelPanel.add( m_messageLabel );
			JPanel lowerPanel = new JPanel();
			lowerPanel.add( m_cancelBtn );
			contentPanel.add( labelPanel, BorderLayout.CENTER );
			contentPanel.add( lowerPanel, BorderLayout.SOUTH );

			// The work runs on the timer's ticks while the modal dialog is showing.
			m_timer = new Timer( 100, this );
			m_timer.start();

			pack();

		}	// end of QueryDlg constructor

		/**
		 * Handles the Cancel button and the timer's ticks.
		 */
		public void actionPerformed( ActionEvent event )
		{
			if ( event.getSource() == m_cancelBtn )
			{
				dismissDialog();
				return;
			}

			//
			// Part 1: find all users
			//

			if ( m_users == null )
			{
				m_users = new Vector();
				findUsers( m_driverOE.getRoot() );
				m_messageLabel.setText( acommon.getString( "EXCLUDED_USERS_ANALYZE_MSG" ) );
				m_cancelBtn.setEnabled( true );
				pack();
				return;
			}

			//
			// Part 2: check the next few users
			//

			for ( int i = 0; i < USERS_PER_TICK && m_nextUser < m_users.size(); i++, m_nextUser++ )
			{
				ObjectEntry oe = (ObjectEntry) m_users.elementAt( m_nextUser );
				NSObject nso = AmbassadorDSUtil.getNSOFromOE( oe );
				if ( nso != null && isExcluded( nso ) )
				{
					addUserToList( oe );
					String dn = m_ndsNamespace.getUnrootedName( oe );
					if ( indexOf( m_original, dn ) == -1 )
					{
						m_original.addElement( dn );
					}
				}
			}

			if ( m_nextUser >= m_users.size() )
			{
				dismissDialog();
			}

		}	// end of actionPerformed

		/**
		 * Stops the timer and disposes of the dialog.
		 */
		private void dismissDialog()
		{
			m_timer.stop();
			dispose();

		}	// end of dismissDialog

		/**
		 * Collects the users below the container, descending into its sub-containers.
		 */
		private void findUsers( ObjectEntry container )
		{
			try
			{
				Enumeration children = container.getObjectType().getNamespace().getChildren( container, null );
				while ( children.hasMoreElements() )
				{
					ObjectEntry oe = (ObjectEntry) children.nextElement();
					if ( oe.getObjectType().isContainer() )
					{
						findUsers( oe );
					}
					else if ( oe.getObjectType().getName().equalsIgnoreCase( Constants.USER_CLASS_NAME ) )
					{
						m_users.addElement( oe );
					}
				}
			}
			catch ( SnapinException e )
			{
				// The container's users are skipped.
			}

		}	// end of findUsers

	}	// end of QueryDlg class

}	// end of D_ExcludedUsersPanel class
