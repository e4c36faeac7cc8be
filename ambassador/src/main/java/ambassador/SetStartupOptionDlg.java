/*
 * Modal dialog that lets the user pick a driver's startup option with radio buttons and hands the
 * choice back as its localized display text. The constructor maps the option text passed in to
 * curOption, which layoutControls uses to preselect a button; item listeners, attached only after
 * that preselection, rewrite optionStr as the selection changes. OK or Cancel disposes the dialog,
 * after which callers read getSelection and operationCanceled.
 */
package ambassador;

import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

final public class SetStartupOptionDlg
extends
	NDialog
implements
	ActionListener,
	KeyListener,
	MouseListener
{
	private                JButton okButton;
	private                JButton cancelButton;
	private                JRadioButton auto, manual, disabled;
	private JRadioButton overflow;
	private                NamespaceSnapin nss;
	/**
	 * Set only by the Cancel button; read through operationCanceled.
	 */
	private                boolean cancelOperation = false;
	/**
	 * optionStr starts as the option passed in, so pressing OK without changing the selection
	 * returns that text unchanged.
	 */
	private                String optionStr, driverName, driverState;
	private                int curOption;
	private                ButtonGroup radioGroup;

	public SetStartupOptionDlg( JFrame frame,
		NSObject obj, 
		String driverN, 
		String state, 
		String option)
	{	  
		super(frame, acommon.getString( "SET_STARTUP_OPTION" ),true);

		driverName = driverN;
		optionStr = option;
		driverState = state;

		// curOption codes: 3 cache overflow, 2 auto start, 1 manual, 0 for any other text, which
		// preselects Disabled. Example: an option string matching none of the three gives 0.
		if ( option.equals( acommon.getString( "CACHE_OVERFLOW" ) ) ) {
		    curOption = 3;
		} else if ( option.equals( acommon.getString( "AUTO_START" ) ) ) {
		    curOption = 2;
		} else if ( option.equals( acommon.getString( "MANUAL" ) ) ) {
	            curOption = 1;
		} else {
		    curOption = 0;
		}

		getContentPane().setLayout(new BorderLayout(10,5));
		setLayout( new BorderLayout( 25,5 ) );

		okButton = new JButton( acommon.getString( "OK" ) );
		okButton.setEnabled( true );
		okButton.addActionListener( this );

		cancelButton = new JButton( acommon.getString( "CANCEL" ) );
		cancelButton.setEnabled( true );
		cancelButton.addActionListener( this );

		Loc.setText( okButton, acommon.getString( "OK" ) );
		Loc.setText( cancelButton, acommon.getString( "CANCEL" ) );

		ObjectEntry si = obj.getObjectEntry();
		si.getRoot();

		nss = si.getObjectType().getNamespace();		

		addKeyListener( this );

		layoutControls();

	}

	public void actionPerformed(ActionEvent e) 
	{ 
		Object o = e.getSource();

		if ( o == okButton ) {
		    // OK keeps the current selection.
		} else if ( o == cancelButton ) {
			// Cancel also overwrites optionStr with the cancel text, so getSelection alone also
			// tells a caller the dialog was canceled.
			cancelOperation = true;
			optionStr = acommon.getString( "CANCEL" );
		}
		// Both buttons close the dialog; the result is then read through the getters.
		this.dispose();
	}

	/**
		Returns the selected startup option, or the cancel text
		if the dialog was canceled.
	*/
	public String getSelection()
	{
		return optionStr;
	}

	public void keyPressed (KeyEvent e) {}

	public void keyReleased(KeyEvent e) {}

	public void keyTyped(KeyEvent e) {}

	protected void layoutControls()
	{

		JPanel panel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		
		panel.add( new JLabel( acommon.getString( "DRIVER_C_SP" ) + driverName ));

		NTitledPanel startupOptionsPanel = 
		    new NTitledPanel ( acommon.getString( "STARTUP_OPTION" ),
                	new GridLayout(4, 1));
		RadioButtonHandler handler = new RadioButtonHandler(); 

		auto = new JRadioButton( acommon.getString( "AUTO_START" ), false );
		manual = new JRadioButton( acommon.getString( "MANUAL" ), false );
		disabled = new JRadioButton( acommon.getString( "DISABLED" ), false );
                overflow = new JRadioButton(acommon.getString("CACHE_OVERFLOW"), false);

		Loc.setText(auto, acommon.getString("MN_AUTO_START"));
		Loc.setText(manual, acommon.getString("MN_MANUAL"));
		Loc.setText(disabled, acommon.getString("MN_DISABLED"));

		overflow.setVisible(false); // shown only when cache overflow is the current option

		// A running driver cannot be switched to Disabled here; the button stays visible but
		// greyed out.
		if ( driverState.equals( acommon.getString( "RUNNING" ) ) ) {
			disabled.setEnabled( false );
		}

        	if (curOption == 1) {
			manual.setSelected(true);
		} else if (curOption == 2) {
			auto.setSelected(true);
		} else if (curOption == 3) {
			overflow.setVisible(true);
			overflow.setSelected(true);
		} else {
			disabled.setSelected(true);		
		}

		// Listeners are attached after the preselection so setting the initial button does not
		// fire the handler and optionStr keeps the passed text.
		auto.addItemListener(handler);
		manual.addItemListener(handler);
		disabled.addItemListener(handler);
		overflow.addItemListener(handler);

		startupOptionsPanel.add( auto );
		startupOptionsPanel.add( manual );
		startupOptionsPanel.add( disabled );
		startupOptionsPanel.add( overflow );
		// The group keeps one of the four buttons selected at a time; the overflow button belongs
		// to it even when hidden, so choosing another option deselects it.
		radioGroup = new ButtonGroup();
		radioGroup.add(auto);
		radioGroup.add(manual);
		radioGroup.add(disabled);
		radioGroup.add(overflow);

		// OK and Cancel are stacked vertically in the dialog's east region.
		JPanel buttonPanel = new JPanel (new NVerticalFlowLayout( true, 10 ));
		buttonPanel.add( okButton );
		buttonPanel.add( cancelButton );

		add( panel, BorderLayout.NORTH);
		add( startupOptionsPanel, BorderLayout.CENTER);
		add( buttonPanel, BorderLayout.EAST);

	}

	public void mouseClicked(MouseEvent e) {}

	public void mouseEntered(MouseEvent e) {}

	public void mouseExited(MouseEvent e) {}

	public void mousePressed(MouseEvent e) {
	        okButton.setEnabled( true );
	}

	public void mouseReleased(MouseEvent e) {}

	public boolean operationCanceled()
	{
			return cancelOperation;
	}

	private class RadioButtonHandler implements ItemListener
	{
		public void itemStateChanged( ItemEvent e )
		{
			// This also fires for deselection. Swing reports the old button's deselection before
			// the new button's selection, so the last write is the new choice. Each of the four
			// options sets optionStr.
			if ( e.getSource() == auto ) {
				optionStr = acommon.getString( "AUTO_START" );
			} else if ( e.getSource() == manual ) {
				optionStr = acommon.getString( "MANUAL" );
			} else if ( e.getSource() == disabled ) {
				optionStr = acommon.getString( "DISABLED" );
			} else if ( e.getSource() == overflow ) {
				optionStr = acommon.getString( "CACHE_OVERFLOW" );
			}

		}
	}
}
