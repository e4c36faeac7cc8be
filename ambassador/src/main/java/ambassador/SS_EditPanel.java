/*
 * Lets an administrator view and edit the XML held in an object's XmlData directory attribute as
 * text in a console property page. readData loads the attribute, pretty-prints it with value and
 * component elements as CDATA, and listens on the attribute so outside changes reload the text.
 * saveData reparses the edited text, reformats it the same way and writes it back through
 * updateAttribute. For DirXML-Rule objects the rule type found at load time is remembered, and
 * isDataValid, used by killActive, saveData and the snapin's canSave, rejects edits that turn one
 * known rule type into another.
 */
package ambassador;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NTextArea;
import com.novell.utility.nmsgbox.NMsgBox;
import com.novell.xml.dom.DOMWriter;
import com.novell.xml.util.ExpandedQName;
import com.novell.xml.util.NamespaceName;
import com.sun.java.util.collections.ArrayList;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

final public class SS_EditPanel
extends
	AdminPage
implements
	KeyListener
{
	/**
	 * Name of the one directory attribute this page reads, writes and requests rights for.
	 */
	private static final String STYLE_SHEET = "XmlData";
	private static final String XML_ENCODING = "UTF-8";
	/**
	 * Elements whose text is written as CDATA sections when the XML is formatted, in both readData
	 * and saveData.
	 */
	private static final String XML_VALUE = "value";
	private static final String XML_COMPONENT = "component";

	/**
	 * Effective rights on the XmlData attribute for the current user, filled by checkRights.
	 */
	private                        Rights         []rights;
	/**
	 * Values for m_nsObjectType, chosen from the object's class name in initDataMembers.
	 */
	private static final           int             RULE_OBJECT = 1;
	private static final           int             STYLE_SHEET_OBJECT = 2;
	private static final           int             UNKNOWN_OBJECT = 3;
	/**
	 * Returned by getRuleType when the XML parses but holds none of the known rule elements; kept
	 * distinct from null, which means no text or text that did not parse.
	 */
	private static final           String          UNKNOWN_RULE_TYPE = "Unknown rule type";
	private                        NTextArea       stylesheetTA;
	private                        NDSObjectAttribute stylesheetAttrib;
	/**
	 * Rule type seen when the data was last loaded; null for non-rule objects or before any load,
	 * which makes isDataValid accept any text.
	 */
	private                        String          m_originalRuleType;
	private                        int             m_nsObjectType;
	/**
	 * True while saveData writes the attribute, so propertyChange does not reload the editor with
	 * the value being saved.
	 */
	private                        boolean         m_savingData;


	/**
	 * Constructor for AdminPage
	 * @param info
	 * @param wrapper
	 * @param obj
	 */
	public SS_EditPanel( InitSnapinInfo info, AdminPageSnapin wrapper, NSObject obj )
	{
		super( info, wrapper, obj );

		setLayout( new BorderLayout( 0, 10 ) );
		initDataMembers();
	}


	/* (non-Javadoc)
	 * @see com.novell.admin.common.ui.AdminPage#checkRights()
	 */
	protected void checkRights()
	throws SPIException
	{
		// Asks the directory for rights on just the attributes named by getHandledAttributeNames,
		// here only XmlData, for the identity the namespace reports as authenticated.
		ObjectEntry objectEntry = super.nsObj.getObjectEntry();
		NDSNamespace namespace = (NDSNamespace)objectEntry.getObjectType().getNamespace();

		// Getting the effective rights of the property
		rights = ( (AdminNamespace) namespace ).getPropertyEffectiveRights(objectEntry,
			( (AuthenticationNamespace)namespace ).getAuthenticatedIdentity( objectEntry ), getHandledAttributeNames() );
	}

	/* (non-Javadoc)
	 * @see com.novell.admin.common.snapins.PropertyPage#getHandledAttributeNames()
	 */
	public String[] getHandledAttributeNames()
	{
		String[] ss = new String[ 1 ];
		ss[ 0 ] = STYLE_SHEET;
		return ss;
	}


	/**
	 * Retrieves the rule type.
	 * @return The rule type.
	 */
	private String getRuleType()
	{
		// Encodes the editor text as UTF-8 and parses it; returns null if there is no text or no
		// document results, otherwise the first known rule element name found, checked in list
		// order. Example: a document holding both matching-rules and create-rules yields
		// create-rules, since that name is checked first.
		byte xmlBytes[];

		try
		{
			xmlBytes = ((JTextComponent)stylesheetTA).getText().getBytes( "UTF-8" );
		}
		catch ( UnsupportedEncodingException e1 )
		{
			// Java always supports UTF-8, so this branch only leaves xmlBytes null, which leads to
			// the null result.
			xmlBytes = null;
		}

		if ( AmbassadorUtil.hasBytes( xmlBytes ) )
		{
			String ruleType = null;
			Document tmpDoc = AmbassadorXMLUtil.parseXMLDocument( super.shell, xmlBytes, "ERROR" );
	
			if ( tmpDoc != null )
			{
				final String knownRuleTypes[] =
				{
					"create-rules",
					"attr-name-map",
					"matching-rules",
					"placement-rules"
				};
	
				for ( int i = 0; i < knownRuleTypes.length; i++ )
				{
					// Only whether an element with this tag exists anywhere in the document
					// matters; item(0) is null when none does.
					Element e = (Element)tmpDoc.getElementsByTagName( knownRuleTypes[ i ] ).item( 0 );
	
					if ( e != null )
					{
						ruleType = knownRuleTypes[ i ];
						break;
					}
				}
	
				if ( ruleType == null )
				{
					System.out.println( "getRuleType(): Unknown rule type in xml." );
					ruleType = UNKNOWN_RULE_TYPE;
				}
				
				return ruleType;
			}
		}

		return null;
	}


	/**
	 * Initializes the object's data members.
	 */
	private void initDataMembers()
	{
		// Runs from the constructor. The object class decides whether readData records a rule
		// type; names are compared ignoring case, so dirxml-rule also counts as a rule object.
		m_originalRuleType = null;
		m_savingData = false;

		String objType = super.nsObj.getObjectEntry().getObjectType().getName();

		if ( objType.equalsIgnoreCase( "DirXML-Rule" ) )
		{
			m_nsObjectType = RULE_OBJECT;
		}
		else if ( objType.equalsIgnoreCase( "DirXML-StyleSheet" ) )
		{
			m_nsObjectType = STYLE_SHEET_OBJECT;
		}
		else
		{
			m_nsObjectType = UNKNOWN_OBJECT;
			System.out.println( "Edit XML panel invoked on unknown object type, " + objType + "." );
		}
	}


	/**
	 * Validate data.
	 * 
	 * @return true if data is valid, false otherwise.
	 */
	public boolean isDataValid()
	{
		if ( m_originalRuleType == null )
		{
			// Object is not a driver rule.
			return true;
		}

		// Example: loaded create-rules and the text still holds create-rules, so the type is
		// unchanged and valid.
		String ruleType = getRuleType();

		if ( m_originalRuleType.equals( ruleType ) )
		{
			// The rule type has not changed.
			return true;
		}

		// Example: loaded Unknown rule type and the text now holds placement-rules gives true;
		// going from unknown to null (text cleared or unparsable) does not pass here.
		if ( m_originalRuleType.equals( UNKNOWN_RULE_TYPE )
		&&   ruleType != null
		&&   !ruleType.equals( UNKNOWN_RULE_TYPE ) )
		{
			// The unknown rule type has changed to a known rule type.
			return true;
		}

		// Example: loaded create-rules and the text now holds matching-rules, or no longer parses,
		// so the change is rejected.
		return false;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	public void keyPressed( KeyEvent arg0 )
	{
		// One key press is enough to flag the page as modified, so the listener removes itself;
		// saveData registers it again for the next edit.
		super.propertyBook.setModified( true, super.pageSnapin );
		stylesheetTA.removeKeyListener( this );
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	public void keyReleased( KeyEvent e )
	{
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	public void keyTyped( KeyEvent e )
	{
	}


	/**
	 * Invoked when the PropertyBook is about to deactivate the page.
	 * @return true to allow the page to become inactive, false to prevent.
	 */
	public boolean killActive()
	{
		super.killActive();
		boolean isDataValid;
		
		// A failed rule type check shows an error and returns false so the property book keeps
		// this page active for correction.
		isDataValid = isDataValid();

		if ( !isDataValid)
		{
			new NMsgBox(super.parentFrame,
			                          acommon.getString( "ERROR" ),
		                                  acommon.getString( "ERR_CANT_CHANGE_RULE_TYPE" ),
			                          3).setVisible(true);
			fixFocus();
		}

		return isDataValid;
	}

	 
	/* (non-Javadoc)
	 * @see com.novell.admin.common.ui.AdminPage#layoutControls()
	 */
	protected void layoutControls()
	{
		stylesheetTA = new NTextArea();
		stylesheetTA.addKeyListener( this );

		JPanel textPanel = new JPanel( new GridLayout( 2, 1, 0, 0 ) );
		
		add( new JLabel( acommon.getString( "XMLEDITOR" ) ), BorderLayout.NORTH );

		// A fixed 300 by 50 preferred size keeps a long document from inflating the page; the
		// BorderLayout CENTER region stretches the pane to the space left below the label.
		JScrollPane scrollPane = new JScrollPane( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS )
		{ // override some methods
			public float getAlignmentX() {
				return 0;
			}
			public Dimension getPreferredSize() {
				return new Dimension(300,50);
			}
		};
		scrollPane.getViewport().add( stylesheetTA );
		add( scrollPane, BorderLayout.CENTER );
	}


	/* (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent arg0)
	{
		// Outside changes to the watched attribute replace the editor text, discarding unsaved
		// edits; events raised while saveData is writing are ignored.
		if ( !m_savingData )
			readData();
	}


	/* (non-Javadoc)
	 * @see com.novell.admin.common.ui.AdminPage#readData()
	 */
	protected void readData()
	{
		// Cleared first so a missing attribute or failed read leaves the editor empty instead of
		// showing stale text.
		stylesheetTA.setText("");

		// Detaching from the previous attribute object before fetching it again keeps repeated
		// reads from leaving listeners on old attribute objects.
		if ( stylesheetAttrib != null )
			stylesheetAttrib.removePropertyChangeListener( this );
	
		// Get the stylesheet data from the object.
		stylesheetAttrib = (NDSObjectAttribute)super.nsObj.getAttribute( STYLE_SHEET );

		if ( stylesheetAttrib != null )
		{
			stylesheetAttrib.addPropertyChangeListener( this );
			
			Document document = AmbassadorDSUtil.getXMLFromAttribute( super.shell, super.nsObj, STYLE_SHEET, "ERROR" );
	
			if ( document != null )
			{
				// Write out the style sheet as a formatted XML stream.
				boolean writeOK = false;

				String CDATA_ELEMENTS[] =
				{
					XML_VALUE,
					XML_COMPONENT
				};

				ArrayList cdataElements = new ArrayList();
	
				for ( int i = 0; i < CDATA_ELEMENTS.length; i++ )
					cdataElements.add( new ExpandedQName( NamespaceName.NULL_NAMESPACE, CDATA_ELEMENTS[ i ] ) );

				DOMWriter writer;
				ByteArrayOutputStream baos;
				byte[] rawStyleSheet;

				try
				{
					baos = new ByteArrayOutputStream();
					// Serialized with a declaration, indentation and UTF-8, then decoded with the
					// same encoding, so the editor shows exactly the bytes the writer produced.
					writer = new DOMWriter( document, baos, SS_EditPanel.XML_ENCODING );
					writer.setWriteDeclaration( true );
					writer.setIndent( true );
					writer.setEncoding( SS_EditPanel.XML_ENCODING );
					writer.setCdataSectionElements( cdataElements );
					writer.write();
					rawStyleSheet = baos.toByteArray();
			
					stylesheetTA.setText( new String( rawStyleSheet, SS_EditPanel.XML_ENCODING ) );
					writeOK = true;
				}
				catch ( IOException e )
				{
				}

				// Any IOException while writing leaves writeOK false and leads to an error naming
				// the object.
				if ( !writeOK )
				{
					Object args[] = { null };
	
					args[0] = super.nsObj.getObjectEntry().getName();
					String message = acommon.getFormattedString( "ERROR_READING_XML", args );
	
					new NMsgBox(super.parentFrame, acommon.getString( "ERROR" ),
					    message, 3).setVisible(true);
					fixFocus();
				}
			}
			
			// Taken from the freshly formatted text, so it reflects the stored value; when the
			// attribute is absent the previous value is kept.
			if ( m_nsObjectType == RULE_OBJECT )
			{
				m_originalRuleType = getRuleType();
			}
		}
		
		// Loading is not a user edit; clearing the flag keeps saveData from writing unchanged data
		// back.
		stylesheetTA.setModified( false );
	}


	/**
	 * Save all data on the property book.
	 * 
	 * @return true if data was saved, false otherwise.
	 */
	public boolean saveData()
	{
		// Stays true when the text was not modified, so nothing is written and no error is shown.
		boolean saveStatus = true;

		// Removing before adding leaves exactly one registration whether or not keyPressed already
		// removed it, so the next key press marks the page modified again.
		stylesheetTA.removeKeyListener( this );
		stylesheetTA.addKeyListener( this );
		
		// Validate data.
		if ( !isDataValid() )
		{
			// Returns before the save-error message; killActive is where a rejected rule type
			// change is reported.
			return false;
		}

		if ( stylesheetTA.isModified() )
		{
			byte[] rawXML = null;

			// Set before parsing and writing so property change events raised by updateAttribute
			// do not reload the editor mid-save.
			m_savingData = true;

			Document document;

			try
			{
				// Reparsing means only text that forms a document is stored, and reserializing
				// gives the saved value the same formatting readData produces.
				document = AmbassadorXMLUtil.parseXMLDocument( super.shell, ((JTextComponent)stylesheetTA).getText().getBytes( SS_EditPanel.XML_ENCODING ), "ERROR" );
			}
			catch ( UnsupportedEncodingException e1)
			{
				document = null;
			}

			if ( document != null )
			{
				// Write out the XML stream.
				String CDATA_ELEMENTS[] =
				{
					XML_VALUE,
					XML_COMPONENT
				};

				ArrayList cdataElements = new ArrayList();
	
				for ( int i = 0; i < CDATA_ELEMENTS.length; i++ )
					cdataElements.add( new ExpandedQName( NamespaceName.NULL_NAMESPACE, CDATA_ELEMENTS[ i ] ) );

				DOMWriter writer;
				ByteArrayOutputStream baos;
	
				try
				{
					baos = new ByteArrayOutputStream();
					writer = new DOMWriter( document, baos, SS_EditPanel.XML_ENCODING);
					writer.setWriteDeclaration( true );
					writer.setIndent( true );
					writer.setEncoding( SS_EditPanel.XML_ENCODING );
					writer.setCdataSectionElements( cdataElements );
					writer.write();
					rawXML = baos.toByteArray();
				}
				catch ( IOException e )
				{
				}
			}

			// Text that does not parse is not stored; the save is reported as failed.
			saveStatus = ( document != null ) && updateAttribute( rawXML );
				
			// The modified flag and the saving guard are reset whether or not the write succeeded.
			stylesheetTA.setModified( false );
			m_savingData = false;
		}

		if ( !saveStatus )
		{
			Object args[] = { null };
			args[0] = super.nsObj.getObjectEntry().getName();

			String saveErrorMessage = acommon.getFormattedString( "ERROR_SAVING_XML", args );
			new NMsgBox(super.parentFrame, acommon.getString("ERROR"),
			    saveErrorMessage, 3).setVisible(true);
			fixFocus();
		}

		return saveStatus;
	}

	/* (non-Javadoc)
	 * @see com.novell.admin.common.ui.AdminPage#setActive(boolean)
	 */
	public void setActive( boolean becomingActive )
	{
		// Each activation sets two-column tabs and moves keyboard focus into the editor.
		super.setActive( becomingActive );
		((JTextArea)stylesheetTA).setTabSize( 2 );
		((JComponent)stylesheetTA).requestFocus();
	}

	/* (non-Javadoc)
	 * @see com.novell.admin.common.SnapinCleanup#shutdownSnapin()
	 */
	public void shutdownSnapin()
	{
		// Detaches from the attribute so it no longer calls back into this page after shutdown.
		if ( stylesheetAttrib != null )
			stylesheetAttrib.removePropertyChangeListener( this );
		
		super.shutdownSnapin();
	}

	/**
	 * Update an XML attribute value on the directory.
	 * @param content The new value of the attribute.
	 * @return True if the attribute on the directory has been updated, false otherwise.
	 */
	private boolean updateAttribute( byte content[] )
	{
		// Writes content as the single stream value of XmlData: creates the attribute only if it
		// is absent and there is content, clears all values when there is no content, otherwise
		// replaces the first value when it differs or adds one when there is none. Any component,
		// namespace or SPI exception yields false.
		boolean bOK = false;
		boolean newAttribute = false;
		boolean hasContent = AmbassadorUtil.hasBytes( content );
		
		try
		{
			if ( stylesheetAttrib == null )
			{
				if ( hasContent )
				{
					// Have data to save; create the XmlData attribute.
					NDSAttributeDefinition attrDefinition
						= (NDSAttributeDefinition)(Object)((NDSNamespace)super.nsObj.getObjectEntry().getObjectType().getNamespace())
							.getAttributeDefinition( super.nsObj.getObjectEntry(), STYLE_SHEET );
					// A new attribute is attached to the object only after its value has been
					// added, further down.
					stylesheetAttrib = new NDSObjectAttribute( attrDefinition );
					newAttribute = true;
				}
			}
			
			if ( !hasContent )
			{
				if ( stylesheetAttrib != null )
				{
					// No data to save; clear the attribute.
					stylesheetAttrib.removeAllComponents();
				}
			}
			else
			{
				// Add the XML content
				AmbassadorStreamFactory vf = new AmbassadorStreamFactory( content );
				ValueComponent vc = NDSSyntax.SYN_STREAM.createValueComponent( vf );
				Enumeration e = stylesheetAttrib.getValueComponents();

				if ( e.hasMoreElements() )
				{
					ValueComponent oldValComp = (ValueComponent)e.nextElement();
					
					if ( !oldValComp.equals( vc ) )
						stylesheetAttrib.replaceComponent( oldValComp, vc );
				}
				else
				{
					stylesheetAttrib.addComponent( vc );
				}

				if ( newAttribute == true )
				{
					super.nsObj.addAttribute( stylesheetAttrib );
				}
			}
			
			bOK = true;
		}
		catch ( ComponentCreationException e )
		{
		}
		catch ( NamespaceException e )
		{
		}
		catch ( SPIException e )
		{
		}
		
		return bOK;
	}
}
