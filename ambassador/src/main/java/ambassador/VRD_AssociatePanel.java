/*
 * Lets a user collect directory objects of one class and write to each an association value naming
 * the current object. The combo box chooses the class, Add runs an object selector filtered to it,
 * and each chosen object's unrooted name goes into the list. The migrate button walks every list
 * entry, looks it up, and replaces its DirXML-Associations values with a single MIGRATE_FLAG
 * value. That write goes straight to the directory when the button is pressed. readData and
 * saveData do nothing, so the list is neither loaded nor written on page save.
 */
package ambassador;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class VRD_AssociatePanel	extends AdminPage
	implements	KeyListener, MouseListener, ActionListener
{

	/**
	 * Filled by checkRights for the names from getHandledAttributeNames.
	 */
	private Rights[]	rights;
	private javax.swing.JButton	associateButton;
	private javax.swing.JButton removeButton;
	private javax.swing.JButton addButton;
	private javax.swing.JComboBox objTypeCB;
	private NList	associateList;
	private javax.swing.JScrollPane scrollPane;
	private Vector		objectListV;
	/**
	 * One-element array holding the combo text of the last Add; it is the selector's class filter
	 * and the icon file base.
	 */
	private String filter[];

	// Value in the addition to the Associations attribute of the selected
	// object
	static final int MIGRATE_FLAG = 4;

	private PathFacade pathFacade = null;

	public
	VRD_AssociatePanel(InitSnapinInfo info, AdminPageSnapin pageSnapin, NSObject nsObj) 
	{	super( info, pageSnapin, nsObj );

		associateList = new NList();
		associateList.addKeyListener(this);
		associateList.addMouseListener(this);
		associateList.setSelectionMode(2);

		objectListV = new Vector(1);
		/*
		 * Create the ComboBox instance and populate it with the object types
		 * offered in the selector filter
		 */
		objTypeCB = new javax.swing.JComboBox()
		{
			/**
			 * To set the size of the JComboBox in an appropriate way
			 */
			public java.awt.Dimension getPreferredSize()
			{
				return( new java.awt.Dimension( 200, 20) );
			}
		};

		// A heavyweight popup keeps the drop-down visible when it overlaps heavyweight components.
		objTypeCB.setLightWeightPopupEnabled( false );

		// Item text is used directly as an object class name; choosing "Group" filters the
		// selector to Group and loads "Group.gif" as the list icon.
		objTypeCB.addItem("User");
		objTypeCB.addItem("Computer");
		objTypeCB.addItem("Group");
		objTypeCB.addItem("Person");

		setLayout(new BorderLayout( 0, 10 ));
	}

	public void actionPerformed(ActionEvent evt)
	{
		Object target = evt.getSource();
		NSObject nso = null;

		ObjectEntry oe = super.nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();

		// Builds a fresh filter from the current combo choice each time, so the class can change
		// between Add clicks.
		if(target == addButton)
		{
			filter = new String[1] ;
			filter[0] = new String( objTypeCB.getSelectedItem().toString() );

			ObjectEntrySelector selector = new ObjectEntrySelector(
				super.parentFrame );
			selector.setSelectionMode( 2 );
			// One ObjectType per filter entry, created in this object's namespace.
			ObjectType[] objectTypes = new ObjectType[filter.length];
			NamespaceSnapin ns2 = oe.getObjectType().getNamespace();
			for ( int i=0; i < objectTypes.length; ++i)
			{
				objectTypes[i] = new ObjectType( filter[i], ns2, false );
			}
			selector.setFilter( "", objectTypes);
			// Browsing starts at the edited object's own entry.
			selector.setInitialContext(oe);

			selector.show();
			ObjectEntry[] objectEntries = selector.getSelectedObjectEntries();
			// A null result leaves the list and the modified flag untouched.
			if (objectEntries == null)
			{
				return;
			}
			else
			{
				if (objectEntries.length > 0)
				{
					super.propertyBook.setModified(true, super.pageSnapin);
					for( int i=0; i < objectEntries.length; ++i )
					{
						// The unrooted name is both the visible text and the key used later to
						// look the object up again.
						String name = ns.getUnrootedName(objectEntries[i]);
						ImageIcon icon = uicommon.getImageIcon( filter[0] + ".gif");

						associateList.addNode( name, icon );
					}
				}
			}
		}
		if( target == associateButton)
		{
			Vector objectListV = new Vector();
			int nodeCount = associateList.getNumNodes();
			NListNode node = null;
			for( int num=0; num < nodeCount; ++num )
			{
				node = associateList.getNodeAt(num);
				try
				{
					// Resolves the node's text against this object's root, reversing the
					// getUnrootedName from Add.
					ObjectEntry targetOE = ns.getObjectEntry( oe.getRoot(), node.toString());
					NDSNamespace targetNS = (com.novell.admin.ns.nds.NDSNamespace)targetOE.getObjectType().getNamespace();
					// getDetails loads the target with its attributes so they can be changed and
					// sent back.
					nso = targetNS.getDetails( targetOE );
					ValueList vl = null;
					ObjectAttribute oa = (NDSObjectAttribute)nso.getAttribute( "DirXML-Associations" );
					boolean isEmpty = true;
					// An existing attribute is emptied, so each target ends up with exactly one
					// value; isEmpty records that a new attribute must be attached.
					if(oa != null )
					{
						isEmpty = false;
						oa.removeAllComponents();
					}
					else
					{
						NDSAttributeDefinition ad =
							(com.novell.admin.ns.nds.NDSAttributeDefinition)targetNS.getAttributeDefinition(
							targetOE, "DirXML-Associations" );
						oa = new NDSObjectAttribute( ad );
					}

					// The value holds type MIGRATE_FLAG, this object's unrooted name as the
					// volume, and an empty path.
					vl = PathFacade.createValueList(	MIGRATE_FLAG, ns.getUnrootedName( oe ), "" );
					
					oa.addComponent( vl );
					if( isEmpty )
					{
						nso.addAttribute( oa );
					}
					// Writes the target at once, independent of the property book's save.
					targetNS.update( nso );
				}
				catch( SPIException exc)
				{
					new NMsgBox( super.parentFrame, "INFORMATION", "Operation Failed",
						1).setVisible(true);
				}
				catch( com.novell.admin.ns.NamespaceException exc)
				{
					new NMsgBox( super.parentFrame, "INFORMATION", "Operation Failed",
						1).setVisible(true);
				}
				catch( com.novell.application.console.snapin.SnapinVetoException exc)
				{
					new NMsgBox( super.parentFrame, "INFORMATION", "Operation Failed",
						1).setVisible(true);
				}
			}
		}
	}

	/**
	 * Asks for the authenticated identity's effective rights on this object's handled attributes.
	 */
	protected void checkRights() throws com.novell.admin.common.exceptions.SPIException
	{
		ObjectEntry oe = super.nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
		ObjectEntry actOE = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe);

		rights = ((AdminNamespace)ns).getPropertyEffectiveRights(oe,actOE,
			getHandledAttributeNames());
	}

	public String[] getHandledAttributeNames()
	{
		String retValues[] = new String[1];
		retValues[0] = "DirXML-DriverStartOption";
		return(retValues);
	}

	public void itemStateChanged(java.awt.event.ItemEvent evt)
	{
	}

	/**
	 * Any key pressed in the list marks the page modified.
	 */
	public void keyPressed(KeyEvent ke)
	{
		super.propertyBook.setModified(true, super.pageSnapin);
	}

	public void keyReleased(KeyEvent ke)
	{
	}

	public void keyTyped(KeyEvent ke)
	{
	}

	/**
	 * The buttons are created here, so actionPerformed can compare event sources against these
	 * instances only after layout. The type chooser sits on top, with the list in the centre and
	 * the button column to its right.
	 */
	protected void layoutControls()
	{
		associateButton = new javax.swing.JButton( acommon.getString("MIGRATE"));
		associateButton.addActionListener( this );
		removeButton = new javax.swing.JButton( acommon.getString("REMOVE"));
		removeButton.addActionListener( this );
		addButton = new javax.swing.JButton( acommon.getString("ADD"));
		addButton.addActionListener( this );

		JPanel panel2 = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		JLabel label = new JLabel();
		panel2.add ( label );
		panel2.add( objTypeCB );
		Loc.setText( label, objTypeCB, "&Object Type:  ");

		JPanel panel3 = new JPanel( new BorderLayout( 5, 5 ));
		JPanel	panelPush = new JPanel( new NVerticalFlowLayout( true, 10 ));

		panelPush.add( addButton );
		panelPush.add( removeButton );
		panelPush.add( associateButton );
		panel3.add ( panelPush, BorderLayout.EAST );

		Loc.setText( associateButton, acommon.getString("MN_MIGRATE"));
		Loc.setText( addButton, acommon.getString("ADD"));
		Loc.setText( removeButton, acommon.getString("REMOVE"));

		JPanel	panelConsole = new JPanel( new BorderLayout(  ));

		scrollPane = new javax.swing.JScrollPane( associateList );
		panelConsole.add( BorderLayout.CENTER, scrollPane );
		panel3.add ( panelConsole, BorderLayout.CENTER );

		this.add ( panel2, BorderLayout.NORTH );
		this.add ( panel3, BorderLayout.CENTER );

	}

	public void mouseClicked(MouseEvent evt)
	{
	}

	public void mouseEntered(MouseEvent evt)
	{
	}

	public void mouseExited(MouseEvent evt)
	{
	}

	public void mousePressed(MouseEvent evt)
	{
	}

	public void mouseReleased(MouseEvent evt)
	{
	}

	/**
	 * Nothing is read, so the list starts empty each time the page opens.
	 */
	protected void readData()
	{
	}

	/**
	 * Reports success without writing; all directory changes happen in the migrate action.
	 */
	public boolean saveData()
	{
		return true;
	}

	public void setActive(boolean active)
	{
		super.setActive(active );
	}

	public void shutdownSnapin()
	{
		super.shutdownSnapin();
	}

}
