/*
 * Shows the option elements of a driver configuration, stored as XML in the object's stream
 * attribute, as editable label and field rows, and writes edited values back into that attribute.
 * getXMLInfo reads the attribute into a text area, parses it, finds the driver-options,
 * subscriber-options and publisher-options sections of the first driver-config element and counts
 * their descendant elements. layoutControls builds one header row for each present section,
 * followed by one row per descendant element. saveData walks the same elements in the same order,
 * so positions in the fields array line up with document elements. The first key press marks the
 * page modified and detaches the key listener until saveData re-attaches it, and setActive decides
 * when the controls are rebuilt.
 */
package ambassador;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ndssnapins.classes.shared.AttributeCreator;
import com.novell.admin.ndssnapins.classes.shared.AttributeModifier;
import com.novell.admin.ndssnapins.classes.shared.AttributeReader;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NSizedTextField;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.nmsgbox.NMsgBox;
import com.novell.xml.dom.DOMWriter;
import com.novell.xml.parser.XMLParser;
import com.novell.xml.parser.XMLParserFactory;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public final class VRD_ConfigParmsPanel extends AdminPage implements KeyListener
{
	/**
	 * Name of the stream attribute that holds the configuration XML; it is also the only name
	 * getHandledAttributeNames reports, so checkRights asks for rights on this attribute alone.
	 */
	private static final String STYLE_SHEET = "DirXML-ShimConfigInfo";


	/**
	 * Filled by checkRights with the effective rights of the authenticated identity.
	 */
	private Rights[] rights = null;                    // The results of call to checkRights.
	// UI components that appear on the panel

	private NTextArea stylesheetTA = new NTextArea();
	/**
	 * Parallel to fields and sized numFields + numSections. Example: 2 driver options and 3
	 * publisher options give slot 0 as the driver header, slots 1-2 for the driver options, slot 3
	 * as the publisher header and slots 4-6 for the publisher options, for a length of 7.
	 */
	private JLabel[] labels;
	private NSizedTextField[] fields;
	/**
	 * numSections counts the option sections present (0 to 3) and numFields counts the descendant
	 * elements across them; both are set by getXMLInfo.
	 */
	private int numSections, numFields;
	private Document doc;
	private Element driverOptions;
	private Element subscriberOptions;
	private Element publisherOptions;
	private int driverFields;
	private int subFields;
	private int pubFields;
	private int driverIndex;
	private int subIndex;
	private int pubIndex;
	private String driverName;
	/**
	 * Set by propertyChange and cleared in setActive once the controls have been rebuilt.
	 */
	private boolean m_styleSheetChanged = false;

	// Supporting attributes from the NSObject
	private NDSObjectAttribute stylesheetAttrib;

	public VRD_ConfigParmsPanel(InitSnapinInfo info, AdminPageSnapin page, NSObject nsobj)
	{
		super(info, page, nsobj);


		// Loads with report set to true so read and parse errors show message boxes; the controls
		// are built later, in setActive.
		getXMLInfo(true);

		this.setLayout( new BorderLayout(0, 5) );

	}

	/**
	 * Adds one row per descendant element of options and returns the next free slot.
	 * getElementsByTagName("*") yields every descendant in document order, nested ones included. A
	 * null section returns index unchanged.
	 */
	protected int addOptionFields(Element options, int index, JPanel leftPanel, JLabel[] labels, JPanel rightPanel,
		NSizedTextField[] fields)
	{
		final String TAB = "        ";
		if ( options == null ) return index;
		NodeList tags = options.getElementsByTagName("*");
		Element e;
		int i = 0;
		// item returns null past the end of the list, which ends the loop.
		while ( (e = (Element)tags.item(i++)) != null)
		{
			// If the tag has a 'display-name' attribute use it, otherwise use the tag name
			String tagName;
			// getAttribute returns an empty string when the attribute is absent, so the label
			// falls back to the tag name.
			if ( (tagName = e.getAttribute("display-name")).length() == 0)
				tagName = e.getNodeName();
			labels[index] = new JLabel(TAB + tagName + TAB);
			leftPanel.add(labels[index]);
			String value = getElementValue(e);
			fields[index] = new NSizedTextField(value, 15, 256);
			fields[index].addKeyListener(this);
			rightPanel.add(fields[index]);
			index++;
		}
		return index;
	}

	protected void checkRights() throws SPIException
	{
		ObjectEntry objectEntry = nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace) objectEntry.getObjectType().getNamespace();

		// Effective rights of the authenticated identity on the handled attributes of this object
		rights = ((AdminNamespace)ns).getPropertyEffectiveRights(objectEntry, ((AuthenticationNamespace)ns).getAuthenticatedIdentity(objectEntry), getHandledAttributeNames());
		return;


	}

	/**
	 * Returns the value of the first direct text child only; an element with no text child, such
	 * as one holding only child elements, yields an empty string.
	 */
	protected String getElementValue(Element e)
	{
		Node node;
		for (node = e.getFirstChild(); node != null ; node = node.getNextSibling())
		{
			if ( node.getNodeType() == Node.TEXT_NODE )
			{
				return node.getNodeValue();
			}
		}
		return new String();
	}

	/**
	* Determines which attribute this snapin can handle.
	*/

	public String[] getHandledAttributeNames()
	{
		String [] attributeNames = {STYLE_SHEET};
		return attributeNames;
	}

	protected void getXMLInfo(boolean report)
	{
		stylesheetTA.setText("");
		// When the attribute is absent, nothing below runs, so doc, the section elements and the
		// counts keep the values from any earlier load.
		stylesheetAttrib = (NDSObjectAttribute) super.nsObj.getAttribute(STYLE_SHEET);
		if ( stylesheetAttrib != null )
		{
			try { AttributeReader.readStreamAttr(stylesheetAttrib, stylesheetTA, this); }
			catch (SPIException spie)
			{
				if ( report ) { NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(shell, spie, acommon.getString("READASSOCLIST"));
					msg.setVisible(true); fixFocus(); }

			}
			catch (IOException ioe)
			{
				if ( report ) { NMsgBox msg = new NMsgBox(parentFrame, acommon.getString("ERROR"), acommon.getString("SHORTREADASSOCLIST"), 3);
				msg.setVisible(true); fixFocus(); }
				// Only a read failure stops here; after an SPIException the method goes on to
				// parse whatever text the text area holds.
				return;
			}
			String sVal = new String(stylesheetTA.getText());
			XMLParser parser = XMLParserFactory.newParser();
			// doc is replaced before the error check, so a failed parse still leaves the new
			// document in place.
			doc = parser.parse(new StringReader(sVal));
			if ( parser.anyErrors() )
			{
				if (report)
				{
					Vector vec = parser.getErrorMsgs();
					String sErr = new String();
					for (int i = 0; i < vec.size(); i++)
					{
						sErr += (String)vec.elementAt(i) + "\n";
						}
					NMsgBox msg = new NMsgBox(parentFrame, acommon.getString("ERROR"), sErr, 3);
					msg.setVisible(true); fixFocus();
				}

				return;
			}
			// Only the first driver-config element is used; without one, the section elements and
			// counts from an earlier load remain.
			Element top = (Element)doc.getElementsByTagName("driver-config").item(0);
			if ( top == null ) return;
			driverName = top.getAttribute("name");
			// Get the option nodes
			driverOptions = (Element)top.getElementsByTagName("driver-options").item(0);
			subscriberOptions = (Element)top.getElementsByTagName("subscriber-options").item(0);
			publisherOptions = (Element)top.getElementsByTagName("publisher-options").item(0);
			// Get the number of sections and fields
			numSections = numFields = driverFields = subFields = pubFields = 0;
			if ( driverOptions != null )
			{
				numSections++;
				NodeList df = driverOptions.getElementsByTagName("*");
				// getLength counts all descendants, the same elements that addOptionFields and
				// saveData iterate over.
				driverFields = df.getLength();
			}
			if ( subscriberOptions != null )
			{
				numSections++;
				NodeList df = subscriberOptions.getElementsByTagName("*");
				subFields = df.getLength();
			}
			if ( publisherOptions != null )
			{
				numSections++;
				NodeList df = publisherOptions.getElementsByTagName("*");
				pubFields = df.getLength();
			}
			numFields = driverFields + subFields + pubFields;
		}
	}

	/**
	 * The first key press flags the property book as modified and then removes this listener from
	 * every field and from the text area so later keys do nothing; saveData adds it back. The loop
	 * bound equals fields.length only while the counts are unchanged since the last layout.
	 */
	public void keyPressed(KeyEvent e) { super.propertyBook.setModified(true, super.pageSnapin);
		for ( int i = 0; i < numFields + numSections; i++ )
			fields[i].removeKeyListener(this);
		stylesheetTA.removeKeyListener(this);
		return; }
	public void keyReleased(KeyEvent e) { return; }
	public void keyTyped(KeyEvent e) { return; }

	protected void layoutControls()
	{
	int index = 0;
	// Size is one header slot per present section plus one slot per option element.
	labels = new JLabel[numFields + numSections];
	fields = new NSizedTextField[numFields + numSections];
	JScrollPane innerScroll = new JScrollPane();
	JPanel innerPanel = new JPanel();
	innerPanel.setLayout( new BorderLayout(5, 5) );
	innerScroll.getViewport().add(innerPanel);
	JPanel leftPanel = new JPanel( new NVerticalFlowLayout(true, 14) );
	JPanel rightPanel = new JPanel( new NVerticalFlowLayout(true, 10) );
	if ( driverOptions != null )
	{
		labels[index] = new JLabel( acommon.getString("DRIVER_SETTINGS") );
		Font fonts = labels[index].getFont();
		labels[index].setFont(new Font(fonts.getName(), Font.BOLD, fonts.getSize()));
		leftPanel.add(labels[index]);
		// The header gets an invisible placeholder field so that the header occupies a slot in
		// both arrays and the shared index stays aligned with the label column.
		fields[index] = new NSizedTextField(" ", 25, 256);
		fields[index].addKeyListener(this);
		fields[index].setVisible(false);
		rightPanel.add(fields[index]);
		index++;
		index = addOptionFields(driverOptions, index, leftPanel, labels, rightPanel, fields);
	}
	if ( subscriberOptions != null )
	{
		labels[index] = new JLabel( acommon.getString("SUBSETTINGS") );
		Font fonts = labels[index].getFont();
		labels[index].setFont(new Font(fonts.getName(), Font.BOLD, fonts.getSize()));
		leftPanel.add(labels[index]);
		fields[index] = new NSizedTextField(" ", 25, 256);
		fields[index].addKeyListener(this);
		fields[index].setVisible(false);
		rightPanel.add(fields[index]);
		index++;
		index = addOptionFields(subscriberOptions, index, leftPanel, labels, rightPanel, fields);
	}
	if ( publisherOptions != null )
	{
		labels[index] = new JLabel( acommon.getString("PUBSETTINGS") );
		Font fonts = labels[index].getFont();
		labels[index].setFont(new Font(fonts.getName(), Font.BOLD, fonts.getSize()));
		leftPanel.add(labels[index]);
		fields[index] = new NSizedTextField(" ", 25, 256);
		fields[index].addKeyListener(this);
		fields[index].setVisible(false);
		rightPanel.add(fields[index]);
		index++;
		index = addOptionFields(publisherOptions, index, leftPanel, labels, rightPanel, fields);
	}
	innerPanel.add(leftPanel, BorderLayout.WEST);
	innerPanel.add(rightPanel, BorderLayout.CENTER);
	// driverName is the driver-config name attribute, which is empty when that attribute is
	// absent.
	this.add( new JLabel(driverName + " " + acommon.getString("DCFGPARM")), BorderLayout.NORTH);
	this.add(innerScroll, BorderLayout.CENTER);

	return;
	}

	/**
	 * Reloads the configuration when the stylesheet attribute changes and marks
	 * the page for rebuilding.
	 *
	 * @param event the <CODE>PropertyChangeEvent</CODE> event
	 */
    public void propertyChange( PropertyChangeEvent event )
	{
		super.propertyChange( event );
		// Only a change to the stylesheet attribute triggers a reload. The reference is cleared
		// first so getXMLInfo fetches the attribute anew.
		if ( event.getSource() == stylesheetAttrib )
		{
			stylesheetAttrib = null;
			getXMLInfo(true);
        	m_styleSheetChanged = true;
    	}
	}

	protected void readData()
	{
	}

	/**
	 * Walks the sections in the same order as layoutControls, stepping past each section's header
	 * slot with index++. This relies on the document's elements matching those present at the last
	 * layout.
	 */
	public boolean saveData()
	{
		// Copy the modified option fields of each section back into the document.
		// Each section starts with a hidden header field, which is skipped.
		int index = 0;
		boolean modified = false;
		if ( driverOptions != null )
		{
			index++;
			NodeList options = driverOptions.getElementsByTagName("*");
			Element e;
			int i = 0;
			while ( (e = (Element)options.item(i++)) != null)
			{
				if ( fields[index].isModified() )
				{
					modified = true;
					// Only fields the user changed are written back into their elements.
					setElementValue( e, fields[index].getText() );
				}
				index++;
			}
		}
		if ( subscriberOptions != null )
		{
			index++;
			NodeList options = subscriberOptions.getElementsByTagName("*");
			Element e;
			int i = 0;
			while ( (e = (Element)options.item(i++)) != null)
			{
				if ( fields[index].isModified() )
				{
					modified = true;
					setElementValue( e, fields[index].getText() );
				}
				index++;
			}
		}
		if ( publisherOptions != null )
		{
			index++;
			NodeList options = publisherOptions.getElementsByTagName("*");
			Element e;
			int i = 0;
			while ( (e = (Element)options.item(i++)) != null)
			{
				if ( fields[index].isModified() )
				{
					modified = true;
					setElementValue( e, fields[index].getText() );
				}
				index++;
			}
		}
		// Update stylesheetTA to show new changes.
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Serializes the document with an XML declaration into UTF-8 bytes, which are decoded
			// with the same charset into the text area.
			DOMWriter dw = new DOMWriter(doc, baos, "UTF-8");
			dw.setWriteDeclaration(true);
			dw.write();
			stylesheetTA.setText(new String(baos.toByteArray(), "UTF-8"));
		}
		catch (IOException eio) {}
		// Save the stylesheetTA to the attribute value, if it's been modified.
		try
		{
			// The attribute is written only when at least one field changed; it is created when
			// the object has none yet.
			if ( modified )
			{
				if ( stylesheetAttrib != null )
					AttributeModifier.modifyStreamAttr(stylesheetAttrib, stylesheetTA);
				else
					stylesheetAttrib = AttributeCreator.createStreamAttr(super.nsObj, STYLE_SHEET, stylesheetTA, this);
			}
		}
		catch (SPIException spie)
		{
			NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(super.shell, spie,
				acommon.getString("SOMEDATANOTSAVED"));
			msg.setVisible(true);
			fixFocus();
			// Returns false before the key listeners are re-attached.
			return false;
		}
		// Re-arms modification tracking on the fields and the text area, which keyPressed detached.
		if ( fields != null )
			for ( int i = 0; i < fields.length; i++ )
				fields[i].addKeyListener(this);
		stylesheetTA.addKeyListener(this);
		return true;
	}
	public void setActive( boolean active )
	{
		super.setActive( active );
		stylesheetTA.requestFocus();
			// Load the configuration if it hasn't been loaded yet; rebuild the
			// controls when it was loaded now or changed since the last layout.
		boolean initialized = m_styleSheetChanged || (fields == null && stylesheetAttrib != null);
		// Controls are rebuilt only when the stylesheet changed or when the attribute has been
		// found but no controls are laid out yet.
		if ( ! initialized && stylesheetAttrib == null )
		{
			// Passes report as false so activating the page retries loading silently, without
			// message boxes.
			getXMLInfo(false);
			// Rebuild only if this retry actually found the attribute.
			initialized = (stylesheetAttrib != null);
		}
		if ( initialized )
		{
			// Rebuild the UI
			this.removeAll();
			layoutControls();
			this.invalidate();
			m_styleSheetChanged = false;
		}
	}
	/**
	 * Overwrites the first direct text child, the same node getElementValue reads, or appends a
	 * new text node when the element has none.
	 */
	protected void setElementValue(Element e, String value)
	{
		Node node;
		for (node = e.getFirstChild(); node != null ; node = node.getNextSibling())
		{
			if ( node.getNodeType() == Node.TEXT_NODE )
			{
				((Text)node).setData(value);
				return;
			}
		}
		// Create a new text node to hold the new value
		node = e.getOwnerDocument().createTextNode(value);
		e.appendChild(node);
		return;

	}
	public void shutdownSnapin()
	{
		super.shutdownSnapin();
	}
}
