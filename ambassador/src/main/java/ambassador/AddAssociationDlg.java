package ambassador;

import com.novell.admin.ns.NSObject;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modal dialog that adds or edits one DirXML-Associations value: the driver, the associated
 * object ID and whether the association is disabled. After it closes, the caller reads
 * operationCanceled, getDriverName, getID and getState.
 */
public final class AddAssociationDlg extends NDialog implements ActionListener
{
	private AmbassadorDNTextField m_driverField;
	private NTextField m_idField;
	private JCheckBox m_disabledCheckBox;
	private JButton m_okBtn;
	private JButton m_cancelBtn;

	/**
	 * The state text the dialog was opened with; empty for a new association.
	 */
	private String m_state;
	private boolean m_canceled = true;

	/**
	 * @param parent The parent frame, also used by the driver browser.
	 * @param nsObj The object that holds the association; browsing starts at its container.
	 * @param driverName The driver's unrooted DN, or "" for a new association.
	 * @param id The associated object ID, or "".
	 * @param state The association's state text, or "" for a new association.
	 */
	public AddAssociationDlg( JFrame parent, NSObject nsObj, String driverName, String id, String state )
	{
		super( parent, acommon.getString( "ADD_ASSOCIATION" ), true );
		m_state = state;

		// Browsing offers only driver objects and writes the driver's unrooted DN, the same form
		// as the association's volume.
		m_driverField = new AmbassadorDNTextField( parent, nsObj.getObjectEntry(), null,
		                                           new String[] { Constants.DIRXML_DRIVER_CLASS_NAME }, true );
		m_driverField.setText( driverName );

		m_idField = new NTextField( 20 );
		m_idField.setText( id );

		m_disabledCheckBox = new JCheckBox();
		Loc.setText( m_disabledCheckBox, acommon.getString( "DISABLED_CHECKBOX" ) );
		m_disabledCheckBox.setSelected( state.equals( acommon.getString( "DISABLED" ) ) );

		m_okBtn = new JButton();
		Loc.setText( m_okBtn, acommon.getString( "OK" ) );
		m_okBtn.addActionListener( this );

		m_cancelBtn = new JButton();
		Loc.setText( m_cancelBtn, acommon.getString( "CANCEL" ) );
		m_cancelBtn.addActionListener( this );

		layoutControls();
	}

	public void actionPerformed( ActionEvent e )
	{
		// Only OK keeps the entries; Cancel leaves the dialog marked as canceled.
		if ( e.getSource() == m_okBtn )
		{
			m_canceled = false;
		}
		dispose();
	}

	/**
	 * The driver DN as entered or browsed.
	 */
	public String getDriverName()
	{
		return m_driverField.getText();
	}

	public String getID()
	{
		return m_idField.getText();
	}

	/**
	 * The association's state text, one of the texts U_AssociationsPanel maps back to a code. A
	 * checked box gives DISABLED. An unchecked box keeps the state the dialog was opened with,
	 * except that a new or formerly disabled association becomes MANUAL, as it is entered by an
	 * administrator.
	 */
	public String getState()
	{
		String disabled = acommon.getString( "DISABLED" );
		if ( m_disabledCheckBox.isSelected() )
		{
			return disabled;
		}
		if ( m_state.length() == 0 || m_state.equals( disabled ) )
		{
			return acommon.getString( "MANUAL" );
		}
		return m_state;
	}

	protected void layoutControls()
	{
		getContentPane().setLayout( new BorderLayout( 10, 8 ) );

		JLabel driverLabel = new JLabel();
		Loc.setText( driverLabel, m_driverField.getTextField(), acommon.getString( "DN" ) );
		JLabel idLabel = new JLabel();
		Loc.setText( idLabel, m_idField, acommon.getString( "OBJID" ) );

		NVerticalFlowLayout nvf = new NVerticalFlowLayout( true, 4 );
		nvf.setExternalPadLeft( 8 );
		nvf.setExternalPadRight( 8 );
		JPanel fieldPanel = new JPanel( nvf );
		fieldPanel.add( driverLabel );
		fieldPanel.add( m_driverField );
		fieldPanel.add( idLabel );
		fieldPanel.add( m_idField );
		fieldPanel.add( m_disabledCheckBox );

		JPanel btnPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		btnPanel.add( m_okBtn );
		btnPanel.add( m_cancelBtn );

		getContentPane().add( fieldPanel, BorderLayout.CENTER );
		getContentPane().add( btnPanel, BorderLayout.SOUTH );
	}

	/**
	 * True unless the dialog was closed with OK.
	 */
	public boolean operationCanceled()
	{
		return m_canceled;
	}
}
