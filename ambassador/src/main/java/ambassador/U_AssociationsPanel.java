/*
 * Shows and edits the multi-valued DirXML-Associations attribute of one directory object as a
 * three-column table of driver object, association IDs and state. readData clears the model and
 * turns each value component into a row through PathFacade: volume is the driver, path is the ID,
 * and the numeric type becomes a localized state word. Add, Edit and Remove change only the table
 * and mark the property book modified. saveData then rebuilds the attribute from every row,
 * mapping each state word back to a type constant. Because the localized state text is the only
 * link between a row and its type, readData and saveData must use the same resource keys.
 */
package ambassador;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.events.MvedEvent;
import com.novell.application.console.widgets.events.MvedListener;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public final
class U_AssociationsPanel extends AdminPage
	implements ActionListener, KeyListener, MvedListener 
{
	/**
	 * Attribute read by readData and rebuilt by saveData; checkRights and getHandledAttributeNames
	 * spell the same name as literals.
	 */
	private static final String ASSOCIATIONS = "DirXML-Associations";
	/**
	 * Filled by checkRights with the authenticated identity's effective rights on the associations
	 * attribute.
	 */
	private Rights[] rights = null;
	private JButton addButton;
	private JButton removeButton;
	private JButton editButton;
	private JTable table;
	/**
	 * Attribute found by the last readData, or null when the object has none; saveData uses null
	 * to decide whether to create and add a new attribute.
	 */
	private NDSObjectAttribute associationsAttrib = null;
	private PathFacade pathFacade = null;
	/**
	 * Built in the field initializer so it already exists when layoutControls wraps it in the
	 * JTable.
	 */
	private MyTableModel myModel = new MyTableModel(this);

	public
	U_AssociationsPanel(InitSnapinInfo info, AdminPageSnapin pageSnapin, NSObject nsObj) 
	{	super(info, pageSnapin, nsObj);
		// The 10 pixel horizontal gap separates the east button column from the table.
		setLayout(new BorderLayout(10,0));
		addButton = new JButton();
		Loc.setText(addButton, acommon.getString("ADD_ASSOC_BTN"));
		addButton.addActionListener(this);
		removeButton = new JButton();
		removeButton.addActionListener(this);
		Loc.setText(removeButton, acommon.getString("REMOVE"));
		editButton = new JButton();
		editButton.addActionListener(this);
		Loc.setText(editButton, acommon.getString("EDIT_ASSOC_BTN"));
	}

	public
	void
	actionPerformed(ActionEvent evt) 
	{	Object target = evt.getSource();
		if (target == addButton) 
		{	doAdd();
		}
		else if (target == removeButton) 
		{	doRemove();
		}
		else if (target == editButton) 
		{	doEdit();
		}
	}

	/**
	 * Appends a blank row, then fills it through updateAssociationInfo at the last index; with two
	 * rows present, the new row is index 2, which is getRowCount()-1.
	 */
	private
	void
	addAssociationInfoToTable(String name, String attrs, String state) 
	{	String values[] = {"", "", ""};
		myModel.addRow(values);
		updateAssociationInfo(table.getRowCount()-1, name, attrs, state);
	}

	/**
	 * Asks the namespace for the rights the logged-in identity has on the associations attribute
	 * of this object.
	 */
	protected
	void
	checkRights() throws SPIException
	{	ObjectEntry oe = super.nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
		ObjectEntry actOE = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe);
		if (true) 
		{	String attrs[] = new String[1];
			attrs[0]="DirXML-Associations";
			this.rights = ((AdminNamespace)ns).getPropertyEffectiveRights(oe,actOE,attrs);
		}
	}

	/**
	 * Opens the dialog with empty fields; only a confirmed dialog appends and selects a row, while
	 * fixFocus runs either way.
	 */
	private
	void
	doAdd() 
	{	AddAssociationDlg dlg = new AddAssociationDlg(super.parentFrame, 
												super.nsObj, "",
												"", "");
		dlg.setSize(480, 250);
		dlg.show();
		if (!dlg.operationCanceled()) 
		{	super.propertyBook.setModified(true, super.pageSnapin);
			addAssociationInfoToTable(dlg.getDriverName(),
									  dlg.getID(),
									  dlg.getState());
			// With single selection, adding an interval replaces the old selection, so the new row
			// becomes the only selected one.
			table.addRowSelectionInterval(table.getRowCount()-1,
										  table.getRowCount()-1);
			validateButtons();
		}
		fixFocus();
	}

	/**
	 * Pre-fills the dialog with the selected row's three cells and overwrites that same row on
	 * confirm, so the row count and selection stay unchanged.
	 */
	private
	void
	doEdit() 
	{	if (true) 
		{	int index = table.getSelectedRow();
			if (index >= 0 && index < table.getRowCount()) 
			{	AddAssociationDlg dlg = new AddAssociationDlg(super.parentFrame, 
														super.nsObj,
														(String) table.getValueAt(index, 0),
														(String) table.getValueAt(index, 1),
														(String) table.getValueAt(index, 2));
				dlg.setSize(480, 250);
				dlg.show();
				if (!dlg.operationCanceled()) 
				{	super.propertyBook.setModified(true, super.pageSnapin);
					updateAssociationInfo(index, dlg.getDriverName(),
										  dlg.getID(),
										  dlg.getState());
				}
				fixFocus();
			}
		}
	}

	/**
	 * After deleting, the selection moves to the row that slid into place, or steps back when the
	 * last row was removed. With rows 0 to 2, removing row 2 leaves two rows, so index 2 becomes
	 * 1. Removing the only row leaves index 0 and nothing selected.
	 */
	private
	void
	doRemove() 
	{	int index = table.getSelectedRow();
		if (index >= 0 && index < table.getRowCount()) 
		{	myModel.removeRow(index);
			if (index >= table.getRowCount() && index > 0) 
			{	index--;
			}
			super.propertyBook.setModified(true, super.pageSnapin);
			// nothing left to select once the last row is gone
			if (table.getRowCount() > 0) 
			{	table.addRowSelectionInterval(index, index);
			}
			validateButtons();
		}
	}

	public
	String[]
	getHandledAttributeNames() 
	{	String attrs[] = new String[1];
		attrs[0]="DirXML-Associations";
		return attrs;
	}

	public
	void
	keyPressed(KeyEvent evt) 
	{
	}

	public
	void
	keyReleased(KeyEvent evt) 
	{
	}

	public
	void
	keyTyped(KeyEvent evt) 
	{
	}

	public
	boolean
	killActive() 
	{	ObjectEntry oe = super.nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
		return super.killActive();
	}

	/**
	 * Puts the scrolled table in the centre and the three buttons in a vertical column on the east
	 * side.
	 */
	protected
	void
	layoutControls() 
	{	JPanel borderedPanel = new JPanel(new BorderLayout(10, 10));
		table = new JTable(myModel) {
			public
			boolean
			isManagingFocus()
			{
				// Returning false lets Tab and Shift+Tab move focus out of the table instead of
				// being consumed as cell navigation.
				return false;
			}
		};
		// doEdit and doRemove act on getSelectedRow, so only one row may be selected at a time.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setRowSelectionAllowed(true);
		table.setSelectionBackground(Color.gray);
		table.setBackground(Color.lightGray);
		JScrollPane scrollPane = new JScrollPane(table);
		JPanel buttonPanel = new JPanel(new NVerticalFlowLayout(true, 4));
		buttonPanel.add(this.addButton);
		buttonPanel.add(this.removeButton);
		buttonPanel.add(this.editButton);
		borderedPanel.add("Center", scrollPane);
		add("East", buttonPanel);
		add("Center", borderedPanel);
	}

	/**
	 * Any change event from a multi-value edit control only marks the page modified.
	 */
	public
	void
	mvedChanged(MvedEvent evt) 
	{	super.propertyBook.setModified(true, super.pageSnapin);
	}

	/**
	 * Clearing first keeps a repeated read from duplicating rows. The panel registers as a
	 * property change listener on the attribute, and shutdownSnapin removes it again.
	 */
	protected
	void
	readData() 
	{	while (myModel.getRowCount()>0) 
		{	myModel.removeRow(0);
		}
		this.associationsAttrib = (NDSObjectAttribute)super.nsObj.getAttribute(ASSOCIATIONS);
		if (this.associationsAttrib != null) 
		{	this.associationsAttrib.addPropertyChangeListener(this);
			Enumeration e = this.associationsAttrib.getValueComponents();
			while (e.hasMoreElements()) 
			{	ValueList vl = (ValueList)e.nextElement();
				this.pathFacade = ((PathFacade)vl.createFacade());
				String name = this.pathFacade.getVolume();
				String value = this.pathFacade.getPath();
				String state = null;
				switch ((int)this.pathFacade.getType()) 
				{	case Constants.ASSOCIATION_PROCESSED: state = acommon.getString("PROCESSED");
						break;
					case Constants.ASSOCIATION_PENDING: state = acommon.getString("PENDING");
						break;
					case Constants.ASSOCIATION_MANUAL: state = acommon.getString("MANUAL");
						break;
					case Constants.ASSOCIATION_MIGRATE: state = acommon.getString("MIGRATE");
						break;
					// Any type other than the four handled constants is shown as DISABLED, and
					// saveData then writes it back as ASSOCIATION_DISABLED.
					default: state = acommon.getString("DISABLED");
						break;
				}
				addAssociationInfoToTable(name, value, state);
			}
			// Selecting the first row lets validateButtons enable Edit and Remove right after
			// loading.
			if (table.getRowCount() > 0) 
			{	table.addRowSelectionInterval(0,0);
			}
		}
		validateButtons();
	}

	/**
	 * Replaces the attribute's whole value set with the table rows. An attribute is created only
	 * when none was read and the table has rows. A missing attribute with an empty table writes
	 * nothing and still returns true.
	 */
	public
	boolean
	saveData() 
	{	try 
		{	boolean attributeAdded = false;
			if (this.associationsAttrib == null) 
			{	if (table.getRowCount() > 0) 
				{	ObjectEntry nsEntry = super.nsObj.getObjectEntry();
					NDSNamespace ns = (NDSNamespace)nsEntry.getObjectType().getNamespace();
					NDSAttributeDefinition attribute = null;
					attribute = (NDSAttributeDefinition)ns.getAttributeDefinition(nsEntry, ASSOCIATIONS);
					// Keeping the new attribute in the field makes a later save take the
					// removeAllComponents path instead of creating it again.
					this.associationsAttrib = new NDSObjectAttribute(attribute);
					attributeAdded = true;
				}
			}
			else 
			{	this.associationsAttrib.removeAllComponents();
			}
			int count = table.getRowCount();
			for (int i = 0; i < count; i++) 
			{	String name = (String)table.getValueAt(i, 0);
				String value = (String)table.getValueAt(i, 1);
				String state = (String)table.getValueAt(i, 2);
				int type = Constants.ASSOCIATION_DISABLED;
				// Matches the displayed state back to a type constant; text that matches no known
				// word falls back to DISABLED.
				if (state.equals(acommon.getString("MIGRATE"))) 
				{	type = Constants.ASSOCIATION_MIGRATE;
				}
				else if (state.equals(acommon.getString("MANUAL"))) 
				{	type = Constants.ASSOCIATION_MANUAL;
				}
				else if (state.equals(acommon.getString("PENDING"))) 
				{	type = Constants.ASSOCIATION_PENDING;
				}
				else if (state.equals(acommon.getString("PROCESSED"))) 
				{	type = Constants.ASSOCIATION_PROCESSED;
				}
				else 
				{	type = Constants.ASSOCIATION_DISABLED;
				}
				// A null or empty ID is stored as an empty string.
				if (value == null || value.length() == 0) 
				{	value = "";
				}
				ValueList vl = PathFacade.createValueList(type, name,value);
				this.associationsAttrib.addComponent(vl);
			}
			// Only a newly created attribute must be attached to the object; an existing one was
			// changed in place.
			if (attributeAdded) 
			{	super.nsObj.addAttribute(this.associationsAttrib);
			}
			return true;
		}
		catch (SPIException e) 
		{	new NSPIExceptionMsgBox(super.shell, e, acommon.getString("DATANOTSAVED")).setVisible(true);
		}
		catch (NamespaceException error) 
		{	throw new AdminError(2, getClass());
		}
		return false;
	}

	/**
	 * Unregisters the listener added in readData before the base shutdown.
	 */
	public
	void
	shutdownSnapin() 
	{	if (this.associationsAttrib != null) 
		{	this.associationsAttrib.removePropertyChangeListener(this);
		}
		super.shutdownSnapin();
	}

	/**
	 * Column order driver, ID, state is the order saveData reads back with getValueAt.
	 */
	private
	void
	updateAssociationInfo(int row, String name, String attrs, String state) 
	{	table.setValueAt(name, row, 0);
		table.setValueAt(attrs, row, 1);
		table.setValueAt(state, row, 2);
	}

	/**
	 * Remove and Edit need a row and a selection; Add stays enabled.
	 */
	private
	void
	validateButtons() 
	{	boolean enable = true;
		int index = table.getSelectedRow();
		if (table.getRowCount()==0 || index==-1) 
		{	enable = false;
		}
		this.removeButton.setEnabled(enable);
		this.editButton.setEnabled(enable);
	}

	/**
	 * Fixed three-column model with localized headers; cells are read-only, so rows change only
	 * through the dialogs and Remove.
	 */
	static
	class MyTableModel	extends	DefaultTableModel 
	{	private final U_AssociationsPanel panel;

		final String columnNames[];
		MyTableModel(U_AssociationsPanel panel) 
		{	this.panel = panel;
			columnNames = new String[] { acommon.getString("DRIVER_OBJECT"), acommon.getString("ASSOC_IDS"), acommon.getString("STATE")};
		}
		public
		int
		getColumnCount() 
		{	return(3);
		}
		public
		String
		getColumnName(int column) 
		{	return(this.columnNames[column]);
		}
		public
		boolean
		isCellEditable(int row, int column) 
		{	return(false);
		}
	}
}
