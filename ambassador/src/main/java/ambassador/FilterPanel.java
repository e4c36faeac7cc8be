/*
 * Builds a property page that reads a filter through DirXMLJNI, shows its classes in one list and
 * the selected class's attributes in another, and writes the edited filter back. The constructor
 * works out the object kind (publisher, subscriber or server), reads the filter as a flat string
 * array and parses it into m_filters, a Vector of classNattrs entries whose order matches the rows
 * of the class list. Button and check-box events change m_filters and then rebuild the lists
 * through populateClassListbox and populateAttributeListbox. Nothing is written until saveChanges
 * flattens m_filters back into the array form, turning the localized all-classes and
 * all-attributes labels back into "*".
 */
package ambassador;

import com.novell.admin.DirXmlJni.DirXMLJNI;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class is the page for the driver's Filter property page.  The page
 * enables the user to view the items of the filter, and permits the adding
 * and removing of filters.
 *
 */
public final class FilterPanel extends AdminPage
			implements ActionListener, ListSelectionListener
{

	
    private Rights[] rights = null;
    private static final int TOP_BORDER = 4;
    private static final int LEFT_BORDER = 4;
    /**
     * Object-kind codes stored in m_objectType; INVALID_OBJECT makes isInitialized return false
     * and stops the constructor before any widget is built.
     */
    private static final int PUBLISHER_OBJECT = 1;
    private static final int SUBSCRIBER_OBJECT = 2;
    private static final int SERVER_OBJECT = 3;
    private static final int INVALID_OBJECT = 4;
    private NList m_classList;	// a list of class names in the filter
    private NList m_attrList;	// a list of attribute names in a class
    private JButton m_editButton;	// to edit the filter
    private JButton m_removeButton;	// to remove items from the filter
    private ImageIcon m_attrIcon;
    private JCheckBox m_localLoginCheckBox;
    /**
     * Vector of classNattrs, one per filter class, kept in the same order as the rows of
     * m_classList; removeClass relies on that order when it compares a list index with the
     * remaining filter size.
     */
    private Vector m_filters;
    /**
     * NListNode rows for the attributes of the selected class, cleared and refilled by
     * populateAttributeListbox; it stays null until late in the constructor, which makes that
     * method return early before then.
     */
    private Vector m_classAttrs;
    /**
     * Unrooted name of the page's own object, passed to GetDriverFilter and SetDriverFilter.
     */
    private String m_objectDN;
    private String m_driverName = null;	// used in the filter hint text
    private DirXMLJNI m_dirXmlJni;	// to get and set filters
    /**
     * Re-entry guard for actionPerformed: true while an action event is being handled.
     */
    private boolean m_handlingActionEvent;
    private int m_objectType;
    /**
     * Localized label shown in place of the "*" class; every lookup of the all-classes entry,
     * including the local-login handling, uses this label as the class name.
     */
    private String m_allClassesText;

    public FilterPanel(InitSnapinInfo info, AdminPageSnapin snapin, NSObject nsObj)
    {
        super(info, snapin, nsObj);

        setLayout(new BorderLayout(25, 5));

        // see if we have a valid object to work with
        try
        {
            // The object's schema class name, compared case-insensitively, picks the object kind;
            // any other class marks the page invalid and returns with no widgets built.
            ObjectEntry myEntry = nsObj.getObjectEntry();
            String objectTypeName = myEntry.getObjectType().getName();

            if (objectTypeName.equalsIgnoreCase("DirXML-Publisher")) {
                m_objectType = PUBLISHER_OBJECT;
            }
            else if (objectTypeName.equalsIgnoreCase("DirXML-Subscriber")) {
                m_objectType = SUBSCRIBER_OBJECT;
            }
            else if (objectTypeName.equalsIgnoreCase("NCP Server")) {
                m_objectType = SERVER_OBJECT;
            }
            else {
                m_objectType = INVALID_OBJECT;
                return;
            }

            // try to set up to read/write the filter
            ObjectEntry rootEntry = myEntry.getRoot();
            NDSNamespace ns =
                (NDSNamespace) myEntry.getObjectType().getNamespace();
            String treeName = rootEntry.getName();
            String objectName = ns.getUnrootedName(myEntry);
            m_objectDN = objectName;
            String[] keys = ns.getNameComponents(myEntry);
            ObjectEntry ouEntry = rootEntry;
            int lastOne = keys.length - 1;
            // Starting at the tree root, each name component from the last index down to index 1
            // is looked up under the previous entry, so ouEntry ends at the entry named by every
            // component except index 0; with a single component the loop does not run and ouEntry
            // stays the root.
            for(int i = lastOne; i > 0; i--) {
                ouEntry = ((AdminNamespace)ns).getObjectEntry(ouEntry, keys[i]);
            }
            String ouName = ns.getUnrootedName(ouEntry);

            // Server objects pass their own name as the third argument; publisher and subscriber
            // objects pass null and take the name of ouEntry as the driver name shown in the hint
            // text.
            switch (m_objectType) {
                case SERVER_OBJECT:
                    m_dirXmlJni = new DirXMLJNI(treeName, ouName,
                                                 objectName, ns);
                    break;
                case PUBLISHER_OBJECT:
                case SUBSCRIBER_OBJECT:
                    m_dirXmlJni = new DirXMLJNI(treeName, ouName,
                                                 null, ns);
                    m_driverName = ouEntry.getName();
                    break;
            }
        }
        catch (SPIException e) {
            // m_dirXmlJni stays null, so isInitialized() reports false and the snapin declines the page.
            return;
        }

        m_allClassesText = acommon.getString("ALLCLASSES");
        String[] strings = {};
        // Driver filters are read by the object's DN, the server filter without one; both return
        // the flat array parsed below.
        if (m_objectType == SUBSCRIBER_OBJECT || m_objectType == PUBLISHER_OBJECT) {
            strings = m_dirXmlJni.GetDriverFilter(m_objectDN);
        }
        else if (m_objectType == SERVER_OBJECT) {
            strings = m_dirXmlJni.GetReplicationFilter();
        }
        else {
            return;
        }

        m_attrIcon = uicommon.getImageIcon("Attribute.gif");
        m_filters = new Vector();

        // break up the returned string into classes and their attributes
        boolean firstTime = true;
        boolean lastFilterIsEmpty = false;
        boolean done = false;
        int ptr = 0;
        classNattrs work = new classNattrs( "" );
        String text = "";
        try {
            // if the filter is zero length, then it must not exist
            if (strings.length == 0)
                done = true;
            while ( !done ) {
                text = strings[ptr];
                // lastFilterIsEmpty is true right after a group is saved, so a terminator there is
                // the second in a row and ends the loop instead of saving an empty group.
                if ( text.charAt(0) == '\0' ) {
                    if ( lastFilterIsEmpty )
                        done = true;
                    else {
                        // no more attributes in this class. Save our last worker
                        m_filters.addElement( work );
                        lastFilterIsEmpty = true;
                        firstTime = true;
                        ptr++;
                    }
                }
                else {
                    if ( firstTime ) {
                        lastFilterIsEmpty = false;
                        // A "*" class name is replaced by the localized all-classes label, and
                        // saveChanges turns that label back into "*".
                        if (text.equals("*"))
                            text = m_allClassesText;

                        // first item is always the class name
                        work = new classNattrs(text);
                        firstTime = false;
                    }
                    else {
                        // Likewise a "*" attribute becomes the ALLATTRIBUTES label.
                        if( text.equals("*"))
                            text = acommon.getString("ALLATTRIBUTES");
                        work.addAttr( text );
                    }
                    ptr++;
                }
            }
        }
        catch( NullPointerException e ) {
        }

        m_localLoginCheckBox = null;
        // Only server pages get the local-login check box; it starts ticked only when both login
        // attributes are already on the all-classes entry.
        if (m_objectType == SERVER_OBJECT) {
            m_localLoginCheckBox = new JCheckBox();
            m_localLoginCheckBox.addActionListener(this);
            Loc.setText(m_localLoginCheckBox, acommon.getString("ENABLE_LOCAL_LOGIN"));
            m_localLoginCheckBox.setSelected(isLocalLoginInFilter());
        }

        m_editButton = new JButton(acommon.getString("EDIT"));
        m_removeButton = new JButton(acommon.getString("REMOVE_CLASS"));
        Loc.setText(m_editButton, acommon.getString("EDIT"));
        Loc.setText(m_removeButton, acommon.getString("REMOVE_CLASS")); m_editButton.addActionListener(this);
        m_removeButton.addActionListener(this);

        m_classList = new NList();

        // The class list is filled from m_filters before the selection listener is added, and the
        // first row is selected only after that.
        populateClassListbox();

        m_classList.getList().addListSelectionListener(this);
        m_classList.setSelectedIndex (0);

        // m_classAttrs and m_attrList are created only after the first selection, so a
        // valueChanged raised by setSelectedIndex(0) finds them null and returns early from
        // populateAttributeListbox; the attribute list is filled here directly instead.
        m_classAttrs = new Vector();
        m_attrList = new NList();
        populateAttributeListbox( getSelectedClassName() );
        // The attribute list is for reading only; its contents change through the edit dialog or
        // the local-login check box.
        m_attrList.getList().setEnabled(false);
        validateButtons();
        m_handlingActionEvent = false;
    }

    /**
     * Handles the edit button, the remove button and the local-login check box, each of which
     * registers this page as listener; a nested call made while one is running returns at once.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        // this method is a listener for any button press
        String selectedClassName = null;

        // test to see if we're handling events currently, and do nothing
        // if we're trying to recurse.
        if (m_handlingActionEvent ) {
            return;
        }
        m_handlingActionEvent = true;

        Object button = event.getSource();
        SelectFilterDlg newClasses;
        boolean isServer;

        try {
            // If no row is selected, the resulting NullPointerException is swallowed and
            // selectedClassName stays null for the dialog.
            selectedClassName = m_classList.getList().getSelectedValue().toString();
        } catch (NullPointerException e) {}

        if (button == m_editButton) {
            isServer = false;
            if (m_objectType == SERVER_OBJECT)
                isServer = true;
            // The dialog receives the current m_filters and selected class; m_filters is replaced
            // only if the dialog is not cancelled and its selection is not the NONE label.
            newClasses = new SelectFilterDlg(super.parentFrame, super.nsObj,
                                               m_filters, selectedClassName,
                                               isServer, super.shell,
                                               null, null);

            newClasses.setSize (640, 480);

            newClasses.show();
            fixFocus();	// put focus on the correct button within our page
            if ( !newClasses.operationCanceled() ) {
                String newClassName = newClasses.getSelection();
                if ( !newClassName.equals( acommon.getString("NONE") ) )
                {
                    // user made a selection in the dialog. Take over the new
                    // filter and make its first class the selected class.
                    m_filters = newClasses.getFilter();
                    ImageIcon icon;
                    if (newClassName.equals(m_allClassesText))
                        icon = uicommon.getImageIcon( "s_classManager.gif" );
                    else
                        icon = uicommon.getImageIcon(newClassName.toString() + ".gif");
                    // Add the local login attribute
                    if (m_localLoginCheckBox != null
                        && m_localLoginCheckBox.isSelected())
                    {
                        // The dialog's filter may lack the login attributes, so a ticked check box
                        // has them put back before the lists are rebuilt.
                        addLocalLoginToFilter();
                    }
                    // Both lists are rebuilt from the new m_filters and the first class is
                    // selected.
                    populateClassListbox();
                    m_classList.setSelectedIndex(0);
                    populateAttributeListbox( getSelectedClassName() );
                }
                // Runs for any non-cancelled dialog, even when NONE was chosen, so the page is
                // marked modified in that case too.
                validateButtons();
                // tell the framework that something changed, so the APPLY button
                // in the property page becomes enabled
                super.propertyBook.setModified(true, super.pageSnapin);
            }
        } else if( button == m_removeButton ) {
            // The remove button is enabled only while a row is selected (see validateButtons), so
            // the index here is normally a real row.
            removeClass( m_classList.getList().getSelectedIndex() );
        } else if ( button == m_localLoginCheckBox ) {
            // Ticking adds the two login attributes to the all-classes entry; unticking removes
            // them and drops the entry if nothing else is left in it.
            if (m_localLoginCheckBox.isSelected())
                addLocalLoginToFilter();
            else
                removeLocalLoginFromFilter();
            validateButtons();
            super.propertyBook.setModified( true, super.pageSnapin );
        }

        // Cleared at the end so the next event is handled.
        m_handlingActionEvent = false;

    }	// end method

    // Adds the "Enable Local Login" attributes to the filter.
    protected void addLocalLoginToFilter() {
        int i;

        // Collects only the login attributes not already on the all-classes entry, so a second
        // call adds no duplicates; with both present it returns without changing the selection.
        Vector newAttributes = new Vector(2);
        if (!this.isAttributeInFilter(m_allClassesText, "ndsLoginProperties")) {
            newAttributes.addElement("ndsLoginProperties");
        }
        if (!this.isAttributeInFilter(m_allClassesText, "ndsContainerLoginProperties")) {
            newAttributes.addElement("ndsContainerLoginProperties");
        }

        // Did we find anything to do?
        if (newAttributes.isEmpty())
            return;

        // This is the real functional part of the routine...
        classNattrs theFilterClass = findClassInFilter(m_allClassesText);
        // With no all-classes entry yet, one is appended to both m_filters and the class list,
        // keeping their order aligned.
        if (theFilterClass == null) {
            theFilterClass = new classNattrs(m_allClassesText);
            // Set up a vector for the attribute names in this class
            theFilterClass.setVector(new Vector(10, 5));
            // Add the class name to the filter
            m_filters.addElement(theFilterClass);
            // Add the class name to the display list
            m_classList.addNode(m_allClassesText,
                uicommon.getImageIcon(m_allClassesText.toString() + ".gif"));

        }
        // Add the attributes to the filter
        Vector attrNames = theFilterClass.getVector();
        for (i = 0; i < newAttributes.size(); i++) {
            attrNames.addElement((String)newAttributes.elementAt(i));
        }

        // Selects the all-classes row and shows its attributes, including the ones just added.
        m_classList.setSelectedIndex(findClassInListbox(m_allClassesText));
        populateAttributeListbox(getSelectedClassName());
    }

    protected void checkRights() throws SPIException {
    }

    // this method returns a classNattrs if it finds the className in the filter
    private classNattrs findClassInFilter(String className) {
        if(m_filters == null) return null;

        // Exact, case-sensitive comparison with each entry's toString; the first match wins, and
        // null comes back if none matches or m_filters has not been built.
        Enumeration iter = m_filters.elements();
        classNattrs current;

        while (iter.hasMoreElements()) {
            current = (classNattrs) iter.nextElement();
            if(className.equals(current.toString()))
                return current;
        }
        return null;
    }

    private int findClassInListbox (String className) {
        int retval = -1;	// assume class doesn't exist in list

        boolean found = false;
        // Linear scan that stops at the first row whose text equals className; -1 means no row
        // matches.
        for( int i = 0; i < m_classList.getNumNodes() && !found; i++ ) {
            NListNode next = m_classList.getNodeAt(i);
            if( next != null ) {
                if( className.equals( next.toString() ) ) {
                    retval = i;
                    found = true;
                }
            }
        }
        return retval;
    }

    @Override
    public String[] getHandledAttributeNames() {
        // return dummy value because this class does not handle attributes
        String[] handledAttributes = new String[1];
        handledAttributes[0] = "Not Real";
        return handledAttributes;
    }

    /**
     * Returns null while m_classList does not yet exist or when no row is selected;
     * populateAttributeListbox treats null as an empty attribute list.
     */
    public String getSelectedClassName() {
        // return null if no selection can be found
        NListNode classNode = null;
        String retval = null;

        if (m_classList == null) return retval;

        classNode = (NListNode) m_classList.getSelectedValue();
        if (classNode != null)
            retval = classNode.toString();
        return retval;
    }

    // Return true if the given attribute is part of the filter for the
    // given class.
    private boolean isAttributeInFilter(String className, String attributeName) {
        // Exact, case-sensitive match against the named entry's attribute Vector; a missing entry
        // counts as not present.
        classNattrs theFilterClass = findClassInFilter(className);
        if (theFilterClass == null) return false;

        Vector attrNames = theFilterClass.getVector();
        for (int i = 0; i < attrNames.size(); i++) {
            if (attributeName.equals((String)attrNames.elementAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Read by FilterSnapin.initSnapin as its result; false for other object classes or when the
     * DirXMLJNI handle could not be made.
     */
    public boolean isInitialized() {
        if (m_objectType == INVALID_OBJECT) return false;
        if (m_dirXmlJni == null) return false;
        return true;
    }

    /**
     * Both attributes must be present; with only one of them the check box starts unticked.
     */
    protected boolean isLocalLoginInFilter () {
        if (isAttributeInFilter(m_allClassesText, "ndsLoginProperties")
           && isAttributeInFilter(m_allClassesText, "ndsContainerLoginProperties"))
            return true;
        else
            return false;
    }

    /**
     * Lays out widgets the constructor already made: hint text and optional check box at the top,
     * the two lists side by side in a split pane, and the buttons at the bottom right.
     */
    protected void layoutControls() {
        int width = 600;
        int height = 300;
        JComponent labelComp;
        Dimension pageSize;
        Dimension minListSize;
        Dimension attrDimension;
        String labelString;
        String[] subStrings;

        pageSize = new Dimension(width, height);
        minListSize = new Dimension(100, 100);
        // Each list panel prefers half the page width, 300 by 300 pixels.
        attrDimension = new Dimension (width / 2, height);

        subStrings = new String[1];
        // m_driverName fills the placeholder of the publisher and subscriber hints; for server
        // pages it is null and the server hint takes no arguments.
        subStrings[0] = m_driverName;

        m_classList.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
        m_attrList.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
        labelComp = new JLabel( acommon.getString("CLASSES") );
        labelComp.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
        JPanel classPanel = new JPanel();
        classPanel.setLayout(new BorderLayout());
        classPanel.setMinimumSize(minListSize);
        classPanel.setPreferredSize (attrDimension);
        classPanel.add( labelComp, BorderLayout.NORTH );
        classPanel.add( m_classList, BorderLayout.CENTER );

        labelComp = new JLabel( acommon.getString("ATTRIBUTES") );
        labelComp.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
        JPanel attrPanel = new JPanel();
        attrPanel.setLayout(new BorderLayout());
        attrPanel.setMinimumSize(minListSize);
        attrPanel.setPreferredSize(attrDimension);
        attrPanel.add( labelComp, BorderLayout.NORTH );
        attrPanel.add( m_attrList, BorderLayout.CENTER );

        // put the attribute and class lists into a splitpane so the user
        // can adjust their size.
        JSplitPane splitpane = new JSplitPane(
                               JSplitPane.HORIZONTAL_SPLIT, classPanel, attrPanel );
        splitpane.setPreferredSize( pageSize );
        // The divider starts at 40% of the 600-pixel width, 240 pixels.
        splitpane.setDividerLocation((int)(width * 0.4));

        JPanel buttonPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
        buttonPanel.add( m_editButton );
        buttonPanel.add( m_removeButton );

        if (m_objectType == PUBLISHER_OBJECT) {
            labelString = acommon.getFormattedString("PUBLISHER_FILETER_HINT",
                                                     (Object[])subStrings);
        }
        else if (m_objectType == SUBSCRIBER_OBJECT) {
            labelString = acommon.getFormattedString("SUBSCRIBER_FILETER_HINT",
                                                     (Object[])subStrings);
        }
        else if (m_objectType == SERVER_OBJECT) {
            labelString = acommon.getString("SERVER_FILTER_HINT");
        }
        else
            labelString = "???";

        NWrapLabel wrapLabel = new NWrapLabel(labelString);
        wrapLabel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3), 3);
        wrapLabel.setWidthInPixels(width);
        NVerticalFlowLayout layout = new NVerticalFlowLayout(false, 8);
        JPanel filterPanel = new JPanel(layout);

        // Add label and (If it exists) local login checkbox to the top
        // of our page
        filterPanel.add( wrapLabel, "Left" );
        if (m_localLoginCheckBox != null)
            filterPanel.add( m_localLoginCheckBox, "Left" );
        add( filterPanel, BorderLayout.NORTH );

        // put splitpane and buttons all together
        add(splitpane, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);
        return;
    }

    private void populateAttributeListbox (String className) {
        classNattrs retClass;

        if ( m_classAttrs == null ) return;	// safety, to make sure we're valid when called
        if ( m_attrList == null ) return;		//

        m_classAttrs.removeAllElements();	// purge all the old attributes
        m_attrList.removeAllNodes();

        // Both lists are already cleared, so a null name leaves the attribute list empty;
        // otherwise each attribute of the matching entry becomes a row with the shared attribute
        // icon.
        if ( className == null ) return;

        retClass = findClassInFilter( className );
        if( retClass != null ) {
            Enumeration attrEnum = retClass.getVector().elements();
            while( attrEnum.hasMoreElements() ) {
                String attrName = attrEnum.nextElement().toString();
                m_classAttrs.addElement( new NListNode(attrName, m_attrIcon) );
            }
        }
        m_attrList.addNodes( m_classAttrs );
    }

    private void populateClassListbox () {
        Vector buildClassList = new Vector();
        ImageIcon icon;

        // Rebuilds every row from m_filters in order, so row i matches element i of m_filters;
        // each row's icon is looked up as the class name plus ".gif".
        m_classList.removeAllNodes();
        if ( m_filters == null ) return;
        Enumeration filterEnum = m_filters.elements();

        while( filterEnum.hasMoreElements() ) {
            String className = filterEnum.nextElement().toString();
            icon = uicommon.getImageIcon(className.toString() + ".gif");
            buildClassList.addElement( new NListNode(className.toString(), icon) );
        }

        m_classList.addNodes( buildClassList );
    }

    @Override
    protected void readData ()
    {
    }

    private void removeClass( int removeNdx )
    {
        classNattrs removeObject;
        int origSize;
        String className;

        // An index past the last row is ignored; otherwise the page is marked modified before
        // anything is removed.
        if( removeNdx >= m_classList.getNumNodes() )
            return;
        super.propertyBook.setModified( true, super.pageSnapin );
        origSize = m_filters.size();

        className = m_classList.getNodeAt(removeNdx).toString();

        // Removing the all-classes entry also removes the login attributes, so the check box is
        // unticked to match.
        if (m_localLoginCheckBox != null && className.equals(m_allClassesText))
        {
            m_localLoginCheckBox.setSelected(false);
        }
        m_classList.removeNodeAt (removeNdx);

        removeObject = findClassInFilter( className );
        if( removeObject != null )
            m_filters.removeElement( removeObject );
        // origSize now holds how many classes remain. If that equals the removed index, the
        // removed row was last and the row before it is selected: with three classes, removing
        // index 2 leaves 2 and selects index 1. When none remain, no selection is made.
        origSize--;

        if ( origSize > 0 ) {
            // if the last item was removed, select the one before it
            if ( origSize == removeNdx ) {
                removeNdx--;
                m_classList.getList().setSelectedIndex( removeNdx );
            }
        }

        // Refreshes attributes for whatever is now selected, possibly nothing, and updates the
        // remove button.
        populateAttributeListbox( getSelectedClassName() );
        validateButtons();
    }

    // Removes the named class from the filter and display list
    private void removeClass (String className) {
        int classIndex;

        classIndex = findClassInListbox (className);
        if (classIndex >= 0)
            removeClass (classIndex);
    }

    // Deletes the local login attributes from the filter.
    protected void removeLocalLoginFromFilter () {
        classNattrs theFilterClass;
        String attrName;
        int attrIndex;
        Vector attrNames = null;

        theFilterClass = findClassInFilter(m_allClassesText);
        if (theFilterClass != null) {
            attrNames = theFilterClass.getVector();
            if (attrNames == null) return;
            // After a removal the index is stepped back so the element shifted into that slot is
            // checked too: for [ndsLoginProperties, CN, ndsContainerLoginProperties], index 0 is
            // removed and re-checked as CN, then the third name is removed, leaving [CN].
            for (attrIndex = 0; attrIndex < attrNames.size(); attrIndex++) {
                attrName = (String)attrNames.elementAt(attrIndex);
                    if ("ndsLoginProperties".equals(attrName)
                      || "ndsContainerLoginProperties".equals(attrName)) {
                        attrNames.removeElementAt(attrIndex);
                        attrIndex--;	// continue with same pointer value
                }
            }
            // An entry left empty is removed through removeClass, which also unticks the check box
            // and marks the page modified.
            if (attrNames.size() == 0)
                removeClass(m_allClassesText);	// class no longer needed
            else {
                // There are still some non-LL attributes left. Show them.
                m_classList.setSelectedIndex(findClassInListbox(m_allClassesText));
                populateAttributeListbox(getSelectedClassName());
            }
        }
    }

    /**
     * Flattens m_filters into the grouped array the constructor parses and writes it through
     * DirXMLJNI; FilterSnapin.saveData calls it.
     */
    public void saveChanges() {
        int vectorlen = 0;
        int ndx;
        classNattrs mine;
        String[] newStrings;
        String classname;

        Enumeration iter = m_filters.elements();

        // The first pass only counts attributes so the array can be sized exactly.
        while (iter.hasMoreElements()) {
            mine = (classNattrs)iter.nextElement();
            vectorlen += mine.getVector().size();
        }

        // create a string array that is big enough for every attribute, every class,
        // and extra space for a separator between each class and one at the end.
        newStrings = new String[vectorlen + (m_filters.size() * 2) + 1];
        ndx = 0;

        iter = m_filters.elements();

        while (iter.hasMoreElements()) {
                mine = (classNattrs)iter.nextElement();
                classname = mine.toString();
                if (classname.equals(m_allClassesText))    // convert to all classes "*"
                    classname = "*";
                newStrings[ndx] = classname;
                ndx++;

                Enumeration iter2 = mine.getVector().elements();

                while (iter2.hasMoreElements()) {
                    classname = iter2.nextElement().toString();
                    // The localized all-attributes label is turned back into "*".
                    if (classname.equals(acommon.getString("ALLATTRIBUTES")))
                        classname = "*";
                    newStrings[ndx] = classname;
                    ndx++;
                }
                // An empty string closes each class group; the one written after the loop ends the
                // list.
                newStrings[ndx] = "";
                ndx++;
        }
        newStrings[ndx] = "";

        // Writes go where the constructor read from: the driver filter by DN, or the server's
        // replication filter.
        if (m_objectType == SUBSCRIBER_OBJECT || m_objectType == PUBLISHER_OBJECT) {
            m_dirXmlJni.SetDriverFilter(m_objectDN, newStrings);
        }
        else if (m_objectType == SERVER_OBJECT) {
            m_dirXmlJni.SetReplicationFilter(newStrings);
        }
    }

    /**
     * Returns true without writing; the filter is written only when FilterSnapin.saveData calls
     * saveChanges.
     */
    public boolean saveData () {
        return true;
    }

    @Override
    public void shutdownSnapin() {
        super.shutdownSnapin();
        // Releases the DirXMLJNI handle after the base class shuts down, then drops the reference.
        m_dirXmlJni.cleanup();
        m_dirXmlJni = null;
    }

    private void validateButtons() {
        boolean enableEdits = false;

        // Only the remove button depends on the selection; the edit button is never disabled here.
        if ( m_classList.getNumNodes() > 0 && m_classList.getSelectedIndex() >= 0 )
                enableEdits = true;
        m_removeButton.setEnabled( enableEdits );
    }

    public void valueChanged(ListSelectionEvent listSelectionEvent) {
        // Note that the caller sets the adjusting flag, so we'll always get
        // two notifications every time the selection changes.
        Object whichgroup = listSelectionEvent.getSource();

        // Adjusting events are skipped so the attribute list is rebuilt once per change.
        if( listSelectionEvent.getValueIsAdjusting() )
            return;

        // Only selection changes in the class list rebuild the attribute list.
        if( whichgroup == m_classList.getList() ) {
            populateAttributeListbox( getSelectedClassName() );
            validateButtons();
        }
    }
}
