package ambassador;

import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog that lets the user pick a server from a choice list.
 */
public final class AmbassadorChooseServerDlg extends NDialog implements ActionListener, KeyListener {
	private static final String fileName = "snapins.ambassador.AmbassadorChooseServerDlg";

	/**
	 * Wraps one server display name. toString returns that name, so the text shown in the Choice
	 * is also the key used to find the object again.
	 */
	private class AmbassadorChoiceObject {
		private String m_displayName;

		public AmbassadorChoiceObject(String displayName) {
			m_displayName = displayName;
		}

		public String getDisplayName() {
			return m_displayName;
		}

		public String toString() {
			return m_displayName;
		}
	}

	private static class AmbassadorChoice extends Choice implements ItemListener {
		private final AmbassadorChooseServerDlg chooseDlg;
		private AmbassadorChoiceObject[] m_items;
		private boolean m_selectionChanged;

		AmbassadorChoice(AmbassadorChooseServerDlg parent) {
			chooseDlg = parent;
		}

		/**
		 * Finds the item by comparing the shown label with each item's string. With duplicate
		 * names the first match wins. Returns null when no items were ever set.
		 */
		public AmbassadorChoiceObject getSelectedObject() {
			String selectedString = super.getSelectedItem();
			int itemCount = m_items == null ? 0 : m_items.length;

			for (int i = 0; i < itemCount; i++) {
				AmbassadorChoiceObject acoi = m_items[i];
				String stringi = acoi.toString();

				if ( selectedString.equals(stringi) ) {
					return acoi;
				}
			}

			return null;
		}

		public void initializeChoice(AmbassadorChoiceObject[] items) {
			initializeDataMembers(items, null);
		}

		public void initializeChoice(AmbassadorChoiceObject[] items, String selectedItem) {
			initializeDataMembers(items, selectedItem);
		}

		/**
		 * items must not be null. Each call appends to the existing entries and registers this
		 * listener again, so it is meant to run once per Choice.
		 */
		private void initializeDataMembers(AmbassadorChoiceObject[] items, String selectedItem) {
			int i;
			m_items = items;

			for (i = 0; i < m_items.length; i++) {
				addItem( m_items[i].toString() );
			}

			if ( selectedItem != null && selectedItem.length() > 0 ) {
				select(selectedItem);
			}

			// The listener is added only after the preset selection and the flag is cleared last,
			// so the initial selection never counts as a user change.
			addItemListener(this);
			m_selectionChanged = false;
		}

		public boolean isModified() {
			return m_selectionChanged;
		}

		/**
		 * Any item event marks the choice modified, and nothing sets the flag back to false.
		 */
		public void itemStateChanged(ItemEvent e) {
			m_selectionChanged = true;
		}
	}

	// Supplied information
	private Shell m_shell;
	private Vector m_serverVector;
	private String m_dialogCaption;
	private String m_choiceLabel;
	private String m_hint;

	// GUI Fields
	Dimension m_rightPanelSize;
	private NWrapLabel m_hintLabel;
	private AmbassadorChoice m_serverChoice;
	JButton m_okButton;
	private JButton m_helpButton;

	private boolean m_focusPaint_Kludge = false;

	/**
	 * Main constructor.
	 */
	public AmbassadorChooseServerDlg(Shell shell, Vector serverVector, String dialogCaption,
			String choiceLabel, String hint) {
		// The final true makes the dialog modal.
		super( shell.getShellFrame(), dialogCaption, true );
		initializeDataMembers(shell, serverVector, dialogCaption, choiceLabel, hint);
		layoutControls();
		pack();
	}

	/**
	 * See ActionListener.actionPerformed(). Process actions from the Ok and Help buttons.
	 */
	public void actionPerformed(ActionEvent e) {
		Object eventSource = e.getSource();

		if ( eventSource == m_okButton ) {
			// OK only closes the dialog; callers read the result with getChoice afterwards.
			dispose();
		} else if ( eventSource == m_helpButton ) {
			help();
		}
	}

	/**
	 * Returns the display name of the selected server.
	 */
	public String getChoice() {
		// With no servers, getSelectedObject returns null and so does this method.
		AmbassadorChoiceObject selectedObject = m_serverChoice.getSelectedObject();
		if ( selectedObject == null ) {
			return null;
		}
		return selectedObject.getDisplayName();
	}

	/**
	 * Bring up the online help.
	 */
	protected void help() {
		m_shell.launchHelp("novelldirxml", "about", this);
	}

	/**
	 * Set up this component's data members.
	 *
	 * @param shell
	 *            The shell
	 * @param serverVector
	 *            Vector of server names
	 * @param dialogCaption
	 *            The dialog's title
	 * @param choiceLabel
	 *            The Label of the choice list
	 * @param hint
	 *            Hint shown above the choice list
	 */
	private void initializeDataMembers(Shell shell, Vector serverVector, String dialogCaption,
			String choiceLabel, String hint) {
		m_shell = shell;
		m_serverVector = serverVector;
		m_dialogCaption = dialogCaption;
		m_choiceLabel = choiceLabel;
		m_hint = hint;

		// This size is used as both the preferred and the minimum size of the panel that holds the
		// choice.
		m_rightPanelSize = (Dimension) acommon.getObject("CHOOSE_SERVER_RPS");
	}

	/**
	 * See the KeyListener.keyPressed(), keyReleased(), keyTyped() listeners. Called for all key events; this method
	 * will only process the Return key and ignore all others.
	 */
	public void keyPressed(KeyEvent ev) {
	}

	public void keyReleased(KeyEvent ev) {
		switch ( ev.getKeyCode() ) {
		case KeyEvent.VK_ENTER:
			if ( m_okButton.isEnabled() ) {
				// Enter on a focused button goes through the same path as clicking OK, but only
				// while OK is enabled.
				ActionEvent fakeEvent = new ActionEvent(m_okButton, ActionEvent.ACTION_PERFORMED, m_okButton
						.getText());
				actionPerformed(fakeEvent);
			}
			break;
		default:
			break;
		}
	}

	public void keyTyped(KeyEvent ev) {
	}

	/**
	 * Every element of items must be a String. A null or empty vector gives a disabled choice with
	 * no entries.
	 */
	private AmbassadorChoice layoutAmbassadorChoice(Vector items, String label) {
		int numberOfItems = items == null ? 0 : items.size();
		AmbassadorChoiceObject[] acoi = new AmbassadorChoiceObject[numberOfItems];

		for (int i = 0; i < numberOfItems; i++) {
			String singleItem = (String) items.elementAt(i);
			acoi[i] = new AmbassadorChoiceObject(singleItem);
		}

		// Right panel within left
		Container rightPanel = new JPanel( new BorderLayout(0, 0) ) {
			// Minimum equals preferred, so the layout cannot shrink the choice below the
			// configured size.
			public Dimension getMinimumSize() {
				return getPreferredSize();
			}

			public Dimension getPreferredSize() {
				return m_rightPanelSize;
			}
		};

		// Left panel
		Container leftPanel = new JPanel( new BorderLayout(10, 10) );

		// The Label
		JLabel label1 = new JLabel();

		AmbassadorChoice ac = new AmbassadorChoice(this);

		if ( ( acoi == null ) || ( acoi.length <= 0 ) ) {
			ac.setEnabled(false);
		} else {
			ac.initializeChoice(acoi);
		}
		rightPanel.add(ac, BorderLayout.CENTER);

		leftPanel.add(label1, BorderLayout.WEST);
		leftPanel.add(rightPanel, BorderLayout.EAST);

		// The choice panel done.
		this.add(leftPanel, BorderLayout.CENTER);
		Loc.setText(label1, ac, label);
		return (ac);
	}

	/**
	 * Main layout of the dialog components.
	 */
	private void layoutControls() {
		// Main panel
		this.setLayout( new BorderLayout(3, 10) );

		// Optional hint above the choice list
		if ( AmbassadorUtil.hasString(m_hint) ) {
			// The trailing blank lines separate the hint from the choice below it.
			m_hintLabel = new NWrapLabel( m_hint + "\n\n" );
			m_hintLabel.setWidthInChars(30);
			this.add(m_hintLabel, BorderLayout.NORTH);
		}

		// The server list in a choice list
		m_serverChoice = layoutAmbassadorChoice(m_serverVector, m_choiceLabel);

		// Add the Ok button and Help buttons in a grid panel
		Container buttonPanel = new JPanel( new GridLayout(1, 2, 3, 3) );

		// Create the Ok button
		m_okButton = new JButton() {
			// OK counts as the default button only while it is enabled.
			public boolean isDefaultButton() {
				return m_okButton.isEnabled();
			}
		};
		m_okButton.addActionListener(this);
		m_okButton.addKeyListener(this);
		Loc.setText( m_okButton, acommon.getString("OK") );

		// Create the Help button
		m_helpButton = new JButton();
		m_helpButton.addActionListener(this);
		m_helpButton.addKeyListener(this);
		Loc.setText( m_helpButton, acommon.getString("HELP") );

		buttonPanel.add(m_okButton);
		buttonPanel.add(m_helpButton);

		// Put the button panel on the project panel
		Container flowPanel = new JPanel( new FlowLayout(FlowLayout.RIGHT) );
		flowPanel.add(buttonPanel);
		this.add(flowPanel, BorderLayout.SOUTH);

		// Set names - these are used when writing test scripts
		m_helpButton.setName("Help");
		m_okButton.setName("OK");
		m_serverChoice.setName("ServerChoice");
	}

	/**
	 * Assure the first control has focus when the dialog is first shown.
	 */
	public void paint(Graphics gc) {
		// Runs only on the first paint. Focus goes to the dialog first and then to the server
		// choice. The flag stops later repaints from taking focus back.
		if ( !m_focusPaint_Kludge ) {
			m_focusPaint_Kludge = true;
			requestFocus(); // this
			((Component) m_serverChoice).requestFocus();
		}
		super.paint(gc);
	}
}
