package ambassador;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Replica;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSReplica;
import com.novell.admin.ns.nds.NDSReplicaType;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The DSet_ServerPanel class manages the list of servers a driver set
 * runs on (the DirXML-ServerList attribute of the driver set).
 */
public final class DSet_ServerPanel extends AdminPage
	implements ActionListener, ListSelectionListener
{
	//
	// Instance variables
	//

	private NList m_serverList;
	private JButton m_addBtn;
	private JButton m_removeBtn;
	private ObjectEntry m_driverSetOE;
	private NDSNamespace m_ndsNamespace;
	private NDSObjectAttribute m_serverListAttrib = null;

	/**
	 * The DNs of the servers added on this page since the last save. saveChanges tells each of
	 * them that it now runs this driver set.
	 */
	private Vector m_added = new Vector();

	/**
	 * Constructor of the DSet_ServerPanel object.
	 *
	 * @param s The console initialization parameters.
	 * @param descr The snapin descriptor
	 * @param page The nsObject to be managed.
	 */
	public DSet_ServerPanel( InitSnapinInfo s,
	                         AdminPageSnapin descr,
	                         NSObject page )
	{
		super( s, descr, page );

		m_driverSetOE = super.nsObj.getObjectEntry();
		m_ndsNamespace = (NDSNamespace) m_driverSetOE.getObjectType().getNamespace();

		//
		// Create the controls.
		//

		m_serverList = new NList();
		m_serverList.getList().addListSelectionListener( this );

		m_addBtn = new JButton();
		m_addBtn.addActionListener( this );
		Loc.setText( m_addBtn, acommon.getString( "ADD_SERVER_BTN" ) );

		m_removeBtn = new JButton();
		m_removeBtn.setEnabled( false );
		m_removeBtn.addActionListener( this );
		Loc.setText( m_removeBtn, acommon.getString( "REMOVE_SERVER_BTN" ) );

	}	// end of DSet_ServerPanel constructor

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

	}	// end of actionPerformed

	protected void checkRights() throws SPIException
	{
	}	// end of checkRights

	/**
	 * Lets the user pick servers and adds those not yet listed. A server needs a read/write
	 * replica of the driver set's partition; when it has none, the user is asked whether to
	 * create or convert the replica now.
	 */
	private void doAdd()
	{
		ObjectEntrySelector oes = new ObjectEntrySelector( super.parentFrame );
		oes.setSelectionMode( 2 );
		oes.setInitialContext( m_driverSetOE );
		ObjectType[] types = { new ObjectType( Constants.NCP_SERVER, m_driverSetOE.getObjectType().getNamespace(), false ) };
		oes.setFilter( "", types );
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
			String serverDN = AmbassadorDSUtil.getDNFromOE( oeArray[i] );
			if ( isListed( serverDN ) )
			{
				continue;
			}

			checkReplica( oeArray[i] );

			m_serverList.addNode( serverDN, uicommon.getImageIcon( Constants.NCP_SERVER + ".gif" ) );
			m_added.addElement( serverDN );
			pageModified();
		}

		if ( m_serverList.getList().getSelectedIndex() == -1 && m_serverList.getNumNodes() > 0 )
		{
			m_serverList.getList().setSelectedIndex( 0 );
		}
		validateButtons();

	}	// end of doAdd

	/**
	 * Makes sure the server holds a master or read/write replica of the partition that contains
	 * the driver set. Otherwise asks the user whether to add a read/write replica, or to change
	 * the existing replica to read/write, now.
	 */
	private void checkReplica( ObjectEntry serverOE )
	{
		ObjectEntry partitionOE = AmbassadorDSUtil.findNearestPartition( m_driverSetOE );
		String partitionDN = AmbassadorDSUtil.getDNFromOE( partitionOE );

		NDSReplica replica = null;
		Replica[] replicas = AmbassadorDSUtil.getReplicasFromOE( serverOE );
		for ( int i = 0; i < replicas.length && replica == null; i++ )
		{
			if ( AmbassadorDSUtil.partitionDNsEqual( AmbassadorDSUtil.getDNFromOE( replicas[i].getPartition() ), partitionDN ) )
			{
				replica = (NDSReplica) replicas[i];
			}
		}

		if ( replica != null )
		{
			int type = replica.getReplicaType().getType();
			if ( type == NDSReplicaType.MASTER.getType() || type == NDSReplicaType.RW.getType() )
			{
				return;
			}
		}

		//
		// Ask the user
		//

		String message;
		if ( AmbassadorDSUtil.partitionDNsEqual( partitionDN, AmbassadorDSUtil.getDNFromOE( m_driverSetOE ) ) )
		{
			Object[] params = { Constants.DIRXML_DRIVERSET_CLASS_NAME, m_driverSetOE.getName(),
			                    Constants.NCP_SERVER, serverOE.getName() };
			message = acommon.getFormattedString( "MAKE_RW_REPLICA1", params );
		}
		else
		{
			Object[] params = { partitionOE.getName(), Constants.DIRXML_DRIVERSET_CLASS_NAME, m_driverSetOE.getName(),
			                    Constants.NCP_SERVER, serverOE.getName() };
			message = acommon.getFormattedString( "MAKE_RW_REPLICA2", params );
		}

		NMsgBox confirm = new NMsgBox( super.parentFrame, acommon.getString( "REPLICA_TITLE" ), message, 0 );	// yes/no buttons
		confirm.setVisible( true );
		fixFocus();

		if ( confirm.getPressedButton() == 8 )	// yes pressed
		{
			if ( replica == null )
			{
				AmbassadorDSUtil.addReplica( AmbassadorDSUtil.getNDSPartitionServiceFromOE( partitionOE ),
				                             partitionOE, serverOE, super.shell );
			}
			else
			{
				AmbassadorDSUtil.changeReplicaType( AmbassadorDSUtil.getNDSPartitionServiceFromOE( partitionOE ),
				                                    partitionOE, serverOE, NDSReplicaType.RW.getType(), super.shell );
			}
		}

	}	// end of checkReplica

	/**
	 * Removes the selected server from the list.
	 */
	private void doRemove()
	{
		int index = m_serverList.getList().getSelectedIndex();
		if ( index != -1 )
		{
			m_added.removeElement( m_serverList.getNodeAt( index ).toString() );
			m_serverList.removeNodeAt( index );
			// When the last row is removed, selection moves up one.
			if ( index >= m_serverList.getNumNodes() )
			{
				index--;
			}
			m_serverList.getList().setSelectedIndex( index );

			pageModified();
			validateButtons();
		}

	}	// end of doRemove

	public String[] getHandledAttributeNames()
	{
		String handledNames[] = { Constants.SERVER_LIST_ATTRIB };
		return handledNames;

	}	// end of getHandledAttributeNames

	/**
	 * Checks if the values on the panel are valid.
	 *
	 * This is always <code>true</code>.
	 */
	public boolean isDataValid()
	{
		return true;

	}	// end of isDataValid

	/**
	 * Returns true if the server DN is already in the list, compared ignoring case.
	 */
	private boolean isListed( String serverDN )
	{
		NListNode[] nodes = m_serverList.getNodes();
		for ( int i = 0; nodes != null && i < nodes.length; i++ )
		{
			if ( serverDN.equalsIgnoreCase( nodes[i].toString() ) )
			{
				return true;
			}
		}
		return false;

	}	// end of isListed

	/**
	 * This method handles the layout of the components on the panel.
	 */
	protected void layoutControls()
	{
		this.setLayout( new BorderLayout( 10, 4 ) );

		JLabel listLabel = new JLabel();
		Loc.setText( listLabel, m_serverList, acommon.getString( "DRIVER_SET_SERVER_LIST_HINT" ) );

		JPanel btnPanel = new JPanel( new NVerticalFlowLayout( true, 4 ) );
		btnPanel.add( m_addBtn );
		btnPanel.add( m_removeBtn );

		this.add( listLabel, BorderLayout.NORTH );
		this.add( m_serverList, BorderLayout.CENTER );
		this.add( btnPanel, BorderLayout.EAST );

	}	// end of layoutControls

	/**
	 * Marks this page as modified in the property book.
	 */
	public void pageModified()
	{
		super.propertyBook.setModified( true, super.pageSnapin );

	}	// end of pageModified

	/**
	 * Lists the servers of the DirXML-ServerList attribute.
	 */
	protected void readData()
	{
		m_serverListAttrib = (NDSObjectAttribute) super.nsObj.getAttribute( Constants.SERVER_LIST_ATTRIB );

		String[] serverDNs = AmbassadorOAReadHelper.readStrings( super.nsObj, Constants.SERVER_LIST_ATTRIB );
		for ( int i = 0; i < serverDNs.length; i++ )
		{
			m_serverList.addNode( serverDNs[i], uicommon.getImageIcon( Constants.NCP_SERVER + ".gif" ) );
		}
		if ( serverDNs.length > 0 )
		{
			m_serverList.getList().setSelectedIndex( 0 );
		}

		validateButtons();

	}	// end of readData

	/**
	 * Tells each server added since the last save that it runs this driver set. The helper also
	 * withdraws the server from its previous driver set.
	 */
	public void saveChanges()
	{
		ObjectEntry rootOE = m_driverSetOE.getRoot();
		for ( int i = 0; i < m_added.size(); i++ )
		{
			ObjectEntry serverOE = AmbassadorDSUtil.getOEFromDN( m_ndsNamespace, rootOE, (String) m_added.elementAt( i ) );
			AmbassadorDSUtil.setDriverSetOnServer( serverOE, m_driverSetOE );
		}
		m_added.removeAllElements();

	}	// end of saveChanges

	/**
	 * Rewrites the DirXML-ServerList attribute from the list.
	 */
	public boolean saveData()
	{
		try
		{
			boolean attributeAdded = false;
			// A missing attribute is created only when there are servers to store.
			if ( m_serverListAttrib == null )
			{
				if ( m_serverList.getNumNodes() > 0 )
				{
					NDSAttributeDefinition definition =
						(NDSAttributeDefinition) m_ndsNamespace.getAttributeDefinition( m_driverSetOE, Constants.SERVER_LIST_ATTRIB );
					m_serverListAttrib = new NDSObjectAttribute( definition );
					attributeAdded = true;
				}
			}
			else
			{
				m_serverListAttrib.removeAllComponents();
			}

			int count = m_serverList.getNumNodes();
			for ( int i = 0; i < count; i++ )
			{
				m_serverListAttrib.addComponent( NDSSyntax.SYN_DIST_NAME.createValueComponent( m_serverList.getNodeAt( i ).toString() ) );
			}

			// A new attribute is attached to the object only after it holds all its values.
			if ( attributeAdded )
			{
				super.nsObj.addAttribute( m_serverListAttrib );
			}
			return true;
		}
		catch ( SPIException e )
		{
			new NSPIExceptionMsgBox( super.shell, e, acommon.getString( "ERROR_SAVING_SERVER_LIST" ) ).setVisible( true );
		}
		catch ( NamespaceException e )
		{
			throw new AdminError( AmbassadorExceptions.NAMESPACE_EXCEPTION, getClass() );
		}
		catch ( ComponentCreationException e )
		{
			throw new AdminError( AmbassadorExceptions.COMPONENT_CREATION_EXCEPTION, getClass() );
		}
		return false;

	}	// end of saveData

	/**
	 * Remove is enabled only while a row is selected.
	 */
	private void validateButtons()
	{
		m_removeBtn.setEnabled( m_serverList.getNumNodes() > 0 &&
		                        m_serverList.getList().getSelectedIndex() != -1 );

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

}	// end of DSet_ServerPanel class
