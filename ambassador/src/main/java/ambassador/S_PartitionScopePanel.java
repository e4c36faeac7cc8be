package ambassador;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.Replica;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.NDSReplica;
import com.novell.admin.ns.nds.NDSReplicaState;
import com.novell.admin.ns.nds.NDSReplicaType;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.Timer;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

public final class S_PartitionScopePanel extends AdminPage implements ActionListener, KeyListener, MouseListener, TreeWillExpandListener
{
	public static class PartitionCellRenderer extends DefaultTreeCellRenderer
	{
		private final S_PartitionScopePanel owner;

		public PartitionCellRenderer(S_PartitionScopePanel owner) {
			this.owner = owner;
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
		{
		    super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

		    partitionNode node = null;
		    ImageIcon    cb    = null;

		    DefaultMutableTreeNode dmt = (DefaultMutableTreeNode)value;
		    node = (partitionNode)dmt.getUserObject();

		    // If the node is collapsed and all it's children are
		    // set the same, then select the icon from node.checked
		    // Otherwise display the partial_checkbox icon.

		    if( tree.isCollapsed(row) && !owner.doAllDescendantsHaveTheSameCheckedState(dmt) )
		    {
		        cb = m_partialCheckedIcon;
		    }
		    if( cb == null )
		    {
		        if( node.getChecked() )
		        {
		            cb = m_checkedIcon;
		        }
		        else
		        {
		            cb = m_uncheckedIcon;
		        }
		    }

		    if( sel )
		    {
		        node.setBackground(getBackgroundSelectionColor());
		        node.setForeground(getTextSelectionColor());
		    }
		    else
		    {
		        node.setBackground(getBackgroundNonSelectionColor());
		        node.setForeground(getTextNonSelectionColor());
		    }
		    node.setIcon(cb);
		    node.setOpaque(true);


		    // The partitionNode itself is the rendered component, so it must be a Component. Its
		    // colours and icon are reset on every call because the same object is drawn again for
		    // each repaint.
		    return node;
		} // getTreeCellRendererComponent
	} // PartitionCellRenderer;

	public static final class SelectReplicaTypeDlg
	extends NDialog
	implements ActionListener,
	KeyListener
	{
		private final S_PartitionScopePanel owner;
		private JButton         m_okButton;
		private JButton         m_cancelButton;
		private JButton         m_helpButton;
		private JRadioButton    m_masterButton;
		private JRadioButton    m_readWriteButton;
		private JRadioButton    m_readOnlyButton;
		private JRadioButton    m_virtualReadWriteButton;
		private JRadioButton    m_virtualReadOnlyButton;
		private boolean         m_canceled;
		private Container       m_contentPane;
		private String          m_hint;
		private ObjectEntry         m_serverOe;



		public SelectReplicaTypeDlg( S_PartitionScopePanel owner,
				Component parent,
				String hint,
				ObjectEntry m_serverOe )
		{
			super( parent, acommon.getString( "SELECT_REPLICA_TYPE" ), true );

			this.owner = owner;
			m_canceled   = true;
			m_hint       = null;
			m_contentPane = getContentPane();
			this.m_serverOe = m_serverOe;

			m_hint = hint;

			addKeyListener( this );

			layoutControls();

			pack();

		} // SelectReplicaTypeDlg


		public void actionPerformed( ActionEvent e )
		{
			boolean dispAdmin;
			dispAdmin = true;
			Object obj = e.getSource();
			// Only OK clears m_canceled, so the selected type is used. Escape, Cancel and the
			// window's close control leave it set. Help leaves the dialog open.
			if( obj == m_cancelButton )
			{
				m_canceled = true;

			}
			else if( obj == m_okButton )
			{
				m_canceled = false;
			}
			else if( obj == m_helpButton )
			{
				invokeHelp();
				dispAdmin = false;
			}

			if( dispAdmin )
			{
				dispose();
			}
		} // actionPerformed



		public NDSReplicaType getReplicaType()
		{
			NDSReplicaType retVal = null;

			// Returns null only when cancelled. Callers treat null as keeping the current type.
			if( m_canceled )
			{
				retVal = null;
			}
			else if( m_masterButton.isSelected() )
			{
				retVal = NDSReplicaType.MASTER;
			}
			else if( m_readWriteButton.isSelected() )
			{
				retVal = NDSReplicaType.RW;
			}
			else if( m_readOnlyButton.isSelected() )
			{
				retVal = NDSReplicaType.RO;
			}
			else if( m_virtualReadWriteButton.isSelected() )
			{
				retVal = NDSReplicaType.VIRRW;
			}
			else if( m_virtualReadOnlyButton.isSelected() )
			{
				retVal = NDSReplicaType.VIRRO;
			}
			else
			{
				retVal = NDSReplicaType.UNKNOWN;
			}
			return retVal;
		} // getReplicaType


		public void invokeHelp()
		{
			owner.m_shell.launchHelp( "novelldirxml", "selectreplicatype", this );
		} // invokeHelp



		public void keyPressed( KeyEvent e )
		{
		} // keyPressed


		public void keyReleased( KeyEvent e )
		{
			int kc = e.getKeyCode();
			switch( kc )
			{
			case KeyEvent.VK_ESCAPE:
				m_canceled = true;
				dispose();
				break;
			}//switch
		} // keyReleased


		public void keyTyped( KeyEvent e )
		{
		} // keyTyped


		protected void layoutControls()
		{
			m_contentPane.setLayout( new BorderLayout( 10,8 ) );

			// replica type panel
			m_masterButton = new JRadioButton();
			Loc.setText( m_masterButton, acommon.getString( "REPLICA_TYPE_MASTER" ) );


			m_readWriteButton = new JRadioButton();
			Loc.setText( m_readWriteButton, acommon.getString( "REPLICA_TYPE_RW" ) );

			m_readOnlyButton = new JRadioButton();
			Loc.setText( m_readOnlyButton, acommon.getString( "REPLICA_TYPE_READ_ONLY" ) );


			m_virtualReadWriteButton = new JRadioButton();
			Loc.setText(
					m_virtualReadWriteButton,
					acommon.getString( "REPLICA_TYPE_VIRTUAL_RW" ) );


			m_virtualReadOnlyButton = new JRadioButton();
			Loc.setText(
					m_virtualReadOnlyButton,
					acommon.getString( "REPLICA_TYPE_VIRTUAL_READ_ONLY" ) );


			// Each dialog replaces the owner's button group with its own.
			owner.m_buttonGroup = new ButtonGroup();
			owner.m_buttonGroup.add( m_masterButton );
			owner.m_buttonGroup.add( m_readWriteButton );
			owner.m_buttonGroup.add( m_readOnlyButton );
			owner.m_buttonGroup.add( m_virtualReadWriteButton );
			owner.m_buttonGroup.add( m_virtualReadOnlyButton );

			// The virtual types can be chosen only when the server passes isOEValidDirXMLServer.
			if( !AmbassadorDSUtil.isOEValidDirXMLServer(m_serverOe) )
			{
				m_virtualReadWriteButton.setEnabled( false );
				m_virtualReadOnlyButton.setEnabled( false );
			}

			// Select the master button by default.
			owner.m_buttonGroup.setSelected( m_masterButton.getModel(),
			                            true );


			Container tempPanel = new Box( BoxLayout.X_AXIS );
			tempPanel.add( new JLabel(
					uicommon.getImageIcon("master.gif") ) );
			tempPanel.add(Box.createRigidArea( new Dimension( 5, 0 ) ) );
			tempPanel.add( m_masterButton );


			Container tempPanel1 = new Box( BoxLayout.X_AXIS );
			tempPanel1.add( new JLabel(
					uicommon.getImageIcon("readWrite.gif" ) ) );
			tempPanel1.add(Box.createRigidArea( new Dimension( 5, 0 ) ) );
			tempPanel1.add( m_readWriteButton );


			Container tempPanel2 = new Box( BoxLayout.X_AXIS );
			tempPanel2.add(new JLabel(
					uicommon.getImageIcon("readOnly.gif") ) );
			tempPanel2.add(Box.createRigidArea(new Dimension(5,0)));
			tempPanel2.add(m_readOnlyButton);


			Container tempPanel3 = new Box( BoxLayout.X_AXIS );
			tempPanel3.add( new JLabel(
					uicommon.getImageIcon("virReadWrite.gif" ) ) );
			tempPanel3.add( Box.createRigidArea( new Dimension( 5, 0 ) ) );
			tempPanel3.add( m_virtualReadWriteButton );

			Container tempPanel4 = new Box( BoxLayout.X_AXIS );
			tempPanel4.add( new JLabel(
					uicommon.getImageIcon("virReadOnly.gif" ) ) );
			tempPanel4.add( Box.createRigidArea( new Dimension( 5, 0 ) ) );
			tempPanel4.add( m_virtualReadOnlyButton );


			Container replicaTypePanel =
				new NTitledPanel( acommon.getString( "REPLICA_TYPE_GB_TITLE" ) );


			replicaTypePanel.setLayout( new GridLayout( 0,1 ) );
			replicaTypePanel.add( tempPanel );
			replicaTypePanel.add( tempPanel1 );
			replicaTypePanel.add( tempPanel2 );
			replicaTypePanel.add( tempPanel3 );
			replicaTypePanel.add( tempPanel4 );

			//ContentPane Items
			//OKButton
			m_okButton = new JButton( acommon.getString( "OK" ) )
			{
				// Always reports itself as the default button, whatever the root pane says.
				public boolean isDefaultButton()
				{
					return true;
				}
			};
			Loc.setText( m_okButton, acommon.getString( "OK" ) );
			m_okButton.setEnabled( true );
			m_okButton.addActionListener( this );
			m_cancelButton = new JButton(acommon.getString("CANCEL") );
			m_cancelButton.addActionListener(this );
			Loc.setText( m_cancelButton, acommon.getString( "CANCEL" ) );
			m_helpButton = new JButton(acommon.getString("HELP"));
			Loc.setText( m_helpButton, acommon.getString( "HELP" ) );

			m_helpButton.addActionListener(this);

			Container buttonFlow = new JPanel(
					new FlowLayout( FlowLayout.RIGHT ) );

			buttonFlow.add( m_okButton );
			buttonFlow.add( m_cancelButton );
			buttonFlow.add( m_helpButton);

			//PUT IT ALL TOGETHER
			if( m_hint != null )
			{
				add( new JLabel( m_hint ), "North" );
			}
			add( replicaTypePanel, "Center" );
			add(buttonFlow, "South");

		} // layoutControls

		public boolean operationCanceled()
		{
			return m_canceled;
		} // operationCanceled

	} // class SelectReplicaTypeDlg



	public static class ReplicaStateDlg extends NDialog
	implements ActionListener{

		private final S_PartitionScopePanel owner;
		/** Creates a new instance of ReplicaStateDlg */
		public ReplicaStateDlg( S_PartitionScopePanel owner, Component parentFrame, String partitionFDN ) {
			super( parentFrame, acommon.getString( "CREATING_REPLICA_TITLE" ), true );

			this.owner = owner;

			mm_ndsReplicaState = null;
			mm_partitionOe = null;
			mm_howDismissed = 0;
			mm_partitionFDN = partitionFDN;

			layoutControls();

			pack();

			// Polls every 500 ms. The timer is started before the modal show() call, which blocks
			// the caller until the dialog is dismissed.
			mm_timer = new Timer(500, new TimerListener() );
			mm_timer.start();



		}
		public void actionPerformed(ActionEvent event) {
			Object obj = event.getSource();

			if( obj == mm_cancelButton )
			{
				dismissDialog(CANCEL_PRESSED);
			}
			else if( obj == mm_closeButton )
			{
				dismissDialog(CLOSE_PRESSED);
			}

		}


		private void dismissDialog( int howDismissed )
		{
			// Every exit path goes through here, so the timer never keeps polling a disposed
			// dialog.
			mm_howDismissed = howDismissed;
			mm_timer.stop();
			dispose();
		}

		private void getReplicaState() {
			try
			{
				NDSReplica            ndsReplica = null;
				Object                replicaInfo = null;
				// Starting at -1 makes the first successful read normally differ from the old
				// state, so the label is filled in at once.
				int                   oldState = -1;

				if( mm_ndsReplicaState != null )
				{
					oldState = mm_ndsReplicaState.getState();
				}

				// The partition entry is looked up once and then reused on later polls.
				if( mm_partitionOe == null )
				{
					mm_partitionOe = owner.m_ns.getObjectEntry( owner.m_serverOe.getRoot(),
							mm_partitionFDN );
				}

				replicaInfo = owner.m_partitionService.getReplicaInfo( mm_partitionOe, owner.m_serverOe );
				ndsReplica = (NDSReplica)replicaInfo;
				mm_ndsReplicaState = ndsReplica.getReplicaState();

				if( oldState != mm_ndsReplicaState.getState() )
				{
					updateStatusText();
				}
			}
			catch( SPIException se  )
			{
			}
			catch( NullPointerException  ne )
			{
			}
		} // getReplicaState



		class TimerListener implements ActionListener
		{
			public void actionPerformed( ActionEvent ae )
			{
				getReplicaState();

				// Was the replica turned on?
				if( mm_ndsReplicaState != null &&
						mm_ndsReplicaState.getState() == 0 )
				{
					dismissDialog( REPLICA_ON );
				}

			}
		} // class TimerListener

		protected void layoutControls()
		{
			Object[] messageArgs = { mm_partitionFDN };

			Container contentPane = getContentPane();

			BorderLayout contentPaneBorderLayout = new BorderLayout( 10, 10);

			contentPane.setLayout( contentPaneBorderLayout );


			Container waitImagePanel = new JPanel();

			JLabel progressImage = new JLabel( new ImageIcon( uicommon.getCachedImageAsync( "Progress.gif" ) ) );
			progressImage.setVerticalAlignment( JLabel.TOP );
			waitImagePanel.add(progressImage);

			// message
			Container _statusPanel = new JPanel();
			_statusPanel.setLayout( new BoxLayout(_statusPanel, BoxLayout.Y_AXIS) );

			String phrase = acommon.getFormattedString("CREATING_REPLICA", messageArgs );

			_statusPanel.add( new JLabel( phrase ) );


			// status text.
			mm_statusLabel = new JLabel();

			_statusPanel.add( mm_statusLabel );

			_statusPanel.add( new JLabel(" ") );

			String statusHint = acommon.getString( "CREATE_REPLICA_CLOSE_HINT" );
			_statusPanel.add( new JLabel(statusHint) );

			// Put in the status text we go.
			updateStatusText();


			mm_cancelButton = new JButton();
			mm_cancelButton.addActionListener( this );
			mm_cancelButton.setPreferredSize(new Dimension( 73, 25 ));
			Loc.setText( mm_cancelButton, acommon.getString("CANCEL") );


			mm_closeButton = new JButton();
			mm_closeButton.addActionListener(this);
			mm_closeButton.setPreferredSize(new Dimension( 73,25) );
			Loc.setText( mm_closeButton, acommon.getString( "CLOSE" ) );

			Container buttonPanel = new JPanel();
			buttonPanel.add( mm_closeButton );
			buttonPanel.add( mm_cancelButton );

			contentPane.add( waitImagePanel, BorderLayout.WEST );
			contentPane.add( _statusPanel, BorderLayout.CENTER );
			contentPane.add( buttonPanel, BorderLayout.SOUTH );

		}


		private void updateStatusText()
		{
			Object[] messageArgs = { null };
			String   stateName;

			if( mm_ndsReplicaState != null )
			{
				stateName = mm_ndsReplicaState.getStateName();
			}
			else
			{
				stateName = NDSReplicaState.UNKNOWN.getStateName();
			}
			messageArgs[0] = stateName;

			mm_statusLabel.setText( acommon.getFormattedString( "REPLICA_CURRENT_STATE", messageArgs ) );
		} // updateStatusText

		public boolean wasCanceled()
		{
			if( mm_howDismissed == CANCEL_PRESSED )
			{
				return true;
			}
			else
			{
				return false;
			}
		} // wasCanceled

		public boolean wasClosed()
		{
			if( mm_howDismissed == CLOSE_PRESSED )
			{
				return true;
			}
			else
			{
				return false;
			}
		} // wasClosed


		/**
		 * mm_howDismissed stays 0 until the dialog is dismissed. REPLICA_ON is distinct from both
		 * button values, so wasCanceled and wasClosed both return false in that case.
		 */
		private final int CANCEL_PRESSED = 1;
		private final int CLOSE_PRESSED  = 2;
		private final int REPLICA_ON     = 3;
		private JButton mm_cancelButton;
		private JButton mm_closeButton;
		private JLabel mm_statusLabel;
		private NDSReplicaState mm_ndsReplicaState;
		private Timer mm_timer;
		private String mm_partitionFDN;
		private ObjectEntry mm_partitionOe;
		private int mm_howDismissed;
	} // class ReplicaStateDlg


	public S_PartitionScopePanel(InitSnapinInfo initInfo, AdminPageSnapin caller, NSObject object)
	{
		super(initInfo, caller, object);

		setLayout( new BorderLayout( 25, 5 ) );

		m_serverOe = object.getObjectEntry();
		m_ns       = (NDSNamespace)m_serverOe.getObjectType().getNamespace();

		m_serverFDN         = m_ns.getUnrootedName( m_serverOe );
		// This is the same namespace as m_ns, used through NamespaceSnapin for getChildContainers.
		m_namespaceSnapin   = m_serverOe.getObjectType().getNamespace();

		// The root starts with no user object. readData later gives it a partitionNode and loads
		// its partitions.
		m_tree = new JTree( new DefaultMutableTreeNode() );
		m_tree.addMouseListener( this );
		m_tree.putClientProperty("JTree.lineStyle", "Angled");
		// Single selection is required because check, uncheck and change type all act on the one
		// selected path.
		m_tree.getSelectionModel().setSelectionMode( DefaultTreeSelectionModel.SINGLE_TREE_SELECTION );
		m_tree.setShowsRootHandles( true );
		m_tree.addTreeWillExpandListener( this );
		m_tree.addTreeSelectionListener( new TreeSelectionListener(){
			public void valueChanged(TreeSelectionEvent e)
			{
				DefaultMutableTreeNode rootNode = null;
				partitionNode node = null;

				rootNode = (DefaultMutableTreeNode)m_tree.getLastSelectedPathComponent();
				if( rootNode == null ) return;

				node = (partitionNode)rootNode.getUserObject();
				validateButtons( node );
			}
		});

		addKeyListener( this );

		m_replicaNList = new NList();
		m_statusMessage = new JLabel( "      " );

	}//constructor


	public void actionPerformed(ActionEvent event) {
		Object object = event.getSource();
		if (object == m_changeReplicaTypeBtn)
		{
			SelectReplicaTypeDlg dlg = new
					SelectReplicaTypeDlg( this,
							S_PartitionScopePanel.this,
							acommon.getString( "REPLICA_CHANGE_TYPE_HINT" ),
							m_serverOe );
			dlg.show();
			fixFocus();

			if( !dlg.operationCanceled() )
			{
				NDSReplicaType replicaType = dlg.getReplicaType();
				if( replicaType != null )
				{
					boolean checked = false;
					TreePath treePath;
					DefaultMutableTreeNode rootNode = null;
					partitionNode node      = null;

					treePath = m_tree.getSelectionPath();
					if( treePath != null )
					{
						rootNode = (DefaultMutableTreeNode)treePath.getLastPathComponent();
						node = (partitionNode)rootNode.getUserObject();

						// This only changes the node in memory and marks the page modified. The
						// server is updated in saveChanges, which compares this type with the
						// existing replica's type.
						node.setReplicaType( replicaType );
						m_tree.repaint();
						propertyBook.setModified(true, pageSnapin);
					}

				} // if we got a good replica type.
			} // replica type dialog was not canceled.
		} // if then change replica
	} // actionPerformed


	private void addPartitionToList( partitionNode node )
	{
		m_replicaNList.addNode( node.toString(),
				node.getReplicaTypeIcon());
	}



	protected void checkRights()
	throws com.novell.admin.common.exceptions.SPIException
	{
		return;
	}


	public void checkTreeNode()
	{
		boolean                wasCollapsed = false;
		partitionNode          node = null;
		TreePath               treePath;
		DefaultMutableTreeNode rootNode = null;

		treePath = m_tree.getSelectionPath();
		if( treePath == null ) return;

		rootNode = (DefaultMutableTreeNode)treePath.getLastPathComponent();
		node = (partitionNode)rootNode.getUserObject();

		// If this node is collapsed then
		// get all it's descendants.
		if( m_tree.isCollapsed( treePath ) &&
				rootNode.getChildCount() > 0 )
		{
			getAllDescendants( rootNode );
			wasCollapsed = true;
		}

		// If this node does not have a replica already,
		// then ask the user for the type of replica to create.
		if( !node.hasExistingReplica() )
		{
			Object parentFrame = null;
			String hint = acommon.getString( "REPLICA_TYPE_HINT" );
			SelectReplicaTypeDlg dlg =
					new SelectReplicaTypeDlg( this,
					S_PartitionScopePanel.this,
					hint,
					m_serverOe );
			dlg.show();
			fixFocus();

			// Cancelling leaves the node unchecked. Descendants that were already loaded stay in
			// the tree.
			if( dlg.operationCanceled() )
			{
				return;
			}

			NDSReplicaType replicaType = dlg.getReplicaType();
			if( replicaType != null )
			{
				node.setReplicaType( replicaType );
			}
		} // if this node doesn't exist.

		partitionNodeSetChecked( node, true );
		m_tree.repaint();
		if( wasCollapsed )
		{
			// Descendants that have an existing replica, or already have a type, keep their own
			// type. Only untyped new ones inherit this node's type, which may come from its
			// existing replica.
			setDescendantsReplicaType( rootNode, node.getReplicaType() );
			setDescendantsCheckState( rootNode, true );
		}

	} // checkTreeNode

	// we only call delete if one of the following are true:
	// This node has an existing replica.
	// One, or more, of this node's descendants have an existing replica.
	public boolean confirmDeleteReplica( DefaultMutableTreeNode rootNode,
			boolean allowCollapsedChildren )
	{
		boolean allowDelete = true;
		String  messageVar = null;

		partitionNode node = (partitionNode)rootNode.getUserObject();

		// When true, the prompt covers the node and its whole loaded subtree. When false, only
		// this node's own replica is considered. If nothing existing would be removed, this
		// returns true without prompting.
		if( allowCollapsedChildren )
		{
			// This node or one if it's children has an
			// existing replica.
			if( node.hasExistingReplica() )
			{
				messageVar = "REPREM_SELF_PLUS_DESCENDANTS_RUSURE";
			}
			else if( doAnyDescendantsHaveAnExistingReplica( rootNode ) )
			{
				messageVar = "REPREM_DESCENDANTS_RUSURE";
			}

			// else, this node does not have an existing replica
			// and none of it's descendants do either,
			// so we don't need to prompt the user.
		}
		else
		{
			// If this node has an existing replica,
			// then they want to delete it.
			if( node.hasExistingReplica() )
			{
				messageVar = "REPREM_RUSURE";
			}
		}

		if( messageVar != null )
		{
			Object[] messageArgs = { node.getText() };
			NMsgBox msgBox = new NMsgBox(
					this,
					acommon.getString( "REPLICAREMOVE" ),
					acommon.getFormattedString( messageVar, messageArgs ),
					0 );
			msgBox.setVisible( true );

			int button = msgBox.getPressedButton();
			// Only a button value of 16 refuses the delete; any other way of closing the box
			// allows it.
			if( button == 16 )
			{
				allowDelete = false;
			}
			fixFocus();
		}
		return allowDelete;

	} // confirmDeleteReplica







	private void displayStatusMessage( partitionNode node, String messageVar )
	{
		Object[] messageArgs = { node.toString() };
		String   statusMessage;

		statusMessage = acommon.getFormattedString( messageVar, messageArgs );
		m_statusMessage.setText( statusMessage );

		// Update the status bar status.
		Dimension  statusLabelSize = m_statusMessage.getSize();
		// Painted immediately because saveChanges keeps running its loop without returning to the
		// event queue, so a normal repaint would not show until the loop ends.
		m_statusMessage.paintImmediately( 0,0, statusLabelSize.width, statusLabelSize.height );
	} // displayStatusMessage

	public boolean doAllDescendantsHaveTheSameCheckedState( DefaultMutableTreeNode rootNode )
	{
		boolean retVal = true;

		partitionNode node;
		node = null;

		// A missing node or user object counts as uniform, so the normal checked or unchecked icon
		// is drawn.
		if( rootNode == null ) return true;

		node = (partitionNode)rootNode.getUserObject();
		if( node == null ) return true;

		boolean checked = node.getChecked();

		Enumeration descendants = rootNode.breadthFirstEnumeration();
		while( descendants.hasMoreElements() && retVal )
		{
			DefaultMutableTreeNode theNode = (DefaultMutableTreeNode)descendants.nextElement();
			node = (partitionNode)theNode.getUserObject();
			if( (theNode != rootNode) && (node != null) )
			{
				if( node.getChecked() != checked ) retVal = false;
			}
		}
		return retVal;
	} // doAllDescendantsHaveTheSameCheckedState





	public boolean doAnyDescendantsHaveAnExistingReplica( DefaultMutableTreeNode rootNode )
	{
		boolean retVal = false;
		partitionNode node = null;
		Enumeration descendants = rootNode.breadthFirstEnumeration();
		while( descendants.hasMoreElements() && retVal == false )
		{
			DefaultMutableTreeNode theNode = null;
			theNode = (DefaultMutableTreeNode)descendants.nextElement();
			node    = (partitionNode)theNode.getUserObject();
			if( (theNode != rootNode) && (node != null) )
			{
				// Only descendants that are still checked count. Descendants the user has already
				// unchecked do not cause another prompt.
				if( node.hasExistingReplica() && node.getChecked() )
				{
					retVal = true;
				}
			}
		}
		return retVal;
	} // doAnyDescendantsHaveAnExistingReplica



	private Replica doesPartitionHaveReplica( ObjectEntry oe )
	{
		String pName = null;
		Replica retVal = null;

		// Before readData has filled the names, every partition is reported as having no replica.
		if( m_existingReplicaNames != null && m_existingReplicaNames != null )
		{

			// The tree root has no parent types; compare it by tree name.
			if( oe.getObjectType().getParentTypes() == null )
			{
				pName = m_treeName;
			}

			else
			{
				pName = m_ns.getUnrootedName( oe );
			}

			// If this partition has a replica then
			// return that replica, which callers use as a
			// flag stating that the container has a replica.
			int n = m_existingReplicaNames.length;
			// The first matching name wins. A null result means this server holds no replica of
			// the partition.
			for( int i=0; i<n && retVal==null; i++ )
			{
				if( pName.equals( m_existingReplicaNames[i] ) )
				{
					retVal = m_existingReplicas[i];
				}
			}
			return retVal;
		}

		return null;
	} // doesPartitionHaveReplica

	// read in ths node in the tree and get all
	// the subordinate partitions.
	public void getAllDescendants(DefaultMutableTreeNode rootNode)
	{
		partitionNode node = null;

		node = (partitionNode)rootNode.getUserObject();

		// Loads the whole subtree. Check and uncheck need this before they cascade to a collapsed
		// branch, because cascading only reaches nodes already in the tree.
		if( !node.getHaveKidsBeenReadIn() )
		{
			getPartitions( rootNode, node.getOE() );
		}

		// Get the children for all the children.
		Enumeration kids = rootNode.children();
		while( kids.hasMoreElements() )
		{
			DefaultMutableTreeNode child = null;

			child = (DefaultMutableTreeNode)kids.nextElement();
			node = (partitionNode)child.getUserObject();
			if( node != null )
			{
				getAllDescendants( child );
			}
		}
	} // getAllDescendants



	// read in the children of all the children of the node
	// in the tree.
	public void getGrandKids(DefaultMutableTreeNode rootNode)
	{
		partitionNode node = null;

		node = (partitionNode)rootNode.getUserObject();

		if( !node.getHaveKidsBeenReadIn() )
		{
			getPartitions( rootNode, node.getOE() );
		}

		// Get the children for all the children.
		Enumeration kids = rootNode.children();
		while( kids.hasMoreElements() )
		{
			DefaultMutableTreeNode child = null;

			child = (DefaultMutableTreeNode)kids.nextElement();
			node = (partitionNode)child.getUserObject();
			if( node != null )
			{
				// Only one level below each child is read; deeper levels wait until those children
				// are expanded.
				getPartitions( child, node.getOE() );
			}
		}
	} // getGrandKids



	public String[] getHandledAttributeNames()
	{
		String[] names = new String[1];
		names[0] = "Not Real";
		return names;

	} // getHandledAttributeNames


	// Get all the partitions under the given object
	// and place them in the tree.
	public void getPartitions( DefaultMutableTreeNode rootNode,
			ObjectEntry oe )
	{

		Cursor savedCursor = getCursor();
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		try
		{
			partitionNode node = (partitionNode)rootNode.getUserObject();

			// Nothing to do if the kids have already been read in.
			if( node.getHaveKidsBeenReadIn() )
			{
				// getGrandKids, getAllDescendants and treeWillExpand all reach this method, so
				// repeated expands and checks do not add the same children twice.
				return;
			}

			// Get the children for this object.
			Enumeration containers = m_namespaceSnapin.getChildContainers(oe, null);

			// Now assign the partitions found to the partition object...
			while( containers.hasMoreElements() )
			{
				ObjectEntry child = (ObjectEntry)containers.nextElement();
				int iFlags = child.getObjectFlags();
				// if this object is a partition
				if( ObjectFlags.isPartition(iFlags))
				{
					// This method will return the object where the
					// container has a replica.
					// if it returns null, then there isn't a replica
					// on this container.
					Replica retObj = doesPartitionHaveReplica( child );
					partitionNode childNode = new partitionNode( child, retObj );
					DefaultMutableTreeNode newPath = new DefaultMutableTreeNode(childNode);
					rootNode.add(newPath);
				} // if a partition
				else
				{
					getPartitions(rootNode, child);
					// The recursive call for a non-partition container marks this same node as
					// read in, so the flag is cleared again here; otherwise the next sibling's
					// recursion would return at once. Partitions under plain containers are
					// therefore added directly beneath rootNode, skipping the containers between
					// them.
					node.setHaveKidsBeenReadIn(false);
				}

			} // while
			// Set only after every child container has been walked. If a SnapinException ends the
			// walk, the error is shown and the node is marked as read too, so that partitions
			// already added are not added again.
			node.setHaveKidsBeenReadIn( true );

		} // try
		catch( SnapinException se )
		{
			((partitionNode)rootNode.getUserObject()).setHaveKidsBeenReadIn( true );
			new NMsgBox( this, acommon.getString( "REPLICA_MANAGER" ), se.getMessage(), 3 ).setVisible( true );
		}
		finally
		{
			setCursor(savedCursor);
		}
	} // getPartitions

	public void keyPressed(KeyEvent e){}
	public void keyReleased(KeyEvent e){}
	public void keyTyped(KeyEvent e){}

	protected void layoutControls()
	{
		final int DLG_WIDTH  = 580;
		final int DLG_HEIGHT = 375;
		final Dimension DLG_DIM = new Dimension( DLG_WIDTH, DLG_HEIGHT );
		final Dimension VIEWPORT_MIN = new Dimension( 100,100 );
		final Dimension VIEWPORT_PREF = new Dimension( DLG_WIDTH / 2, DLG_HEIGHT );

		JLabel treeLabel = new JLabel(acommon.getString("REPLICA_MANAGER_HINT"));

		JScrollPane treeScrollPane = new JScrollPane( m_tree );

		Container treeViewport = new JPanel();
		treeViewport.setLayout( new BorderLayout() );
		treeViewport.setMinimumSize( VIEWPORT_MIN );
		treeViewport.setPreferredSize( VIEWPORT_PREF );
		treeViewport.add( treeLabel, BorderLayout.NORTH );
		treeViewport.add( treeScrollPane, BorderLayout.CENTER );

		JLabel replicaNodeLabel = new JLabel(acommon.getString("REPLICAS_ON_SERVER"));

		Container replicaNodeViewport = new JPanel();
		replicaNodeViewport.setLayout( new BorderLayout() );
		replicaNodeViewport.setMinimumSize( VIEWPORT_MIN );
		replicaNodeViewport.setPreferredSize( VIEWPORT_PREF );
		replicaNodeViewport.add( replicaNodeLabel, BorderLayout.NORTH );
		replicaNodeViewport.add( m_replicaNList, BorderLayout.CENTER );

		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				treeViewport, replicaNodeViewport );
		splitPane.setPreferredSize( DLG_DIM );
		// 580 * .70 places the divider at 406 pixels, even though each side prefers 290 by 375.
		splitPane.setDividerLocation((int) (DLG_WIDTH * .70));

		m_changeReplicaTypeBtn = new JButton();
		Loc.setText( m_changeReplicaTypeBtn, acommon.getString( "REPLICACHANGE" ) );
		m_changeReplicaTypeBtn.addActionListener(this);

		Container statusPanel = new Box( BoxLayout.X_AXIS );
		statusPanel.add( m_statusMessage );
		statusPanel.add( Box.createHorizontalGlue() );
		statusPanel.add( m_changeReplicaTypeBtn );

		add( splitPane, BorderLayout.CENTER );
		add( statusPanel, BorderLayout.SOUTH );

		// The replica list only displays state; what the user changes is made through the tree.
		m_replicaNList.getList().setEnabled( false );
	} // layoutControls

	public void mouseClicked(MouseEvent event)
	{
		int                     numClicks = event.getClickCount();

		if( numClicks == 1 )
		{
			int mouseX, mouseY;
			TreePath treePath;

			treePath = m_tree.getSelectionPath();
			if( treePath == null ) return;

			Rectangle rectangleNow = m_tree.getPathBounds( treePath );
			// The checked icon's size is the clickable area, so every check icon is assumed to
			// have the same size.
			rectangleNow.setSize( m_checkedIcon.getIconWidth(),
			                      m_checkedIcon.getIconHeight() );

			mouseX = event.getX();
			mouseY = event.getY();

			// A single click toggles the check only inside an icon-sized area at the left edge of
			// the selected row's bounds. It depends on the tree having already selected the
			// clicked row before the click event arrives.
			if( rectangleNow.contains( mouseX, mouseY ) )
			{
				boolean checked = false;
				partitionNode node = null;
				DefaultMutableTreeNode rootNode = null;

				// Get a reference to the root note
				// from the currently selected item.
				rootNode = (DefaultMutableTreeNode)treePath.getLastPathComponent();
				node = (partitionNode)rootNode.getUserObject();
				checked = node.getChecked();
				if( checked )
				{
					uncheckTreeNode();
				}
				else
				{
					checkTreeNode();
				}

				validateButtons( node );
			}
		}

		else if( numClicks == 2 )
		{
			DefaultMutableTreeNode rootNode = null;

			rootNode = (DefaultMutableTreeNode)m_tree.getSelectionPath().getLastPathComponent();
			if( rootNode.getChildCount() > 0 )
			{
				int leadRow = m_tree.getLeadSelectionRow();
				m_tree.expandPath( m_tree.getSelectionPath() );
				// leadRow + 1 is the row just below the expanded node, which is its first child.
				m_tree.setSelectionRow( ( leadRow + 1 ) );
			}

		}
	} // mouseClicked


	public void mouseEntered(MouseEvent e){}
	public void mouseExited(MouseEvent e){}
	public void mousePressed(MouseEvent e){}
	public void mouseReleased(MouseEvent e){}



	private void partitionNodeSetChecked( partitionNode node, boolean setChecked )
	{
		// Nothing happens when the state is unchanged. The page is marked modified, and the list
		// gains or loses an entry, only on a real transition, so the list never gets duplicates.
		if( node.getChecked() != setChecked )
		{
			propertyBook.setModified(true, pageSnapin);
			node.setChecked( setChecked );
			if( setChecked )
			{
				addPartitionToList( node );
			}
			else
			{
				removePartitionFromList( node );
			}
		}
	}





	protected void readData()
	{
		partitionNode partition = null;
		int           replicaType;

		try
		{
			m_partitionService = (NDSPartitionService)m_ns.getPartitionService( m_serverOe );
			m_existingReplicas = m_partitionService.getServerPartitionList( m_serverOe );
		}
		catch( com.novell.admin.common.exceptions.SPIException se)
		{
			new NSPIExceptionMsgBox( shell, se).show();
			m_existingReplicas = new Replica[0];

		}

		// Special case for the root of the tree:
		// tree names are different than unrooted names
		// and so we need a good name to compare against.
		boolean foundRoot = false;
		ObjectEntry objEntry = m_serverOe.getRoot();
		m_treeName = objEntry.getName();

		// Load up the names of all the partitions
		// that this server has replicas for.

		m_existingReplicaNames = new String[m_existingReplicas.length];
		for( int i=0; i<m_existingReplicas.length; i++ )
		{
			Replica rep = m_existingReplicas[i];
			objEntry = rep.getPartition();

			m_existingReplicaNames[i] = m_ns.getUnrootedName( objEntry );
			if( !foundRoot )
			{
				if( objEntry.getObjectType().getParentTypes() == null )
				{
					// The tree root's unrooted name does not match what doesPartitionHaveReplica
					// computes for it, so the tree name is stored here instead. The flag ensures
					// only the first parentless partition is renamed.
					m_existingReplicaNames[i] = m_treeName;
					foundRoot = true;
				}
			}
			replicaType = ((NDSReplica)rep).getReplicaType().getType();

			// Populate the list with nodes.
			m_replicaNList.addNode( m_existingReplicaNames[i],
					partitionNode.getReplicaTypeIcon(replicaType) );
		}

		objEntry = m_serverOe.getRoot();
		// The names must already be loaded here. doesPartitionHaveReplica returns null while they
		// are null, which would show every partition as having no replica.
		Replica retId = doesPartitionHaveReplica( objEntry );
		partition = new partitionNode( objEntry, retId );

		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)m_tree.getModel().getRoot();

		rootNode.setUserObject( partition );
		getPartitions( rootNode, partition.getOE() );

		// Set the selected item back to the top.
		m_tree.setSelectionRow(0);

		// Assign the newly created renderer to the tree
		// and set up a few other settings for the tree
		// behavior.
		PartitionCellRenderer renderer = new PartitionCellRenderer(this);
		// Installed only after the root has a partitionNode user object. This renderer casts every
		// user object and reads its checked state, which would fail on the empty initial root.
		m_tree.setCellRenderer(renderer);

	} // readData





	private void removePartitionFromList( partitionNode node )
	{

		NListNode[] listNodes = null;
		NListNode   listNode;
		boolean     done = false;

		// Search through the nodes in the list and look for a match.
		// If match found, remove the 'old' node from the list.
		listNodes = m_replicaNList .getNodes();
		if( listNodes != null )
		{
			for( int i=0, n=listNodes.length; i<n && !done; i++ )
			{
				listNode = listNodes[i];
				if( listNode.toString().equals( node.toString() ) )
				{
					m_replicaNList .removeNode(listNode);
					done = true;
				}
			}
		}
	}





	public void saveChanges()
	{
		DefaultMutableTreeNode rootNode = null;
		partitionNode          node;

		boolean askUserForReplicaType = true;

		Cursor savedCursor = getCursor();
		Cursor newCursor = new Cursor(Cursor.WAIT_CURSOR);
		setCursor(newCursor);

		try
		{

			m_statusMessage.setIcon( new ImageIcon( uicommon.getCachedImageAsync( "s_info.gif" ) ) );
			rootNode = (DefaultMutableTreeNode)m_tree.getModel().getRoot();

			// If the m_rootNode exists,
			// then setup a new enumeration to interate through the
			// nodes.
			if( rootNode != null )
			{
				Enumeration dmtees = rootNode.breadthFirstEnumeration();

				// For each node object...
				while( dmtees.hasMoreElements() )
				{
					rootNode = (DefaultMutableTreeNode)dmtees.nextElement();
					node = (partitionNode)rootNode.getUserObject();

					try
					{
						NDSReplica existingReplica = node.getExistingReplica();

						// If this replica already has an existing replica.
						if( existingReplica != null )
						{
							// If the node is unchecked...
							if( !node.getChecked() )
							{
								// Delete this replica.
								displayStatusMessage( node, "DELETING_REPLICA" );
								m_partitionService.deleteReplica( node.getOE(),
								                                  m_serverFDN );
							}

							// Else, check to see if the replica
							// type changed and if it did change
							// then change the replica type
							// for this object.
							else
							{
								if( existingReplica.getReplicaType().getType() !=
								        node.getReplicaType().getType() )
								{
									displayStatusMessage( node, "CHANGING_REPLCA_TYPE" );
									int replicaTypeID = node.getReplicaType().getType();
									m_partitionService.changeReplicaType( node.getOE(), m_serverFDN, replicaTypeID );

								} // if the replica type changed then change it.
							} // else we good leave it alone.

						} // if this node has an existing replica.

						// This node does not have an existing replica.
						else
						{
							// If we are suppose to have a replica then.

							if( node.getChecked() )
							{
								displayStatusMessage( node, "CREATING_REPLICA" );
								int replicaTypeID = node.getReplicaType().getType();
								m_partitionService.createReplica( node.getOE(),
								                                  m_serverFDN, replicaTypeID );

								ReplicaStateDlg replicaStateDlg = null;

								// If the user has not previously closed the
								// dialog then ask them for the new replica's state.

								if( askUserForReplicaType )
								{
									// Display the replica state dialog.
									replicaStateDlg = new ReplicaStateDlg( S_PartitionScopePanel.this,
											S_PartitionScopePanel.this,
											node.toString() );
									replicaStateDlg.show();
								} // if we need to ask them

								// see if we canceled out of that dialog.
								if( replicaStateDlg != null )
								{
									// see if they canceled out of the dialog.
									if( replicaStateDlg.wasCanceled() )
									{
										// Canceled,so delete the replica.
										m_partitionService.deleteReplica( node.getOE(),
										                                  m_serverFDN );
									} // if they canceled then delete the replica.

									// else see if they closed the dialog.
									else if( replicaStateDlg.wasClosed() )
									{
										askUserForReplicaType = false;
									} // if the dialog was closed.
								} // if the replica state dialog wasn't null
							} // if we are suppose to have a replica
						} // else this node does not have an existing replica.
					} // if we didn't have an error.

					catch( com.novell.admin.common.exceptions.SPIException se)
					{
						new NSPIExceptionMsgBox( shell, se).show();
					}

				} // while there are more descendants on this branch.
			} // if there are descendants.
		} // try
		catch( NullPointerException ne )
		{
		}
		finally
		{
			// Runs on every exit path, so the status bar and cursor are restored even if a step
			// throws.
			m_statusMessage.setIcon( null );
			m_statusMessage.setText(" ");
			setCursor(savedCursor);
		}
	} // saveChanges




	public boolean saveData()
	{
		return true;
	} // saveData

	public void setActive(boolean b) {
		super.setActive(b);
	}

	public void setDescendantsCheckState( DefaultMutableTreeNode rootNode,
			boolean shouldCheck )
	{
		partitionNode node = null;

		Enumeration descendants = rootNode.breadthFirstEnumeration();
		while( descendants.hasMoreElements() )
		{
			DefaultMutableTreeNode theNode = (DefaultMutableTreeNode)descendants.nextElement();
			node = (partitionNode)theNode.getUserObject();
			if( (theNode != rootNode) && (node != null) )
			{
				partitionNodeSetChecked( node, shouldCheck );
			}
		}

	} // setDescendantsCheckState




	public void setDescendantsReplicaType( DefaultMutableTreeNode rootNode,
			NDSReplicaType replicaType )
	{
		partitionNode node;
		node = null;

		Enumeration descendants = rootNode.breadthFirstEnumeration();
		while( descendants.hasMoreElements() )
		{
			DefaultMutableTreeNode theNode = (DefaultMutableTreeNode)descendants.nextElement();
			node = (partitionNode)theNode.getUserObject();
			if( (theNode != rootNode) && (node != null) )
			{
				NDSReplicaType nodeReplicaType = node.getReplicaType();

				// If there is no replica type set for the node
				// and that node doesn't have an existing replica
				// then, add the replica type to it.
				if( nodeReplicaType == null &&
						!node.hasExistingReplica()  )
				{
					node.setReplicaType( replicaType );
				}
			}
		}
	} // setDescendantsReplicaType



	public void shutdownSnapin() {
		super.shutdownSnapin();
	}

	public void treeWillCollapse(TreeExpansionEvent event) {
	}

	public void treeWillExpand(TreeExpansionEvent event) {
		TreePath                treePath;
		DefaultMutableTreeNode rootNode = null;

		treePath = event.getPath();
		if( treePath != null )
		{
			rootNode = (DefaultMutableTreeNode)treePath.getLastPathComponent();
			// Loads one level beyond the level being shown, so each newly visible child already
			// knows whether it has partitions and draws an expand handle.
			getGrandKids( rootNode );

		}

	} // treeWillExpand





	public void uncheckTreeNode()
	{
		boolean canUncheck = false;
		partitionNode node = null;
		boolean wasCollapsed;
		TreePath treePath;
		DefaultMutableTreeNode rootNode = null;

		wasCollapsed  = false;
		treePath = m_tree.getSelectionPath();
		if( treePath == null ) return;

		rootNode = (DefaultMutableTreeNode)treePath.getLastPathComponent();
		node = (partitionNode)rootNode.getUserObject();

		// If this node is collapsed then
		// get all it's descendants.
		if( m_tree.isCollapsed( treePath )  &&
				rootNode.getChildCount() > 0 )
		{
			getAllDescendants( rootNode );
			wasCollapsed = true;
		}

		// Figure out if the user should be prompted to delete this replica.
		// If all descendants will be collapsed,
		// then check to see if any of the descendants have existing replicas
		// and the checkbox next to the replica is checked. If so, then
		// they are going to remove a replica from a series of objects.
		// If not, then check just this object to see if a replica has already
		// been created and the node is checked.
		canUncheck =  (node.hasExistingReplica() || doAnyDescendantsHaveAnExistingReplica( rootNode ));

		if( !canUncheck ||
				confirmDeleteReplica( rootNode, wasCollapsed ) )
		{
			partitionNodeSetChecked( node, false );
			m_tree.repaint();

			if( wasCollapsed )
			{
				// node is already unchecked at this point, so this cascades false to every loaded
				// descendant.
				setDescendantsCheckState( rootNode, node.getChecked() );
			}
		}
	} // uncheckTreeNode




	private void validateButtons( partitionNode node )
	{
		final int REPLICA_TYPE_MASTER = 0;
		final int REPLICA_TYPE_SRO    = 3;
		NDSReplicaType replicaType = node.getReplicaType();

		boolean isReplicating = false;

		/*
		 * The 'change replica type' button is enabled only when
		 * the selected node has a replica type that is neither
		 * master nor type 3.
		 */
		isReplicating = (replicaType != null);
		// A node with no replica type, such as one that was never checked, keeps the button
		// disabled.
		if( isReplicating )
		{
			switch( replicaType.getType() )
			{
			case REPLICA_TYPE_MASTER:
			case REPLICA_TYPE_SRO:
				isReplicating = false;
				break;

			default:
				break;
			} // switch
		} // if the replica type was not null.

		m_changeReplicaTypeBtn.setEnabled(isReplicating);
	} // validateButtons



	private ButtonGroup     m_buttonGroup;
	private	Replica[]       m_existingReplicas;
	private JLabel          m_statusMessage;

	private String[]        m_existingReplicaNames;
	private NList           m_replicaNList;
	private JButton         m_changeReplicaTypeBtn;

	private String                m_serverFDN;
	private boolean               m_cancelOperation;
	private NDSNamespace          m_ns;
	private NDSPartitionService   m_partitionService;
	private JTree                 m_tree;
	private NamespaceSnapin       m_namespaceSnapin;
	private ObjectEntry               m_serverOe;

	/**
	 * Initialised after the superclass constructor returns, so it takes the shell that AdminPage
	 * set up. The dialogs' help calls go through it.
	 */
	private Shell                 m_shell = shell;
	private String				  m_treeName;
	private Rights[] rights = null;

	private static final ImageIcon m_checkedIcon        = uicommon.getImageIcon( "checked.gif" );
	private static final ImageIcon m_uncheckedIcon      = uicommon.getImageIcon( "not_checked.gif" );
	private static final ImageIcon m_partialCheckedIcon = uicommon.getImageIcon( "partial_checked.gif" );

} // class S_PartitionScopePanel
