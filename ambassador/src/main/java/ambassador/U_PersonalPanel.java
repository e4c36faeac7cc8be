/*
 * Provides a property page for a directory user object that shows and edits personal details: the
 * ID, the parts of the name, family, home numbers and the home address. checkRights fetches
 * per-attribute effective rights in the order given by getHandledAttributeNames. layoutControls
 * uses those rights to make fields read only while it builds a left column (heading, ID, names,
 * family) and a right column (numbers, address). readData fills the editors from the object's
 * attributes and keeps the references; saveData creates or modifies the attribute behind each
 * modified editor; shutdownSnapin detaches the property change listeners that readData added. The
 * first key press or mved change marks the page modified and detaches the edit listeners until a
 * successful save attaches them again, and most home fields depend on the homeInfo class existing
 * in the schema.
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
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NMved;
import com.novell.application.console.widgets.NSizedMved;
import com.novell.application.console.widgets.NSizedTextField;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.events.MvedEvent;
import com.novell.application.console.widgets.events.MvedListener;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

public final class U_PersonalPanel extends AdminPage
    implements KeyListener, MvedListener
{
    private static final String fileName = "snapins.ambassador.U_PersonalPage";

    /**
     * Passed as the first constructor argument of every text field built in layoutControls, so
     * they all share one width setting.
     */
    private static final int TF_COLUMNS = 18;

    /**
     * Directory attribute names used for reading in readData, writing in saveData and the rights
     * lookup in getHandledAttributeNames; names that contain spaces are passed exactly as written.
     */
    private static final String CN = "CN";
    private static final String USER_ID = "workforceID";
    private static final String SHORT_NAME = "preferredName";
    private static final String NAME_TITLE = "personalTitle";
    private static final String GIVEN_NAME = "Given Name";
    private static final String INITIALS = "Initials";
    private static final String LAST_NAME = "Surname";
    private static final String NAME_SUFFIX = "Generational Qualifier";
    private static final String FULL_NAME = "Full Name";
    private static final String MOBILE = "mobile";
    private static final String PAGER = "pager";
    private static final String COUNTRY = "co";

    /**
     * Positions shared by the rights array and the array from getHandledAttributeNames; for
     * example HOME_PHONE_INDEX 11 selects "homePhone" there, so a new attribute needs a constant,
     * an array slot and a larger array together.
     */
    private static final int CN_INDEX          =  0;
    private static final int USER_ID_INDEX     =  1;
    private static final int SHORT_NAME_INDEX  =  2;
    private static final int NAME_TITLE_INDEX  =  3;
    private static final int GIVEN_NAME_INDEX  =  4;
    private static final int INITIALS_INDEX    =  5;
    private static final int LAST_NAME_INDEX   =  6;
    private static final int NAME_SUFFIX_INDEX =  7;
    private static final int FULL_NAME_INDEX   =  8;
    private static final int SPOUSE_INDEX      =  9;
    private static final int CHILDREN_INDEX    = 10;
    private static final int HOME_PHONE_INDEX  = 11;
    private static final int HOME_FAX_INDEX    = 12;
    private static final int MOBILE_INDEX      = 13;
    private static final int PAGER_INDEX       = 14;
    private static final int HOME_EMAIL_INDEX  = 15;
    private static final int HOME_SA_INDEX     = 16;
    private static final int HOME_CITY_INDEX   = 17;
    private static final int HOME_STATE_INDEX  = 18;
    private static final int HOME_ZIP_INDEX    = 19;
    private static final int COUNTRY_INDEX     = 20;

    /**
     * Filled by checkRights with one entry per handled attribute in the same order; it stays null
     * until then, and hasWriteRights treats null as having no write access.
     */
    private Rights[] rights = null;

    // Various GUI elements
    private JLabel fullNameL;

    /**
     * Single-value editors, each tied to the attribute reference of the same name below and
     * written by saveData only when its modified flag is set.
     */
    private NSizedTextField userIDTF;
    private NSizedTextField preferredNameTF;
    private NTextField namePrefixTF;
    private NTextField firstNameTF;
    private NTextField middleInitialsTF;
    private NTextField lastNameTF;
    private NTextField nameSuffixTF;
    private NTextField fullNameTF;

    /*pkg*/ NTextField spouseTF;
    /**
     * Mved editors are filled through AttributeReader.readStrAttr and cleared with clear(), and
     * they report edits through mvedChanged instead of key events.
     */
    private NSizedMved childrenMved;
    private NSizedMved telephoneMved;
    /*pkg*/ NTextField faxTF;
    private NMved mobileMved;
    private NTextField pagerTF;
    private NSizedMved emailMved;
    /*pkg*/ NTextField streetTF;
    private NTextField cityTF;
    private NTextField stateTF;
    private NTextField zipTF;
    private NTextField countryTF;

    public static final int  RIGHT_PANEL_WIDTH     = 350;
    public static final int  RIGHT_PANEL_HEIGHT    = 20;

    /**
     * Static, so shared by every instance of this page: once readData has shown the
     * missing-homeInfo notice, no later instance in the same class loader shows it again.
     */
    private static boolean m_errorOnNoHomeInfo = true;

    // Set when keyPressed or mvedChanged detached the field listeners; saveData attaches them
    // again only then.
    private boolean m_keyListenersRemoved = false;

    // Individual object attributes; these will be set to null if
    // the attribute does not exist.
    private NDSObjectAttribute cnNameAttrib = null;
    /**
     * A null reference means the object had no such attribute when readData ran; saveData then
     * creates it and stores the new reference here, so the next save modifies instead of creating.
     */
    private NDSObjectAttribute userIDAttrib = null;
    private NDSObjectAttribute preferredNameAttrib = null;
    private NDSObjectAttribute namePrefixAttrib = null;
    private NDSObjectAttribute firstNameAttrib = null;
    private NDSObjectAttribute middleInitialsAttrib = null;
    private NDSObjectAttribute lastNameAttrib = null;
    private NDSObjectAttribute nameSuffixAttrib = null;
    private NDSObjectAttribute fullNameAttrib = null;
    private NDSObjectAttribute spouseAttrib = null;
    private NDSObjectAttribute childrenAttrib = null;
    private NDSObjectAttribute telephoneAttrib = null;
    private NDSObjectAttribute faxAttrib = null;
    private NDSObjectAttribute mobileAttrib = null;
    private NDSObjectAttribute pagerAttrib = null;
    private NDSObjectAttribute emailAttrib = null;
    private NDSObjectAttribute streetAttrib = null;
    private NDSObjectAttribute cityAttrib = null;
    private NDSObjectAttribute stateAttrib = null;
    private NDSObjectAttribute zipAttrib = null;
    private NDSObjectAttribute countryAttrib = null;

    /**
     * Only passes the arguments to the superclass and sets the outer layout with a 10 pixel
     * horizontal gap; the controls are created in layoutControls, not here.
     */
    public U_PersonalPanel(InitSnapinInfo isi,
            AdminPageSnapin amp, 
            NSObject nsObj)
    {
        super(isi, amp, nsObj);

        // Set default layout
	setLayout(new BorderLayout(10, 0));
    }    

    /**
     * Asks the namespace for the authenticated identity's effective rights on each attribute named
     * by getHandledAttributeNames; hasWriteRights relies on the result following that name order
     * when it indexes by the *_INDEX constants. Any SPIException from these lookups propagates to
     * the caller.
     */
    protected void checkRights() throws SPIException
    {
	// Get a reference to the object's entry and NDS namespace
	ObjectEntry oe = super.nsObj.getObjectEntry();
        // The namespace is cast to NDSNamespace and then used as both AdminNamespace and
        // AuthenticationNamespace; a namespace of another type fails here with ClassCastException.
        NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();

        // Read the effective rights of the authenticated identity
	rights = ((AdminNamespace)ns).getPropertyEffectiveRights(oe,
            ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe),
            getHandledAttributeNames());
    }

    // This is a list of all attributes that occur within this panel
    // The order here MUST MATCH the corresponding indexes!!!
    // -- that is, index X into the rights array must represent the name of the
    //    attribute with index X into the getHandledAttributeNames array 
    public String[] getHandledAttributeNames()
    {
        // Each assignment bumps index, so the slot order is exactly the order of these statements;
        // it must agree with the *_INDEX constants, from CN at 0 through COUNTRY at 20.
        int index = 0;

        // Size 21 covers indexes 0 to 20; adding a name without enlarging the array throws
        // ArrayIndexOutOfBoundsException.
        String[] handledAttributes = new String[21];

        handledAttributes[index++] = CN;
        handledAttributes[index++] = USER_ID;
        handledAttributes[index++] = SHORT_NAME;
        handledAttributes[index++] = NAME_TITLE;
        handledAttributes[index++] = GIVEN_NAME;
        handledAttributes[index++] = INITIALS;
        handledAttributes[index++] = LAST_NAME;
        handledAttributes[index++] = NAME_SUFFIX;
        handledAttributes[index++] = FULL_NAME;
        // Names without a constant are written as literals here and again in readData and
        // saveData, and all three spellings must match for the rights lookup to line up with the
        // attribute actually written.
        handledAttributes[index++] = "spouse";
        handledAttributes[index++] = "children";
        handledAttributes[index++] = "homePhone";
        handledAttributes[index++] = "homeFax";
        handledAttributes[index++] = MOBILE;
        handledAttributes[index++] = PAGER;
        handledAttributes[index++] = "homeEmailAddress";
        handledAttributes[index++] = "homePostalAddress";
        handledAttributes[index++] = "homeCity";
        handledAttributes[index++] = "homeState";
        handledAttributes[index++] = "homeZipCode";
        handledAttributes[index++] = COUNTRY;

        return handledAttributes;
    }
    
    /**
     * Returns true only when an entry exists at index and it reports write access; a null array,
     * an index past the end or a null entry all give false, so a field defaults to read only. With
     * 21 entries, index 20 is checked and index 21 gives false.
     */
    protected boolean hasWriteRights(int index)
    {
	if (rights == null)
	    return false;
	else if (index >= rights.length)
	    return false;
	else if (rights[index] == null)
	    return false;
	else if (!rights[index].hasWriteRights())
	    return false;

	return true;
    }

    /**
     * Check to see if any of the home information is available in the
     * current NDS tree.
     * @return Return true if home information extensions are available.
     */
    private boolean isHomeInfoAvailable()
    {
        boolean homeInfoAvailable = false;

        ObjectEntry oe = AmbassadorDSUtil.getOEFromNSO(super.nsObj);
        AdminNamespace ns = AmbassadorDSUtil.getNDSNamespaceFromOE(oe);
        try
        {
            // A null class definition and any exception both leave the result false, so a failed
            // schema lookup hides the home editors in readData just as a missing class does.
            SchemaDefinition sd = ns.getSchemaDefinition(oe);
            ClassDefinition cd = sd.getClassDefinition("homeInfo");
            if (cd != null)
                homeInfoAvailable = true;
        }
        catch (Exception ex)
        {
            // Do nothing, homeInfo is not available!!
        }

        return homeInfoAvailable;
    }

    /**
     * Runs on the first key press in any text field. It marks the page modified in the property
     * book and detaches this panel from every editor, so later edits no longer call setModified
     * until saveData attaches the listeners again; the event itself is not examined.
     */
    public void keyPressed(KeyEvent k)
    {
	// Recorded so saveData knows the listeners must be attached again; without it saveData would
	// skip that step and later edits would no longer mark the page modified.
	m_keyListenersRemoved = true;
	super.propertyBook.setModified(true, super.pageSnapin);

        userIDTF.removeKeyListener(this);
        preferredNameTF.removeKeyListener(this);
        namePrefixTF.removeKeyListener(this);
        firstNameTF.removeKeyListener(this);
        middleInitialsTF.removeKeyListener(this);   
        lastNameTF.removeKeyListener(this);
        nameSuffixTF.removeKeyListener(this);
        fullNameTF.removeKeyListener(this);
        spouseTF.removeKeyListener(this);
        // Mved editors report through mvedChanged, so their mved listener is removed here as well;
        // whichever of the two events arrives first removes the full set.
        childrenMved.removeMvedListener(this);
        telephoneMved.removeMvedListener(this);
        faxTF.removeKeyListener(this);
        mobileMved.removeMvedListener(this);
        pagerTF.removeKeyListener(this);
        emailMved.removeMvedListener(this);
        streetTF.removeKeyListener(this);
        cityTF.removeKeyListener(this);
        stateTF.removeKeyListener(this);
        zipTF.removeKeyListener(this);
        countryTF.removeKeyListener(this);
    }

    /**
     * Only keyPressed reacts; these two exist because KeyListener requires them.
     */
    public void keyReleased(KeyEvent k) { }
    public void keyTyped(KeyEvent k) { }

    /**
     * Creates every editor, attaches the edit listeners, applies read-only state from the rights
     * array and assembles the two columns. Rights are read through hasWriteRights, so if
     * checkRights has not filled the array yet, every editor ends up read only.
     */
    protected void layoutControls()
    {
	
	preferredNameTF = new NSizedTextField(TF_COLUMNS, 256);
	userIDTF = new NSizedTextField(TF_COLUMNS, 256);
	namePrefixTF = new NTextField(TF_COLUMNS);
	middleInitialsTF = new NSizedTextField(TF_COLUMNS, 8);
	nameSuffixTF = new NSizedTextField(TF_COLUMNS, 8); 
	firstNameTF = new NTextField(TF_COLUMNS);
	lastNameTF = new NTextField(TF_COLUMNS);    
	fullNameTF = new NTextField(TF_COLUMNS);
	fullNameL = new JLabel();

	faxTF = new NTextField(TF_COLUMNS);
	pagerTF = new NTextField(TF_COLUMNS);
	
	spouseTF = new NTextField(TF_COLUMNS);
	streetTF = new NTextField(TF_COLUMNS);
	cityTF = new NTextField(TF_COLUMNS);
	stateTF = new NTextField(TF_COLUMNS);
	zipTF = new NTextField(TF_COLUMNS);
	countryTF = new NTextField(TF_COLUMNS);

	// Set preferred size of mved to same as jtextfield
	childrenMved = new NSizedMved(256) {
		// Delegating to spouseTF gives the children editor the same minimum and preferred size as
		// the text field in the row above it in the family grid; the size is read on each call, so
		// it follows that field's current size.
		public Dimension getMinimumSize()
		{
		    return spouseTF.getMinimumSize();
		}

		public Dimension getPreferredSize()
		{
		    return spouseTF.getPreferredSize();
		}
	    };

	// Telephone and mobile both borrow the size of faxTF, the single text field in the home
	// numbers grid they share.
	telephoneMved = new NSizedMved(256) {
		public Dimension getMinimumSize()
		{
		    return faxTF.getMinimumSize();
		}

		public Dimension getPreferredSize()
		{
		    return faxTF.getPreferredSize();
		}
	    };
	    
	mobileMved = new NSizedMved(256) {
		public Dimension getMinimumSize()
		{
		    return faxTF.getMinimumSize();
		}

		public Dimension getPreferredSize()
		{
		    return faxTF.getPreferredSize();
		}
	    };

	// The email editor borrows the size of streetTF, the next row in the address grid.
	emailMved = new NSizedMved(256) {
		public Dimension getMinimumSize()
		{
		    return streetTF.getMinimumSize();
		}

		public Dimension getPreferredSize()
		{
		    return streetTF.getPreferredSize();
		}
	    };
	
	// Every editor gets this panel as a listener so the first edit anywhere reaches keyPressed or
	// mvedChanged; the same twenty components are removed in those two methods and added again in
	// saveData, so the four lists must stay in step.
	userIDTF.addKeyListener(this);
	preferredNameTF.addKeyListener(this);
	namePrefixTF.addKeyListener(this);
	firstNameTF.addKeyListener(this);
	middleInitialsTF.addKeyListener(this);	
	lastNameTF.addKeyListener(this);
	nameSuffixTF.addKeyListener(this);
	fullNameTF.addKeyListener(this);
	spouseTF.addKeyListener(this);
	childrenMved.addMvedListener(this);
	telephoneMved.addMvedListener(this);
	faxTF.addKeyListener(this);
	mobileMved.addMvedListener(this);
	pagerTF.addKeyListener(this);
	emailMved.addMvedListener(this);
	streetTF.addKeyListener(this);
	cityTF.addKeyListener(this);
	stateTF.addKeyListener(this);
	zipTF.addKeyListener(this);
	countryTF.addKeyListener(this);
	
	// Fields without write rights are made read only
	if (!hasWriteRights(USER_ID_INDEX))
	    userIDTF.setEditable(false);
	// Each check uses the index of the attribute that the editor saves to; CN_INDEX 0 is not
	// checked because CN has no editor and only feeds the heading label.
	if (!hasWriteRights(SHORT_NAME_INDEX))
	    preferredNameTF.setEditable(false);
	if (!hasWriteRights(NAME_TITLE_INDEX))
	    namePrefixTF.setEditable(false);
	if (!hasWriteRights(GIVEN_NAME_INDEX))
	    firstNameTF.setEditable(false);
	if (!hasWriteRights(INITIALS_INDEX))
	    middleInitialsTF.setEditable(false);	
	if (!hasWriteRights(LAST_NAME_INDEX))
	    lastNameTF.setEditable(false);
	if (!hasWriteRights(NAME_SUFFIX_INDEX))
	    nameSuffixTF.setEditable(false);
	if (!hasWriteRights(FULL_NAME_INDEX))
	    fullNameTF.setEditable(false);
	if (!hasWriteRights(SPOUSE_INDEX))
	    spouseTF.setEditable(false);
	if (!hasWriteRights(CHILDREN_INDEX))
	    childrenMved.setEditable(false);
	if (!hasWriteRights(HOME_PHONE_INDEX))
	    telephoneMved.setEditable(false);
	if (!hasWriteRights(HOME_FAX_INDEX))
	    faxTF.setEditable(false);
	if (!hasWriteRights(MOBILE_INDEX))
	    mobileMved.setEditable(false);
	if (!hasWriteRights(PAGER_INDEX))
	    pagerTF.setEditable(false);
	if (!hasWriteRights(HOME_EMAIL_INDEX))
	    emailMved.setEditable(false);
	if (!hasWriteRights(HOME_SA_INDEX))
	    streetTF.setEditable(false);
	if (!hasWriteRights(HOME_CITY_INDEX))
	    cityTF.setEditable(false);
	if (!hasWriteRights(HOME_STATE_INDEX))
	    stateTF.setEditable(false);
	if (!hasWriteRights(HOME_ZIP_INDEX))
	    zipTF.setEditable(false);
	if (!hasWriteRights(COUNTRY_INDEX))
	    countryTF.setEditable(false);	

        // Left column: heading, ID row, names group and family group, stacked by
        // NVerticalFlowLayout in the order they are added further down.
        JPanel leftPanel = new JPanel(new NVerticalFlowLayout(true, 5));


        // Top left, full name label
        JPanel topLeftPanel = new JPanel(new BorderLayout(5, 5));
        JPanel fullNamePanel = new JPanel(
                new NVerticalFlowLayout(true, 5));
        // Keeps the label's current font family but forces it to bold at size 17 for the heading,
        // which readData fills with the object's name.
        fullNameL.setFont(new Font(fullNameL.getFont().getName(), Font.BOLD, 17));
        fullNamePanel.add(fullNameL);

        // Top Left Panel of other contents
        JPanel idPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
	// Loc.setText below pairs this label with userIDTF while giving it the localized PERSONALID
	// text.
	JLabel lbl_userID = new JLabel();
        idPanel.add(lbl_userID);
        idPanel.add(userIDTF);

        // The heading sits at NORTH and the ID row at WEST, so the ID row stays at its preferred
        // width under the name.
        topLeftPanel.add(fullNamePanel, BorderLayout.NORTH);
	Loc.setText(lbl_userID, userIDTF, acommon.getString("PERSONALID"));
        topLeftPanel.add(idPanel, BorderLayout.WEST);


        // Names
        JPanel namesPanel = new NTitledPanel(
	    acommon.getString("NAMES"),
	    new BorderLayout(5, 5));
        // Labels and fields sit in two parallel seven-row grids; a label lines up with its field
        // only by row position, so both panels must add in the same order.
        JPanel nameLabelsPanel = new JPanel(new GridLayout(7, 1, 5, 5));
        JLabel lbl_preferred = new JLabel();
	JLabel lbl_prefix = new JLabel();
        JLabel lbl_first = new JLabel();
	JLabel lbl_initials = new JLabel();
        JLabel lbl_last = new JLabel();
	JLabel lbl_suffix = new JLabel();
	JLabel lbl_full = new JLabel();
        nameLabelsPanel.add(lbl_preferred);
        nameLabelsPanel.add(lbl_prefix);
        nameLabelsPanel.add(lbl_first);
        nameLabelsPanel.add(lbl_initials);	
        nameLabelsPanel.add(lbl_last);
	nameLabelsPanel.add(lbl_suffix);
	nameLabelsPanel.add(lbl_full);

        JPanel nameFieldsPanel = new JPanel(new GridLayout(7, 1, 5, 5));
        nameFieldsPanel.add(preferredNameTF);
        nameFieldsPanel.add(namePrefixTF);
        nameFieldsPanel.add(firstNameTF);
        nameFieldsPanel.add(middleInitialsTF);
        nameFieldsPanel.add(lastNameTF);
        nameFieldsPanel.add(nameSuffixTF);
        nameFieldsPanel.add(fullNameTF);

	// Each call sets one label's localized text and names the editor it belongs to.
	Loc.setText(lbl_preferred, preferredNameTF, acommon.getString("PREFERRED"));
	Loc.setText(lbl_prefix, namePrefixTF, acommon.getString("PREFIX"));
	Loc.setText(lbl_first, firstNameTF, acommon.getString("FIRST"));
	Loc.setText(lbl_initials, middleInitialsTF, acommon.getString("INITIALS"));
	Loc.setText(lbl_last, lastNameTF, acommon.getString("LAST"));
	Loc.setText(lbl_suffix, nameSuffixTF, acommon.getString("SUFFIX"));
	Loc.setText(lbl_full, fullNameTF, acommon.getString("FULL"));

        JPanel namesInnerPanel = new JPanel(new BorderLayout(5, 5));
        // The label grid goes to WEST and the field grid to CENTER, so the fields take the width
        // left over in the titled panel.
        namesPanel.add(nameLabelsPanel, BorderLayout.WEST);
        namesPanel.add(nameFieldsPanel, BorderLayout.CENTER);

	
        // Family Panel
        JPanel familyPanel = new NTitledPanel(
	    acommon.getString("FAMILY"),
	    new BorderLayout(5, 5));    
        // Two rows, spouse then children, in the same order as the field grid below.
        JPanel familyLabelsPanel = new JPanel(new GridLayout(2, 1, 5, 5));
        JLabel lbl_spouse = new JLabel();
        JLabel lbl_children = new JLabel();
        familyLabelsPanel.add(lbl_spouse);
        familyLabelsPanel.add(lbl_children);	    
	    
        JPanel familyFieldsPanel = new JPanel(new GridLayout(2, 1, 5, 5));
        familyFieldsPanel.add(spouseTF);
        familyFieldsPanel.add(childrenMved);
	
	Loc.setText(lbl_spouse, spouseTF, acommon.getString("SPOUSE"));
	Loc.setText(lbl_children, childrenMved, acommon.getString("CHILDREN"));

        familyPanel.add(familyLabelsPanel, BorderLayout.WEST);
        familyPanel.add(familyFieldsPanel, BorderLayout.CENTER);

        // The add order sets the vertical order of the left column.
        leftPanel.add(topLeftPanel);
        leftPanel.add(namesPanel);
        leftPanel.add(familyPanel);


        // The right part of the panel
        JPanel rightPanel = new JPanel(new NVerticalFlowLayout(true, 5));

	// Home Numbers
	JPanel homeNumbersPanel = new NTitledPanel(
	    acommon.getString("HOMENUMBERS"),
	    new BorderLayout(5, 5));
	// Four rows: phone, fax, mobile, pager. In saveData, phone and fax need the homeInfo class
	// while mobile and pager are written without it.
	JPanel phoneLabelsPanel = new JPanel(new GridLayout(4, 1, 5, 5));
	JLabel lbl_phone = new JLabel();
	JLabel lbl_fax = new JLabel();
	JLabel lbl_mobile = new JLabel();
	JLabel lbl_pager = new JLabel();
	phoneLabelsPanel.add(lbl_phone);
	phoneLabelsPanel.add(lbl_fax);
	phoneLabelsPanel.add(lbl_mobile);
	phoneLabelsPanel.add(lbl_pager);

	JPanel phoneFieldsPanel = new JPanel(new GridLayout(4, 1, 5, 5));
	phoneFieldsPanel.add(telephoneMved);
	phoneFieldsPanel.add(faxTF);
	phoneFieldsPanel.add(mobileMved);
	phoneFieldsPanel.add(pagerTF);

	Loc.setText(lbl_phone, telephoneMved, acommon.getString("PHONE"));
	Loc.setText(lbl_fax, faxTF, acommon.getString("FAX"));
	Loc.setText(lbl_mobile, mobileMved, acommon.getString("MOBILE"));
	Loc.setText(lbl_pager, pagerTF, acommon.getString("PAGER"));

	homeNumbersPanel.add(phoneLabelsPanel, BorderLayout.WEST);
	homeNumbersPanel.add(phoneFieldsPanel, BorderLayout.CENTER);
	

	// Home Address
	JPanel homeAddressPanel = new NTitledPanel(
	    acommon.getString("HOMEADDRESS"),
	    new BorderLayout(5, 5));
	// Six rows: email, street, city, state, zip, country. Country is written without the homeInfo
	// check and the other five need it.
	JPanel addressLabelsPanel = new JPanel(new GridLayout(6, 1, 5, 5));
	JLabel lbl_email = new JLabel();
	JLabel lbl_address = new JLabel();
	JLabel lbl_city = new JLabel();
	JLabel lbl_state = new JLabel();
	JLabel lbl_zip = new JLabel();
	JLabel lbl_country = new JLabel();
	addressLabelsPanel.add(lbl_email);
	addressLabelsPanel.add(lbl_address);
	addressLabelsPanel.add(lbl_city);
	addressLabelsPanel.add(lbl_state);
	addressLabelsPanel.add(lbl_zip);
	addressLabelsPanel.add(lbl_country);

	// Must list the editors in the same order as addressLabelsPanel so each label sits beside its
	// field.
	JPanel addressFieldsPanel = new JPanel(new GridLayout(6, 1, 5, 5));
	addressFieldsPanel.add(emailMved);
	addressFieldsPanel.add(streetTF);
	addressFieldsPanel.add(cityTF);
	addressFieldsPanel.add(stateTF);
	addressFieldsPanel.add(zipTF);
	addressFieldsPanel.add(countryTF);

	Loc.setText(lbl_email, emailMved, acommon.getString("EMAIL"));
	Loc.setText(lbl_address, streetTF, acommon.getString("STREET"));
	Loc.setText(lbl_city, cityTF, acommon.getString("CITY"));
	Loc.setText(lbl_state, stateTF, acommon.getString("STATEPROV"));
	Loc.setText(lbl_zip, zipTF, acommon.getString("ZIP"));
	Loc.setText(lbl_country, countryTF, acommon.getString("COUNTRY"));

	homeAddressPanel.add(addressLabelsPanel, BorderLayout.WEST);
	homeAddressPanel.add(addressFieldsPanel, BorderLayout.CENTER);


	// Numbers go above the address, as they are added in this order.
	rightPanel.add(homeNumbersPanel);
	rightPanel.add(homeAddressPanel);

	    
	// The left column keeps its preferred width in WEST and the right column takes the rest in
	// CENTER, separated by the 10 pixel gap from the constructor.
	super.add(leftPanel, BorderLayout.WEST);
	super.add(rightPanel, BorderLayout.CENTER);            
    }
    
    /**
     * Does the same as keyPressed for changes in an mved editor: marks the page modified and
     * removes the panel from all twenty editors, so whichever of the two fires first turns both
     * kinds of listener off.
     */
    public void mvedChanged(MvedEvent m)
    {
	m_keyListenersRemoved = true;
	super.propertyBook.setModified(true, super.pageSnapin);

        userIDTF.removeKeyListener(this);
        preferredNameTF.removeKeyListener(this);
        namePrefixTF.removeKeyListener(this);
        firstNameTF.removeKeyListener(this);
        middleInitialsTF.removeKeyListener(this);   
        lastNameTF.removeKeyListener(this);
        nameSuffixTF.removeKeyListener(this);
        fullNameTF.removeKeyListener(this);
        spouseTF.removeKeyListener(this);
        childrenMved.removeMvedListener(this);
        telephoneMved.removeMvedListener(this);
        faxTF.removeKeyListener(this);
        mobileMved.removeMvedListener(this);
        pagerTF.removeKeyListener(this);
        emailMved.removeMvedListener(this);
        streetTF.removeKeyListener(this);
        cityTF.removeKeyListener(this);
        stateTF.removeKeyListener(this);
        zipTF.removeKeyListener(this);
        countryTF.removeKeyListener(this);
    }

    /**
     * Clears every editor, fetches each attribute and keeps the reference, fills the editors,
     * builds the heading name and hides the home editors when the schema lacks homeInfo. Editors
     * whose attribute is absent stay empty, and each filled single-value attribute gets this panel
     * as a property change listener, which shutdownSnapin removes later.
     */
    protected void readData()
    {
        String fName = null;
        String lName = null;

        // Reset text components
        fullNameL.setText("");
        // Clearing first matters if readData runs again on the same panel; without it an editor
        // whose attribute is now absent would keep the old text.
        userIDTF.setText("");
        preferredNameTF.setText("");        
        firstNameTF.setText("");
        namePrefixTF.setText("");
        middleInitialsTF.setText("");        
        lastNameTF.setText("");
        nameSuffixTF.setText("");
        fullNameTF.setText("");

        spouseTF.setText("");
        childrenMved.clear();
        telephoneMved.clear();
        faxTF.setText("");
        mobileMved.clear();
        pagerTF.setText("");
        emailMved.clear();

        streetTF.setText("");
        cityTF.setText("");
        stateTF.setText("");
        zipTF.setText("");
        countryTF.setText("");

        // Retrieve object attributes

	cnNameAttrib = (NDSObjectAttribute)super.nsObj.getAttribute(CN);
        // Each result is cast to NDSObjectAttribute; a null result leaves the reference null, and
        // the fill and save steps below treat that as an absent attribute.
        userIDAttrib = (NDSObjectAttribute)super.nsObj.getAttribute(USER_ID);
	preferredNameAttrib =
            (NDSObjectAttribute)super.nsObj.getAttribute(SHORT_NAME);
        namePrefixAttrib =
            (NDSObjectAttribute)super.nsObj.getAttribute(NAME_TITLE);
        firstNameAttrib =
            (NDSObjectAttribute)super.nsObj.getAttribute(GIVEN_NAME);
        middleInitialsAttrib =
            (NDSObjectAttribute)super.nsObj.getAttribute(INITIALS);
        lastNameAttrib =
            (NDSObjectAttribute)super.nsObj.getAttribute(LAST_NAME);
        nameSuffixAttrib =
            (NDSObjectAttribute)super.nsObj.getAttribute(NAME_SUFFIX);
        fullNameAttrib =
            (NDSObjectAttribute)super.nsObj.getAttribute(FULL_NAME);

        spouseAttrib =
            (NDSObjectAttribute)super.nsObj.getAttribute("spouse");
        childrenAttrib =
            (NDSObjectAttribute)super.nsObj.getAttribute("children");

        mobileAttrib =
            (NDSObjectAttribute)super.nsObj.getAttribute(MOBILE);
        pagerAttrib =
            (NDSObjectAttribute)super.nsObj.getAttribute(PAGER);

	countryAttrib =
            (NDSObjectAttribute)super.nsObj.getAttribute(COUNTRY);

	// Check to see if home info is available within the current tree
	boolean isHomeAvail = isHomeInfoAvailable();
	// isHomeAvail says the schema knows homeInfo and decides visibility further down; isHomeThere
	// also needs the aux class on this object and decides whether the seven home attributes are
	// read at all. Spouse and children are read in either case.
	boolean isHomeThere = isHomeAvail &&
	    AmbassadorOASaveHelper.isAuxClassDefined(
                super.nsObj, "homeInfo");
	if (isHomeThere)
	{
	    telephoneAttrib =
		(NDSObjectAttribute)super.nsObj.getAttribute(
		    "homePhone");
	    faxAttrib =
		(NDSObjectAttribute)super.nsObj.getAttribute(
		    "homeFax");
	    emailAttrib =
		(NDSObjectAttribute)super.nsObj.getAttribute(
		    "homeEmailAddress");

	    streetAttrib =
		(NDSObjectAttribute)super.nsObj.getAttribute(
		    "homePostalAddress");

	    cityAttrib =
		(NDSObjectAttribute)super.nsObj.getAttribute(
		    "homeCity");

	    stateAttrib =
		(NDSObjectAttribute)super.nsObj.getAttribute(
		    "homeState");

	    zipAttrib =
		(NDSObjectAttribute)super.nsObj.getAttribute(
		    "homeZipCode");
	}
	else
	{
	    // Reset explicitly so references from an earlier read cannot survive when the object no
	    // longer carries homeInfo; saveData then creates these attributes instead of modifying the
	    // old ones.
	    telephoneAttrib = null;
	    faxAttrib = null;
	    emailAttrib = null;
	    streetAttrib = null;
	    cityAttrib = null;
	    stateAttrib = null;
	    zipAttrib = null;
	}

	// Tracks whether the heading got its text from CN or Full Name; if neither attribute exists, a
	// name is built from the first and last names.
	boolean nameSet = false;

	if (firstNameAttrib != null)
	{
	    fName = firstNameAttrib.toString();
	    firstNameTF.setText(fName);
	    firstNameAttrib.addPropertyChangeListener(this);
	}
	if (lastNameAttrib != null)
	{
	    lName = lastNameAttrib.toString();
	    lastNameTF.setText(lName);
	    lastNameAttrib.addPropertyChangeListener(this);
	}
	// CN is applied before Full Name, so when both exist the heading ends up showing Full Name.
	if (cnNameAttrib != null)
	{
	    nameSet = true;
	    fullNameL.setText(cnNameAttrib.toString());
	}
        if(fullNameAttrib != null)
	{
            nameSet = true;
            String fullName = fullNameAttrib.toString();
	    fullNameTF.setText(fullName);
            fullNameL.setText(fullName);
            fullNameAttrib.addPropertyChangeListener(this);
	}
	    

         // default value, if name not set
	if(nameSet == false)
	{
            // default name value
	    boolean hasFirst = AmbassadorUtil.hasString(fName);
	    boolean hasLast = AmbassadorUtil.hasString(lName);

	    // With both flags true, fName "Ann" and lName "Lee" give "Ann Lee"; with only hasLast true
	    // the heading is lName alone, and with only hasFirst true it is fName. With neither, the
	    // heading keeps the empty text from the reset.
	    if(hasFirst | hasLast)
	    {
		String displayName = (hasFirst) ? fName : new String("");
		if(hasLast == true)
		{
		    if(hasFirst)
		    {
			displayName += (" " + lName);
		    }
		    else
		    {
			displayName = lName;
		    }
		}
                
                nameSet = true;
                fullNameL.setText(displayName);
	    }
        }
	    
	// The remaining single-value editors follow the same pattern: show the attribute's toString
	// value and register for its property changes.
	if (userIDAttrib != null)
	{
	    userIDTF.setText(userIDAttrib.toString());
	    userIDAttrib.addPropertyChangeListener(this);
	}
	if (preferredNameAttrib != null)
	{
	    preferredNameTF.setText(preferredNameAttrib.toString());
	    preferredNameAttrib.addPropertyChangeListener(this);
	}    
	if (namePrefixAttrib != null)
	{
	    namePrefixTF.setText(namePrefixAttrib.toString());
	    namePrefixAttrib.addPropertyChangeListener(this);
	}
	if (middleInitialsAttrib != null)
	{
	    middleInitialsTF.setText(middleInitialsAttrib.toString());
	    middleInitialsAttrib.addPropertyChangeListener(this);
	}
	if (nameSuffixAttrib != null)
	{
	    nameSuffixTF.setText(nameSuffixAttrib.toString());
	    nameSuffixAttrib.addPropertyChangeListener(this);
	}

	if (spouseAttrib != null)
	{
	    spouseTF.setText(spouseAttrib.toString());
	    spouseAttrib.addPropertyChangeListener(this);
	}
	// Mved editors are filled by AttributeReader.readStrAttr, which receives this panel as its
	// last argument, instead of through setText.
	if (childrenAttrib != null)
	    AttributeReader.readStrAttr(childrenAttrib,childrenMved, this);	

	if (telephoneAttrib != null)
	    AttributeReader.readStrAttr(telephoneAttrib,telephoneMved, this);
	
	if (faxAttrib != null)
	{
	    faxTF.setText(faxAttrib.toString());
	    faxAttrib.addPropertyChangeListener(this);
	}	    
	if (mobileAttrib != null)
	    AttributeReader.readStrAttr(mobileAttrib,mobileMved, this);

	if (pagerAttrib != null)
	{
	    pagerTF.setText(pagerAttrib.toString());
	    pagerAttrib.addPropertyChangeListener(this);
	}
	if (emailAttrib != null)
	    AttributeReader.readStrAttr(emailAttrib, emailMved, this);

	// Only the street editor is passed and the other editor slots are null, so city, state and zip
	// are filled from their own attributes below and not from the postal address value.
	if (streetAttrib != null)
	    AmbassadorDSUtil.readPostalAddrAttr(streetAttrib,
						null,
						streetTF,
						null,
						null,
						null,
						null,
						this);
	if (cityAttrib != null)
	{
	    cityTF.setText(cityAttrib.toString());
	    cityAttrib.addPropertyChangeListener(this);
	}
	if (stateAttrib != null)
	{
	    stateTF.setText(stateAttrib.toString());
	    stateAttrib.addPropertyChangeListener(this);
	}
	if (zipAttrib != null)
	{
	    zipTF.setText(zipAttrib.toString());
	    zipAttrib.addPropertyChangeListener(this);
	}
	if (countryAttrib != null)
	{
	    countryTF.setText(countryAttrib.toString());
	    countryAttrib.addPropertyChangeListener(this);
	}

	// If homeinfo is not in tree, hide family, telephone, email and address fields
	if (!isHomeAvail)
	{
	    // Only the editors are hidden; their labels stay as built in layoutControls. Mobile, pager
	    // and country stay visible because they do not depend on homeInfo.
	    spouseTF.setVisible(false);
	    childrenMved.setVisible(false);
	    telephoneMved.setVisible(false);
	    faxTF.setVisible(false);
	    emailMved.setVisible(false);
	    streetTF.setVisible(false);
	    cityTF.setVisible(false);
	    stateTF.setVisible(false);
	    zipTF.setVisible(false);
	    
	    if (m_errorOnNoHomeInfo)
	    {
		// Don't popup the message more then once
		m_errorOnNoHomeInfo = false;
		// The flag is cleared before the box is built, so the notice appears at most once per
		// class load; "homeInfo" is filled into the NO_HOMEINFO text as its argument.
		NMsgBox msgbox = new NMsgBox(
		    super.parentFrame, 
		    acommon.getString("INFORMATION"),
		    acommon.getFormattedString(
			"NO_HOMEINFO", 
			new Object[] { "homeInfo" }),
		    1);
		msgbox.setVisible(true);
		msgbox = null;
	    }
	}
    }

    /**
     * Walks the editors in a fixed order. For each one whose modified flag is set, it either
     * creates the attribute (when the stored reference is null) or modifies the existing one, then
     * clears the flag. It returns false after showing an error box if any step throws
     * SPIException, and true otherwise; the edit listeners are attached again only on the true
     * path.
     */
    public boolean saveData()
    {
        // A flag to indicate whether the home info auxclass was validated
        boolean validatedClass = false;
        ObjectEntry oe = null;
        NDSNamespace ns = null;
        try
        {

            // An SPIException from these lookups also reaches the catch below, so the save fails
            // before any attribute is written.
            oe = AmbassadorDSUtil.getOEFromNSO(super.nsObj);
            ns = AmbassadorDSUtil.getNDSNamespaceFromOE(oe);
            SchemaDefinition sd = ns.getSchemaDefinition(oe);
            // cd stays null when homeInfo is missing or its lookup throws; every homeInfo-backed
            // editor is then skipped and keeps its modified flag.
            ClassDefinition cd = null;
            try
            {
                cd = sd.getClassDefinition("homeInfo");
            }
            catch (Exception ex)
            {
                //Don't care
            }

            if (userIDTF.isModified())
            {
                // The created attribute is stored back in the field, so a second save in the same
                // session takes the modify branch.
                if (userIDAttrib == null)
                {
                    userIDAttrib =
                        AttributeCreator.createStrAttr(super.nsObj,
                            USER_ID, userIDTF,
                            NDSSyntax.SYN_CI_STRING, this);
                }
                else
                {

                    AttributeModifier.modifyStrAttr(userIDAttrib, userIDTF,
                        NDSSyntax.SYN_CI_STRING);
                }
                // Cleared only after the write call returns; if the call throws, the flag stays
                // set and the field is written again on the next save.
                userIDTF.setModified(false);
            }

            // Preferred name
            if (preferredNameTF.isModified())
            {
                if (preferredNameAttrib == null)
                {
                    preferredNameAttrib =
                        AttributeCreator.createStrAttr(super.nsObj,
                            SHORT_NAME, preferredNameTF,
                            NDSSyntax.SYN_CI_STRING, this);
                }
                else
                {
                    AttributeModifier.modifyStrAttr(preferredNameAttrib,
                        preferredNameTF, NDSSyntax.SYN_CI_STRING);
                }
                preferredNameTF.setModified(false);
            }

            // Name prefix
            if (namePrefixTF.isModified())
            {
                if (namePrefixAttrib == null)
                {
                    namePrefixAttrib =
                        AttributeCreator.createStrAttr(super.nsObj,
                            NAME_TITLE, namePrefixTF,
                            NDSSyntax.SYN_CI_STRING, this);
                }
                else
                {
                    AttributeModifier.modifyStrAttr(namePrefixAttrib,
                        namePrefixTF, NDSSyntax.SYN_CI_STRING);
                }
                namePrefixTF.setModified(false);

            }
            
            // First name
            if (firstNameTF.isModified())
            {
                if (firstNameAttrib == null)
                {
                    firstNameAttrib =
                        AttributeCreator.createStrAttr(super.nsObj,
                            GIVEN_NAME, firstNameTF,
                            NDSSyntax.SYN_CI_STRING, this);
                }
                else
                {
                    AttributeModifier.modifyStrAttr(firstNameAttrib,
                        firstNameTF, NDSSyntax.SYN_CI_STRING);
                }
                firstNameTF.setModified(false);

            }

            // Middle initials
            if (middleInitialsTF.isModified())
            {
                if (middleInitialsAttrib == null)
                {
                    middleInitialsAttrib =
                        AttributeCreator.createStrAttr(super.nsObj,
                            INITIALS, middleInitialsTF,
                            NDSSyntax.SYN_CI_STRING, this);
                }
                else
                {
                    AttributeModifier.modifyStrAttr(middleInitialsAttrib,
                        middleInitialsTF, NDSSyntax.SYN_CI_STRING);
                }
                middleInitialsTF.setModified(false);

            }

            // Last name
            if (lastNameTF.isModified())
            {
                if (lastNameAttrib == null)
                {
                    lastNameAttrib =
                        AttributeCreator.createStrAttr(super.nsObj,
                            LAST_NAME, lastNameTF,
                            NDSSyntax.SYN_CI_STRING, this);
                }
                else
                {
                    AttributeModifier.modifyStrAttr(lastNameAttrib,
                        lastNameTF, NDSSyntax.SYN_CI_STRING);
                }
                lastNameTF.setModified(false);

            }

            // Name suffix
            if (nameSuffixTF.isModified())
            {
                if (nameSuffixAttrib == null)
                {
                    nameSuffixAttrib =
                        AttributeCreator.createStrAttr(super.nsObj,
                            NAME_SUFFIX, nameSuffixTF,
                            NDSSyntax.SYN_CI_STRING, this);
                }
                else
                {
                    AttributeModifier.modifyStrAttr(nameSuffixAttrib,
                        nameSuffixTF, NDSSyntax.SYN_CI_STRING);
                }
                nameSuffixTF.setModified(false);

            }

            // Full name
            if (fullNameTF.isModified())
            {
                if (fullNameAttrib == null)
                {
                    fullNameAttrib =
                        AttributeCreator.createStrAttr(super.nsObj,
                            FULL_NAME, fullNameTF,
                            NDSSyntax.SYN_CI_STRING, this);
                }
                else
                {
                    AttributeModifier.modifyStrAttr(fullNameAttrib,
                        fullNameTF, NDSSyntax.SYN_CI_STRING);
                }
                fullNameTF.setModified(false);

            }

            // validatedClass makes validateAuxClass run at most once per save, for the first
            // modified homeInfo field and before any homeInfo attribute is created or modified;
            // the same guard is repeated in each homeInfo block below.
            if (spouseTF.isModified() && cd != null)
            {
                // Validate the auxiliary class
                if (validatedClass == false)
                {
                    validatedClass = true;
                    // If validation throws SPIException, the save stops here before this field is
                    // written, and the catch reports it.
                    AmbassadorOASaveHelper.validateAuxClass(super.shell, ns,
                        super.nsObj, cd, "homeInfo");
                }
		    
                if (spouseAttrib == null)
                {
                    spouseAttrib =
                        AttributeCreator.createStrAttr(super.nsObj,
                            "spouse", spouseTF,
                            NDSSyntax.SYN_CI_STRING, this);
                }
                else
                {
                    AttributeModifier.modifyStrAttr(spouseAttrib,
                        spouseTF, NDSSyntax.SYN_CI_STRING);
                }
                spouseTF.setModified(false);

            }

            // Children values are written with the same case-ignore string syntax as the name
            // fields.
            if (childrenMved.isModified() && cd != null)
            {
                // Validate the auxiliary class
                if (validatedClass == false)
                {
                    validatedClass = true;
                    AmbassadorOASaveHelper.validateAuxClass(super.shell, ns,
                        super.nsObj, cd, "homeInfo");
                }
		    
                if (childrenAttrib == null)
                {
                    childrenAttrib =
                        AttributeCreator.createStrAttr(super.nsObj,
                            "children", childrenMved,
                            NDSSyntax.SYN_CI_STRING, this);
                }
                else
                {
                    AttributeModifier.modifyStrAttr(childrenAttrib,
                        childrenMved, NDSSyntax.SYN_CI_STRING);
                }
                childrenMved.setModified(false);
            }

            if (telephoneMved.isModified() && cd != null)
            {
                // Validate the auxiliary class
                if (validatedClass == false)
                {
                    validatedClass = true;
                    AmbassadorOASaveHelper.validateAuxClass(super.shell, ns,
                        super.nsObj, cd, "homeInfo");
                }
		    
                if (telephoneAttrib == null)
                {
                    // Phone values use the telephone number syntax, not the case-ignore string
                    // syntax used for the name fields.
                    telephoneAttrib =
                        AttributeCreator.createStrAttr(super.nsObj,
                            "homePhone",
                            telephoneMved, NDSSyntax.SYN_TEL_NUMBER, this);
                }
                else
                {
                    AttributeModifier.modifyStrAttr(telephoneAttrib,
                        telephoneMved,
                        NDSSyntax.SYN_TEL_NUMBER);
                }
                telephoneMved.setModified(false);

            }
            // Fax is a single text field but is stored with the telephone number syntax, like the
            // phone editor.
            if (faxTF.isModified() && cd != null)
            {
                // Validate the auxiliary class
                if (validatedClass == false)
                {
                    validatedClass = true;
                    AmbassadorOASaveHelper.validateAuxClass(super.shell, ns,
                        super.nsObj, cd, "homeInfo");
                }
		    
                if (faxAttrib == null)
                {
                    faxAttrib =
                        AttributeCreator.createStrAttr(super.nsObj,
                            "homeFax", faxTF,
                            NDSSyntax.SYN_TEL_NUMBER, this);
                }
                else
                {
                    AttributeModifier.modifyStrAttr(faxAttrib,
                        faxTF, NDSSyntax.SYN_TEL_NUMBER);
                }
                faxTF.setModified(false);

            }
            // Mobile, pager and country are written even when cd is null, because here they are
            // not tied to homeInfo.
            if (mobileMved.isModified())
            {
                if (mobileAttrib == null)
                {
                    mobileAttrib =
                        AttributeCreator.createStrAttr(super.nsObj,
                            MOBILE, mobileMved, NDSSyntax.SYN_TEL_NUMBER, this);
                }
                else
                {
                    AttributeModifier.modifyStrAttr(mobileAttrib,
                        mobileMved,
                        NDSSyntax.SYN_TEL_NUMBER);
                }
                mobileMved.setModified(false);

            }
            if (pagerTF.isModified())
            {
                if (pagerAttrib == null)
                {
                    pagerAttrib =
                        AttributeCreator.createStrAttr(super.nsObj,
                            PAGER, pagerTF, NDSSyntax.SYN_TEL_NUMBER, this);
                }
                else
                {
                    AttributeModifier.modifyStrAttr(pagerAttrib,
                        pagerTF,
                        NDSSyntax.SYN_TEL_NUMBER);
                }
                pagerTF.setModified(false);

            }
            // Email values use the case-ignore string syntax even though they sit in the home
            // address group.
            if (emailMved.isModified() && cd != null)
            {
                // Validate the auxiliary class
                if (validatedClass == false)
                {
                    validatedClass = true;
                    AmbassadorOASaveHelper.validateAuxClass(super.shell, ns,
                        super.nsObj, cd, "homeInfo");
                }
		    
                if (emailAttrib == null)
                {
                    emailAttrib =
                        AttributeCreator.createStrAttr(super.nsObj,
                            "homeEmailAddress", emailMved,
                            NDSSyntax.SYN_CI_STRING, this);
                }
                else
                {
                    AttributeModifier.modifyStrAttr(emailAttrib,
                        emailMved, NDSSyntax.SYN_CI_STRING);
                }
                emailMved.setModified(false);

            }
            if (streetTF.isModified() && cd != null)
            {
                // Validate the auxiliary class

                if (validatedClass == false)
                {
                    validatedClass = true;
                    AmbassadorOASaveHelper.validateAuxClass(super.shell, ns,
                        super.nsObj, cd, "homeInfo");
                }
                // The postal address value is built from fullNameTF, streetTF, cityTF, stateTF and
                // zipTF, with null in the third editor position. It is rewritten only when the
                // street field changed, so editing city, state or zip alone updates only their own
                // attributes.
                if (streetAttrib == null)
                {
                    streetAttrib =
                        AmbassadorDSUtil.createPostalAddrAttr(super.nsObj,
                            "homePostalAddress",
                            fullNameTF,
                            streetTF,
                            null,
                            cityTF,
                            stateTF,
                            zipTF,
                            this);
                }
                else
                {
                    AmbassadorDSUtil.modifyPostalAddrAttr(streetAttrib,
                        fullNameTF,
                        streetTF,
                        null,
                        cityTF,
                        stateTF,
                        zipTF);
                }
                streetTF.setModified(false);
            }
                    
            // City, state and zip each keep their own attribute in addition to appearing in the
            // postal address built above.
            if (cityTF.isModified() && cd != null)
            {
                // Validate the auxiliary class

                if (validatedClass == false)
                {
                    validatedClass = true;
                    AmbassadorOASaveHelper.validateAuxClass(super.shell, ns,
                        super.nsObj, cd, "homeInfo");
                }
                if (cityAttrib == null)
                {
                    cityAttrib =
                        AttributeCreator.createStrAttr(super.nsObj,
                            "homeCity", cityTF,
                            NDSSyntax.SYN_CI_STRING, this);
                }
                else
                {
                    AttributeModifier.modifyStrAttr(cityAttrib,
                        cityTF, NDSSyntax.SYN_CI_STRING);
                }
                cityTF.setModified(false);

            }
            if (stateTF.isModified() && cd != null)
            {
                // Validate the auxiliary class
                if (validatedClass == false)
                {
                    validatedClass = true;
                    AmbassadorOASaveHelper.validateAuxClass(super.shell, ns,
                        super.nsObj, cd, "homeInfo");
                }
		    
                if (stateAttrib == null)
                {
                    stateAttrib =
                        AttributeCreator.createStrAttr(super.nsObj,
                            "homeState", stateTF,
                            NDSSyntax.SYN_CI_STRING, this);
                }
                else
                {
                    AttributeModifier.modifyStrAttr(stateAttrib,
                        stateTF, NDSSyntax.SYN_CI_STRING);
                }
                stateTF.setModified(false);

            }
            if (zipTF.isModified() && cd != null)
            {
                // Validate the auxiliary class
                if (validatedClass == false)
                {
                    validatedClass = true;
                    AmbassadorOASaveHelper.validateAuxClass(super.shell, ns,
                        super.nsObj, cd, "homeInfo");
                }
		    
                if (zipAttrib == null)
                {
                    zipAttrib =
                        AttributeCreator.createStrAttr(super.nsObj,
                            "homeZipCode", zipTF,
                            NDSSyntax.SYN_CI_STRING, this);
                }
                else
                {
                    AttributeModifier.modifyStrAttr(zipAttrib,
                        zipTF, NDSSyntax.SYN_CI_STRING);
                }
                zipTF.setModified(false);

            }
            // Country is the last editor written, and it needs no homeInfo validation.
            if (countryTF.isModified())
            {
                if (countryAttrib == null)
                {
                    countryAttrib =
                        AttributeCreator.createStrAttr(super.nsObj,
                            COUNTRY, countryTF, NDSSyntax.SYN_CI_STRING, this);
                }
                else
                {
                    AttributeModifier.modifyStrAttr(countryAttrib,
                        countryTF,
                        NDSSyntax.SYN_CI_STRING);
                }
                countryTF.setModified(false);

            }
          }
        catch (SPIException ex)
        {
            // Reports the SPIException with the SOMEDATANOTSAVED text. Editors written before the
            // failure already had their flags cleared, while the failing one and any later ones
            // keep theirs; on this path the listeners stay detached.
            NSPIExceptionMsgBox msgbox =
                new NSPIExceptionMsgBox(super.shell, ex, 
                    acommon.getString("SOMEDATANOTSAVED"));

            msgbox.setVisible(true);
            return false;
        }
	
        // Attaches the same twenty listeners that keyPressed or mvedChanged removed, so the next
        // edit marks the page modified again. This is skipped when no edit happened since the last
        // attach, which avoids adding the panel as a second key listener to fields that still have
        // it.
        if (m_keyListenersRemoved)
        {
        m_keyListenersRemoved = false;
        userIDTF.addKeyListener(this);
        preferredNameTF.addKeyListener(this);
        namePrefixTF.addKeyListener(this);
        firstNameTF.addKeyListener(this);
        middleInitialsTF.addKeyListener(this);   
        lastNameTF.addKeyListener(this);
        nameSuffixTF.addKeyListener(this);
        fullNameTF.addKeyListener(this);
        spouseTF.addKeyListener(this);
        childrenMved.addMvedListener(this);
        telephoneMved.addMvedListener(this);
        faxTF.addKeyListener(this);
        mobileMved.addMvedListener(this);
        pagerTF.addKeyListener(this);
        emailMved.addMvedListener(this);
        streetTF.addKeyListener(this);
        cityTF.addKeyListener(this);
        stateTF.addKeyListener(this);
        zipTF.addKeyListener(this);
        countryTF.addKeyListener(this);
        }
        return true;
    }

    /**
     * Blanks every editor and the heading label the same way readData does, without reading
     * attributes or touching the stored references.
     */
    public void setupMOD()
    {
        fullNameL.setText("");
        userIDTF.setText("");
        preferredNameTF.setText("");        
        namePrefixTF.setText("");
        firstNameTF.setText("");
        middleInitialsTF.setText("");        
        lastNameTF.setText("");
        nameSuffixTF.setText("");
        fullNameTF.setText("");
	    
        spouseTF.setText("");
        childrenMved.clear();
        telephoneMved.clear();
        faxTF.setText("");
        mobileMved.clear();
        pagerTF.setText("");
        emailMved.clear();
	    
        streetTF.setText("");
        cityTF.setText("");
        stateTF.setText("");
        zipTF.setText("");
        countryTF.setText("");
    }

    /**
     * Removes this panel as a property change listener from each attribute reference that is not
     * null, then lets the superclass shut down. cnNameAttrib is not in the list because readData
     * never registers on it.
     */
    public void shutdownSnapin()
    {
        if(userIDAttrib != null)
            userIDAttrib.removePropertyChangeListener(this);

        if(preferredNameAttrib != null)
            preferredNameAttrib.removePropertyChangeListener(this);

        if(namePrefixAttrib != null)
            namePrefixAttrib.removePropertyChangeListener(this);

        if(firstNameAttrib != null)
            firstNameAttrib.removePropertyChangeListener(this);

        if(middleInitialsAttrib != null)
            middleInitialsAttrib.removePropertyChangeListener(this);

        if(lastNameAttrib != null)
            lastNameAttrib.removePropertyChangeListener(this);

        if(nameSuffixAttrib != null)
            nameSuffixAttrib.removePropertyChangeListener(this);

        if(fullNameAttrib != null)
            fullNameAttrib.removePropertyChangeListener(this);

        if(spouseAttrib != null)
            spouseAttrib.removePropertyChangeListener(this);

        if(childrenAttrib != null)
            childrenAttrib.removePropertyChangeListener(this);

        if(telephoneAttrib != null)
            telephoneAttrib.removePropertyChangeListener(this);

        if(faxAttrib != null)
            faxAttrib.removePropertyChangeListener(this);

        if(mobileAttrib != null)
            mobileAttrib.removePropertyChangeListener(this);

        if(pagerAttrib != null)
            pagerAttrib.removePropertyChangeListener(this);

        if(emailAttrib != null)
            emailAttrib.removePropertyChangeListener(this);

        if(streetAttrib != null)
            streetAttrib.removePropertyChangeListener(this);

        if(cityAttrib != null)
            cityAttrib.removePropertyChangeListener(this);

        if(stateAttrib != null)
            stateAttrib.removePropertyChangeListener(this);

        if(zipAttrib != null)
            zipAttrib.removePropertyChangeListener(this);

        if(countryAttrib != null)
            countryAttrib.removePropertyChangeListener(this);

        super.shutdownSnapin();
    }
}
