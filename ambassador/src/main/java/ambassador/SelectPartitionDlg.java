/*
 * Builds a modal dialog that shows the partitions below the server's tree root as a tree with
 * check boxes, lets the user mark which partitions should hold a replica on that server and of
 * which type, and on OK applies the differences through the partition service. The constructor
 * loads the server's existing replicas first, then the tree is built lazily: getPartitions adds
 * the partition children of one node, treeWillExpand reads grandchildren ahead, and checkTreeNode
 * and uncheckTreeNode read whole collapsed subtrees before passing a check state down. Each tree
 * node's user object is a partitionNode that holds the check state, replica type and existing
 * replica, and that same object is returned as the rendered cell. handleOk walks the loaded tree
 * and creates, deletes or retypes replicas, and the nested SelectReplicaTypeDlg supplies the
 * replica types.
 */
package ambassador;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.Replica;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.NDSReplica;
import com.novell.admin.ns.nds.NDSReplicaType;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.widgets.NDialog;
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Dialog for choosing which partitions hold a replica on a server and of
 * which replica type. Partitions are shown as a tree with check boxes.
 * 
 */
public final class SelectPartitionDlg extends NDialog implements	ActionListener, KeyListener, MouseListener, TreeWillExpandListener {
	
	/**
	 * This cellRenderer is for rendering tree cells in the partition tree.
	 * 
	 */
	public static class PartitionCellRenderer extends DefaultTreeCellRenderer {
		/**
		 * Dialog asked for subtree check states when a collapsed row is drawn.
		 */
		private final SelectPartitionDlg owner;
		
		public PartitionCellRenderer(SelectPartitionDlg dlg) {
			super();
			owner = dlg;
		}
		
		/**
		 * Return a component that has been configured to display a partitionNode object.
		 * 
		 * @param tree  a JTree component
		 * @param value the item to render
		 * @param sel the selected state of the item
		 * @param expanded the expanded state of the item
		 * @param leaf the leaf state of the item
		 * @param row the row index of the item
		 * @param hasFocus whether the item has the focus
		 * 
		 * @return object type that has been configured
		 */
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
			ImageIcon icon = null;
			
			// The default renderer is configured but its component is not returned; only its color
			// getters are used below.
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			DefaultMutableTreeNode nodeValue = (DefaultMutableTreeNode) value;
			partitionNode nodeObject = (partitionNode) nodeValue.getUserObject();
			
			// For a collapsed row the loaded subtree is compared with the node's own state; for
			// example, a checked node with one unchecked loaded child gets the partial icon, while
			// a subtree that was never read in counts as uniform.
			if (tree.isCollapsed(row)) {
				if (!owner.doAllDescendantsHaveTheSameCheckedState(nodeValue))
					icon = m_partialCheckedIcon;
			}
			if (icon == null) {
				if (nodeObject.getChecked()) {
					icon = m_checkedIcon;
				} else {
					icon = m_uncheckedIcon;
				}
			}
			// Colors are written onto the partitionNode itself on each paint, so selection
			// highlighting depends on this method running for every row.
			if (sel) {
				nodeObject.setBackground(getBackgroundSelectionColor());
				nodeObject.setForeground(getTextSelectionColor());
			} else {
				nodeObject.setBackground(getBackgroundNonSelectionColor());
				nodeObject.setForeground(getTextNonSelectionColor());
			}
			nodeObject.setIcon(icon);
			// Without opacity the background color set above would not be filled.
			nodeObject.setOpaque(true);
			
			return nodeObject;
		}
	}

	/**
	 * Loaded once for the class; the checked icon's size also defines the clickable check-box area
	 * in mouseClicked.
	 */
	private static final ImageIcon m_checkedIcon = uicommon.getImageIcon("checked.gif");
	private static final ImageIcon m_uncheckedIcon = uicommon.getImageIcon("not_checked.gif");
	private static final ImageIcon m_partialCheckedIcon = uicommon.getImageIcon("partial_checked.gif");
	private JTree m_tree;
	private JButton m_okButton;
	private JButton m_cancelButton;
	private JButton m_changeReplicaTypeBtn;
	private JButton m_helpButton;
	private NamespaceSnapin m_namespaceSnapin;
	private String m_serverFDN;
	/**
	 * Set only by Cancel or Escape and read by callers through operationCanceled.
	 */
	private boolean m_cancelOperation;
	/**
	 * Parallel to m_existingReplicaNames: entry i of the names array is the partition name of
	 * replica i, with the root partition renamed so it can match entry full names.
	 */
	private Replica[] m_existingReplicas;
	private String[] m_existingReplicaNames;
	private ObjectEntry m_serverOe;
	private NDSNamespace m_ns;
	private NDSPartitionService m_partitionService;
	/**
	 * Created and replaced by each SelectReplicaTypeDlg as it lays out its radio buttons.
	 */
	private ButtonGroup m_buttonGroup;
	private Shell m_shell;
    
    /**
     * This is the sole constructor for this class.
     * 
     * @param parent the frame that owns this dialog.
     * 
     * @param owner the NSObject of the server whose replicas are managed.
     * 
     * @param shell the console shell, used for error messages and help.
     */
    public SelectPartitionDlg(JFrame parent,NSObject owner,Shell shell) {
        // Order matters: the replica arrays are filled before the root node is built, because
        // doesPartitionHaveReplica and getPartitions match entries against them.
        super(parent,acommon.getString("REPLICA_MANAGER"),true);	
    	m_shell = shell;
        getContentPane().setLayout(new BorderLayout(10,5));
    	setLayout(new BorderLayout(25,5));
    	m_okButton = new JButton(acommon.getString("OK"));
		m_okButton.setEnabled(true);
		Loc.setText(m_okButton,acommon.getString("OK"));
		m_serverOe = owner.getObjectEntry();
		m_ns = (NDSNamespace) m_serverOe.getObjectType().getNamespace();
		m_serverFDN = m_ns.getUnrootedName(m_serverOe);
		m_namespaceSnapin = m_serverOe.getObjectType().getNamespace();
    	try
    	{
    		// If the service or the list fails, the error is shown and an empty replica list is
    		// used, so no partition is matched to an existing replica.
    		m_partitionService = (NDSPartitionService) m_ns.getPartitionService(m_serverOe);
			m_existingReplicas = m_partitionService.getServerPartitionList(m_serverOe);
    	} catch (SPIException intExc)
    	{
			NSPIExceptionMsgBox intDialog = new NSPIExceptionMsgBox(m_shell,intExc);
			intDialog.show();
			m_existingReplicas = new Replica[0];
    	}
		ObjectEntry root = m_serverOe.getRoot();

		//The first replica name without a '.' is the root partition; store it under the
		//root entry's name (the part after '/') so that it can be matched later.
		boolean hitRoot = false;
		// The part after the first '/' is kept; for a full name "X/Y", beg is 1 and substring(2,
		// 3) gives "Y". With no '/', beg is -1 and the whole name is kept.
		int beg = root.getFullName().indexOf("/");
		int end = root.getFullName().length();
		String rootName = root.getFullName().substring(beg+1,end);
		m_existingReplicaNames = new String[m_existingReplicas.length];
		for(int index = 0; index < m_existingReplicas.length; index++)
		{
			m_existingReplicaNames[index] = m_existingReplicas[index].getPartition().getName();
			// Only the first dotless name is replaced; names {"a.b", "c", "d"} become {"a.b",
			// rootName, "d"}.
			if (!hitRoot && m_existingReplicaNames[index].indexOf('.') < 0)
			{
				m_existingReplicaNames[index] = rootName;
				hitRoot = true;
			}
		}

		// The root is always the top node; its replica, if any, comes from the renamed entry.
		Replica repNFO = doesPartitionHaveReplica(root);
		partitionNode pN = new partitionNode(root,repNFO);
		DefaultMutableTreeNode top = new DefaultMutableTreeNode(pN);
		m_tree = new JTree(top);
		m_tree.addMouseListener(this);
		m_tree.putClientProperty("JTree.lineStyle", "Angled");
		TreeSelectionModel tsm = m_tree.getSelectionModel();
		// Single selection because every action works on the one selection path.
		tsm.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		m_tree.setShowsRootHandles(true);
		m_tree.addTreeWillExpandListener(this);
		// Keeps the change-type button in step with whichever node is selected.
		m_tree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)m_tree.getLastSelectedPathComponent();
				if (selectedNode == null)
					return;
				partitionNode nodeToCheck = (partitionNode)selectedNode.getUserObject();
				validateButtons(nodeToCheck);
			}
		});
		// Reads only the first level of partitions; deeper levels load on expansion or when a
		// collapsed node is checked or unchecked.
		getPartitions(top,pN.getOE());
		PartitionCellRenderer partitionRenderer = new PartitionCellRenderer(this);
		m_tree.setCellRenderer(partitionRenderer);
		addKeyListener(this);
		layoutControls();
		// Selecting row 0 fires the selection listener, which calls validateButtons; this must
		// follow layoutControls, which creates the change-type button.
		m_tree.setSelectionRow(0);
    }

	public void actionPerformed(ActionEvent ae) {
		Object sourceOfAction = ae.getSource();
		// OK applies changes and closes, Cancel flags and closes, while change-type and Help keep
		// the dialog open.
		boolean closeDialog = true;
		
		if (sourceOfAction == m_okButton)
			handleOk();
		else if (sourceOfAction == m_cancelButton)
			m_cancelOperation = true;
		else if (sourceOfAction == m_changeReplicaTypeBtn) {
			// The new type is stored only on the selected node; handleOk later compares it with
			// the existing replica's type.
			SelectReplicaTypeDlg typeDlg = new SelectReplicaTypeDlg(this,this,acommon.getString("REPLICA_CHANGE_TYPE_HINT"),m_serverOe);
			typeDlg.show();
			// A cancelled type dialog leaves the node unchanged.
			if (!typeDlg.operationCanceled()) {
				NDSReplicaType srt = typeDlg.getReplicaType();
				if (srt != null) {
		    		DefaultMutableTreeNode dmtn;
	        		TreePath tp = m_tree.getSelectionPath();         		    				       				        				
	        		if (tp != null) {
	    				dmtn = (DefaultMutableTreeNode)tp.getLastPathComponent();
	    				partitionNode nodeToReplicify = (partitionNode)dmtn.getUserObject();
	    				nodeToReplicify.setReplicaType(srt);
	    				m_tree.repaint();
	        		}
				}
			}
			closeDialog = false;
        } else if (sourceOfAction == m_helpButton) {
        	invokeHelp();
        	closeDialog = false;
		}
		
		if (closeDialog)
			dispose();
	}
	
    /**
     * Checks the selected partition, asking for a replica type only when no replica exists there
     * yet; cancelling that prompt leaves the node unchanged. A collapsed node first has its whole
     * subtree loaded, then every descendant is checked too, and descendants without a type or
     * existing replica receive the node's type. An expanded node is checked alone, since its
     * children are visible rows of their own.
     */
    public void checkTreeNode() {
    	partitionNode partition = null;
	    TreePath tp = m_tree.getSelectionPath();         		    				       				
	    if (tp == null)
		    return;							
		DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode)tp.getLastPathComponent();
		partition = (partitionNode)dmtn.getUserObject();
		// Need to read in all kids so if need be we can set their check states below.
		boolean haveKidsBeenReadIn = false;
		// The subtree is loaded before the type prompt, so a cancel leaves it loaded but with its
		// states unchanged.
		if (m_tree.isCollapsed(tp) && dmtn.getChildCount() > 0) {
			getAllDescendants(dmtn);
			haveKidsBeenReadIn = true;
		}
		
		// Ask user for a replica type to create only if no replica exists here.
		if (partition.hasExistingReplica() == false) {
			NDSReplicaType replicaType = null;
			SelectReplicaTypeDlg typeDlg = new SelectReplicaTypeDlg(this,this,acommon.getString("REPLICA_TYPE_HINT"),m_serverOe);
			typeDlg.show();
			if (typeDlg.operationCanceled())
				return;
			replicaType = typeDlg.getReplicaType();
			if (replicaType != null)
				partition.setReplicaType(replicaType);
		}
		
		// Set check state and repaint.
		partition.setChecked(true);
		m_tree.repaint();
		
		// If need be set children checked states.
		if (haveKidsBeenReadIn) {
			setDescendantsCheckState(dmtn,true);
			// Uses the parent's type, whether just chosen or the one it already had; nodes that
			// already have a type keep it.
			setDescendantsReplicaType(dmtn,partition.getReplicaType());
		}
	}
	
	/**
	 * Decides whether removing replicas needs confirmation and asks for it. With a loaded subtree,
	 * an existing replica on the node itself takes precedence over checked ones below for the
	 * choice of message. The node's text fills the single format argument. Only the button code 16
	 * refuses; any other answer, or no message at all, lets the uncheck go ahead.
	 */
	public boolean confirmDeleteReplica(DefaultMutableTreeNode dmtn,boolean descendantsWereReadIn) {
		String messageFormat = null;

		partitionNode partition = (partitionNode)dmtn.getUserObject();
		
		// Decide what kind of message we should display (if any)
		if (descendantsWereReadIn) {
			if (partition.hasExistingReplica())
				messageFormat = "REPREM_SELF_PLUS_DESCENDANTS_RUSURE";
			else if (doAnyDescendantsHaveAnExistingReplica(dmtn) == true)
				messageFormat = "REPREM_DESCENDANTS_RUSURE";
		} else {
			if (partition.hasExistingReplica())
				messageFormat = "REPREM_RUSURE";
		}
		
		if (messageFormat != null) {
			Object []msgFormatArgs = new Object[1];
			msgFormatArgs[0] = partition.getText();
			String msgTitle = acommon.getString("REPLICAREMOVE");
			String msg = acommon.getFormattedString(messageFormat, msgFormatArgs);
			NMsgBox msgBox = new NMsgBox(this, msgTitle, msg, 0);
			msgBox.setVisible(true);
			int pressedButton = msgBox.getPressedButton();
			if (pressedButton == 16)
				return false;
			return true;
		}
		return true;
	}

	/**
	 * Compares every loaded node in the subtree, the parent included, with the parent's state and
	 * stops at the first mismatch; nodes without a user object are skipped, and a subtree not yet
	 * read in reports true.
	 */
	public boolean doAllDescendantsHaveTheSameCheckedState(DefaultMutableTreeNode parentDmtn) {
		boolean answer = true;
		// Find out what parent state is.
		boolean checkedState = ((partitionNode)parentDmtn.getUserObject()).getChecked();
		Enumeration enum1 = parentDmtn.breadthFirstEnumeration();
		while(enum1.hasMoreElements() && answer == true) {
			DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode)enum1.nextElement();
			partitionNode pn =(partitionNode) dmtn.getUserObject();
			if (pn == null)
				continue;
			if (pn.getChecked() != checkedState)
				answer = false;
		}
		return answer;
	}
	
	/**
	 * Includes the node itself and counts a replica only while its node is still checked, so a
	 * subtree already unchecked in this dialog does not ask again.
	 */
	public boolean doAnyDescendantsHaveAnExistingReplica(DefaultMutableTreeNode dmtn) {
		boolean answer = false;
		Enumeration enum1 = dmtn.breadthFirstEnumeration();
		while(enum1.hasMoreElements() && answer == false) {
			DefaultMutableTreeNode localDmtn = (DefaultMutableTreeNode)enum1.nextElement();
			partitionNode pn =(partitionNode) localDmtn.getUserObject();
			if (pn == null)
				continue;
			if (pn.hasExistingReplica() && pn.getChecked())
				answer = true;
		}
		return answer;
	}

	/**
	 * Strips the full name up to the first '/' as the constructor does and scans the stored names
	 * in order, returning the first matching replica or null.
	 */
	private Replica doesPartitionHaveReplica(ObjectEntry local) {
		Replica rv = null;
		if (m_existingReplicaNames == null || m_existingReplicaNames == null)
			return null;

		int beg = local.getFullName().indexOf("/");
		int end = local.getFullName().length();
		String rootName = local.getFullName().substring(beg+1,end);
		int amount = m_existingReplicaNames.length;
		for (int idx = 0; idx < amount && rv == null; idx++)
		{
	        if (rootName.equals(m_existingReplicaNames[idx]))
	        	rv = m_existingReplicas[idx];
		} 
		return rv;
	}

	/**
	 * Loads the entire subtree below root depth first, reading each level only once, so a
	 * cascading check state reaches every node; each unread node can cost one directory read.
	 */
	public void getAllDescendants(DefaultMutableTreeNode root) {
		partitionNode partition = (partitionNode)root.getUserObject();
		if (partition.getHaveKidsBeenReadIn() == false)
			getPartitions(root,partition.getOE());
		Enumeration enum1 = root.children();
		while (enum1.hasMoreElements()) {
			DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) enum1.nextElement();
			partitionNode pn = (partitionNode) dmtn.getUserObject();
			if (pn == null)
				continue;
			getAllDescendants(dmtn);
		}
	}
	
	/**
	 * Makes sure root's children and each child's children are loaded; a child with no loaded
	 * children is drawn as a leaf, so this gives newly shown children correct expand handles.
	 */
	public void getGrandKids(DefaultMutableTreeNode root) {
		partitionNode pn;
		partitionNode partition = (partitionNode)root.getUserObject();
		if (partition.getHaveKidsBeenReadIn() == false)
			getPartitions(root,partition.getOE());
		Enumeration enum1 = root.children();
		while (enum1.hasMoreElements()) {
			DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) enum1.nextElement();
			pn = (partitionNode) dmtn.getUserObject();
			if (pn == null)
				continue;
			getPartitions(dmtn,pn.getOE());
		}
	}

	/**
	 * Adds a tree node for each partition below oe, searching through ordinary containers
	 * recursively so that partitions nested in them appear directly under root. The read flag on
	 * root makes later calls return at once.
	 */
	public void getPartitions(DefaultMutableTreeNode root, ObjectEntry oe) {
		Cursor initialCursor = getCursor();
		// The finally block restores the cursor even on the early return.
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		try {
			partitionNode partition = (partitionNode)root.getUserObject();
			// Did we already do this?  Don't do it again.
			if (partition.getHaveKidsBeenReadIn() == true)
				return;
            
			Enumeration children = m_namespaceSnapin.getChildContainers(oe, null);
			while(children.hasMoreElements()) {
				ObjectEntry oeTV = (ObjectEntry)children.nextElement();
				int objectFlags = oeTV.getObjectFlags();
				if (ObjectFlags.isPartition(objectFlags)) {
					Replica repNFO = doesPartitionHaveReplica(oeTV);
					partitionNode pN = new partitionNode(oeTV,repNFO);
					root.add(new DefaultMutableTreeNode(pN));
				} else {
					// Here we have a Container not a Partition so read in next level down if need be.
					getPartitions(root,oeTV);
					partition.setHaveKidsBeenReadIn(false);
				}
			}
			partition.setHaveKidsBeenReadIn(true);			
		} catch (SnapinException snapinExc) {
			// Containers that could not be read are left out of the tree. The node is marked as
			// read so that partitions already added are not added again.
			((partitionNode)root.getUserObject()).setHaveKidsBeenReadIn(true);
			new NMsgBox(this, acommon.getString("REPLICA_MANAGER"), snapinExc.getMessage(), 3).setVisible(true);
        }
        finally {
        	setCursor(initialCursor);
        }
	}
	
	/**
	 * No selection is passed back from this dialog.
	 * 
	 *  @return always <code>null</code>.
	 */
	public String getSelection() {
		return null;
	}

    /**
     * Reconciles every loaded node breadth first: an unchecked node with an existing replica is
     * deleted, a checked one whose type code differs is retyped, and a checked node without a
     * replica gets a new replica of its type. Subtrees never read in are not visited, so their
     * replicas stay as they are. Every call targets this dialog's server by its unrooted name.
     */
    private void handleOk() {
    	DefaultMutableTreeNode root = (DefaultMutableTreeNode) m_tree.getModel().getRoot();
    	if (root == null)
    		return;
    	Enumeration enum1 = root.breadthFirstEnumeration();
    	while(enum1.hasMoreElements()) {
    		DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode)enum1.nextElement();
    		partitionNode partition =(partitionNode) dmtn.getUserObject();
    		try {
	    		NDSReplica repl = partition.getExistingReplica();
	    		if (repl != null) {
	    			if (partition.getChecked() == false) {
	    				m_partitionService.deleteReplica(partition.getOE(), m_serverFDN);
	    			}
	    			else {
	    				// check if type has changed.
	    				if (repl.getReplicaType().getType() != partition.getReplicaType().getType()) {
	    					int replicaType = partition.getReplicaType().getType();
	    					m_partitionService.changeReplicaType(partition.getOE(), m_serverFDN, replicaType);
	    				}
	    			}
	    		} else if (partition.getChecked()) {
					// The type comes from the prompt in checkTreeNode or from
					// setDescendantsReplicaType when a collapsed parent was checked.
					int replicaType = partition.getReplicaType().getType();
					m_partitionService.createReplica(partition.getOE(), m_serverFDN, replicaType);
	    		}
    		} catch(SPIException intExc) {
    			// A failed operation is reported and skipped; the remaining partitions are still processed.
    			NSPIExceptionMsgBox intDialog = new NSPIExceptionMsgBox(m_shell,intExc);
    			intDialog.show();
    		}
    	}
    }

	public void invokeHelp() {		
		// Opens the help topic for this dialog through the console shell.
		m_shell.launchHelp("novelldirxml", "selectpartitiondlg", this);
	}

	public void keyPressed(KeyEvent event) {
		// Do nothing
	}

	/**
	 * Escape closes like Cancel, so no changes are applied.
	 */
	public void keyReleased(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
			m_cancelOperation = true;
			event.consume();
			dispose();
		}
	}

	public void keyTyped(KeyEvent event) {
		// Do nothing
	}

	/**
	 *
	 * Layout the controls for presentation on this <code>SelectPartitionDlg</code> object.
	 *
	 */
	protected void layoutControls() {
		// Puts the hint and scrolling tree above a right-aligned button row and creates the
		// Cancel, change-type and Help buttons, which validateButtons and actionPerformed compare
		// against.
		Container treePanel = new JPanel(new BorderLayout(10,2));
		JScrollPane scrollPane = new JScrollPane(m_tree);
		scrollPane.setPreferredSize(new Dimension(580,375));
		JLabel hintLbl = new JLabel(acommon.getString("REPLICA_MANAGER_HINT"));
		treePanel.add(hintLbl, BorderLayout.NORTH);
		treePanel.add(scrollPane,BorderLayout.SOUTH);
		
		Container buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		// OK and Help get a fixed size; Cancel and change-type take the size of their text.
		m_okButton.setPreferredSize(new Dimension(73,25));
		m_okButton.addActionListener(this);
		m_cancelButton = new JButton(acommon.getString("CANCEL"));
		m_cancelButton.addActionListener(this);
		Loc.setText(m_cancelButton, acommon.getString("CANCEL"));
		m_changeReplicaTypeBtn = new JButton(acommon.getString("REPLICACHANGE"));
		m_changeReplicaTypeBtn.addActionListener(this);
		m_helpButton = new JButton(acommon.getString("HELP"));
		m_helpButton.setPreferredSize(new Dimension(73,25));
		m_helpButton.addActionListener(this);
		Loc.setText(m_helpButton,acommon.getString("HELP"));
		buttonPanel.add(m_okButton);
        buttonPanel.add(m_cancelButton);
        buttonPanel.add(m_changeReplicaTypeBtn);
        buttonPanel.add(m_helpButton);
        
        add(treePanel, BorderLayout.NORTH);
        add(buttonPanel, BorderLayout.SOUTH);
	}

	/**
	 * A single click works on the current selection path, relying on the tree having selected the
	 * clicked row before the click arrives; a double click expands the selected node.
	 */
	public void mouseClicked(MouseEvent me) {
		int clickCount = me.getClickCount();
		if (clickCount == 1) {
    		TreePath currentSelection = m_tree.getSelectionPath();
	        		
    		if (currentSelection == null)
	    		return;

    		// Only clicks on the check box icon toggle the check state.
    		Rectangle pathBounds = m_tree.getPathBounds(currentSelection);
    		// The bounds are cut to the icon's size at the row's left edge; with a row at x=40 and
    		// a 16-pixel icon, clicks from x=40 to 55 toggle.
    		pathBounds.setSize(m_checkedIcon.getIconWidth(),m_checkedIcon.getIconHeight());
    		if (pathBounds.contains(me.getX(), me.getY())) {
    			partitionNode partition = null;
        		DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) currentSelection.getLastPathComponent();
        		partition = (partitionNode) dmtn.getUserObject();

        		if (partition.getChecked())
	    			uncheckTreeNode();
        		else
        			checkTreeNode();			
	    		// Checked again because the click may have given the node a type.
	    		validateButtons(partition);

    		}
		}  else if (clickCount == 2) {
			// After expanding, the row below the current one is the node's first child, which
			// becomes selected.
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)m_tree.getSelectionPath().getLastPathComponent();
			if (selectedNode.getChildCount() > 0) {
				int currentRow = m_tree.getLeadSelectionRow();
				m_tree.expandPath(m_tree.getSelectionPath());
				m_tree.setSelectionRow(currentRow + 1);
			}
		}
	}

	public void mouseEntered(MouseEvent me) {
		// Do nothing
	}

	public void mouseExited(MouseEvent me) {
		// Do nothing
	}

	public void mousePressed(MouseEvent me) {
		// Do nothing
	}

	public void mouseReleased(MouseEvent me) {
		// Do nothing
	}

	public boolean operationCanceled() {
		return m_cancelOperation;
	}
	
	/**
	 * Sets the state on parentDmtn itself and on every loaded descendant.
	 */
	public void setDescendantsCheckState(DefaultMutableTreeNode parentDmtn, boolean checkedState) {
		Enumeration enum1 = parentDmtn.breadthFirstEnumeration();
		while(enum1.hasMoreElements()) {
			DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode)enum1.nextElement();
			partitionNode pn =(partitionNode) dmtn.getUserObject();
			if (pn == null)
				continue;
			pn.setChecked(checkedState);
		}
	}

	public void setDescendantsReplicaType(DefaultMutableTreeNode parentDmtn, NDSReplicaType type) {
		Enumeration enum1 = parentDmtn.breadthFirstEnumeration();
		while(enum1.hasMoreElements()) {
			DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode)enum1.nextElement();
			partitionNode pn =(partitionNode) dmtn.getUserObject();
			if (pn == null)
				continue;
			// Only fills gaps: nodes with a type or an existing replica keep theirs.
			if (pn.getReplicaType() == null && pn.hasExistingReplica() == false)
				pn.setReplicaType(type);
		}
	}

	public void treeWillCollapse(TreeExpansionEvent tee) {
		// Do nothing
	}

	/**
	 * Loads grandchildren before the expanded children become visible.
	 */
	public void treeWillExpand(TreeExpansionEvent tee) {
        TreePath tp = tee.getPath();
		if (tp == null)
			return;
        getGrandKids((DefaultMutableTreeNode)tp.getLastPathComponent());
	}
	
    /**
     * Counterpart of checkTreeNode: loads a collapsed subtree, asks for confirmation when checked
     * existing replicas would be removed, then unchecks the node and, if its subtree was loaded
     * here, every descendant. Only state changes; deletions happen in handleOk.
     */
    public void uncheckTreeNode() {
    	partitionNode partition = null;
        TreePath tp = m_tree.getSelectionPath();         		    				       				
        if (tp == null)
    		return;
		DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode)tp.getLastPathComponent();
		partition = (partitionNode)dmtn.getUserObject();
		boolean descendantsWereReadIn = false;
		if (m_tree.isCollapsed(tp) && dmtn.getChildCount() > 0) {
			getAllDescendants(dmtn);
			descendantsWereReadIn = true;
		}
		// doAnyDescendantsHaveAnExistingReplica includes the node itself, so a confirmation is
		// asked whenever a checked existing replica is affected.
		if (partition.hasExistingReplica() || doAnyDescendantsHaveAnExistingReplica(dmtn))
			if (confirmDeleteReplica(dmtn,descendantsWereReadIn) == false)
				return;
		partition.setChecked(false);
		m_tree.repaint();
		if (descendantsWereReadIn)
			setDescendantsCheckState(dmtn,partition.getChecked());
    }
    
    /**
     * Enables the change-type button only for a node that has a type whose code is neither 0 nor
     * 3.
     */
    private void validateButtons(partitionNode nodeToCheck) {
		boolean enabled = false;
		NDSReplicaType curType = null;
		curType = nodeToCheck.getReplicaType();		
		enabled = (curType != null);
		if (enabled) {
			// The type of these replicas cannot be changed here.
			switch(curType.getType())
			{
				case 0:
				case 3:
					enabled = false;
					break;
			}				
		}
		m_changeReplicaTypeBtn.setEnabled(enabled);
    }
    
	/**
	 * This class is a dialog for choosing a replica type.
	 * 
	 */
	public static final class SelectReplicaTypeDlg extends NDialog implements ActionListener, KeyListener {
		/**
		 * Dialog that opened this one; its shell launches help and it holds the radio button
		 * group.
		 */
		private final SelectPartitionDlg owner;
		private JButton m_okButton;
		private JButton m_cancelButton;
		private JButton m_helpButton;
		private JRadioButton m_masterButton;
		private JRadioButton m_readWriteButton;
		private JRadioButton m_readOnlyButton;
		private JRadioButton m_virtualReadWriteButton;
		private JRadioButton m_virtualReadOnlyButton;
		private boolean m_canceled;
		private Container m_contentPane;
		private String m_hint = null;
		private ObjectEntry m_serverOe;

		/**
		 * This is the sole constructor for this class.
		 * 
		 * @param owner the partition dialog that opened this dialog.
		 * 
		 * @param parent a reference to the parent of this new dialog
		 * object.
		 * 
		 * @param hint a string for the dialog's hint.
		 * 
		 * @param serverOe the server whose replicas are managed.
		 * 
		 */
		public SelectReplicaTypeDlg(SelectPartitionDlg owner,Component parent,String hint,ObjectEntry serverOe) {
			super(parent, acommon.getString("SELECT_REPLICA_TYPE"), true);
			this.owner = owner;
			
			// Starts cancelled, so only the OK button clears the flag.
			m_canceled = true;
			m_hint = null;
			m_contentPane = getContentPane();
			m_serverOe = serverOe;
			m_hint = hint;
			addKeyListener(this);
			layoutControls();
			// Packed after layoutControls so the size fits the controls.
			pack();
		}

		/**
		 * Action for the OK, Cancel and Help button associated to this <code>Dialog</code>.
		 * 
		 * @param ae the <code>ActionEvent</code> of the pressed button.
		 * 
		 */
		public void actionPerformed(ActionEvent ae) {
			Object sourceOfAction = ae.getSource();
			boolean closeDialog = true;
			if (sourceOfAction == m_okButton) { 
				// Only OK clears m_canceled; the window's close control leaves it set.
				m_canceled = false;
			}
			else if (sourceOfAction == m_cancelButton)
				m_canceled = true;
			else if (sourceOfAction == m_helpButton) {
				invokeHelp();
				closeDialog = false;
			}

			if (closeDialog)
				dispose();
		}

        /**
         * Returns null after any cancel, otherwise the type of the selected radio button; UNKNOWN
         * is the fallback when none is selected.
         */
        public NDSReplicaType getReplicaType() {
        	NDSReplicaType rv = null;
			if (m_canceled)
				return rv;
			if (m_masterButton.isSelected()) {
				rv = NDSReplicaType.MASTER;
			} else if (m_readWriteButton.isSelected()) {
				rv = NDSReplicaType.RW;
			} else if (m_readOnlyButton.isSelected()) {
				rv = NDSReplicaType.RO;
			} else if (m_virtualReadWriteButton.isSelected()) {
				rv = NDSReplicaType.VIRRW;
			}  else if (m_virtualReadOnlyButton.isSelected()) {
				rv = NDSReplicaType.VIRRO;
			} else {
				rv = NDSReplicaType.UNKNOWN;
			}
        	return rv;
        }
		
		/**
		 * Logic for the Help button.
		 * 
		 */
		public void invokeHelp() {		
			// Uses the owning dialog's shell, since this dialog keeps none of its own.
			owner.m_shell.launchHelp("novelldirxml", "selectreplicatype", this);
		}

		/**
		 * Not used.
		 * 
		 * @param event the <code>KeyEvent</code> received by this <code>KeyListener</code>.
		 * 
		 */
		public void keyPressed(KeyEvent event) {
			// Do nothing
		}

		/**
		 * Logic for the Escape key.
		 * 
		 * @param event the <code>KeyEvent</code> received by this <code>KeyListener</code>.
		 * 
		 */
		public void keyReleased(KeyEvent event) {
			if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
				// Leaves the flag set, so getReplicaType returns null.
				m_canceled = true;
				dispose();
			}
		}

		/**
		 * Not used.
		 * 
		 * @param event the <code>KeyEvent</code> received by this <code>KeyListener</code>.
		 * 
		 */
		public void keyTyped(KeyEvent event) {
			// Do nothing
		}
		
		/**
		 *
		 * Layout the controls for presentation on this <code>SelectReplicaTypeDlg</code> object.
		 *
		 */
		protected void layoutControls() {
			m_contentPane.setLayout(new BorderLayout(10,8));
			m_masterButton = new JRadioButton();
			Loc.setText(m_masterButton,acommon.getString("REPLICA_TYPE_MASTER"));
			m_readWriteButton = new JRadioButton();
			Loc.setText(m_readWriteButton,acommon.getString("REPLICA_TYPE_RW"));
			m_readOnlyButton = new JRadioButton();
			Loc.setText(m_readOnlyButton,acommon.getString("REPLICA_TYPE_READ_ONLY"));
			m_virtualReadWriteButton = new JRadioButton();
			Loc.setText(m_virtualReadWriteButton,acommon.getString("REPLICA_TYPE_VIRTUAL_RW"));
			m_virtualReadOnlyButton = new JRadioButton();
			Loc.setText(m_virtualReadOnlyButton,acommon.getString("REPLICA_TYPE_VIRTUAL_READ_ONLY"));
			// Stored on the owning dialog and replaced each time this dialog is built.
			owner.m_buttonGroup = new ButtonGroup();
			owner.m_buttonGroup.add(m_masterButton);
			owner.m_buttonGroup.add(m_readWriteButton);
			owner.m_buttonGroup.add(m_readOnlyButton);			
			owner.m_buttonGroup.add(m_virtualReadWriteButton);
			owner.m_buttonGroup.add(m_virtualReadOnlyButton);
			// Virtual types are offered only when AmbassadorDSUtil accepts the server entry;
			// otherwise they stay visible but disabled.
			if (AmbassadorDSUtil.isOEValidDirXMLServer(m_serverOe) == false) {
				m_virtualReadWriteButton.setEnabled(false);
				m_virtualReadOnlyButton.setEnabled(false);
			}
			
			// Master is preselected, so OK without a change yields MASTER.
			owner.m_buttonGroup.setSelected(m_masterButton.getModel(),true);
			
			Container masterPanel = new Box(BoxLayout.X_AXIS);
			masterPanel.add(new JLabel(uicommon.getImageIcon("master.gif")));
			masterPanel.add(Box.createRigidArea(new Dimension(5,0)));
			masterPanel.add(m_masterButton);
			Container readWritePanel = new Box(BoxLayout.X_AXIS);
			readWritePanel.add(new JLabel(uicommon.getImageIcon("readWrite.gif")));
			readWritePanel.add(Box.createRigidArea(new Dimension(5,0)));
			readWritePanel.add(m_readWriteButton);
			Container readOnlyPanel = new Box(BoxLayout.X_AXIS);
			readOnlyPanel.add(new JLabel(uicommon.getImageIcon("readOnly.gif")));
			readOnlyPanel.add(Box.createRigidArea(new Dimension(5,0)));
			readOnlyPanel.add(m_readOnlyButton);
			Container virtualReadWritePanel = new Box(BoxLayout.X_AXIS);
			virtualReadWritePanel.add(new JLabel(uicommon.getImageIcon("virReadWrite.gif")));
			virtualReadWritePanel.add(Box.createRigidArea(new Dimension(5,0)));
			virtualReadWritePanel.add(m_virtualReadWriteButton);
			Container virtualReadOnlyPanel = new Box(BoxLayout.X_AXIS);
			virtualReadOnlyPanel.add(new JLabel(uicommon.getImageIcon("virReadOnly.gif")));
			virtualReadOnlyPanel.add(Box.createRigidArea(new Dimension(5,0)));
			virtualReadOnlyPanel.add(m_virtualReadOnlyButton);
			Container groupBoxPanel = new NTitledPanel(acommon.getString("REPLICA_TYPE_GB_TITLE"));
			groupBoxPanel.setLayout(new GridLayout(0,1));
			groupBoxPanel.add(masterPanel);
			groupBoxPanel.add(readWritePanel);
			groupBoxPanel.add(readOnlyPanel);
			groupBoxPanel.add(virtualReadWritePanel);
			groupBoxPanel.add(virtualReadOnlyPanel);
			
			Container buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

			// Reports itself as the default button to anything that asks, such as the look and
			// feel when painting.
			m_okButton = new JButton(acommon.getString("OK")) {
	            public boolean isDefaultButton() {
	                return true;
	            }
	        };
    		m_okButton.setEnabled(true);
    		m_okButton.setPreferredSize(new Dimension(73,25));
			m_okButton.addActionListener(this);
			Loc.setText(m_okButton,acommon.getString("OK"));
			m_cancelButton = new JButton(acommon.getString("CANCEL"));
			m_cancelButton.addActionListener(this);
			Loc.setText(m_cancelButton,acommon.getString("CANCEL"));
			m_helpButton = new JButton(acommon.getString("HELP"));
			m_helpButton.setPreferredSize(new Dimension(73,25));
			m_helpButton.addActionListener(this);
			Loc.setText(m_helpButton,acommon.getString("HELP"));
			buttonPanel.add(m_okButton);
			buttonPanel.add(m_cancelButton);
			buttonPanel.add(m_helpButton);
			
			// The hint row is added only when a hint was passed.
			if (m_hint != null)
				add(new JLabel(m_hint),BorderLayout.NORTH);
			add(groupBoxPanel, BorderLayout.CENTER);
            add(buttonPanel,BorderLayout.SOUTH);
		}
		
		/**
		 * Tells the caller whether this modal dialog was cancelled.
		 * 
		 * @return <code>true</code> if the dialog was cancelled, otherwise
		 * <code>false</code>.
		 */
		public boolean operationCanceled() {
			return m_canceled;
		}
	}
}
