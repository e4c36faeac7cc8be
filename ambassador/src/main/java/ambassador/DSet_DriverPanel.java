package ambassador;

import com.novell.admin.DirXmlJni.DirXMLJNI;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.snapins.creator.CreatorEngine;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NActivityBox;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * The DSet_DriverPanel class manages the panel for viewing, adding,
 * starting, stopping and doing other actions on drivers for a driverset.
 */
public final class DSet_DriverPanel  extends AdminPage 
	implements ActionListener, MouseListener, ItemListener,
	           ListSelectionListener 
	{
	
	//
	// Private constants
	//

	private static final int TRIES_TO_START_OR_STOP_DRIVER = 30;
	private static final int TOP_BORDER = 4;

	//
	// Public constants
	//

	/**
	 * The dn of the last server selected, or null.
	 */
	public static String g_selectedServerDN = null;

	//
	// Table columns.
	//

	private static final int DRIVER_NAME_COL = 0;
	/**
	 * Five columns in all. The model gets them in this order in createControls, and
	 * addDriverInfoToTable's placeholder row has the same length.
	 */
	private static final int DRIVER_STATE_COL = 1;
	private static final int DRIVER_STARTUP_OPTION_COL = 2;
	private static final int DRIVER_OE_COL = 3;	// hidden column - ObjectEntry
	private static final int DRIVER_NEW_COL = 4;	// hidden column - new Driver?

	//
	// Instance variables
	//

   private JComboBox m_comboBox;
	private JButton m_addBtn;
	private JButton m_deleteBtn;
	private JButton m_exportBtn;
	private JButton m_startBtn;
	private JButton m_stopBtn;
	private JButton m_propertiesBtn;
	private JButton m_migrateFromNdsBtn;
	private JButton m_migrateFromAppBtn;
	private JButton m_getCurrentStateBtn;
	private JButton m_resyncBtn;
	private JTable m_table;
	private MyTableModel m_myModel;
	private String m_treeName;
	private ObjectEntry m_driverSetOE;
	private ObjectEntry m_rootOE;
	private ObjectEntry m_serverOE = null;
	private NDSNamespace m_ndsNamespace;
	/**
	 * Null when no server is selected or after shutdown. Every server call in this class checks it
	 * first.
	 */
	private DirXMLJNI m_dirXmlJni = null;
	private NDSObjectAttribute m_serverListAttrib;
	private boolean m_handlingAction;
	/**
	 * Read by shutdownSnapin to decide whether drivers added in this session must be deleted.
	 */
	private boolean m_saveChangesCalled = false;
	private boolean m_panelInitialized = false;

	//
	// Misc instance variables
	//

	/**
	 * A list of the drivers to be deleted. The drivers are deleted and
	 * removed from this list when saveChanges is called.
	 */
	private Vector m_driversToBeDeleted = null;

	private String m_manualOverflow; 
	private String m_autoOverflow;

	//
	// Public methods, Constructor and event handlers
	//

	/**
	 * Constructor of the DSet_DriverPanel object.
	 * 
	 * @param s The console initialization parameters.
	 * @param descr The snapin descriptor
	 * @param page The nsObject to be managed.
	 */
	public DSet_DriverPanel( InitSnapinInfo s, 
	                         AdminPageSnapin descr, 
	                         NSObject page ) 
	{
		// Call the super constructor in AdminPage

		super( s, descr, page );

		//
		// Find out some things
		//

		m_driverSetOE = super.nsObj.getObjectEntry();
		m_rootOE = m_driverSetOE.getRoot();
		m_treeName = m_rootOE.getName();
		m_ndsNamespace = (NDSNamespace) m_driverSetOE.getObjectType().getNamespace();

		//
		// Initialize the instance variables
		//

		m_handlingAction = false;
		m_driversToBeDeleted = new Vector();
		// Both overflow strings come from the same key, so either comparison in
		// isDriverInCacheOverflow matches the one text that codes 3 and 4 produce.
		m_manualOverflow = acommon.getString( "CACHE_OVERFLOW" );
		m_autoOverflow = acommon.getString( "CACHE_OVERFLOW" );

		//
		// Create the controls.
		//

		createControls();

		//
		// Panel is now initialized and ready for business.
		//

		m_panelInitialized = true;

	}	// end of DSet_DriverPanel constructor

	/**
	 * The actionPerformed method is called by Swing to let us
	 * know that an action was performed on a UI element.
	 */
	public void actionPerformed( ActionEvent event ) 
	{
		//
		// Ignore re-entrant calls
		//

		if ( m_handlingAction )
		{
			// Modal dialogs opened below (message boxes, the migration dialogs, StartDriverDlg)
			// keep dispatching events while open, so another button click can arrive here before
			// the first action finishes. Such clicks are dropped, not queued.
			return;
		}
		// Set before dispatching and cleared only after the handler returns. doStart calls
		// doResync directly, not through this method, so that nested call is not blocked by the
		// flag.
		m_handlingAction = true;

		//
		// Branch based on the source object
		//

		Object source = event.getSource();

		if ( source == m_addBtn ) 
		{
			doAdd();
		} 
		else if ( source == m_deleteBtn ) 
		{
			doDelete();
		} 
		else if ( source == m_exportBtn )
		{
			doExport();
		}
		else if ( source == m_startBtn ) 
		{
			doStart();
		} 
		else if ( source == m_stopBtn ) 
		{
			doStop();
		} 
		else if ( source == m_propertiesBtn ) 
		{
			doProperties();
		} 
		else if ( source == m_migrateFromNdsBtn ) 
	   {
			doMigrateFromNds();
		} 
		else if ( source == m_migrateFromAppBtn ) 
	   {
			doMigrateFromApp();
		} 
		else if ( source == m_resyncBtn )
		{
			doResync();
		}
	   else if ( source == m_getCurrentStateBtn )
	   {
		 doGetCurrentStateOfDriver();
	   }

		//
		// Now clear the re-entrant flag
		//

		m_handlingAction = false;

	}	// end of actionPerformed

	/**
	 * Adds a driver's information to the table.
	 * 
	 * This method has the side effect of adding the 
	 * ServerSpecificDriverInfo too.
	 * 
	 * @param row The index into the table where we
	 *				 want to insert the driver.
	 * @param oe The OE of the driver.
	 * @param newDriver true if it is a new driver, false if not.
	 */
	private void addDriverInfoToTable( int row,
	                                   ObjectEntry oe,
	                                   boolean newDriver )
	{
		//
		// Create an dummy entry for the driver and add it to the table
		//

		int unrootedNameOffset = 0;
		String unrootedName = m_ndsNamespace.getUnrootedName( oe );
		// One placeholder per model column, five in all. addRow always appends, so callers must
		// pass row equal to the current row count, or the values below land on a different row
		// than the one just added.
		Object newColEntry[] = { "", "", "", "", "" };
		m_myModel.addRow( newColEntry );

		//
		// Fill in the pertinent information about the driver.
		//

		m_table.setValueAt( oe.getName(),	row, DRIVER_NAME_COL );
		m_table.setValueAt( oe, row, DRIVER_OE_COL );
		// isNewDriver reads this flag. shutdownSnapin and doDelete use it to delete the driver
		// from the directory instead of deferring the delete.
		m_table.setValueAt( new Boolean( newDriver ), row, DRIVER_NEW_COL );

		//
		// Fill in the server specific driver information.
		//

		addServerSpecificDriverInfoToTable( row );

	}	// end of addDriverInfoToTable

	/**
	 * Adds the server-specific driver info to the table.
	 * 
	 * Driver info on the table that is associated with a server
	 * is handled in this method. If the server is changed, this method
	 * must update the driver info on the table, because the server
	 * information is different on different servers.
	 * 
	 * @param row The index into the table where we
	 *				 want to insert the driver.
	 */
	private void addServerSpecificDriverInfoToTable( int row )
	{
		//
		// Do changes to table only if the row is valid
		//

		if ( row < m_table.getRowCount() )
		{
			//
			// Get the ObjectEntry of the driver.
			//

			ObjectEntry oe;

			// Rows at or past the end of the table are ignored. The OE cell is set by
			// addDriverInfoToTable before this method runs.
			oe = (ObjectEntry) m_table.getValueAt( row, DRIVER_OE_COL );
			if ( oe != null )
			{

				//
				// Get the unrooted name of the driver. This is what we need
				// to pass into the JNI call.
				//

				String unrootedName = m_ndsNamespace.getUnrootedName( oe );

				//
				// Get and add the driver state
				//

				String state = getDriverStateFromServerAsString( unrootedName );
				m_table.setValueAt( state,	row, DRIVER_STATE_COL );

				//
				// Get and add the driver startup option
				//

				String option = getDriverStartupOptionFromServer( unrootedName );
				m_table.setValueAt( option,	row, DRIVER_STARTUP_OPTION_COL );
			}
		}

	}	// end of addServerSpecificDriverInfoToTable

	protected void checkRights() throws SPIException
	{
	}	// end of checkRights

	/** 
	 * Convert a value from a string into an int.
	 */
	protected int convertDriverStateFromString( String strState ) 
	{
		//
		// Convert the string to an int.
		//

		int iState = Constants.DRIVER_STATE_UNKNOWN;

		// Matching is done against localized text, so the state column must hold strings produced
		// from the same acommon keys. The codes 0–3 follow the server numbering used in
		// getDriverStateFromServerAsString. Any other text, including DRIVER_STATE_UNKNOWN and the
		// empty placeholder, yields -1.
		if ( strState.equals( acommon.getString( "STOPPED" ) ) )
		{
			iState = Constants.DRIVER_STATE_STOPPED;
		}
		else if ( strState.equals( acommon.getString( "STARTING" ) ) )
		{
			iState = Constants.DRIVER_STATE_STARTING;
		}
		else if ( strState.equals( acommon.getString( "RUNNING" ) ) )
		{
			iState = Constants.DRIVER_STATE_RUNNING;
		}
		else if ( strState.equals( acommon.getString( "SHUTDOWN_PENDING" ) ) )
		{
			iState = Constants.DRIVER_STATE_SHUTDOWN_PENDING;
		}

		//
		// Return the state
		//

		return iState;

	}	// end of convertDriverStateFromString

	/**
	 * Creates the controls on this panel.
	 */
   private void createControls() 
	{
		//
		// Create the table and columns
		//

		//
		// Create the table model.
		//

		m_myModel = new MyTableModel(this);

		//
		// Now that we have a table model, add columns to it.
		//

		m_myModel.addColumn( acommon.getString( "DRIVER" ) );		// the driver column
		m_myModel.addColumn( acommon.getString( "STATUS" ) );		// the status column
		m_myModel.addColumn( acommon.getString( "STARTUP" ) );	// the startup column
		// The two unnamed columns must stay in this order, matching DRIVER_OE_COL and
		// DRIVER_NEW_COL.
		m_myModel.addColumn( "" );											// the driver entry object column
		m_myModel.addColumn( "" );											// the new driver column

		//
		// Create the table and set some properties.
		//

		m_table = new JTable( m_myModel );
		// Single selection lets every action read just getSelectedRow().
		m_table.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		m_table.getSelectionModel().addListSelectionListener( this );

		//
		// Hide the column that contains the driver's OE.
		//

		TableColumn column = m_table.getColumnModel().getColumn(DRIVER_OE_COL);
		// A zero-width, non-resizable column keeps the ObjectEntry in the model without showing
		// it. Reads go through m_table with DRIVER_OE_COL.
		column.setMaxWidth( 0 );
		column.setMinWidth( 0 );
		column.setPreferredWidth( 0 );
		column.setWidth( 0 );
		column.setResizable( false );

		//
		// Hide the column that indicates whether a drive is new or not.
		//

		column = m_table.getColumnModel().getColumn(DRIVER_NEW_COL);
		column.setMaxWidth( 0 );
		column.setMinWidth( 0 );
		column.setPreferredWidth( 0 );
		column.setWidth( 0 );
		column.setResizable( false );

		//
		// Create an add button
		//

		m_addBtn = new JButton();
		m_addBtn.addActionListener( this );
		Loc.setText( m_addBtn, acommon.getString( "ADD_BTN" ) );

		//
		// Create a delete button
		//

		m_deleteBtn = new JButton();
		m_deleteBtn.setEnabled( false );
		m_deleteBtn.addActionListener( this );
		Loc.setText( m_deleteBtn, acommon.getString( "DELETE_BTN" ) );

		//
		// Create an export button
		//

		m_exportBtn = new JButton();
		m_exportBtn.setEnabled( false );  // may get enabled later.
		m_exportBtn.addActionListener( this );
		Loc.setText( m_exportBtn, acommon.getString( "EXPORT_BTN" ) );

		//
		// Create a start button
		//

		m_startBtn = new JButton();
		m_startBtn.setEnabled( false );
		m_startBtn.addActionListener( this );
		Loc.setText( m_startBtn, acommon.getString( "START_BTN" ) );

		//
		// Create a stop button
		//

		m_stopBtn = new JButton();
		m_stopBtn.setEnabled( false );
		m_stopBtn.addActionListener( this );
		Loc.setText( m_stopBtn, acommon.getString( "STOP_BTN" ) );

		//
		// Create a properties button
		//

		m_propertiesBtn = new JButton();
		m_propertiesBtn.setEnabled( false );
		m_propertiesBtn.addActionListener( this );
		Loc.setText( m_propertiesBtn, acommon.getString( "PROPERTIES_BTN" ) );

		//
		// Create a button for migrating
		//

		m_migrateFromNdsBtn = new JButton();
		m_migrateFromNdsBtn.setEnabled( false );
		m_migrateFromNdsBtn.addActionListener( this );
		Loc.setText( m_migrateFromNdsBtn, acommon.getString( "MIGRATE_FROM_NDS_BTN" ) );

		//
		// Create a button to get the current driver state.
		//

		m_getCurrentStateBtn = new JButton();
		m_getCurrentStateBtn.setEnabled( false );
		m_getCurrentStateBtn.addActionListener( this );
		Loc.setText( m_getCurrentStateBtn, acommon.getString( "GET_STATE_BTN" ) );
		
		//
		// Create a button for migrating from an application
		//

		m_migrateFromAppBtn = new JButton();
		m_migrateFromAppBtn.setEnabled( false );
		m_migrateFromAppBtn.addActionListener( this );
		Loc.setText( m_migrateFromAppBtn, acommon.getString( "MIGRATE_FROM_APP_BTN" ) );

		//
		// Create a button for resynchronizing a driver.
		//

		m_resyncBtn = new JButton();
		m_resyncBtn.setEnabled( false );
		m_resyncBtn.addActionListener( this );
		Loc.setText( m_resyncBtn, acommon.getString( "RESYNC" ) );

		//
		// Create a combo box for getting the list of DirXML-ServerList
		//

		m_comboBox = new JComboBox()
	   {
		   // A fixed preferred size keeps the combo box from resizing to the longest server name
		   // in the flow layout.
		   public Dimension getPreferredSize()
		   {
			   // Fixed preferred size for the server combo box
			   return new Dimension( 200, 20 );
		   }
	   };
	   m_comboBox.setEditable( false );
	   // A heavyweight popup is drawn above heavyweight components, which a lightweight popup can
	   // end up behind.
	   m_comboBox.setLightWeightPopupEnabled( false );
	   m_comboBox.addItemListener( this );

	}	// end of createControls

	/**
	 * Method that gets called when the user clicks the Add
	 * Button. This method begins the process of creating a new
	 * driver.
	 */
	private void doAdd() 
	{
		// Let CreatorSnapin know it should store last oe created.
		D_CreatorSnapin.clearLastOECreated(); 

		// Create a new driver
		CreatorEngine creator = new CreatorEngine( super.shell );
		// clearLastOECreated, called above, must run before create. Otherwise getLastOECreated
		// could return entries from an earlier creation.
		creator.create( m_driverSetOE, "DirXML-Driver" );
		fixFocus();

		// Find out which drivers were added
		Vector createdOEs = D_CreatorSnapin.getLastOECreated();
		// Nothing in the table or the selection changes when no driver was created.
		int numberToAdd = createdOEs.size();
		if ( numberToAdd > 0 )
		{
			int lastDriverRow = 0;
			for( int i = 0; i < numberToAdd; i++ )
			{
				ObjectEntry lastDriverOE = (ObjectEntry) createdOEs.elementAt(i);
				if ( lastDriverOE != null )
				{
					// Rows are appended at the end, matching addRow in addDriverInfoToTable. Null
					// entries are skipped, and lastDriverRow keeps the row of the last non-null
					// entry.
					lastDriverRow = m_table.getRowCount();
					addDriverInfoToTable(lastDriverRow,lastDriverOE,true);
				}
			}
			// Select the last one added
			pageModified();
			// With SINGLE_SELECTION, this replaces any previous selection rather than extending
			// it.
			m_table.addRowSelectionInterval( lastDriverRow, lastDriverRow );
			validateButtons( lastDriverRow );
		}

	}	// end of doAdd

	/**
	 * Handler for an Associated Objects action; does nothing.
	 */
	private void doAssociatedObjects() 
	{
	}	// end of doAssociatedObjects

	/**
	 * Method that gets called when the user clicks the Delete
	 * Button.
	 */
	private void doDelete() 
	{
		Object nameParam[] = { null };	

		//
		// Verify this is what the user wants to do.
		//

		int selectedRow = m_table.getSelectedRow();
		nameParam[0] = getDriverNameFromTable( selectedRow );
	                   
		NMsgBox confirm = 
			new NMsgBox( this, 
							 acommon.getString( "DELETE_DRIVER_TITLE" ),
							 acommon.getFormattedString( "DELETE_DRIVER_RUSURE", nameParam ),
							 0 );	// yes/no buttons
		confirm.setVisible( true );
		fixFocus();	 

		if ( confirm.getPressedButton() == 8 )	// yes pressed
		{	 
			//
			// Remove the driver from the table.
			//

			ObjectEntry oe = getDriverOEFromTable( selectedRow );

			// The OE and the new-driver flag must be read before removeRow, because row indexes
			// shift afterwards.
			if ( isNewDriver( selectedRow ) ) 
			{
				try 
				{
					// A driver added in this session already exists in the directory because
					// CreatorEngine created it, so it is deleted immediately. Failures are
					// ignored, and the row is removed either way.
					m_ndsNamespace.delete( oe );
				} 
				catch( SPIException ex ) 
				{
					// Should never happen. This is a new
					// driver, it shouldn't have any children.
				}
				catch( SnapinVetoException ex )
				{
					// We can't do anything about it.
				}
			} 
			else 
			{
				//
				// It's not a new driver, we need to remember to
				// delete it on apply
				//

				m_driversToBeDeleted.addElement( oe );
			}

			//
			// Remove the row from the table.
			//

			m_myModel.removeRow( selectedRow );

			//
			// Set the focus on the nearest row.
			//

			if ( selectedRow >= m_myModel.getRowCount() )
			{
				// If the removed row was the last one, selection moves up one row. Otherwise the
				// row that slid into the same index is selected.
				if ( selectedRow > 0 )
				{
					selectedRow--;
				}
			}

			pageModified();
			if ( selectedRow < m_myModel.getRowCount() )
				m_table.addRowSelectionInterval( selectedRow, selectedRow );

			validateButtons( selectedRow );
		}
	                  
	}	// end of doDelete

	/**
	 * This method is called when the user presses the
	 * Export button. This method will export the selected 
	 * driver.
	 */
	private void doExport()
	{
		String driverName;
		
		// Get the ObjectEntry and name of the driver
		int selectedRow = m_table.getSelectedRow();
		driverName = getDriverNameFromTable(selectedRow);
		ObjectEntry oe = getDriverOEFromTable( selectedRow );

		// Use the D_PopupMenuSnapin to export file
		D_PopupMenuSnapin.exportDriver( super.shell, driverName, oe, m_driverSetOE,
									    m_serverOE );
		
	}	// end of doExport
	
	/**
	 * This method is called when the user presses the Get Current
	 * Driver Status button. This method updates the status for
	 * the selected driver.
	 */
	private void doGetCurrentStateOfDriver()
	{
	  addServerSpecificDriverInfoToTable( m_table.getSelectedRow() );
	  validateButtons( m_table.getSelectedRow() ); 
	}
	
	/**
	 * This method is called when the user presses the
	 * Migrate from Application button. It shows the dialog
	 * for migrating from an application into the selected driver.
	 */
	private void doMigrateFromApp() 
	{
		//
		// Verify the JNI calls are available.
		//

		if ( m_dirXmlJni == null )
		{
			// Without a server connection this button does nothing; validateButtons disables it
			// in that case.
			return;
		}

		ObjectEntry oe = getDriverOEFromTable( m_table.getSelectedRow() );
		NDialog dlg = new MigrateApp2NdsDlg( super.parentFrame, m_ndsNamespace, oe, super.shell, m_dirXmlJni );
		dlg.show();
		fixFocus();
	}
	
	/**
	 * This method is called when the user presses the
	 * Migrate button. This method brings up the migration
	 * dialog for the selected driver.
	 */
	private void doMigrateFromNds() 
	{
		// Get the selected ObjectEntry
		ObjectEntry driverOE = getDriverOEFromTable( m_table.getSelectedRow() );
						
		// Show the migration dialog
		MigrateFromNdsDlg migrationDlg = new MigrateFromNdsDlg( super.parentFrame, m_ndsNamespace,
							driverOE, super.shell);
		migrationDlg.show();
		fixFocus();
	}	// end of doMigrateFromNds
	
	/**
	 * This method is called when the user presses
	 * the Properties button. This method shows the
	 * property book for the selected driver.
	 */
	private void doProperties() 
	{
		int selectedRow = m_table.getSelectedRow();
		ObjectEntry oe = getDriverOEFromTable( selectedRow );
		// Publishes the combo selection while showDetails runs. It is null at every other time.
		g_selectedServerDN = (String) m_comboBox.getSelectedItem();
		super.shell.showDetails( new DefaultObjectEntryCollection( oe ),
								 true );
		g_selectedServerDN = null;

		//
		// Update the driver info in the table
		//

		String unrootedName = m_ndsNamespace.getUnrootedName( oe );
		// Only the startup option is refreshed after the property book closes. The state column
		// keeps its earlier value.
		String startupOption = getDriverStartupOptionFromServer( unrootedName ); 
		m_table.setValueAt( startupOption,	selectedRow, DRIVER_STARTUP_OPTION_COL );

		//
		// Set the focus back to the Driver Panel
		//

		fixFocus();

	}	// end of doProperties

	/**
	 * This method is called when the user presses the
	 * Resync button. This method resynchronizes the
	 * selected driver.
	 */
	private void doResync()
	{
		//
		// Verify the JNI calls are available.
		//

		if ( m_dirXmlJni == null )
		{
			return;
		}
      
		//
		// Get and store a handle to a waiting message dialog box
		//
		
		NActivityBox progBox = new NActivityBox( super.parentFrame, acommon.getString( "RESYNC_DRIVER_WAIT_MSG" ) );
		// The box is shown before the JNI resync call and disposed only after the table and
		// buttons are refreshed.
		progBox.showImmediately();
				   
		// Get the selected ObjectEntry
		int driverRow = m_table.getSelectedRow();
		ObjectEntry driverOE = getDriverOEFromTable( driverRow );  
		String unrootedName = m_ndsNamespace.getUnrootedName( driverOE );
		// The unrooted driver name is the form the JNI calls take.
		m_dirXmlJni.ReSyncDriver( unrootedName );
	 
		//
		// Add the new information to the table
		//

		addServerSpecificDriverInfoToTable( driverRow );
  
	 
		//
		// Verify the buttons and put focus back where it belongs
		//

		validateButtons( driverRow );
		fixFocus();
		
		//
		// Close the dialog box when the resync completes.
		//

		progBox.dispose();
		
	}	// end of doResync

	/**
	 * This method is called when the user presses the
	 * Start button. This method starts the selected
	 * driver.
	 */
	private void doStart() 
	{
		//
		// Verify the JNI calls are available.
		//

		if ( m_dirXmlJni == null )
		{
			return;
		}

		//
		// Find out if the driver is in cache overflow. If it is,
		// resync it first.
		//

		int selectedRow = m_table.getSelectedRow();
		// The cache-overflow test compares the startup text already in the table, not a fresh
		// value from the server. An empty startup text, as shown when no server is connected,
		// never matches.
		if ( isDriverInCacheOverflow( selectedRow ) )
		{
			// doResync finishes, including its own table refresh, before the start command below
			// is sent.
			doResync();
		}

		//
		// Send the start command.
		//

		ObjectEntry oe = getDriverOEFromTable( selectedRow );
		String unrootedName = m_ndsNamespace.getUnrootedName( oe );
		// The row shows STARTING before the command goes out. If the server call is skipped, the
		// refresh after the dialog overwrites this text.
		m_table.setValueAt( acommon.getString( "STARTING" ), selectedRow, DRIVER_STATE_COL );
		setDriverStateOnServer( unrootedName, Constants.DRIVER_STATE_STARTING );

		//
		// Make sure the driver eventually starts or errors out.
		//

		 
		StartDriverDlg dlg = new StartDriverDlg(this, this, super.parentFrame,
								getDriverNameFromTable(selectedRow),
								unrootedName);
		// StartDriverDlg is modal, so this call returns only after the dialog is disposed. That
		// happens when the poll sees running or stopped, or when the user presses Close. The row
		// refresh below therefore reads the state at that moment.
		dlg.show();					
	   

		//
		// Add the driver's info into the table.
		//

		addServerSpecificDriverInfoToTable( selectedRow );

		//
		// Verify the buttons and put focus back where it belongs
		//
		  
		validateButtons( selectedRow );
		fixFocus();

	}	// end of doStart

	/**
	 * This method is called when the user presses
	 * the Stop button. This method stops the selected
	 * driver.
	 */
	private void doStop() 
	{
		//
		// Variable declarations
		//

		Object nameParam[] = { null };
		NActivityBox progBox = null;

		//
		// Verify the JNI calls are available.
		//

		if ( m_dirXmlJni == null )
		{
			return;
		}

		//
		// Send the stop command.
		//

		// Use the index of the selected driver row to get the name of the driver.
		int selectedDriverRow = m_table.getSelectedRow(); 

		// Use the name of the driver to find its ObjectEntry
		ObjectEntry oe = getDriverOEFromTable(selectedDriverRow);

		// Get the driver's name. Note that the driver's name (tree name)
		// is different from namespace name
		String unrootedName = m_ndsNamespace.getUnrootedName( oe );

		//
		// Create the acitvity dialog first, then send the command.
		//

		nameParam[0] = getDriverNameFromTable( selectedDriverRow );
		String waitMsg = acommon.getFormattedString( "STOPPING_DRIVER_WAIT_MSG", nameParam );
		progBox = new NActivityBox( super.parentFrame, waitMsg );
		progBox.showImmediately();

		// The command is sent before the table text changes. Both use the same state numbering
		// that getDriverStateFromServerAsString decodes.
		setDriverStateOnServer( unrootedName, Constants.DRIVER_STATE_SHUTDOWN_PENDING );
		m_table.setValueAt( acommon.getString( "SHUTDOWN_PENDING" ), selectedDriverRow, DRIVER_STATE_COL );
				
		// Worst case is 30 polls one second apart, about 30 seconds, all inside the button
		// handler. The activity box is shown before the loop and disposed after it.
		int i = TRIES_TO_START_OR_STOP_DRIVER;
		int drvState = getDriverStateFromServer( unrootedName );
		// Polling continues only while the server reports 3 (shutdown pending). Any other code
		// ends the wait, including -1 from a failed query.
		while ( ( drvState == Constants.DRIVER_STATE_SHUTDOWN_PENDING ) && ( i > 0 ) )
		{
			i--;
			try { Thread.sleep( 1000 ); } catch (InterruptedException ie) {}
			drvState = getDriverStateFromServer( unrootedName );
		}

		progBox.dispose();

		// If the driver is not in the stopped state yet, then we may have a problem.
		if ( ( i <= 0 ) && ( drvState == Constants.DRIVER_STATE_SHUTDOWN_PENDING ) )
		{
			// The warning is shown when all 30 polls were used up and the driver still reports
			// shutdown pending.
			NMsgBox msgBox = new NMsgBox( super.parentFrame,
										  acommon.getString( "INFORMATION" ),
										  acommon.getString( "DRIVER_WONT_STOP" ),
										  1 );	// OK button
			msgBox.setVisible( true );
		}

		//
		// Update the driver info in the table.
		//

		addServerSpecificDriverInfoToTable( selectedDriverRow );

		//
		// Verify the buttons and put focus back where it belongs
		//

		validateButtons( selectedDriverRow );
		fixFocus();

	}	// end of doStop

	/**
	 * Looks up the driver's name in the table.
	 * 
	 * @param row The row of the table where the driver is found.
	 * 
	 * @return The name part of the table's info.
	 */
	private String getDriverNameFromTable( int row )
	{
		String driverName = null;

		if ( row < m_table.getRowCount() )
		{
			driverName = (String) m_table.getValueAt( row, DRIVER_NAME_COL );
		}

		return driverName;

	}	// end of getDriverNameFromTable

	/**
	 * Looks up the driver's object entry in the table.
	 * 
	 * @param row The row of the table where the driver is found.
	 * 
	 * @return The object entry part of the table's info.
	 */
	private ObjectEntry getDriverOEFromTable( int row )
	{
		ObjectEntry driverOE = null;

		if ( row < m_table.getRowCount() )
		{
			driverOE = (ObjectEntry) m_table.getValueAt( row, DRIVER_OE_COL );
		}

		return driverOE;

	}	// end of getDriverOEFromTable

	/**
	 * Queries the server for the driver start option for a driver.
	 * 
	 * @param unrootedDNOfDriver The full DN of the driver. The caller is responsible
	 *				 for making sure the DN is unrooted.
	 * 
	 * @return The start option for the driver.
	 */
	private int getDriverStartOptionFromServer( String unrootedDNOfDriver )
	{
		//
		// The start option will be -1 unless the JNI call works.
		//

		int startOption = Constants.DRIVER_STARTUP_OPTION_UNKNOWN;

		//
		// Get the driver startup info from the JNI Code
		//

		if ( m_dirXmlJni != null )
		{
			startOption = m_dirXmlJni.GetDriverStartOption( unrootedDNOfDriver );
		}

		return startOption;

	}	// end of getDriverStartOptionFromServer

	/**
	 * Get the driver startup option from the server and
	 * returns the value as a localized string.
	 * 
	 * @param unrootedDNOfDriver The full DN of the driver. The caller is responsible
	 *				 for making sure the DN is unrooted.
	 * 
	 * @return The startup option of the driver as a localized string. An
	 *			  empty string is returned if the JNI call fails.
	 */
	private String getDriverStartupOptionFromServer( String unrootedDNOfDriver )
	{
		//
		// The startup option will be empty unless the JNI call works.
		//

		String startupOption = "";

		//
		// Get the integer startup option
		//

		int intStartupOption = getDriverStartOptionFromServer( unrootedDNOfDriver );

		//
		// Look at the integer startup option and convert it
		// to a string value.
		//

		switch ( intStartupOption )
		{
			// -1 is what getDriverStartOptionFromServer returns when there is no server
			// connection.
			case Constants.DRIVER_STARTUP_OPTION_UNKNOWN:
				// unknown; error
				startupOption = "";
				break;
  
			case Constants.DRIVER_STARTUP_OPTION_DISABLED:
				// disabled
				startupOption = acommon.getString( "DISABLED" );
				break;

			case Constants.DRIVER_STARTUP_OPTION_MANUAL:
				// manual
				startupOption = acommon.getString( "MANUAL" );
				break;

			case Constants.DRIVER_STARTUP_OPTION_AUTO_START:
				// auto
				startupOption = acommon.getString( "AUTO_START" );
				break;

			// Codes 3 and 4 both display CACHE_OVERFLOW. isDriverInCacheOverflow relies on this
			// when it compares the table text against m_manualOverflow and m_autoOverflow.
			case Constants.DRIVER_STARTUP_OPTION_CACHE_OVERFLOW_MANUAL:
				// manual overflow
				startupOption = acommon.getString( "CACHE_OVERFLOW" );
				break;

			case Constants.DRIVER_STARTUP_OPTION_CACHE_OVERFLOW_AUTO:
				// auto overflow
				startupOption = acommon.getString( "CACHE_OVERFLOW" );
				break;

			// Codes above 4 are displayed as DISABLED.
			default:
				// default
				startupOption = acommon.getString( "DISABLED" );
				break;

		}	// end of switch()

		//
		// Return the startup option to the caller.
		//

		return startupOption;

	}	// end of getDriverStartupOptionFromServer

	/**
	 * Looks up the driver's startup option in the table.
	 * 
	 * @param row The row of the table where the driver is found.
	 * 
	 * @return The startup option part of the table's info.
	 */
	private String getDriverStartupOptionFromTable( int row )
	{
		String startupOption = null;

		if ( row < m_table.getRowCount() )
		{
			startupOption = (String) m_table.getValueAt( row, DRIVER_STARTUP_OPTION_COL );
		}

		return startupOption;

	}	// end of getDriverStartupOptionFromTable

	/**
	 * Queries the server for the state of a driver.
	 * 
	 * @param unrootedDNOfDriver The full DN of the driver. The caller is responsible
	 *				 for making sure the DN is unrooted.
	 * 
	 * @return The state of the driver.
	 */
	private int getDriverStateFromServer( String unrootedDNOfDriver )
	{
		//
		// The driver state will be -1 unless the JNI call works.
		//

		int driverState = Constants.DRIVER_STATE_UNKNOWN;

		//
		// Get the driver state.
		//

		if ( m_dirXmlJni != null )
		{
			driverState = m_dirXmlJni.GetDriverState( unrootedDNOfDriver ); 
		}

		return driverState;

	}	// end of getDriverStateFromServer

	/**
	 * Get the driver state from the server and returns the value
	 * as a localized string.
	 * 
	 * @param unrootedDNOfDriver The full DN of the driver. The caller is responsible
	 *				 for making sure the DN is unrooted.
	 * 
	 * @return The state of the driver as a localized string. The localized
	 *			  unknown state is returned if the JNI call fails.
	 */
	private String getDriverStateFromServerAsString( String unrootedDNOfDriver )
	{
		//
		// The driver state will be unknown unless the JNI call works.
		//

		String driverState = acommon.getString( "DRIVER_STATE_UNKNOWN" );

		//
		// Get the integer valued state
		//

		int intDriverState = getDriverStateFromServer( unrootedDNOfDriver );

		//
		// Look at the integer state and convert it
		// to a string value.
		//

		switch ( intDriverState )
		{
			case Constants.DRIVER_STATE_STOPPED:
				driverState = acommon.getString( "STOPPED" );
				break;
  
			case Constants.DRIVER_STATE_STARTING:
				driverState = acommon.getString( "STARTING" );
				break;

			case Constants.DRIVER_STATE_RUNNING:
				driverState = acommon.getString( "RUNNING" );
				break;

			case Constants.DRIVER_STATE_SHUTDOWN_PENDING:
				driverState = acommon.getString( "SHUTDOWN_PENDING" );
				break;

			// -1 and any code other than 0–3 keep DRIVER_STATE_UNKNOWN.
			// convertDriverStateFromString turns that text back into -1.
			default:
				// driverState is unknown
				break;
		}

		//
		// Return the state to the caller.
		//

		return driverState;

	}	// end of getDriverStateFromServerAsString

	/**
	 * Looks up the driver's state in the table.
	 * 
	 * @param row The row of the table where the driver is found.
	 * 
	 * @return The state part of the table's info.
	 */
	private String getDriverStateFromTable( int row )
	{
		String driverState = null;

		if ( row < m_table.getRowCount() )
		{
			driverState = (String) m_table.getValueAt( row, DRIVER_STATE_COL );
		}

		return driverState;

	}	// end of getDriverStateFromTable

	/**
	 * Returns an array of Strings with all the attribute names that the panel handles.
	 * 
	 * We return a fake attribute that our readData and saveData methods know almost 
	 * nothing about. 
	 */
	public String[] getHandledAttributeNames() 
	{
		// The length 1 is only so that the panel will act as if it has some
		// attributes to work with.
		String handledNames[] = new String[1];

		handledNames[0] = "Not Real";

		// Return the list of handled attributes.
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
	 * Returns <code>true</code> if the driver is in the cache overflow
	 * state.
	 * 
	 * @param row The row on the table where the driver is found.
	 * 
	 * @return <code>true</code> if the driver is in the cache overflow
	 *				 state.
	 */
	private boolean isDriverInCacheOverflow( int row )
	{
		// The result depends on the cached table text. It changes only after the startup column is
		// refreshed from the server.
		boolean cacheOverflowDriver = false;

		// Find out what kind of driver the row represented.
		String startOption = getDriverStartupOptionFromTable( row );

		// return a boolean that indicates whether the driver is in overflow or not
		if ( ( startOption.equals( m_manualOverflow ) ) ||
			  ( startOption.equals( m_autoOverflow   ) ) )
		{
			cacheOverflowDriver = true;
		}

		return cacheOverflowDriver;

	}	// end of isDriverInCacheOverflow

	/**
	 * Returns <code>true</code> if the driver is a new driver
	 * that was added in the current instance of this driver panel.
	 * 
	 * A driver is a new driver if the unsaved flag is set on the
	 * corresponding element in the m_table.
	 * 
	 * @param row The row on the table where the driver is found.
	 * 
	 * @return <code>true</code> if the driver is a new driver.
	 */
	private boolean isNewDriver( int row ) 
	{
		boolean isNewDriver = false;

		if ( row < m_table.getRowCount() )
		{
			//
			// Get the unsaved flag
			//

			Object newFlag = m_table.getValueAt( row, DRIVER_NEW_COL );
			// A null flag, or a row past the end, counts as an existing driver.
			if ( newFlag != null )
			{
				isNewDriver = ( (Boolean) newFlag ).booleanValue();
			}
		}

		return isNewDriver;

	}	// end of isNewDriver

	/**
	 *	Is the panel ready to go ?
	 *
	 * @return true if class & control creation is done
	 */
	public boolean isPanelInitialized()
	   {
		return m_panelInitialized;
	   }	// end of isPanelInitialized

	//
	// ItemListener interface methods
	//

	/**
	 * This method is called when the user selects an item from the
	 * combo box containing the servers. We need to find the currently
	 * selected server and update the table of drivers to mirror the
	 * contents of this server.
	 */
	public void itemStateChanged( ItemEvent event )
	{
		// Sanity check
		if ( ( event.getSource() != m_comboBox ) || 
			    ( event.getStateChange() != ItemEvent.SELECTED ) )
		{
			// Changing the combo selection fires a DESELECTED event for the old item and a
			// SELECTED event for the new one. Only the SELECTED event is handled, so the table is
			// refreshed once.
			return;
		}

		//
		// Get the server from the selection combo box
		//

		String serverDN = (String) m_comboBox.getSelectedItem();
		String unrootedDN = null;

		//
		// Verify what we have for a DN
		//

		m_serverOE = null;
		// m_serverOE is cleared first. If the lookup throws SPIException, it stays null and
		// unrootedDN also stays null. The null unrootedDN is still passed to DirXMLJNI below.
		if ( ( serverDN != null ) && ( serverDN.length() > 0 ) )
		{
			try
			{
				m_serverOE = ( (AdminNamespace) m_ndsNamespace ).getObjectEntry( m_rootOE, serverDN ); 
				String[] compArray = m_ndsNamespace.getNameComponents( m_serverOE );
				ObjectEntry tmpOE = m_rootOE;

				// Walk from the root down to the server's container.
				for ( int i = compArray.length - 1; i > 0; i-- )
				{
					// This walks the server's name components from the last index down to 1 and
					// never uses index 0. With three components, i is 2 and then 1, giving two
					// lookups. tmpOE ends at the entry one level above the server, which is what
					// unrootedDN is built from.
					tmpOE = ( (AdminNamespace) m_ndsNamespace ).getObjectEntry( tmpOE, compArray[i] ); 
				}

				unrootedDN = m_ndsNamespace.getUnrootedName( tmpOE );
			}
			catch( SPIException e )
			{
				// We can't do anything in this case.
			}
		}

		//
		// Handle the server DN for what it is
		//

		if ( ( serverDN == null ) || ( serverDN.length() == 0 ) )
		{
			// With no server, every server query in this class returns -1 and every state command
			// is skipped. validateButtons then turns off start, stop, get-state and resync.
			m_dirXmlJni = null;
			m_serverOE = null;
		}
		else
		{
			// A new DirXMLJNI is built on every server change. The previous instance is cleaned
			// up before it is replaced.
			if ( m_dirXmlJni != null )
			{
				m_dirXmlJni.cleanup();
			}
			m_dirXmlJni = new DirXMLJNI( m_treeName, unrootedDN, serverDN, m_ndsNamespace );
		}

		//
		// Update the UI for the current server selection
		//

		updateServerSpecificDriverInfo();

	}	// end of itemStateChanged

	//
	// Key Listener interface methods
	//

	public void keyPressed( KeyEvent event ) 
	{
	}	// end of keyPressed

	public void keyReleased( KeyEvent event ) 
	{
	}	// end of keyReleased

	public void keyTyped( KeyEvent event ) 
	{
	}	// end of keyTyped

	/**
	 * This method handles the layout of the components on the panel.
	 */
	protected void layoutControls()
	{
		//
		// Variable declarations
		//

		Object nameParam[] = { m_driverSetOE.getName() };

		//
		// Create a BorderLayout to layout the components on.
		//

		this.setLayout( new BorderLayout(25, 1) );

		// Create instructions for entering a single line
		JLabel cmdText = new JLabel( acommon.getString( "PICK_A_SERVER" ) );
		JPanel comboPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		comboPanel.add( cmdText );
		comboPanel.add( m_comboBox );

		//
		// Add a label for the table of drivers
		//

		String listLabelText = acommon.getFormattedString( "LIST_OF_DRIVERS_LABEL", nameParam );
		JLabel listLabel = new JLabel( listLabelText );

		//
		// Create a JPanel with a NVerticalFlowLayout so that
		// we can stack our components top to bottom.
		//

		JPanel listPanel = new JPanel( new NVerticalFlowLayout( true, 4 ) );
		listPanel.add( comboPanel );
		listPanel.add( listLabel );

		//
		// Setup for scrolling table
		//

		JScrollPane scrollPane = new JScrollPane( m_table );

		//
		// Set a few table properties
		//

		m_table.setShowHorizontalLines( false );
		m_table.setShowVerticalLines( false );
		m_table.setRowSelectionAllowed( true );
		m_table.setSelectionBackground( Color.gray );
		m_table.setBackground( Color.lightGray );

		//
		// Create a JPanel to hold the buttons and create a NVerticalFlowLayout
		// to layout the button.
		//

		JPanel btnPanel = new JPanel( new NVerticalFlowLayout( true, 6 ) );
		btnPanel.add( m_addBtn );
		btnPanel.add( m_deleteBtn );
		btnPanel.add( m_exportBtn );
		btnPanel.add( m_startBtn );
		btnPanel.add( m_stopBtn );
		btnPanel.add( m_propertiesBtn );
		btnPanel.add( m_migrateFromNdsBtn );
		btnPanel.add( m_migrateFromAppBtn );
		btnPanel.add( m_getCurrentStateBtn );
		btnPanel.add( m_resyncBtn );

		//
		// Add the components to the panel
		//

		this.add( listPanel, BorderLayout.NORTH );
		this.add( btnPanel, BorderLayout.EAST );
		this.add( scrollPane, BorderLayout.CENTER );

	}	// end of layoutControls

	//
	// MouseListener interface method implementations
	//

	public void mouseClicked( MouseEvent event ) 
	{
		//
		// Enable/Disable the buttons
		//

		validateButtons( m_table.getSelectedRow() );

	}	// end of mouseClicked

	public void mouseEntered( MouseEvent event ) 
	{
	}	// end of mouseEntered

	public void mouseExited( MouseEvent event ) 
	{
	}	// end of mouseExited

	public void mousePressed( MouseEvent event ) 
	{
	}	// end of mousePressed

	public void mouseReleased( MouseEvent event ) 
	{
	}	// end of mouseReleased

	/**
	 * Marks this page as modified in the property book.
	 */
	public void pageModified() 
	{
		super.propertyBook.setModified( true, super.pageSnapin );

	}	// end of pageModified

	/**
	 * This method is called when one of the properties of the
	 * the Server Attribute changes. We need to make sure the
	 * server list is up to date.
	 */
	public void propertyChange( PropertyChangeEvent event ) 
	{
		// Let the base class handle the attribute events on this object.

		super.propertyChange( event );

		//
		// See if we care about what just happened
		//

		if ( event.getSource() == m_serverListAttrib )
		{
			// A change to the server list rebuilds the combo box, and the first server is selected
			// again.
			readServerList();
		}

	}	// end of propertyChange

	/**
	 * This method is called when we need to load the data from
	 * the NSObject into our controls on the screen.
	 */
	protected void readData() 
	{
      // Read the list of servers
      readServerList();

		//
		// Clear any existing rows from the table or anything
		//

		while ( m_myModel.getRowCount() > 0 )
		{
			// readServerList has already run by this point, so m_dirXmlJni matches the newly
			// selected server. The rows rebuilt below take their state and startup columns from
			// that server.
			m_myModel.removeRow( 0 );
		}

		//
		// Now reload the table
		//

		try
		{
 			// counter equals the row count after each add, which keeps addDriverInfoToTable's row
 			// in step with addRow.
 			int counter = 0;
 			Enumeration children = m_driverSetOE.getObjectType().getNamespace().getChildContainers( m_driverSetOE, null );
 			while ( children.hasMoreElements() )
			{
				ObjectEntry oe = (ObjectEntry) children.nextElement();

				// Filter out anything that's not a driver
				if ( oe.getObjectType().getName().equalsIgnoreCase( "DirXML-Driver" ) )
				{
					addDriverInfoToTable( counter, oe, false );
					counter++;
				}
			}
			
			if (m_myModel.getRowCount() > 0) 
			{ 
				// The first row is selected so that validateButtons, called below, sees a row and
				// enables the driver buttons.
				m_table.addRowSelectionInterval( 0, 0 ); 
			}
	   }
		catch ( SnapinException ex ) 
		{
			// This failure isn't the end of the world; ignore it.
		}

		//
		// Update the button's state
		//

		validateButtons();

	}	// end of readData

	/**
	 * Reads the latest set of servers from the server list attribute
	 * and inserts them into the combo box on the panel.
	 */
	private void readServerList()
	{
		//
		// Repopulate the combo box
		//

		m_comboBox.removeItemListener( this );
		m_comboBox.removeAllItems();
		
		// Load the DirXML-ServerList first
		int numberOfItems = 0;
		if ( m_serverListAttrib != null )
		{
			m_serverListAttrib.removePropertyChangeListener( this );
		}
		m_serverListAttrib = (NDSObjectAttribute) super.nsObj.getAttribute( "DirXML-ServerList" );
		if ( m_serverListAttrib != null ) 
		{
			Enumeration values = m_serverListAttrib.getValueComponents();
			while ( values.hasMoreElements() ) 
			{
				ValueComponent component = (ValueComponent) values.nextElement();
				m_comboBox.addItem( component.toString() );
				numberOfItems++;	
			}
			m_serverListAttrib.addPropertyChangeListener(this);
		}
		if (numberOfItems > 0)
		{	// Clear the selection so selecting the first item fires the ItemListener
			// With the item listener removed, addItem on an empty combo box selects the first item
			// without firing an event. Clearing the selection here makes the setSelectedIndex(0)
			// below a real change, so itemStateChanged runs once and builds m_dirXmlJni for the
			// first server.
			m_comboBox.setSelectedIndex(-1);
		}
		// The listener is re-attached before the selection is set, so the SELECTED event below
		// reaches itemStateChanged. Items added while it was detached raised no events.
		m_comboBox.addItemListener( this );
		if (numberOfItems > 0)
		{	
			// Each reread of the list selects the first server again, whichever server was chosen
			// before.
			m_comboBox.setSelectedIndex(0);
		}
	}	// end of readServerList

	/**
	 * The saveChanges method deletes the drivers that were removed
	 * on this panel.
	 */
	public void saveChanges()
	{
		// Set even when deletes fail. shutdownSnapin then leaves the new drivers in the directory.
		m_saveChangesCalled = true;

		//
		// Delete anything that needs deleting
		//

		int numberToDelete = m_driversToBeDeleted.size();
		for ( int i = 0; i < numberToDelete; i++ )
		{
			ObjectEntry oe = (ObjectEntry) m_driversToBeDeleted.elementAt( i );
			if ( oe != null )
			{
				try
				{
					m_ndsNamespace.delete( oe );
				}
				catch ( SPIException e )
				{
					// Nothing can be done about it.
				}
				catch ( SnapinVetoException e )
				{
					// We can't do anything about it.
				}
			}
		}

		// The pending list is emptied whether each delete succeeded or not, so a failed delete is
		// not retried.
		m_driversToBeDeleted.removeAllElements();

	}	// end of saveChanges
	
	/**
	 * The saveData method has nothing to save on this panel.
	 */
	public boolean saveData() 
	{
		return true;
	}	// end of SaveData
	
	/**
	 * Required by the base class; does nothing on this panel.
	 */
	public void setupMOD()
	{
	}	// end of setupMOD
	  
	/**
	 * Method that gets called by the framework to let us set the visibility.
	 * 
	 * @param flag <code>true</code> if the panel should be displayed.
	 */
	public void setActive( boolean flag ) 
	{
		super.setActive( flag );
	}	// end of setActive

	/**
	 * Sends a command to the server indicating what state to set a driver
	 * into.
	 * 
	 * @param unrootedDNOfDriver The full DN of the driver. The caller is responsible
	 *				 for making sure the DN is unrooted.
	 * @param state The new state for the driver.
	 */
	private void setDriverStateOnServer( String unrootedDNOfDriver, int state )
	{
		if ( m_dirXmlJni != null )
		{
		  m_dirXmlJni.SetDriverState( unrootedDNOfDriver, state );
		}

	}	// end of setDriverStateOnServer

	/**
	 * Frees any resources and does any other necessary 
	 * cleanup before the panel is destroyed.
	 */
	public void shutdownSnapin() 
	{
		super.shutdownSnapin();

		//
		// Unregister the listener on the server list attribute
		//

		if (m_serverListAttrib != null) 
		{
			m_serverListAttrib.removePropertyChangeListener(this);
		}

		//
		// Delete any new drivers if saveChanges hasn't been called.
		//

		if ( m_saveChangesCalled == false )
		{
			// When the page closes without saveChanges, drivers created by Add in this session are
			// removed from the directory. Deletion failures are ignored.
			int rowCount = m_table.getRowCount();
			for ( int row = 0; row < rowCount; row++ )
			{
				if ( isNewDriver( row ) )
				{
					try
					{
						ObjectEntry oe = getDriverOEFromTable( row );
						m_ndsNamespace.delete( oe );
					}
					catch ( SPIException e )
					{
						// Can't do anything about it.
					}
					catch ( SnapinVetoException e )
					{
						// Can't do anything about it.
					}
				}
			}
		}

		//
		// Cleanup the JNI
		//

		if ( m_dirXmlJni != null )
		{
			// The reference is cleared after cleanup, so the null checks elsewhere skip server
			// calls from then on.
			m_dirXmlJni.cleanup();
			m_dirXmlJni = null;
		}

	}	// end of ShutdownSnapin

	/**
	 * This method gets called when the user selects a different server
	 * from the combo box on this panel. We need to go update the information on the 
	 * current table for whatever server-specific data we are showing to the user.
	 */
	private void updateServerSpecificDriverInfo()
	{
		//
		// Loop through all of the drivers that are in the table and update 
		// the drivers' server specific information.
		//

		int rowCount = m_table.getRowCount();
		for ( int row = 0; row < rowCount; row++ )
		{
			addServerSpecificDriverInfoToTable( row );
		}

	}	// end of updateServerSpecificDriverInfo

	/**
	 * Validate the state of all items visible on the panel.
	 * 
	 * This uses the currently selected table row, or -1 if
	 * no row is selected.
	 * 
	 * This method enables/disables buttons based on the 
	 * tables state and our server connection state.
	 */
	protected void validateButtons() 
	{
		validateButtons(m_table.getSelectedRow());

	}	// end of validateButtons

	/**
	 * Validate the state of all items visible on the panel.
	 * 
	 * This enables/disables buttons based on the state of the table, our server
	 * connection state, and the state of the driver selected in the table.
	 * 
	 * @param selectedRow The row on the table that is currently selected.
	 * 					 A value of -1 says no row is selected.
	 */
	protected void validateButtons( int selectedRow )
	{
		//
		// Are there any rows in the table?
		//

		if ( ( m_myModel.getRowCount() == 0 ) || 
			  ( selectedRow == -1 ) )
		{
			// Nothing is selected (-1) or the table is empty, so every driver action is disabled.
			// Add is never touched here.
			m_deleteBtn.setEnabled( false );
			m_exportBtn.setEnabled( false );
			m_startBtn.setEnabled( false );
			m_stopBtn.setEnabled( false );
			m_propertiesBtn.setEnabled( false );
			m_migrateFromNdsBtn.setEnabled( false ); // driver selected
			m_migrateFromAppBtn.setEnabled( false );
			m_getCurrentStateBtn.setEnabled( false );
			m_resyncBtn.setEnabled( false );
			return;
		}

		//
		// if no service, disable all service-oriented buttons
		//

		if ( m_dirXmlJni == null )
		{
			// Without a server connection, only directory-side actions remain available. Export
			// still depends on checkForDWiz.
			m_deleteBtn.setEnabled( true );
			m_exportBtn.setEnabled( D_PopupMenuSnapin.checkForDWiz( super.shell ) );
			m_propertiesBtn.setEnabled( true );
			m_migrateFromNdsBtn.setEnabled( true );
			m_migrateFromAppBtn.setEnabled( false );
			m_startBtn.setEnabled( false );
			m_stopBtn.setEnabled( false );
			m_getCurrentStateBtn.setEnabled(false);
			m_resyncBtn.setEnabled( false );
			return;
		}

		//
		// A driver is selected and the service is available.
		//

		m_deleteBtn.setEnabled( true );
		m_exportBtn.setEnabled( D_PopupMenuSnapin.checkForDWiz( super.shell ) );
		m_propertiesBtn.setEnabled( true );
		m_migrateFromNdsBtn.setEnabled( true );
		m_migrateFromAppBtn.setEnabled( true );
		m_getCurrentStateBtn.setEnabled(true);

		//
		// Determine which buttons to enable, based on the driver's state.
		//

		int driverState = convertDriverStateFromString( getDriverStateFromTable( selectedRow ) );

		// Any state other than 0 enables Stop, including -1 for unknown text.
		if ( driverState == Constants.DRIVER_STATE_STOPPED )
		{
			m_stopBtn.setEnabled( false );
		}
		else
		{
			m_stopBtn.setEnabled( true );
		}

		// Start stays enabled for every state except 2, so unknown (-1) and pending states allow a
		// new start command.
		if ( driverState == Constants.DRIVER_STATE_RUNNING )
		{
			m_startBtn.setEnabled( false );
		}
		else
		{
			m_startBtn.setEnabled( true );
		}

		// Enable resync only if the driver is running or
		// in cache overflow.
		boolean resyncEnabled = false;
		// Resync is offered when the driver is running or its startup text shows cache overflow.
		// The overflow case still applies when the driver is stopped.
		if ( ( driverState == Constants.DRIVER_STATE_RUNNING ) || isDriverInCacheOverflow( selectedRow ) )
		{
			resyncEnabled = true;
		}
		m_resyncBtn.setEnabled( resyncEnabled);

	}	// end of validateButtons

	/**
	 * Method that gets called when the user selects an item from
	 * the table.
	 */
	public void valueChanged( ListSelectionEvent event ) 
	{
		//
		// If transitional, then we will not take action
		//

		if ( event.getValueIsAdjusting() ) 
		{
			// Intermediate selection events are skipped, so buttons are validated once per
			// completed selection change.
			return;
		}

		//
		// Adjust the state of the buttons to mirror the newly
		// selected driver.
		//

		if ( event.getSource() == m_table.getSelectionModel() ) 
		{
			// validateButtons() rereads the selected row itself and ignores the event's indexes.
			validateButtons();
		}

	}	// end of valueChanged

	//
	// Private Classes
	//

	/**
	 * The MyTableModel class is used to change how the default table model
	 * behaves.
	 */
	static class MyTableModel extends DefaultTableModel 
	{
		private final DSet_DriverPanel driverPanel;
		
	   MyTableModel(DSet_DriverPanel dp) 
		{
			super();
			driverPanel = dp;
		}

		/**
		 * Every cell is read-only to the user. Values change only through setValueAt calls in this
		 * class.
		 */
		public boolean isCellEditable( int row, int column ) 
		{
			return false;

      }	// end of isCellEditable

	}	// end of MyTableModel Class

	//
	// Public Classes
	//

	/**
	 * StartDriverDlg is the dialog that pops up after the user starts
	 * a driver. It closes when the driver is running or has stopped,
	 * or when the user closes it.
	 */
	public static class StartDriverDlg
		extends NDialog
		implements ActionListener 
	{
		//
		// Class variables
		//

		private final DSet_DriverPanel driverPanel;
		private JButton m_closeButton;
		private String m_driverName;
		private String m_driverDN;
		private JFrame m_parentFrame;
		private Timer m_timer;

		/**
		 * Constructor for the StartDriverDlg class
		 */
		public StartDriverDlg(DSet_DriverPanel dp,
				Component parent,JFrame parentFrame, 
				String driverName,String driverDN ) 
		{
			// Call our super first.
			super( parent, acommon.getString( "STARTING_DRIVER_DLG_TITLE" ), true );

			driverPanel = dp;
			
			//
			// Save arguments
			//

			m_parentFrame = parentFrame;
			m_driverName = driverName;
			m_driverDN = driverDN;

			//
			// Check the driver status periodically
			//
			
			m_timer = new Timer( 500, new TimerListener() );  // 1/2 second
			// Polls every 500 ms for the dialog's lifetime. There is no try limit, so a driver
			// that stays starting (1), pending (3) or unknown (-1) keeps the dialog open until
			// Close is pressed.
			m_timer.start();

			//
			// Layout the controls
			//

			layoutControls();

			//
			// Have Swing compute the size
			//

			pack();

		}	// end of StartDriverDlg constructor

		public void actionPerformed( ActionEvent event )
		{
			if ( event.getSource() == m_closeButton )
			{
				dismissDialog();
			}
		}	// end of actionPerformed

		/**
		 * This method does cleanup and disposes of the dialog.
		 */
		private void dismissDialog() 
		{
			// Every exit path, timer-driven or Close button, goes through this method, so the
			// timer is always stopped before dispose.
			m_timer.stop();  // make sure
			m_timer = null;

			dispose();
			
		}	// end of dismissDialog

		/**
		 * This method handles the layout of the controls and components in the widget.
		 */
		protected void layoutControls() 
		{
			//
			// Variable declarations
			//

			Object nameParam[] = { m_driverName };

			//
			// Get the content panel and create a BorderLayout
			//

			Container contentPanel = this.getContentPane();
			contentPanel.setLayout( new BorderLayout( 10, 10 ) );

			//
			// Create the spinning 3D thing
			//

			JPanel leftPanel = new JPanel();
			javax.swing.ImageIcon spinning3D = new javax.swing.ImageIcon( uicommon.getCachedImageAsync( "Progress.gif" ) );
			JLabel label = new JLabel( spinning3D );
			label.setVerticalAlignment( SwingConstants.TOP );
			leftPanel.add( label );

			//
			// Create the center panel
			//

			JPanel centerPanel = new JPanel();
			centerPanel.setLayout( new BoxLayout( centerPanel, BoxLayout.Y_AXIS ) );

			String waitMessage = acommon.getFormattedString( "START_DRIVER_WAIT_MSG", nameParam );
			JLabel labelOne = new JLabel( waitMessage );
			centerPanel.add( labelOne );

			JLabel blankLabelLine = new JLabel( "  " );
			centerPanel.add( blankLabelLine );

			String hint = acommon.getString( "STARTING_DRIVER_DLG_HINT" );
			JLabel startingDriverLine1 = new NWrapLabel( hint );
			centerPanel.add( startingDriverLine1 );

			//
			// Add the close button thing
			//

			m_closeButton = new JButton();
			m_closeButton.addActionListener( this );
			Loc.setText( m_closeButton, acommon.getString( "CLOSE" ) );

			//
			// Put the close button in the lower panel
			//

			JPanel lowerPanel = new JPanel();
			lowerPanel.add( m_closeButton );

			//
			// Add the panels to the contentPanel.
			//

			contentPanel.add( leftPanel, BorderLayout.WEST );
			contentPanel.add( centerPanel, BorderLayout.CENTER );
			contentPanel.add( lowerPanel, BorderLayout.SOUTH );

		}	// end of layoutControls
		
		/**
		 * This class acts as a Timer task that polls the state
		 * of the driver being started.
		 */
		class TimerListener implements ActionListener 
		{
			public void actionPerformed( ActionEvent event ) 
			{
				// The outer panel's current m_dirXmlJni is queried on each tick. If the panel has
				// no server connection, this returns -1 every time.
				int state = driverPanel.getDriverStateFromServer( m_driverDN );

				// Only codes 2 and 0 end the wait. Every other code leaves the timer running.
				if ( state == Constants.DRIVER_STATE_RUNNING )
				{
					dismissDialog();
				}
				else if ( state == Constants.DRIVER_STATE_STOPPED )
				{
					NMsgBox box;
					// The message box is shown before dismissDialog, so the timer is stopped only
					// after the user closes the box.
					box = new NMsgBox( m_parentFrame, acommon.getString( "INFORMATION" ), acommon.getString( "ERROR_MSG_UNABLE_TO_START_DRIVER" ), 1 );	// OK button
					box.setVisible( true );
					dismissDialog();
				}

			}	// end of actionPerformed
			
		}	// end of TimerListener class

	}	// end StartDriverDlg class

}	// end of DSet_DriverPanel class
