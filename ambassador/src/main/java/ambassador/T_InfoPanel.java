/*
 * Shows and edits the identification, organization, phone, home address and business address
 * attributes of a User object as one page of a property book. The constructor only sets the
 * layout. checkRights must run before layoutControls, which builds the widgets and makes each one
 * read-only according to the write right at the matching index. layoutControls must run before
 * readData or setupMOD, because those two only fill or clear widgets that already exist. readData
 * caches each attribute object in a field and listens to it, and saveData writes back only the
 * widgets flagged as modified, creating an attribute when its cached field is still null. The
 * first key press or fax-list change marks the book modified and detaches every field listener
 * until a save that finishes without error attaches them again; shutdownSnapin drops the attribute
 * listeners.
 */
package ambassador;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ndssnapins.classes.shared.AttributeCreator;
import com.novell.admin.ndssnapins.classes.shared.AttributeModifier;
import com.novell.admin.ndssnapins.classes.shared.AttributeReader;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NMved;
import com.novell.application.console.widgets.NSizedMved;
import com.novell.application.console.widgets.NSizedTextField;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.events.MvedEvent;
import com.novell.application.console.widgets.events.MvedListener;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *  <P>This class displays information about a user.
 */
public final class T_InfoPanel extends AdminPage
   implements ActionListener, KeyListener, MvedListener {

   /**
    * Passed to AdminError in saveData, together with the namespace error code, when a
    * NamespaceException is turned into an unchecked error.
    */
   private static final String fileName = "snapins.ambassador.T_InfoPanel"; //$NON-NLS-1$

   /**
    * CN is only read, to fill the bold name label. It is not in getHandledAttributeNames, so no
    * right is fetched for it and saveData never writes it.
    */
   private static final String CN = "CN"; //$NON-NLS-1$
   private static final String COMPANY = "company"; //$NON-NLS-1$
   private static final String TITLE = "Title"; //$NON-NLS-1$
   private static final String LOCATION = "L"; //$NON-NLS-1$
   private static final String DEPARTMENT = "Physical Delivery Office Name"; //$NON-NLS-1$
   private static final String MANAGER = "manager"; //$NON-NLS-1$
   private static final String ASSISTANT = "assistant"; //$NON-NLS-1$
   private static final String FAX = "Facsimile Telephone Number"; //$NON-NLS-1$
   private static final String AST_PHONE = "assistantPhone"; //$NON-NLS-1$
   /**
    * Used for the home country widget, both when reading and when saving. It sits at index 11 of
    * getHandledAttributeNames, so rights[11] decides whether HcountryTF is editable.
    */
   private static final String COUNTRY = "co"; //$NON-NLS-1$
   private static final String SA = "SA"; //$NON-NLS-1$
   private static final String MAILSTOP = "mailstop"; //$NON-NLS-1$
   private static final String BUS_CITY = "city"; //$NON-NLS-1$
   private static final String BUS_STATE = "S"; //$NON-NLS-1$
   private static final String BUS_ZIP = "Postal Code"; //$NON-NLS-1$
   /**
    * Used for the business country widget. It is the last entry of getHandledAttributeNames, so
    * rights[17] gates countryTF.
    */
   private static final String BUS_COUNTRY = "co"; //$NON-NLS-1$

   /**
    * Filled by checkRights with one entry per name from getHandledAttributeNames. It stays null
    * until checkRights runs, so layoutControls would fail on its first index if it were called
    * earlier.
    */
   private Rights[] rights = null;

   // Set when keyPressed or mvedChanged detached the field listeners; saveData attaches them again
   // only then.
   private boolean m_keyListenersRemoved = false;

   // Identification controls
   private JLabel fullNameL;
   private NSizedTextField companyTF;
   private NSizedTextField jobTitleTF;
   // Contact controls
   private NTextField locationTF;
   private NSizedTextField departmentTF;
   private NTextField managerTF;
   private NSizedTextField assistantTF;
   /**
    * The fax numbers are the only multi-valued control. It reports edits through mvedChanged
    * instead of keyPressed, and it is read and written through the fax helpers of AttributeReader,
    * AttributeCreator and AttributeModifier, not as a plain string.
    */
   private NMved faxMved;
   private NTextField assistPhoneTF;
   // Home address controls
   private NTextField HcityTF;
   private NTextField HstateTF;
   private NTextField HzipTF;
   private NTextField HcountryTF;
   // Business address controls
   private NTextField streetTF;
   private NTextField mailstopTF;
   private NTextField cityTF;
   private NTextField stateTF;
   private NTextField zipTF;
   private NTextField countryTF;
   /**
    * Both buttons route to actionPerformed, which compares the event source against these
    * references to decide which field gets the chosen object. layoutControls disables each one
    * when the matching attribute is not writable.
    */
   private JButton managerButton;
   private JButton assistantButton;

   // NDS attributes
   private NDSObjectAttribute cnNameAttrib = null;
   private NDSObjectAttribute companyAttrib = null;
   private NDSObjectAttribute jobTitleAttrib = null;
   private NDSObjectAttribute locationAttrib = null;
   private NDSObjectAttribute departmentAttrib = null;
   private NDSObjectAttribute managerAttrib = null;
   private NDSObjectAttribute assistantAttrib = null;
   private NDSObjectAttribute faxAttrib = null;
   private NDSObjectAttribute assistPhoneAttrib = null;
   private NDSObjectAttribute HcityAttrib = null;
   private NDSObjectAttribute HstateAttrib = null;
   private NDSObjectAttribute HzipAttrib = null;
   private NDSObjectAttribute HcountryAttrib = null;
   private NDSObjectAttribute streetAttrib = null;
   private NDSObjectAttribute mailstopAttrib = null;
   private NDSObjectAttribute cityAttrib = null;
   private NDSObjectAttribute stateAttrib = null;
   private NDSObjectAttribute zipAttrib = null;
   private NDSObjectAttribute countryAttrib = null;

   /**
    * The BorderLayout set here is what layoutControls relies on when it places the identification
    * column in the center and the address column on the east side.
    */
   public T_InfoPanel(InitSnapinInfo snapinInfo, AdminPageSnapin nsSnapin, NSObject nso) {
      super(snapinInfo, nsSnapin, nso);
      setLayout(new BorderLayout());
   }

   /**
    *  Manager and assistant buttons are pressed.  Choose an object from
    *  the tree that will be assigned to the manager field or the assistant
    *  field accordingly.
    */
   public void actionPerformed(ActionEvent evt) {
      Object source = evt.getSource();

      String[] allowedObjectTypes = { "User" }; //$NON-NLS-1$

      // For a leaf object such as the user being edited, the namespace is taken from the object
      // and browsing starts at its parent container. For a container object the context stays on
      // the object itself and namesp stays null.
      ObjectEntry oeContext = nsObj.getObjectEntry();
      NDSNamespace namesp = null;
      if (!nsObj.getObjectEntry().getObjectType().isContainer()) {
         namesp = (NDSNamespace)oeContext.getObjectType().getNamespace();
         oeContext = oeContext.getParent();
      }

      // The selector is owned by parentFrame, which is inherited from the page, so the dialog is
      // tied to the console window.
      ObjectEntrySelector oes = new ObjectEntrySelector(parentFrame);
      // single selection
      oes.setSelectionMode(0);

      ObjectType[] filterObjs = new ObjectType[allowedObjectTypes.length];

      // The namespace comes from oeContext, which is the parent for a leaf object. The ObjectType
      // filter entries are therefore built against the namespace being browsed.
      NamespaceSnapin authNS = oeContext.getObjectType().getNamespace();

      // One filter ObjectType is built per allowed type name. With the single "User" entry, the
      // array has length one and only User objects are listed.
      for (int count = 0; count < filterObjs.length; count++) {
         filterObjs[count] = new ObjectType(allowedObjectTypes[count], authNS, false);
      }

      // use 'no attributes' filter for listed object types
      oes.setFilter("", filterObjs); //$NON-NLS-1$

      // set the initial context from which to start browsing
      oes.setInitialContext(oeContext);

      // Show the ObjectEntrySelector
      oes.show();

      // A null result leaves both fields and the modified state untouched. An empty array passes
      // this check but is then ignored by the length tests below.
      ObjectEntry[] objEntries = oes.getSelectedObjectEntries();

      if (objEntries == null) {
         return;
      }

      String selectedDN;

      // Only the first selected entry is used. Its unrooted name is what saveData later writes
      // with the distinguished-name syntax.
      if (source == managerButton) {
         if (objEntries.length > 0) {
            selectedDN = namesp.getUnrootedName(objEntries[0]);
            managerTF.setText(selectedDN);
            // setText does not raise key events, so keyPressed never sees this change. Both the
            // field flag and the book flag are set here explicitly, so that saveData writes the
            // value and Apply is enabled.
            managerTF.setModified(true);
            propertyBook.setModified(true, pageSnapin);
         }
      }
      else if (source == assistantButton) {
         if (objEntries.length > 0) {
            selectedDN = namesp.getUnrootedName(objEntries[0]);
            assistantTF.setText(selectedDN);
            assistantTF.setModified(true);
            propertyBook.setModified(true, pageSnapin);
         }
      }
   }


   /**
    *  Get the rights of this snapin and store it for later use within this class.
    */
   protected void checkRights() throws SPIException {
      // The rights are the effective rights of the identity authenticated for this object, asked
      // for every name in getHandledAttributeNames in a single call.
      ObjectEntry selectedOE = nsObj.getObjectEntry();
      NDSNamespace namesp = (NDSNamespace)selectedOE.getObjectType().getNamespace();

      rights = ((AdminNamespace)namesp).getPropertyEffectiveRights(
                  selectedOE,
                  ((AuthenticationNamespace)namesp).getAuthenticatedIdentity(selectedOE),
                  getHandledAttributeNames());
   }

   /**
    *  Return a String array listing all the properties that are handled  within this class.
    *
    *  @see #checkRights
    */
   public String[] getHandledAttributeNames() {
      // The position of each name is the index that layoutControls uses into rights. For example,
      // "homeCity" is the ninth entry, so rights[8] controls HcityTF, and reordering this array
      // requires reordering those checks in step. The three home names are written as literals
      // rather than through constants.
      return new String[] { COMPANY, TITLE, LOCATION, DEPARTMENT, MANAGER, ASSISTANT, FAX, AST_PHONE,
             "homeCity", "homeState", "homeZipCode", COUNTRY, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
             SA, MAILSTOP, BUS_CITY, BUS_STATE, BUS_ZIP, BUS_COUNTRY
      };
   }

   /**
    *  A user key press on one of the text fields showcased in this property
    *  book tells the program to enable the <b>Apply</b> and <b>OK</b>
    *  buttons; the listeners are then removed.
    */
   public void keyPressed(KeyEvent ke) {
      // The flag tells saveData that the listeners are detached and must be attached again. Any
      // key press counts, including keys that change no text, such as Tab or the arrow keys.
      m_keyListenersRemoved = true;
      propertyBook.setModified(true, pageSnapin);

      // Every field listener is dropped after the first event, so later keystrokes do not repeat
      // the modified call. The fax listener is removed too, so this path and mvedChanged leave the
      // same state for saveData to restore.
      companyTF.removeKeyListener(this);
      jobTitleTF.removeKeyListener(this);
      locationTF.removeKeyListener(this);
      departmentTF.removeKeyListener(this);
      managerTF.removeKeyListener(this);
      assistantTF.removeKeyListener(this);
      faxMved.removeMvedListener(this);
      assistPhoneTF.removeKeyListener(this);
      HcityTF.removeKeyListener(this);
      HstateTF.removeKeyListener(this);
      HzipTF.removeKeyListener(this);
      HcountryTF.removeKeyListener(this);
      streetTF.removeKeyListener(this);
      mailstopTF.removeKeyListener(this);
      cityTF.removeKeyListener(this);
      stateTF.removeKeyListener(this);
      zipTF.removeKeyListener(this);
      countryTF.removeKeyListener(this);
   }

   /**
    *  The <code>keyReleased</code> method is required by the
    *  <code>KeyListener</code> interface.
    */
   public void keyReleased(KeyEvent ke) {}
   /**
    *  The <code>keyTyped</code> method is required by the
    *  <code>KeyListener</code> interface.
    */
   public void keyTyped(KeyEvent ke) {}


   /**
    *  Initialize GUI and add listeners.
    */
   protected void layoutControls() {

      // Identification
      fullNameL = new JLabel();
      // All widgets are created fresh on each call, so readData, setupMOD and saveData must only
      // run after layoutControls has run.
      companyTF = new NSizedTextField(18, 256);
      jobTitleTF = new NSizedTextField(18, 256);
      // Contact
      departmentTF = new NSizedTextField(18, 256);
      locationTF = new NSizedTextField(18, 256);
      managerTF = new NSizedTextField(18, 256);
      assistantTF = new NSizedTextField(18, 256);
      faxMved = new NSizedMved(32);
      assistPhoneTF = new NSizedTextField(256);
      // Home Address
      HcityTF = new NSizedTextField(17, 256);
      HstateTF = new NSizedTextField(17, 256);
      HzipTF = new NSizedTextField(17, 256);
      HcountryTF = new NSizedTextField(17, 256);
      // Business Address
      streetTF = new NSizedTextField(17, 256);
      mailstopTF = new NSizedTextField(17, 256);
      cityTF = new NSizedTextField(17, 256);
      stateTF = new NSizedTextField(17, 256);
      zipTF = new NSizedTextField(17, 256);
      countryTF = new NSizedTextField(17, 256);
      // buttons
      managerButton = new JButton(uicommon.getImageIcon("Browser.gif")); //$NON-NLS-1$
      assistantButton = new JButton(uicommon.getImageIcon("Browser.gif")); //$NON-NLS-1$

      // Attach listeners to all the text fields and the fax list so we know when they have been modified
      companyTF.addKeyListener(this);
      jobTitleTF.addKeyListener(this);
      locationTF.addKeyListener(this);
      departmentTF.addKeyListener(this);
      managerTF.addKeyListener(this);
      assistantTF.addKeyListener(this);
      faxMved.addMvedListener(this);
      assistPhoneTF.addKeyListener(this);
      HcityTF.addKeyListener(this);
      HstateTF.addKeyListener(this);
      HzipTF.addKeyListener(this);
      HcountryTF.addKeyListener(this);
      streetTF.addKeyListener(this);
      mailstopTF.addKeyListener(this);
      cityTF.addKeyListener(this);
      stateTF.addKeyListener(this);
      zipTF.addKeyListener(this);
      countryTF.addKeyListener(this);

      // modify the GUI so we don't try and modify something we cannot
      if (! rights[0].hasWriteRights()) {
         companyTF.setEditable(false);
      }
      if (! rights[1].hasWriteRights()) {
         jobTitleTF.setEditable(false);
      }
      if (! rights[2].hasWriteRights()) {
         locationTF.setEditable(false);
      }
      if (! rights[3].hasWriteRights()) {
         departmentTF.setEditable(false);
      }
      // The browse button is disabled along with the manager field, because actionPerformed would
      // otherwise fill a read-only field and mark it modified.
      if (! rights[4].hasWriteRights()) {
         managerTF.setEditable(false);
         managerButton.setEnabled(false);
      }
      if (! rights[5].hasWriteRights()) {
         assistantTF.setEditable(false);
         assistantButton.setEnabled(false);
      }
      if (! rights[6].hasWriteRights()) {
         // The fax editor uses rights[6], the position of the fax attribute name in the handled
         // list.
         faxMved.setEditable(false);
      }
      if (! rights[7].hasWriteRights()) {
         assistPhoneTF.setEditable(false);
      }
      if (! rights[8].hasWriteRights()) {
         HcityTF.setEditable(false);
      }
      if (! rights[9].hasWriteRights()) {
         HstateTF.setEditable(false);
      }
      if (! rights[10].hasWriteRights()) {
         HzipTF.setEditable(false);
      }
      if (! rights[11].hasWriteRights()) {
         HcountryTF.setEditable(false);
      }
      if (! rights[12].hasWriteRights()) {
         streetTF.setEditable(false);
      }
      if (! rights[13].hasWriteRights()) {
         mailstopTF.setEditable(false);
      }
      if (! rights[14].hasWriteRights()) {
         cityTF.setEditable(false);
      }
      if (! rights[15].hasWriteRights()) {
         stateTF.setEditable(false);
      }
      if (! rights[16].hasWriteRights()) {
         zipTF.setEditable(false);
      }
      if (! rights[17].hasWriteRights()) {
         countryTF.setEditable(false);
      }


      // Identification
      JPanel identification;
      JPanel fullNamePanel;
      NTitledPanel identity;
      JPanel identLabels, identFields;
      NTitledPanel contactPanel;
      JPanel contactLabels, contactFields;
      NTitledPanel phonePanel;
      JPanel phoneLabels, phoneFields;
      JPanel topPanel;
      // Home Address
      NTitledPanel homePanel;
      JPanel homeLabels, homeFields;
      // Business Address
      NTitledPanel businessPanel;
      JPanel businessLabels, businessFields;

      // Identification
      identification = new JPanel(new NVerticalFlowLayout(true, 8));

      //full names
      fullNamePanel = new JPanel(new BorderLayout(10, 4));
      // Keeps the label's current font family but switches it to bold at 20 points, so the common
      // name stands out above the titled panels.
      fullNameL.setFont(new Font(fullNameL.getFont().getName(), Font.BOLD, 20));
      fullNamePanel.add(fullNameL , BorderLayout.NORTH);

      identity = new NTitledPanel(acommon.getString("IDENTIFICATION"), //$NON-NLS-1$
                                  new BorderLayout(0, 0));
      // The label grid and the field grid both have four rows of one column with the same gaps.
      // This keeps each label on the same row as its field, so adding a field means adding a label
      // and raising both row counts.
      identLabels = new JPanel(new GridLayout(4, 1, 5, 8));
      identLabels.add(new JLabel(acommon.getString("COMPANY"))); //$NON-NLS-1$
      identLabels.add(new JLabel(acommon.getString("JOBTITLE"))); //$NON-NLS-1$
      identLabels.add(new JLabel(acommon.getString("LOCATION"))); //$NON-NLS-1$
      identLabels.add(new JLabel(acommon.getString("DEPARTMENT"))); //$NON-NLS-1$
      identFields = new JPanel(new GridLayout(4, 1, 5, 8));
      identFields.add(companyTF);
      identFields.add(jobTitleTF);
      identFields.add(locationTF);
      identFields.add(departmentTF);

      identity.add(identLabels, BorderLayout.WEST);
      identity.add(identFields, BorderLayout.CENTER);

      contactPanel = new NTitledPanel(acommon.getString("ORGANIZATION"), //$NON-NLS-1$
               new BorderLayout(5, 5));
      contactLabels = new JPanel(new GridLayout(2, 1, 5, 8));
      contactLabels.add(new JLabel(acommon.getString("MANAGER"))); //$NON-NLS-1$
      contactLabels.add(new JLabel(acommon.getString("ASSISTANT"))); //$NON-NLS-1$
      contactFields = new JPanel(new GridLayout(2, 1, 5, 8));
      // Each name field is wrapped with its browse button on the east side. The action listeners
      // are registered here rather than in the listener block above, so the buttons only work once
      // the layout has been built.
      JPanel m = new JPanel(new BorderLayout(5, 0));
      m.add(managerTF, BorderLayout.CENTER);
      managerButton.addActionListener(this);
      m.add(managerButton, BorderLayout.EAST);
      JPanel a = new JPanel(new BorderLayout(5, 0));
      a.add(assistantTF, BorderLayout.CENTER);
      assistantButton.addActionListener(this);
      a.add(assistantButton, BorderLayout.EAST);
      contactFields.add(m);
      contactFields.add(a);

      contactPanel.add(contactLabels, BorderLayout.WEST);
      contactPanel.add(contactFields, BorderLayout.CENTER);

      phonePanel = new NTitledPanel(acommon.getString("PHONENUMBERS"), //$NON-NLS-1$
               new BorderLayout(5, 6));
      phoneLabels = new JPanel(new GridLayout(2, 1, 5, 8));
      phoneLabels.add(new JLabel(acommon.getString("FAX"))); //$NON-NLS-1$
      // The ASSISTANT label is reused for the assistant phone row, beside assistPhoneTF.
      phoneLabels.add(new JLabel(acommon.getString("ASSISTANT"))); //$NON-NLS-1$
      phoneFields = new JPanel(new GridLayout(2, 1, 5, 8));
      phoneFields.add(faxMved);
      phoneFields.add(assistPhoneTF);

      phonePanel.add(phoneLabels, BorderLayout.WEST);
      phonePanel.add(phoneFields, BorderLayout.CENTER);

      // The identification column stacks the name, identification, organization and phone panels
      // in the order they are added.
      identification.add(fullNamePanel);
      identification.add(identity);
      identification.add(contactPanel);
      identification.add(phonePanel);


      // Home Address
      topPanel = new JPanel(new NVerticalFlowLayout(true, 14));


      homePanel = new NTitledPanel(acommon.getString("HOMEADDRESS"), //$NON-NLS-1$
                                   new BorderLayout(10, 10));
      homeLabels = new JPanel(new GridLayout(4, 1, 5, 11));
      homeLabels.add(new JLabel(acommon.getString("CITY"))); //$NON-NLS-1$
      homeLabels.add(new JLabel(acommon.getString("STATE"))); //$NON-NLS-1$
      homeLabels.add(new JLabel(acommon.getString("ZIP"))); //$NON-NLS-1$
      homeLabels.add(new JLabel(acommon.getString("COUNTRY"))); //$NON-NLS-1$
      homeFields = new JPanel(new GridLayout(4, 1, 5, 10));
      homeFields.add(HcityTF);
      homeFields.add(HstateTF);
      homeFields.add(HzipTF);
      homeFields.add(HcountryTF);

      homePanel.add(homeLabels, BorderLayout.WEST);
      homePanel.add(homeFields, BorderLayout.CENTER);

      // Business Address
      businessPanel = new NTitledPanel(acommon.getString("ADDRESS"), //$NON-NLS-1$
                                       new BorderLayout(10, 10));
      // Six rows match the street, mailstop, city, state, zip and country fields added to
      // businessFields below.
      businessLabels = new JPanel(new GridLayout(6, 1, 5, 11));
      businessLabels.add(new JLabel(acommon.getString("STREET"))); //$NON-NLS-1$
      businessLabels.add(new JLabel(acommon.getString("MAILSTOP"))); //$NON-NLS-1$
      businessLabels.add(new JLabel(acommon.getString("CITY"))); //$NON-NLS-1$
      businessLabels.add(new JLabel(acommon.getString("STATE"))); //$NON-NLS-1$
      businessLabels.add(new JLabel(acommon.getString("ZIP"))); //$NON-NLS-1$
      businessLabels.add(new JLabel(acommon.getString("COUNTRY"))); //$NON-NLS-1$
      businessFields = new JPanel(new GridLayout(6, 1, 5, 10));
      businessFields.add(streetTF);
      businessFields.add(mailstopTF);
      businessFields.add(cityTF);
      businessFields.add(stateTF);
      businessFields.add(zipTF);
      businessFields.add(countryTF);

      businessPanel.add(businessLabels, BorderLayout.WEST);
      businessPanel.add(businessFields, BorderLayout.CENTER);

      topPanel.add(homePanel) ;
      topPanel.add(businessPanel);

      this.add(identification, BorderLayout.CENTER);
      this.add(topPanel, BorderLayout.EAST);
   }

   /**
    *  This method is required by the MvedListener interface.
    */
   public void mvedChanged(MvedEvent mvedSource) {
      // Does the same work as keyPressed, so an edit in the fax list and a typed key leave the
      // page in the same state.
      m_keyListenersRemoved = true;
      propertyBook.setModified(true, pageSnapin);

      companyTF.removeKeyListener(this);
      jobTitleTF.removeKeyListener(this);
      locationTF.removeKeyListener(this);
      departmentTF.removeKeyListener(this);
      managerTF.removeKeyListener(this);
      assistantTF.removeKeyListener(this);
      faxMved.removeMvedListener(this);
      assistPhoneTF.removeKeyListener(this);
      HcityTF.removeKeyListener(this);
      HstateTF.removeKeyListener(this);
      HzipTF.removeKeyListener(this);
      HcountryTF.removeKeyListener(this);
      streetTF.removeKeyListener(this);
      mailstopTF.removeKeyListener(this);
      cityTF.removeKeyListener(this);
      stateTF.removeKeyListener(this);
      zipTF.removeKeyListener(this);
      countryTF.removeKeyListener(this);
   }

   /**
    *  Clears the fields and fills them from the object's attributes,
    *  listening for changes to those attributes.
    */
   protected void readData() {
      // Every widget is emptied first, so an attribute that is absent now does not keep a value
      // shown by an earlier read.
      fullNameL.setText("");
      companyTF.setText(""); //$NON-NLS-1$
      jobTitleTF.setText(""); //$NON-NLS-1$
      locationTF.setText(""); //$NON-NLS-1$
      departmentTF.setText(""); //$NON-NLS-1$
      managerTF.setText(""); //$NON-NLS-1$
      assistantTF.setText(""); //$NON-NLS-1$
      faxMved.clear();
      assistPhoneTF.setText(""); //$NON-NLS-1$
      HcityTF.setText(""); //$NON-NLS-1$
      HstateTF.setText(""); //$NON-NLS-1$
      HzipTF.setText(""); //$NON-NLS-1$
      HcountryTF.setText(""); //$NON-NLS-1$
      streetTF.setText(""); //$NON-NLS-1$
      mailstopTF.setText(""); //$NON-NLS-1$
      cityTF.setText(""); //$NON-NLS-1$
      stateTF.setText(""); //$NON-NLS-1$
      zipTF.setText(""); //$NON-NLS-1$
      countryTF.setText(""); //$NON-NLS-1$

      // Get the Object Properties
      cnNameAttrib = (NDSObjectAttribute)nsObj.getAttribute(CN);
      companyAttrib = (NDSObjectAttribute)nsObj.getAttribute(COMPANY);
      jobTitleAttrib = (NDSObjectAttribute)nsObj.getAttribute(TITLE);
      locationAttrib = (NDSObjectAttribute)nsObj.getAttribute(LOCATION);
      departmentAttrib = (NDSObjectAttribute)nsObj.getAttribute(DEPARTMENT);
      managerAttrib = (NDSObjectAttribute)nsObj.getAttribute(MANAGER);
      assistantAttrib = (NDSObjectAttribute)nsObj.getAttribute(ASSISTANT);
      faxAttrib = (NDSObjectAttribute)nsObj.getAttribute(FAX);
      assistPhoneAttrib = (NDSObjectAttribute)nsObj.getAttribute(AST_PHONE);
      HcityAttrib = (NDSObjectAttribute)nsObj.getAttribute("homeCity"); //$NON-NLS-1$
      HstateAttrib = (NDSObjectAttribute)nsObj.getAttribute("homeState"); //$NON-NLS-1$
      HzipAttrib = (NDSObjectAttribute)nsObj.getAttribute("homeZipCode"); //$NON-NLS-1$
      HcountryAttrib = (NDSObjectAttribute)nsObj.getAttribute(COUNTRY);
      streetAttrib = (NDSObjectAttribute)nsObj.getAttribute(SA);
      mailstopAttrib = (NDSObjectAttribute)nsObj.getAttribute(MAILSTOP);
      cityAttrib = (NDSObjectAttribute)nsObj.getAttribute(BUS_CITY);
      stateAttrib = (NDSObjectAttribute)nsObj.getAttribute(BUS_STATE);
      zipAttrib = (NDSObjectAttribute)nsObj.getAttribute(BUS_ZIP);
      countryAttrib = (NDSObjectAttribute)nsObj.getAttribute(BUS_COUNTRY);

      // Add the corresponding values to its field
      if (cnNameAttrib != null) {
         fullNameL.setText(cnNameAttrib.toString());
      }

      if (companyAttrib != null) {
         companyTF.setText(companyAttrib.toString());
         // Each listener registered here is removed in shutdownSnapin under the same null check.
         companyAttrib.addPropertyChangeListener(this);
      }

      if (jobTitleAttrib != null) {
         jobTitleTF.setText(jobTitleAttrib.toString());
         jobTitleAttrib.addPropertyChangeListener(this);
      }

      if (locationAttrib != null) {
         locationTF.setText(locationAttrib.toString());
         locationAttrib.addPropertyChangeListener(this);
      }

      if (departmentAttrib != null) {
         departmentTF.setText(departmentAttrib.toString());
         departmentAttrib.addPropertyChangeListener(this);
      }

      if (managerAttrib != null) {
         managerTF.setText(managerAttrib.toString());
         managerAttrib.addPropertyChangeListener(this);
      }

      if (assistantAttrib != null) {
         assistantTF.setText(assistantAttrib.toString());
         assistantAttrib.addPropertyChangeListener(this);
      }

      if (faxAttrib != null) {
         // The fax values are loaded into faxMved by the helper, which also receives this page.
         // When the attribute is absent the list stays cleared.
         AttributeReader.readFaxAttr(faxAttrib, faxMved, this);
      }

      if (assistPhoneAttrib != null) {
         assistPhoneTF.setText(assistPhoneAttrib.toString());
         assistPhoneAttrib.addPropertyChangeListener(this);
      }

      if (HcityAttrib != null) {
         HcityTF.setText(HcityAttrib.toString());
         HcityAttrib.addPropertyChangeListener(this);
      }

      if (HstateAttrib != null) {
         HstateTF.setText(HstateAttrib.toString());
         HstateAttrib.addPropertyChangeListener(this);
      }

      if (HzipAttrib != null) {
         HzipTF.setText(HzipAttrib.toString());
         HzipAttrib.addPropertyChangeListener(this);
      }

      if (HcountryAttrib != null) {
         HcountryTF.setText(HcountryAttrib.toString());
         HcountryAttrib.addPropertyChangeListener(this);
      }

      if (streetAttrib != null) {
         streetTF.setText(streetAttrib.toString());
         streetAttrib.addPropertyChangeListener(this);
      }

      if (mailstopAttrib != null) {
         mailstopTF.setText(mailstopAttrib.toString());
         mailstopAttrib.addPropertyChangeListener(this);
      }

      if (cityAttrib != null) {
         cityTF.setText(cityAttrib.toString());
         cityAttrib.addPropertyChangeListener(this);
      }

      if (stateAttrib != null) {
         stateTF.setText(stateAttrib.toString());
         stateAttrib.addPropertyChangeListener(this);
      }

      if (zipAttrib != null) {
         zipTF.setText(zipAttrib.toString());
         zipAttrib.addPropertyChangeListener(this);
      }

      if (countryAttrib != null) {
         countryTF.setText(countryAttrib.toString());
         countryAttrib.addPropertyChangeListener(this);
      }
   }

   /**
    *  This method saves the data from a text field if it has been modified.
    *
    *  @return boolean True if data is saved; false otherwise.
    */
   public boolean saveData() {
      try {
         // get the data for this object
         ObjectEntry oe = AmbassadorDSUtil.getOEFromNSO(nsObj);
         NDSNamespace namespace = AmbassadorDSUtil.getNDSNamespaceFromOE(oe);

         ClassDefinition classDef = ((AdminNamespace)namespace).getSchemaDefinition(oe)
               .getClassDefinition("homeInfo"); //$NON-NLS-1$

         // Each block below follows the same rule. An unmodified widget is skipped. A modified one
         // creates the attribute when its cached field is null, or otherwise modifies the cached
         // attribute, and then clears the widget flag so the next save skips it.
         if(companyTF.isModified())
         {
            if (companyAttrib == null) {
               companyAttrib = AttributeCreator.createStrAttr(nsObj, COMPANY,  companyTF, NDSSyntax.SYN_CI_STRING, this);
            }
            else
            {
               AttributeModifier.modifyStrAttr(companyAttrib, companyTF, NDSSyntax.SYN_CI_STRING);
            }
            // The flag is cleared right after each write. If a later field throws, the fields
            // written so far are not written again on a retry.
            companyTF.setModified(false);
         }
         if(jobTitleTF.isModified())
         {
            if (jobTitleAttrib == null) {
               jobTitleAttrib = AttributeCreator.createStrAttr(nsObj, TITLE,  jobTitleTF, NDSSyntax.SYN_CI_STRING, this);
            }
            else
            {
               AttributeModifier.modifyStrAttr(jobTitleAttrib, jobTitleTF, NDSSyntax.SYN_CI_STRING);
            }
            jobTitleTF.setModified(false);
         }
         if(locationTF.isModified())
         {
            if (locationAttrib == null) {
               locationAttrib = AttributeCreator.createStrAttr(nsObj, LOCATION,  locationTF, NDSSyntax.SYN_CI_STRING, this);
            }
            else
            {
               AttributeModifier.modifyStrAttr(locationAttrib, locationTF, NDSSyntax.SYN_CI_STRING);
            }
            locationTF.setModified(false);
         }
         if(departmentTF.isModified())
         {
            if (departmentAttrib == null) {
               departmentAttrib = AttributeCreator.createStrAttr(nsObj, DEPARTMENT,  departmentTF, NDSSyntax.SYN_CI_STRING, this);
            }
            else
            {
               AttributeModifier.modifyStrAttr(departmentAttrib, departmentTF, NDSSyntax.SYN_CI_STRING);
            }
            departmentTF.setModified(false);
         }
         if(managerTF.isModified())
         {
            if (managerAttrib == null) {
               // Manager and assistant are written with the distinguished-name syntax, which
               // matches the unrooted names that actionPerformed puts into these fields.
               managerAttrib = AttributeCreator.createStrAttr(nsObj, MANAGER,  managerTF, NDSSyntax.SYN_DIST_NAME, this);
            }
            else
            {
               AttributeModifier.modifyStrAttr(managerAttrib, managerTF, NDSSyntax.SYN_DIST_NAME);
            }
            managerTF.setModified(false);
         }
         if(assistantTF.isModified())
         {
            if (assistantAttrib == null) {
               assistantAttrib = AttributeCreator.createStrAttr(nsObj, ASSISTANT,  assistantTF, NDSSyntax.SYN_DIST_NAME, this);
            }
            else
            {
               AttributeModifier.modifyStrAttr(assistantAttrib, assistantTF, NDSSyntax.SYN_DIST_NAME);
            }
            assistantTF.setModified(false);
         }
         if(faxMved.isModified())
         {
            if (faxAttrib == null)
            {
               faxAttrib = AttributeCreator.createFaxAttr(nsObj, faxMved, this);
            }
            else
            {
               AttributeModifier.modifyFaxAttr(faxAttrib,faxMved);
            }
            faxMved.setModified(false);
         }
         if(assistPhoneTF.isModified())
         {
            if (assistPhoneAttrib == null) {
               // The assistant phone is the only single-valued field written with the
               // telephone-number syntax; all the other plain fields use the case-ignore string
               // syntax.
               assistPhoneAttrib = AttributeCreator.createStrAttr(nsObj, AST_PHONE,  assistPhoneTF, NDSSyntax.SYN_TEL_NUMBER, this);
            }
            else
            {
               AttributeModifier.modifyStrAttr(assistPhoneAttrib, assistPhoneTF, NDSSyntax.SYN_TEL_NUMBER);
            }
            assistPhoneTF.setModified(false);
         }

         // check the Home City; home fields need the homeInfo auxiliary class
         if(HcityTF.isModified())
         {
            // validateAuxClass is called with the homeInfo definition before each home city, state
            // or zip write. When all three changed, it runs three times in one save.
            AmbassadorOASaveHelper.validateAuxClass(shell, namespace, nsObj, classDef, "homeInfo"); //$NON-NLS-1$
            if (HcityAttrib == null) {
               HcityAttrib = AttributeCreator.createStrAttr(nsObj, "homeCity",  HcityTF, NDSSyntax.SYN_CI_STRING, this); //$NON-NLS-1$
            }
            else
            {
               AttributeModifier.modifyStrAttr(HcityAttrib, HcityTF, NDSSyntax.SYN_CI_STRING);
            }
            HcityTF.setModified(false);
         }
         // check the Home State
         if(HstateTF.isModified())
         {
            AmbassadorOASaveHelper.validateAuxClass(shell, namespace, nsObj, classDef, "homeInfo"); //$NON-NLS-1$
            if (HstateAttrib == null) {
               HstateAttrib = AttributeCreator.createStrAttr(nsObj, "homeState",  HstateTF, NDSSyntax.SYN_CI_STRING, this); //$NON-NLS-1$
            }
            else
            {
               AttributeModifier.modifyStrAttr(HstateAttrib, HstateTF, NDSSyntax.SYN_CI_STRING);
            }
            HstateTF.setModified(false);
         }
         // check the Home Zip
         if(HzipTF.isModified())
         {
            AmbassadorOASaveHelper.validateAuxClass(shell, namespace, nsObj, classDef, "homeInfo"); //$NON-NLS-1$
            if (HzipAttrib == null) {
               HzipAttrib = AttributeCreator.createStrAttr(nsObj, "homeZipCode",  HzipTF, NDSSyntax.SYN_CI_STRING, this); //$NON-NLS-1$
            }
            else
            {
               AttributeModifier.modifyStrAttr(HzipAttrib, HzipTF, NDSSyntax.SYN_CI_STRING);
            }
            HzipTF.setModified(false);
         }
         // check the Home Country
         if(HcountryTF.isModified())
         {
            if (HcountryAttrib == null) {
               HcountryAttrib = AttributeCreator.createStrAttr(nsObj, COUNTRY,  HcountryTF, NDSSyntax.SYN_CI_STRING, this);
            }
            else
            {
               AttributeModifier.modifyStrAttr(HcountryAttrib, HcountryTF, NDSSyntax.SYN_CI_STRING);
            }
            HcountryTF.setModified(false);
         }
         // check the Business address
         // Street
         if(streetTF.isModified())
         {
            if (streetAttrib == null) {
               streetAttrib = AttributeCreator.createStrAttr(nsObj, SA,  streetTF, NDSSyntax.SYN_CI_STRING, this);
            }
            else
            {
               AttributeModifier.modifyStrAttr(streetAttrib, streetTF, NDSSyntax.SYN_CI_STRING);
            }
            streetTF.setModified(false);
         }
         //	Mailstop
         if(mailstopTF.isModified())
         {
            if (mailstopAttrib == null) {
               mailstopAttrib = AttributeCreator.createStrAttr(nsObj, MAILSTOP,  mailstopTF, NDSSyntax.SYN_CI_STRING, this);
            }
            else
            {
               AttributeModifier.modifyStrAttr(mailstopAttrib, mailstopTF, NDSSyntax.SYN_CI_STRING);
            }
            mailstopTF.setModified(false);
         }
         // City
         if(cityTF.isModified())
         {
            if (cityAttrib == null) {
               cityAttrib = AttributeCreator.createStrAttr(nsObj, BUS_CITY,  cityTF, NDSSyntax.SYN_CI_STRING, this);
            }
            else
            {
               AttributeModifier.modifyStrAttr(cityAttrib, cityTF, NDSSyntax.SYN_CI_STRING);
            }
            cityTF.setModified(false);
         }
         // State
         if(stateTF.isModified())
         {
            if (stateAttrib == null) {
               stateAttrib = AttributeCreator.createStrAttr(nsObj, BUS_STATE,  stateTF, NDSSyntax.SYN_CI_STRING, this);
            }
            else
            {
               AttributeModifier.modifyStrAttr(stateAttrib, stateTF, NDSSyntax.SYN_CI_STRING);
            }
            stateTF.setModified(false);
         }
         // Zip
         if(zipTF.isModified())
         {
            if (zipAttrib == null) {
               zipAttrib = AttributeCreator.createStrAttr(nsObj, BUS_ZIP,  zipTF, NDSSyntax.SYN_CI_STRING, this);
            }
            else
            {
               AttributeModifier.modifyStrAttr(zipAttrib, zipTF, NDSSyntax.SYN_CI_STRING);
            }
            zipTF.setModified(false);
         }
         // Country
         if(countryTF.isModified())
         {
            if (countryAttrib == null) {
               countryAttrib = AttributeCreator.createStrAttr(nsObj, BUS_COUNTRY,  countryTF, NDSSyntax.SYN_CI_STRING, this);
            }
            else
            {
               AttributeModifier.modifyStrAttr(countryAttrib, countryTF, NDSSyntax.SYN_CI_STRING);
            }
            countryTF.setModified(false);
         }
      } catch (SPIException spie) {
         // On an SPIException the error is shown with a not-saved message and false is returned.
         // Writes made earlier in this call are not undone here, the remaining fields keep their
         // modified flags, and the field listeners stay detached.
         NSPIExceptionMsgBox sPIExceptionMsgBox = new NSPIExceptionMsgBox(shell, spie, acommon.getString("SOMEDATANOTSAVED")); //$NON-NLS-1$
         sPIExceptionMsgBox.setVisible(true);
         return (false);
      } catch (NamespaceException ne) {
         // AdminError is thrown without a throws clause, so it is unchecked and passes straight to
         // the caller.
         throw new AdminError(AmbassadorExceptions.NAMESPACE_EXCEPTION, fileName);
      }

      // now re-establish listeners
      if (m_keyListenersRemoved) {
      m_keyListenersRemoved = false;
      companyTF.addKeyListener(this);
      jobTitleTF.addKeyListener(this);
      locationTF.addKeyListener(this);
      departmentTF.addKeyListener(this);
      managerTF.addKeyListener(this);
      assistantTF.addKeyListener(this);
      faxMved.addMvedListener(this);
      assistPhoneTF.addKeyListener(this);
      HcityTF.addKeyListener(this);
      HstateTF.addKeyListener(this);
      HzipTF.addKeyListener(this);
      HcountryTF.addKeyListener(this);
      streetTF.addKeyListener(this);
      mailstopTF.addKeyListener(this);
      cityTF.addKeyListener(this);
      stateTF.addKeyListener(this);
      zipTF.addKeyListener(this);
      countryTF.addKeyListener(this);
      }


      // The method returns true when every modified field was written without an exception,
      // including the case where nothing was modified.
      return(true);
   }

   /**
    *  Clears all fields.
    */
   public void setupMOD() {
      // Only the widget contents are cleared. The cached attributes, their listeners, the widget
      // modified flags and the listener flag are all left as they are.
      fullNameL.setText("");
      companyTF.setText(""); //$NON-NLS-1$
      jobTitleTF.setText(""); //$NON-NLS-1$
      locationTF.setText(""); //$NON-NLS-1$
      departmentTF.setText(""); //$NON-NLS-1$
      managerTF.setText(""); //$NON-NLS-1$
      assistantTF.setText(""); //$NON-NLS-1$
      faxMved.clear();
      assistPhoneTF.setText(""); //$NON-NLS-1$
      HcityTF.setText(""); //$NON-NLS-1$
      HstateTF.setText(""); //$NON-NLS-1$
      HzipTF.setText(""); //$NON-NLS-1$
      HcountryTF.setText(""); //$NON-NLS-1$
      streetTF.setText(""); //$NON-NLS-1$
      mailstopTF.setText(""); //$NON-NLS-1$
      cityTF.setText(""); //$NON-NLS-1$
      stateTF.setText(""); //$NON-NLS-1$
      zipTF.setText(""); //$NON-NLS-1$
      countryTF.setText(""); //$NON-NLS-1$
   }

   /**
    *  Removes the property change listeners from the attributes and
    *  shuts down the page.
    */
   public void shutdownSnapin() {
      // Listeners are removed only from attributes that are non-null now. An attribute created by
      // saveData is stored in its field, so it is covered here as well.
      if (companyAttrib != null) {
         companyAttrib.removePropertyChangeListener(this);
      }

      if (jobTitleAttrib != null) {
         jobTitleAttrib.removePropertyChangeListener(this);
      }

      if (locationAttrib != null) {
         locationAttrib.removePropertyChangeListener(this);
      }

      if (departmentAttrib != null) {
         departmentAttrib.removePropertyChangeListener(this);
      }

      if (managerAttrib != null) {
         managerAttrib.removePropertyChangeListener(this);
      }

      if (assistantAttrib != null) {
         assistantAttrib.removePropertyChangeListener(this);
      }

      if (faxAttrib != null) {
         faxAttrib.removePropertyChangeListener(this);
      }

      if (assistPhoneAttrib != null) {
         assistPhoneAttrib.removePropertyChangeListener(this);
      }

      if (HcityAttrib != null) {
         HcityAttrib.removePropertyChangeListener(this);
      }

      if (HstateAttrib != null) {
         HstateAttrib.removePropertyChangeListener(this);
      }

      if (HzipAttrib != null) {
         HzipAttrib.removePropertyChangeListener(this);
      }

      if (HcountryAttrib != null) {
         HcountryAttrib.removePropertyChangeListener(this);
      }

      if (streetAttrib != null) {
         streetAttrib.removePropertyChangeListener(this);
      }

      if (mailstopAttrib != null) {
         mailstopAttrib.removePropertyChangeListener(this);
      }

      if (cityAttrib != null) {
         cityAttrib.removePropertyChangeListener(this);
      }

      if (stateAttrib != null) {
         stateAttrib.removePropertyChangeListener(this);
      }

      if (zipAttrib != null) {
         zipAttrib.removePropertyChangeListener(this);
      }

      if (countryAttrib != null) {
         countryAttrib.removePropertyChangeListener(this);
      }

      // The parent shutdown runs last, after every attribute listener added by this page has been
      // removed.
      super.shutdownSnapin();
   }
}
