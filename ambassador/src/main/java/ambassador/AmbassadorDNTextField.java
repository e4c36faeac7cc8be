package ambassador;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * A text field allowing input of a DN, with a Browse button.
 */
public class AmbassadorDNTextField extends JPanel implements ActionListener {
	private static final String fileName = "snapins.ambassador.AmbassadorDNTextField";

	/**
	 * The Browse button keeps a fixed 20x20 size whether it shows the icon or the "*" text.
	 */
	private static class AmbassadorOESButton extends JButton {
		private final AmbassadorDNTextField dnTextField;

		public AmbassadorOESButton(AmbassadorDNTextField parent) {
			dnTextField = parent;
		}

		public AmbassadorOESButton(AmbassadorDNTextField parent, String buttonText) {
			super(buttonText);
			dnTextField = parent;
		}

		public AmbassadorOESButton(AmbassadorDNTextField parent, ImageIcon buttonImage) {
			super(buttonImage);
			dnTextField = parent;
		}

		/* Fixed 20x20 button size */
		public Dimension getMinimumSize() {
			return new Dimension(20, 20);
		}

		public Dimension getPreferredSize() {
			return new Dimension(20, 20);
		}
	}

	// GUI fields
	private boolean m_canType;
	private JFrame m_parentFrame;
	private NTextField m_textField;
	private AmbassadorOESButton m_button;

	private ObjectEntry m_initialOE;
	private ObjectEntry m_objectEntry;
	private ObjectEntry m_selectedOE;
	private String[] m_filterStrings;

	/* Component to refocus after the object entry selector closes */
	private Component m_focusComponent = null;

	public AmbassadorDNTextField(JFrame parentFrame, ObjectEntry objectEntry, ObjectEntry initialOE,
			String[] filterStrings, boolean canType) {
		initializeDataMembers(parentFrame, objectEntry, initialOE, filterStrings, canType);
		layoutControls();
	}

	/**
	 * See ActionListener.actionPerformed(). Launch the application's Object Entry Selector to allow browsing for a DN.
	 */
	public void actionPerformed(ActionEvent e) {
		// Browsing must start in a container, so a leaf entry is replaced by its parent. This
		// replacement persists and also affects later browses.
		if ( !m_objectEntry.getObjectType().isContainer() ) {
			m_objectEntry = m_objectEntry.getParent();
		}

		ObjectEntrySelector oes = new ObjectEntrySelector(m_parentFrame);

		// Initialize Object Entry Selector with namespace and filtering strings
		NamespaceSnapin namespace = m_objectEntry.getObjectType().getNamespace();
		// m_filterStrings must not be null. Each string becomes an object type in the namespace of
		// the start entry.
		ObjectType[] filterObjectTypes = new ObjectType[m_filterStrings.length];
		for (int i = 0; i < filterObjectTypes.length; i++) {
			filterObjectTypes[i] = new ObjectType( m_filterStrings[i], namespace, false );
		}
		oes.setFilter("", filterObjectTypes);
		oes.setInitialContext(m_objectEntry);

		// Set its mode, show, and get results
		oes.setRootSelectable(false);
		oes.setSelectionMode(0);
		oes.setFederationMode(1);
		oes.show();

		// Restore focus
		requestFocus();
		m_button.requestFocus();

		// Extract first of maybe multiple object entries if not cancelled
		ObjectEntry[] oentries = oes.getSelectedObjectEntries();
		// The focus component is refocused after the button, even when the selector was cancelled.
		if ( m_focusComponent != null ) {
			m_focusComponent.requestFocus();
		}
		if ( oentries == null ) {
			return; // cancel
		}

		// Clearing the initial entry makes getSelectedObject return the browse result from now on.
		m_initialOE = null;
		// When several entries are selected, only the first is used.
		m_selectedOE = oentries[0];
		m_textField.setText( AmbassadorDSUtil.getDNFromOE(m_selectedOE) );
		// Marked modified so that isModified reports a browse as a change.
		m_textField.setModified(true);
	}

	/**
	 * Adds an action listener to the field's Browse button.
	 */
	public void addActionListener(ActionListener al) {
		m_button.addActionListener(al);
	}

	/**
	 * Adds a key listener to the field's DN text field.
	 */
	public void addKeyListener(KeyListener kl) {
		((Component) m_textField).addKeyListener(kl);
	}

	/**
	 * Gives access to the Browse button.
	 */
	public JButton getButton() {
		return m_button;
	}

	public ObjectEntry getSelectedObject() {
		// A browsed entry takes priority over the initial one. Text typed into the field is never
		// turned into an entry here.
		ObjectEntry oe = m_selectedOE == null ? m_initialOE : m_selectedOE;
		return oe;
	}

	public String getText() {
		String text = ((JTextComponent) m_textField).getText();
		return text;
	}

	/**
	 * Gives access to the DN text field.
	 */
	public NTextField getTextField() {
		return m_textField;
	}

	private void initializeDataMembers(JFrame parentFrame, ObjectEntry objectEntry, ObjectEntry initialOE,
			String[] filterStrings, boolean canType) {
		m_parentFrame = parentFrame;
		m_objectEntry = objectEntry;
		m_initialOE = initialOE;
		m_filterStrings = filterStrings;
		m_canType = canType;
	}

	public boolean isModified() {
		return m_textField.isModified();
	}

	private void layoutControls() {
		this.setLayout( new BorderLayout(2, 0) );

		this.m_textField = new NTextField(20);
		this.add(m_textField, BorderLayout.CENTER);
		((JTextComponent) m_textField).setEditable(m_canType);
		if ( m_initialOE != null ) {
			m_textField.setText( AmbassadorDSUtil.getDNFromOE(m_initialOE) );
		}

		/* Browse button: icon if available, otherwise text. */
		ImageIcon icon = uicommon.getImageIcon("AmbassadorBrowser.gif");
		// Falls back to a "*" label when the icon cannot be loaded.
		if ( icon == null ) {
			m_button = new AmbassadorOESButton(this, "*");
		} else {
			m_button = new AmbassadorOESButton(this, icon);
		}
		m_button.addActionListener(this);
		this.add(m_button, BorderLayout.EAST);

		m_textField.setName("TextField");
		m_button.setName("Browse");
	}

	public void removeActionListener(ActionListener al) {
		m_button.removeActionListener(al);
	}

	public void removeKeyListener(KeyListener kl) {
		((Component) m_textField).removeKeyListener(kl);
	}

	/**
	 * Enables or disables both children. The panel's own enabled state is left unchanged.
	 */
	public void setEnabled(boolean enabled) {
		((JTextComponent) m_textField).setEnabled(enabled);
		m_button.setEnabled(enabled);
	}

	/**
	 * For manipulating which types of objects to look for.
	 */
	public void setFilterStrings(String[] filterStrings) {
		m_filterStrings = filterStrings;
	}

	/**
	 * Sets the component to refocus after the object entry selector closes.
	 */
	public void setFocusComponent(Component comp) {
		m_focusComponent = comp;
	}

	public void setInitialOE(ObjectEntry initialOE) {
		// A null entry clears the text. m_selectedOE is not reset, so an earlier browse result
		// still wins in getSelectedObject.
		m_initialOE = initialOE;
		String dn = m_initialOE == null ? "" : AmbassadorDSUtil.getDNFromOE(m_initialOE);
		m_textField.setText(dn);
	}

	/**
	 * Sets the text field's modified flag.
	 */
	public void setModified(boolean modified) {
		m_textField.setModified(modified);
	}

	/**
	 * For changing where in the object tree a browse button's search starts.
	 */
	public void setObjectEntry(ObjectEntry objectEntry) {
		m_objectEntry = objectEntry;
	}

	public void setText(String text) {
		m_textField.setText(text);
	}
}
