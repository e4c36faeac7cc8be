/*
 * Adds a creator panel that lets the user build a new driver object by importing a preconfigured
 * XML file and choosing a server, in place of the plain name-only creation. layoutControls runs
 * only if a particular menu snap-in class is loaded and at least one .xml file is found. When both
 * hold, it fills two D_Choice dropdowns, one from .xml files under the application's snapins
 * directory and one from the driver set's servers. Choosing a file copies its name into the
 * enclosing dialog's text field and disables the dialog's check boxes, while typing in that field
 * sets the choice back to the "none" entry; two flags stop each handler from undoing the other.
 * canCreate parses the chosen file, runs the importer, then notifies this and the other driver
 * creator snap-ins, and every created entry is kept in one static Vector shared by all instances.
 */
package ambassador;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.dwiz.DWizDriverImporter;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.snapins.creator.CreatorSnapin;
import com.novell.admin.snapins.creator.CreatorSnapinContext;
import com.novell.admin.snapins.creator.CreatorSnapinPanel;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.w3c.dom.Document;

/**
 * Listens both to the document of the dialog's name text field and to the item events of its own
 * dropdowns.
 */
public final class D_CreatorSnapin
    extends CreatorSnapinPanel
    implements DocumentListener, ItemListener {

    private static final String fileName =
        "snapins.ambassador.D_CreatorSnapin";

    // Private fields
    private boolean m_changingDriver;
    /**
     * True while nameChanged moves the driver choice to the "none" entry, so itemStateChanged
     * returns early for that change instead of clearing the text field again.
     */
    private boolean m_changingDriverSelection;
    /**
     * Caches that checkForDWiz has already scanned the snap-ins, so the scan runs at most once per
     * instance.
     */
    private boolean m_checkedForDWiz;
    private boolean m_dWizAvailable;
    private CreatorSnapinContext m_context;
    /**
     * Fixed preferred and minimum size of the panel holding each dropdown, read from the resources
     * at construction.
     */
    Dimension m_rightPanelSize;
    private InitSnapinInfo m_snapinInfo;
    private ObjectEntry m_containerOE;
    private Shell m_shell;
    /**
     * Localized label of the "none" entry; it is used as both display text and full name, so
     * canCreate compares it with a file path and nameChanged compares it with display text.
     */
    private String m_noPreconfiguredDriver;
    /**
     * Static, so every instance shares one list: initSnapin and clearLastOECreated empty it, and
     * onPostCreate appends to it.
     */
    private static Vector m_objectEntries = new Vector();
    private D_Choice m_driverChoice;
    private D_Choice m_serverChoice;
    /**
     * Found in the enclosing dialog on first use and cached by getDriverTF; the document listener
     * is added only when the field is first found.
     */
    private NTextField m_driverTF;
    /**
     * Cached by getDriverCBoxes; null also means none were found, so in that case the search runs
     * again on each call.
     */
    private Vector m_driverCBoxes;

    // Constructor
    public D_CreatorSnapin() {
        initializeDataMembers();
    }

    /**
     * Returns true, letting the normal creation go on, only when no controls were laid out, the
     * "none" entry is chosen or the chosen file no longer exists; every other path does its own
     * work and returns false.
     */
    public boolean canCreate() {
        if (m_driverChoice == null) {
            return true;
        }

        File xmlFile = (File) m_driverChoice.getSelectedObject().getObject();
        // The "none" entry holds a null object and has the localized label as its full name, so
        // either test catches it.
        if (xmlFile == null
            || m_noPreconfiguredDriver.equals(xmlFile.getAbsolutePath())) {
            return true;
        }
        if (!xmlFile.exists()) {
            return true;
        }
        // If the file cannot be read or parsed, an error box names the file and false keeps the
        // dialog open.
        Document xmlDoc = xmlDocumentFromFile(xmlFile);
        if (xmlDoc == null) {
            String caption =
                acommon.getFormattedString(
                    "D_CREATOR_ERROR_CAPTION",
                    new Object[] { new String("DirXML-Driver") });
            String message =
                acommon.getFormattedString(
                    "D_CREATOR_XML_ERROR",
                    new Object[] { xmlFile.getName() });
            new NMsgBox(m_shell.getShellFrame(), caption, message, 3)
                .setVisible(true);
            xmlFile = null;
            return false;
        }

        ObjectEntry serverOE = null;
        int buttonClicked;

        // The server choice is disabled when the driver set has no servers; the user is then asked
        // whether to go on, pressed-button code 8 maps to 0 and continues with a null server, and
        // any other button returns false.
        if (m_serverChoice.isEnabled()) {
            serverOE =
                (ObjectEntry) m_serverChoice.getSelectedObject().getObject();
        } else {
            String caption =
                acommon.getFormattedString(
                    "D_CREATOR_QUESTION_CAPTION",
                    new Object[] { new String("DirXML-Driver") });
            String message = acommon.getString("D_CREATOR_NO_SERVER");
            NMsgBox msgbox =
                new NMsgBox(
                    m_shell.getShellFrame(),
                    caption,
                    message,
                    0);
            msgbox.setVisible(true);
            int buttonPressed = msgbox.getPressedButton();
            buttonClicked =
                (buttonPressed == 8 ? 0 : 1);
            msgbox = null;
            if (buttonClicked == 0) {
                Dimension dim = getSize();
                // Repaints the whole panel synchronously so the area under the closed message box
                // is drawn again before the import blocks.
                paintImmediately(0, 0, dim.width, dim.height);
            } else {
                return false;
            }
        }

        boolean importSuccess;
        DWizDriverImporter dwizDriverImporter = null;

        // The importer does its work inside the constructor; an exception of any kind is turned
        // into importSuccess false plus an error box naming the file.
        try {
            dwizDriverImporter =
                new DWizDriverImporter(
                    m_shell,
                    xmlDoc,
                    m_containerOE,
                    serverOE,
                    acommon.getString("D_CREATOR_IMPORTING"),
                    this);
            importSuccess = dwizDriverImporter.success();
        } catch (Exception ex) {
            dwizDriverImporter = null;
            importSuccess = false;
            String caption =
                acommon.getFormattedString(
                    "D_CREATOR_ERROR_CAPTION",
                    new Object[] { new String("DirXML-Driver") });
            String message =
                acommon.getFormattedString(
                    "D_CREATOR_IMPORT_ERROR",
                    new Object[] { xmlFile.getName() });
            new NMsgBox(m_shell.getShellFrame(), caption, message, 3)
                .setVisible(true);
            xmlFile = null;
        }

        // On success, the post-create notifications run first and cancel() is called after them;
        // the method still returns false.
        if (importSuccess) {
            doImportPostCreate(dwizDriverImporter.getDriverOE_Target());
            cancel();
        }

        return false;
    }

    public void changedUpdate(DocumentEvent event) {
        nameChanged();
    }

    /**
     * Looks through the loaded menu snap-ins for one whose class name matches, ignoring case; the
     * result is stored so later calls return it without loading snap-ins again.
     */
    private boolean checkForDWiz() {
        if (m_checkedForDWiz) {
            return m_dWizAvailable;
        }

        m_checkedForDWiz = true;
        // Reset before the scan so the method returns false when no match is found.
        m_dWizAvailable = false;

        Snapin[] snapins =
            m_shell.loadSnapins(new GlobalScope(Shell.SNAPIN_MENU));
        for (int i = 0; i < snapins.length; i++) {
            Snapin theSnapin = snapins[i];
            if (!(theSnapin instanceof MenuSnapin)) {
                continue;
            }
            String className = theSnapin.getClass().getName();
            if (className.equalsIgnoreCase("com.novell.admin.dwiz.DWizSnapin"))
                {
                m_dWizAvailable = true;
                break;
            }
        }
        return m_dWizAvailable;
    }

    public static void clearLastOECreated() {
        m_objectEntries.removeAllElements();
    }

    /**
     * Records the new entry through this panel's own onPostCreate first, then passes it to each
     * snap-in of the creator type registered for the driver object type.
     */
    private void doImportPostCreate(ObjectEntry driverOE) {
        onPostCreate(driverOE);

        // Let the other creator snapins for drivers handle the new entry too.
        Snapin[] snapins =
            m_shell.loadSnapins(
                new NamespaceTypeScope(
                    "Creator Snapin Type",
                    NDSNamespace.name,
                    "DirXML-Driver"));

        for (int subindex = 0;
            subindex < snapins.length;
            subindex++) {
            Snapin theSnapin = snapins[subindex];
            // Snap-ins loaded for this scope that are not creator snap-ins are skipped.
            if (!(theSnapin instanceof CreatorSnapin)) {
                continue;
            }
            CreatorSnapin creatorSnapin = (CreatorSnapin) theSnapin;
            creatorSnapin.onPostCreate(driverOE);
        }
    }

    /**
     * Collects check boxes depth-first in component order, without descending into any
     * CreatorSnapinPanel, so boxes inside creator panels such as this one are left out.
     */
    private Vector findJCheckBoxChildren(
        Container parentContainer) {

        Vector returnChildren = new Vector();
        Component[] children = parentContainer.getComponents();

        for (int i = 0; i < children.length; i++) {
            Component subChild = children[i];
            if (subChild instanceof JCheckBox) {
                returnChildren.addElement((JCheckBox) subChild);
            } else if (
                (subChild instanceof Container)
                    && !(subChild instanceof CreatorSnapinPanel)) {
                Vector recurseCBoxes =
                    findJCheckBoxChildren((Container) subChild);
                int recurseSize =
                    (recurseCBoxes == null ? 0 : recurseCBoxes.size());
                for (int sub = 0;
                    sub < recurseSize;
                    sub++) {
                    returnChildren.addElement(recurseCBoxes.elementAt(sub));
                }
                recurseCBoxes = null;
            }
        }

        // An empty result becomes null, which every caller tests before use.
        if (returnChildren.size() == 0) {
            returnChildren = null;
        }

        return returnChildren;
    }

    /**
     * Returns the first NTextField found depth-first, skipping CreatorSnapinPanel containers in
     * the same way as findJCheckBoxChildren, or null if there is none.
     */
    private NTextField findNTextFieldChild(
        Container parentContainer) {

        Component[] children = parentContainer.getComponents();

        for (int i = 0; i < children.length; i++) {
            Component subChild = children[i];
            if (subChild instanceof NTextField) {
                return (NTextField) subChild;
            } else if (
                (subChild instanceof Container)
                    && !(subChild instanceof CreatorSnapinPanel)) {
                NTextField recurseTF =
                    findNTextFieldChild((Container) subChild);
                if (recurseTF != null) {
                    return recurseTF;
                }
            }
        }
        return null;
    }

    /**
     * Walks up the parent chain from this panel and returns the first NDialog ancestor.
     */
    private Container findParentNDialog() {
        Container parent = this;
        for (;;) {
            parent = parent.getParent();
            if (parent instanceof NDialog) {
                return parent;
            }
        }
    }

    /**
     * Adds no attributes of its own; the object is built by the importer.
     */
    public ObjectAttribute[] getAttributes() {
        return new ObjectAttribute[0];
    }

    /**
     * Searches the whole enclosing dialog, not only this panel, so the dialog's other check boxes
     * are the ones enabled and cleared.
     */
    private Vector getDriverCBoxes() {
        if (m_driverCBoxes != null) {
            return m_driverCBoxes;
        }
        m_driverCBoxes =
            findJCheckBoxChildren(findParentNDialog());
        return m_driverCBoxes;
    }

    private NTextField getDriverTF() {
        if (m_driverTF != null) {
            return m_driverTF;
        }
        // The listener is added only here, when the field is first found, so later calls that hit
        // the cache never register it twice.
        m_driverTF = findNTextFieldChild(findParentNDialog());
        if (m_driverTF != null) {
            m_driverTF.getDocument().addDocumentListener(this);
        }
        return m_driverTF;
    }

    private PageSnapin getExcludedUsersSnapin() {
        return getSnapin("ambassador.D_ExcludedUsersSnapin");
    }

    public String[] getHandledAttributeNames() {
        return new String[0];
    }

    /**
     * Hands out the shared Vector itself, so callers see entries added or removed later.
     */
    public static Vector getLastOECreated() {
        return m_objectEntries;
    }

    /**
     * Returns null when the entry is null or belongs to a namespace other than NDS.
     */
    private NDSNamespace getNDSNamespaceFromOE(ObjectEntry theOE) {
        if (theOE == null) {
            return null;
        }

        NamespaceSnapin namespace =
            theOE.getObjectType().getNamespace();
        if (!(namespace instanceof NDSNamespace)) {
            return null;
        }
        return (NDSNamespace) namespace;
    }

    /**
     * Same checks as getNDSNamespaceFromOE; a failed details lookup also yields null.
     */
    private NSObject getNSOFromOE(ObjectEntry theOE) {
        if (theOE == null) {
            return null;
        }

        NamespaceSnapin namespace =
            theOE.getObjectType().getNamespace();
        if ((namespace == null)
            || !(namespace instanceof NDSNamespace)) {
            return null;
        }

        try {
            return ((NDSNamespace) namespace).getDetails(theOE);
        } catch (SPIException ex) {
            return null;
        }
    }

    /**
     * Searches <app dir>/snapins/DirXML, then <app dir>/snapins if that yields nothing, with the
     * platform's separator. If the property is unset, String.valueOf
     * yields "null" as the prefix.
     */
    private D_ChoiceObject[] getPreconfiguredDrivers() {
        String appDir = System.getProperty("consoleone.app.dir");
        String snapinsDir =
            new StringBuffer(String.valueOf(appDir)).append(File.separator + "snapins").toString();
        D_ChoiceObject[] dirXMLdrivers =
            getPreconfiguredDrivers(
                new StringBuffer(snapinsDir).append(File.separator + "DirXML").toString());
        // Falls back to the snapins directory only when the DirXML folder is missing or holds no
        // .xml files; a non-null result always has at least two entries.
        if (dirXMLdrivers == null || dirXMLdrivers.length == 0) {
            dirXMLdrivers =
                getPreconfiguredDrivers(snapinsDir);
        }
        return dirXMLdrivers;
    }

    /**
     * Returns null when the path is not a directory or holds no .xml files; otherwise returns the
     * "none" entry at index 0 and then the files in the order list() gives.
     */
    private D_ChoiceObject[] getPreconfiguredDrivers(String directory) {
        File driverDirectory = new File(directory);
        if (!driverDirectory.isDirectory()) {
            return null;
        }

        String[] xmlFiles = driverDirectory.list();
        // list() may return null, which is treated as an empty directory.
        int numXMLfiles = (xmlFiles == null ? 0 : xmlFiles.length);

        Vector returnDrivers = new Vector();

        for (int i = 0; i < numXMLfiles; i++) {
            String xmlFilePath =
                new StringBuffer(directory).append(File.separator)
                    .append(xmlFiles[i]).toString();
            File xmlFile = new File(xmlFilePath);
            if (!xmlFile.isFile()) {
                continue;
            }

            String xmlFileName = xmlFile.getName();
            int fileNameLength = xmlFileName.length();
            // A name of four characters or fewer, such as ".xml", is skipped; for a folder with
            // a.xml, b.txt and .xml the result is [none, a.xml].
            if (fileNameLength <= 4) {
                continue;
            }

            // The last four characters are compared ignoring case, so "A.XML" is accepted as well.
            String extension = xmlFileName.substring(fileNameLength - 4);
            if (!extension.equalsIgnoreCase(".xml")) {
                continue;
            }

            // The display text is the whole file name with its extension, the full name is the
            // absolute path, and the File object is what canCreate later reads.
            String driverName = xmlFileName;
            D_ChoiceObject nextChoice =
                new D_ChoiceObject(
                    driverName,
                    xmlFile.getAbsolutePath(),
                    xmlFile);
            returnDrivers.addElement(nextChoice);
        }

        int returnSize = returnDrivers.size();
        if (returnSize == 0) {
            return null;
        }

        D_ChoiceObject[] returnArray = new D_ChoiceObject[returnSize + 1];
        // A null display name falls back to the full name, so this entry shows the localized label
        // and holds no file.
        returnArray[0] = new D_ChoiceObject(null, m_noPreconfiguredDriver, null);

        for (int i = 0; i < returnSize; i++) {
            returnArray[i + 1] = (D_ChoiceObject) returnDrivers.elementAt(i);
        }
        return returnArray;
    }

    /**
     * Builds one entry per server name returned for the driver set; the display text is the
     * server's full name and the object is its entry resolved from the container's root.
     */
    private D_ChoiceObject[] getPreconfiguredServers() {
        Vector serverFDNs = AmbassadorDSUtil.getDriverSetServers(m_containerOE);
        int numServers = (serverFDNs == null ? 0 : serverFDNs.size());
        // No servers gives null, and layoutD_Choice then disables the server choice.
        if (numServers == 0) {
            return null;
        }

        D_ChoiceObject[] returnArray = new D_ChoiceObject[numServers];

        // The cast requires the container entry to belong to the NDS namespace.
        NDSNamespace nsName =
            (NDSNamespace) m_containerOE.getObjectType().getNamespace();
        ObjectEntry root = m_containerOE.getRoot();

        for (int i = 0; i < numServers; i++) {
            String serverFDN = (String) serverFDNs.elementAt(i);

            ObjectEntry serverOE;
            try {
                serverOE = nsName.getObjectEntry(root, serverFDN);
            } catch (SPIException ex) {
                // A server that cannot be resolved still gets an entry, but with a null object, so
                // canCreate can pass a null server to the importer.
                serverOE = null;
            }

            D_ChoiceObject nextChoice = new D_ChoiceObject(null, serverFDN, serverOE);
            returnArray[i] = nextChoice;
        }
        return returnArray;
    }

    private PageSnapin getSecurityEqualsSnapin() {
        return getSnapin(
            "com.novell.admin.ndssnapins.classes.shared.SecurityEqualsSnapin");
    }

    /**
     * Loads the page snap-ins for the driver object type and returns the first whose class name
     * matches, ignoring case, or null if none match.
     */
    private PageSnapin getSnapin(String className) {
        Snapin[] snapins =
            m_shell.loadSnapins(
                new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name,
                    "DirXML-Driver"));
        int numSnapins = (snapins == null ? 0 : snapins.length);
        for (int i = 0; i < numSnapins; i++) {
            Snapin theSnapin = snapins[i];
            if (!(theSnapin instanceof PageSnapin)) {
                continue;
            }
            if (theSnapin.getClass().getName().equalsIgnoreCase(className)) {
                return (PageSnapin) theSnapin;
            }
        }
        return null;
    }

    public String getSnapinDescription() {
        return acommon.getString("CREATOR_SNAP_DESC");
    }

    public String getSnapinName() {
        return acommon.getString("CREATOR_SNAP_NAME");
    }

    /**
     * Accepts only a creator context; any other context leaves the shell and container unset and
     * returns false.
     */
    public boolean initSnapin(InitSnapinInfo snapinInfo) {
        boolean returnValue = false;

        // Reset the static list of created entries.
        m_objectEntries.removeAllElements();

        m_snapinInfo = snapinInfo;
        SnapinContext context = m_snapinInfo.getSnapinContext();
        if (context instanceof CreatorSnapinContext) {
            m_context = (CreatorSnapinContext) context;
            m_shell = m_snapinInfo.getShell();
            m_containerOE = m_context.getObjectEntry();
            returnValue = true;
        }
        return returnValue;
    }

    /**
     * Runs from the constructor, so the resource strings and the panel size are read before
     * initSnapin.
     */
    private void initializeDataMembers() {
        m_changingDriverSelection = false;
        m_changingDriver = false;
        m_driverChoice = null;
        m_noPreconfiguredDriver = acommon.getString("D_CREATOR_NONE");
        m_driverTF = null;
        m_driverCBoxes = null;
        m_rightPanelSize = (Dimension) acommon.getObject("D_CREATOR_RPS");
    }

    public void insertUpdate(DocumentEvent event) {
        nameChanged();
    }

    /**
     * Acts only on events from the driver choice; events from the server choice fall through here
     * and are recorded only by D_Choice itself.
     */
    public void itemStateChanged(ItemEvent event) {
        Object source = event.getSource();

        if (source == m_driverChoice) {
            if (m_changingDriverSelection) {
                // Make sure this doesn't recursively affect itself.
                return;
            }

            NTextField driverTF = getDriverTF();
            if (driverTF != null) {
                D_ChoiceObject theChoice =
                    m_driverChoice.getSelectedObject();
                File fileSelected = (File) theChoice.getObject();
                // Picking "a.xml" puts "a.xml" in the name field and disables and unchecks every
                // box; picking "none" empties the field, enables the boxes and also unchecks them.
                boolean isDriverFile = fileSelected != null;
                String newText;
                if (isDriverFile) {
                    newText = theChoice.toString();
                } else {
                    newText = "";
                }
                // setText fires document events, and this flag makes nameChanged ignore them so
                // the choice is not reset to "none".
                m_changingDriver = true;
                driverTF.setText(newText);

                Vector jcbChildren = getDriverCBoxes();
                int numJCBchildren =
                    (jcbChildren == null ? 0 : jcbChildren.size());

                for (int i = 0; i < numJCBchildren; i++) {
                    JCheckBox nextBox =
                        (JCheckBox) jcbChildren.elementAt(i);
                    nextBox.setEnabled(!isDriverFile);
                    nextBox.setSelected(false);
                }
                m_changingDriver = false;
                return;
            }
        }
    }

    /**
     * Lays out no controls when the menu snap-in is missing or no driver files exist;
     * m_driverChoice then stays null and canCreate lets normal creation go on.
     */
    public void layoutControls() {
        if (!checkForDWiz()) {
            return;
        }

        D_ChoiceObject[] driverOptions =
            getPreconfiguredDrivers();
        D_ChoiceObject[] serverOptions =
            getPreconfiguredServers();

        int numDrivers = (driverOptions == null ? 0 : driverOptions.length);
        int numServers = (serverOptions == null ? 0 : serverOptions.length);

        if (numDrivers == 0) {
            return; // no option
        }

        // Once any driver file exists, the server choice is laid out too, disabled if there are no
        // servers.
        setLayout(new NVerticalFlowLayout(true, 3));
        m_driverChoice =
            layoutD_Choice(driverOptions,
                acommon.getString("D_CREATOR_DRIVER_LABEL"));
        m_serverChoice =
            layoutD_Choice(serverOptions,
                acommon.getString("D_CREATOR_SERVER_LABEL"));

        m_driverChoice.addItemListener(this);
        m_serverChoice.addItemListener(this);
    }

    /**
     * Adds a row with the label on the left and the dropdown in a fixed-size panel on the right,
     * and returns the dropdown.
     */
    public D_Choice layoutD_Choice(
        D_ChoiceObject[] textToDisplay,
        String labelText) {

        JPanel rightSidePanel =
            new JPanel(new BorderLayout(0, 0)) {
                // Ties the minimum size to the preferred size so the layout cannot shrink the
                // dropdown below m_rightPanelSize.
                public Dimension getMinimumSize() {
                    return getPreferredSize();
                }
                public Dimension getPreferredSize() {
                    return m_rightPanelSize;
                }
            };

        JPanel choicePanel = new JPanel(new BorderLayout(10, 10));

        JLabel theLabel = new JLabel();
        D_Choice theChoice = new D_Choice(this);

        // With no options the choice stays empty and disabled; canCreate checks isEnabled on the
        // server choice to detect this.
        if (textToDisplay == null || textToDisplay.length <= 0) {
            theChoice.setEnabled(false);
        } else {
            theChoice.initializeChoice(textToDisplay);
        }

        rightSidePanel.add(theChoice, "Center");
        choicePanel.add(theLabel, "West");
        choicePanel.add(rightSidePanel, "East");
        add(choicePanel, "Left");

        Loc.setText(theLabel, theChoice, labelText);

        return theChoice;
    }

    /**
     * Handles edits the user makes in the name field: unless "none" is already chosen, the choice
     * is set back to "none" and the boxes are enabled again, but their checked state is kept.
     */
    private void nameChanged() {
        if (m_changingDriver) {
            return; // Already auto-handled.
        }

        // The user edited the text field manually.
        if (!m_driverChoice.getSelectedObject().toString().equals(
                m_noPreconfiguredDriver)) {
            // Raised so that itemStateChanged returns early instead of emptying the field the user
            // is typing in.
            m_changingDriverSelection = true;
            m_driverChoice.select(m_noPreconfiguredDriver);
            Vector jcbChildren = getDriverCBoxes();
            int numJCBchildren =
                (jcbChildren == null ? 0 : jcbChildren.size());
            for (int i = 0; i < numJCBchildren; i++) {
                JCheckBox nextBox =
                    (JCheckBox) jcbChildren.elementAt(i);
                nextBox.setEnabled(true);
            }
            m_changingDriverSelection = false;
        }
    }

    public void onNameSet(String name) {
        // Don't need to do anything.
    }

    /**
     * Records the entry in the shared list, then asks the user; pressed-button code 8 opens the
     * entry's details with the two extra pages.
     */
    public void onPostCreate(ObjectEntry newOE) {
        m_objectEntries.addElement(newOE);

        String caption = acommon.getFormattedString(
            "D_CREATOR_QUESTION_CAPTION",
            new Object[] {"DirXML-Driver"});
        String message = acommon.getString("D_CREATOR_QUESTION");

        NMsgBox msgbox =
            new NMsgBox(m_shell.getShellFrame(), caption, message, 0);
        msgbox.setVisible(true);
        int buttonClicked;
        int buttonPressed = msgbox.getPressedButton();
        buttonClicked = (buttonPressed == 8 ? 0 : 1);
        msgbox = null;

        if (buttonClicked == 0) {
            // Show the security equals and excluded users pages
            PageSnapin[] pageArray = new PageSnapin[2];
            // Either element can be null if getSnapin finds no class with that name.
            pageArray[0] = getSecurityEqualsSnapin();
            pageArray[1] = getExcludedUsersSnapin();

            m_shell.showDetails(new DefaultObjectEntryCollection(newOE),
                pageArray,
                true);
        }
    }

    public void removeUpdate(DocumentEvent event) {
        nameChanged();
    }

    public void shutdownSnapin() {
        // Must implement, even when doing nothing.
    }

    /**
     * Reads the whole file into one byte array and parses it; an IOException gives null, and
     * canCreate treats null as a failure.
     */
    private Document xmlDocumentFromFile(File xmlFile) {
        Document returnXML = null;
        byte[] xmlByteArray = null;

        try {
            FileInputStream fileInputStream = new FileInputStream(xmlFile);
            if (fileInputStream == null) {
                return null;
            }
            Vector chunks = new Vector();

            // Read the file in chunks until the end of the file.
            BufferedInputStream bufferedInputStream =
                new BufferedInputStream(fileInputStream);
            byte[] chunkData = new byte[32768];
            // Starts at a value other than -1 so the loop body runs at least once.
            int lastRead = chunkData.length;

            // The loop stops at the read that returns -1. A 70000-byte file may read 32768, 32768,
            // 4464, giving three chunks. A 65536-byte file reads 32768, 32768, -1, giving two.
            while (lastRead != -1) {
                lastRead =
                    bufferedInputStream.read(chunkData, 0, chunkData.length);
                if (lastRead > 0) {
                    // A separate array is stored for each chunk because chunkData is reused and
                    // overwritten by the next read.
                    byte[] subData = AmbassadorUtil.copyByteArray(chunkData,
                        lastRead);
                    chunks.addElement(subData);
                }
            }
            fileInputStream.close();
            bufferedInputStream = null;
            fileInputStream = null;

            // Two passes: the first sums the chunk lengths and the second copies them in order, so
            // for 70000 bytes the chunks land at offsets 0, 32768 and 65536.
            int totalLength = 0;
            int numChunks = chunks.size();
            for (int i = 0; i < numChunks; i++) {
                chunkData = (byte[]) chunks.elementAt(i);
                totalLength += chunkData.length;
            }

            xmlByteArray = new byte[totalLength];
            int destPos = 0;

            for (int i = 0; i < numChunks; i++) {
                chunkData = (byte[]) chunks.elementAt(i);
                int copyLength = chunkData.length;
                System.arraycopy(chunkData, 0, xmlByteArray, destPos,
                    copyLength);
                destPos += copyLength;
            }

            chunkData = null;
            chunks = null;

            returnXML =
                AmbassadorXMLUtil.parseXMLDocument(m_shell, xmlByteArray, null);
            xmlByteArray = null;
        } catch (IOException ie) {
            return null;
        }

        return returnXML;
    }

    /**
     * An AWT choice whose items are D_ChoiceObject display strings; it maps the selected text back
     * to its object and records whether the user changed the selection.
     */
    public static class D_Choice
        extends Choice
        implements ItemListener {

        private final D_CreatorSnapin snapin;
        private boolean m_selectionChanged;
        private D_ChoiceObject[] m_items;

        public D_Choice( D_CreatorSnapin snapin ) {
            this.snapin = snapin;
        }

        /**
         * Linear search by display text where the first match wins, so of two items with the same
         * display text only the first is returned; gives null if nothing matches.
         */
        public D_ChoiceObject getSelectedObject() {
            String selectedText = super.getSelectedItem();
            int numItems = (m_items == null ? 0 : m_items.length);
            for (int i = 0; i < numItems; i++) {
                D_ChoiceObject nextObject = m_items[i];
                if (selectedText.equals(nextObject.toString())) {
                    return nextObject;
                }
            }
            return null;
        }

        public void initializeChoice(D_ChoiceObject[] items) {
            initializeChoice(items, null);
        }

        public void initializeChoice(D_ChoiceObject[] items, String currentItem) {
            initializeDataMembers(items, currentItem);
        }

        /**
         * Adds the items in array order and selects currentItem only if it is non-empty.
         */
        private void initializeDataMembers(D_ChoiceObject[] items,
            String currentItem) {
            m_items = items;

            for (int i = 0; i < m_items.length; i++) {
                addItem(m_items[i].toString());
            }
            if (currentItem != null && currentItem.length() > 0) {
                select(currentItem);
            }

            // The listener is added and the flag cleared after the items are filled, so filling
            // the list never counts as a change.
            addItemListener(this);
            m_selectionChanged = false;
        }

        /**
         * True once any item event has arrived since initialization.
         */
        public boolean isModified() {
            return m_selectionChanged;
        }

        public void itemStateChanged(ItemEvent event) {
            m_selectionChanged = true;
        }
    }

    /**
     * An inner class, so each instance needs an enclosing D_CreatorSnapin; toString returns the
     * display text, which is what D_Choice shows and matches on.
     */
    public class D_ChoiceObject {
        // Private fields
        private String m_displayName;
        private String m_fullName;
        private Object m_object;

        public D_ChoiceObject(String displayName, String fullName, Object object) {
            // A null display name falls back to the full name, which is how the "none" entry shows
            // its label.
            m_displayName = (displayName == null ? fullName : displayName);
            m_fullName = fullName;
            m_object = object;
        }

        public String getDisplayName() {
            return m_displayName;
        }

        public String getFullName() {
            return m_fullName;
        }

        public Object getObject() {
            return m_object;
        }

        public String toString() {
            return m_displayName;
        }
    }

}
