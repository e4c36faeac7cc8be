package ambassador;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NSizedTextField;
import com.novell.application.console.widgets.NTabbedPane;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Driver Configuration page of a DirXML-Driver. Per server it edits the authentication ID and
 * context, the startup option and the cache limit (through the driver engine). For the driver
 * object it edits the driver module, the authentication password and the driver parameters, both
 * as a form and as raw XML.
 */
public final class D_ConfigurePanel extends AdminPage implements ActionListener, ItemListener, KeyListener
{
    private static final String AUTH_PASSWORD_ATTRIB = "DirXML-ShimAuthPassword";

    /**
     * Height added to the tab pane's preferred height; the tab pane reads it.
     */
    int m_preferredPropertyTabHeight = 100;

    private ObjectEntry m_driverOE;
    private NDSNamespace m_ndsNamespace;
    private boolean m_panelInitialized = false;

    //
    // Controls
    //

    private JComboBox m_serverComboBox;
    private NTabbedPane m_tabbedPane;
    private JRadioButton m_javaModRB;
    private JRadioButton m_cModRB;
    private JLabel m_javaModLabel;
    private JLabel m_cModLabel;
    private NSizedTextField m_javaModTF;
    private NSizedTextField m_cModTF;
    private NSizedTextField m_authIdTF;
    private NSizedTextField m_authContextTF;
    /**
     * The password and its confirmation.
     */
    private JPasswordField[] m_passwordFields;
    private JLabel m_startupOptionLabel;
    private JLabel m_cacheOverflowHint;
    private JButton m_startupBtn;
    private NSizedTextField m_cacheLimitTF;
    private JScrollPane m_parametersPane;
    private JScrollPane m_parametersXmlPane;
    private NTextArea m_parametersXmlTA;

    //
    // Data
    //

    /**
     * The server chosen in the combo box, or null. The server values are read from and written
     * to it.
     */
    private ObjectEntry m_serverOE = null;
    /**
     * The startup option text chosen in SetStartupOptionDlg and not yet saved, or null.
     */
    private String m_newStartupOption = null;
    /**
     * Stays false until readData has set the module type, so that setting it does not mark the
     * page modified.
     */
    private boolean m_dataInitialized = false;
    private boolean m_moduleModified = false;
    private boolean m_passwordModified = false;
    private Document m_parametersDoc = null;
    /**
     * The option elements of the driver parameters and their form fields, in the same order.
     */
    private Vector m_parameterElements = new Vector();
    private Vector m_parameterFields = new Vector();

    /**
     * Constructor of the D_ConfigurePanel object.
     *
     * @param s The console initialization parameters.
     * @param descr The snapin descriptor
     * @param page The nsObject to be managed.
     */
    public D_ConfigurePanel(InitSnapinInfo s, AdminPageSnapin descr, NSObject page)
    {
        super(s, descr, page);

        m_driverOE = super.nsObj.getObjectEntry();
        m_ndsNamespace = (NDSNamespace) m_driverOE.getObjectType().getNamespace();

        createControls();

        m_panelInitialized = true;
    }

    /**
     * Creates the controls on this panel.
     */
    private void createControls()
    {
        /**
         * Tab pane with a fixed width of 620. Its height is the base preferred height plus the
         * panel's m_preferredPropertyTabHeight, e.g. 300 + 100 gives 620x400.
         */
        m_tabbedPane = new NTabbedPane()
        {
            private final D_ConfigurePanel m_panel = D_ConfigurePanel.this;

            /**
             * Keeps layouts from shrinking the pane below its preferred size.
             */
            public Dimension getMinimumSize()
            {
                return getPreferredSize();
            }

            public Dimension getPreferredSize()
            {
                Dimension dim = super.getPreferredSize();
                return new Dimension(620, dim.height + m_panel.m_preferredPropertyTabHeight);
            }
        };

        m_passwordFields = new JPasswordField[2];
        for (int i = 0; i < m_passwordFields.length; i++)
        {
            m_passwordFields[i] = new JPasswordField("")
            {
                /**
                 * Return the prefered size for this component.
                 */
                public Dimension getPreferredSize()
                {
                    // A fixed 200x20, whatever the text or column count.
                    return new Dimension(200, 20);
                }
            };
            m_passwordFields[i].addKeyListener(this);
        }

        /**
         * The two arguments go straight to JScrollPane's vertical and horizontal scrollbar policies.
         */
        m_parametersXmlPane = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                                              ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS)
        {

            /**
             * 0.0 left-aligns the pane inside alignment-aware layouts such as BoxLayout.
             */
            public float getAlignmentX() {
                return 0.0F;
            }

            /**
             * Return the preferred size of this component.
             *
             * @return  Preferred size.
             */
            public Dimension getPreferredSize()
            {
                // A fixed 600x200, whatever its content.
                return new Dimension(600, 200);
            }
        };
        m_parametersXmlTA = new NTextArea();
        m_parametersXmlTA.addKeyListener(this);
        m_parametersXmlPane.getViewport().add(m_parametersXmlTA);

        /**
         * Calls the no-argument JScrollPane constructor implicitly, so there is no viewport view
         * until one is set.
         */
        m_parametersPane = new JScrollPane()
        {

            /**
             * Return the preferred size of this component.
             *
             * @return  Preferred size.
             */
            public Dimension getPreferredSize()
            {
                // A fixed 550x250, whatever its content.
                return new Dimension(550, 250);
            }
        };

        //
        // Server selection
        //

        m_serverComboBox = new JComboBox();
        m_serverComboBox.setEditable(false);

        //
        // Driver module; Java starts selected and stays so when neither module attribute exists.
        //

        m_javaModRB = new JRadioButton();
        Loc.setText(m_javaModRB, acommon.getString("JAVA"));
        m_javaModRB.setSelected(true);
        m_cModRB = new JRadioButton();
        Loc.setText(m_cModRB, acommon.getString("NATIVE"));
        m_javaModRB.addItemListener(this);
        m_cModRB.addItemListener(this);

        m_javaModTF = new NSizedTextField(30, 256);
        m_javaModTF.addKeyListener(this);
        m_javaModLabel = createLabel(m_javaModTF, "JAVA_CLASS");
        m_cModTF = new NSizedTextField(30, 256);
        m_cModTF.addKeyListener(this);
        m_cModLabel = createLabel(m_cModTF, "DLL");

        //
        // Authentication
        //

        m_authIdTF = new NSizedTextField(30, 256);
        m_authIdTF.addKeyListener(this);
        m_authContextTF = new NSizedTextField(30, 256);
        m_authContextTF.addKeyListener(this);

        //
        // Startup option and cache limit
        //

        m_startupOptionLabel = new JLabel("");
        m_startupBtn = new JButton();
        m_startupBtn.addActionListener(this);
        Loc.setText(m_startupBtn, acommon.getString("MN_STARTUP"));
        m_cacheOverflowHint = new NWrapLabel(acommon.getString("CACHE_OVERFLOW_HINT"));
        m_cacheOverflowHint.setVisible(false);
        m_cacheLimitTF = new NSizedTextField(10, 10);
        m_cacheLimitTF.addKeyListener(this);
    }

    /**
     * Opens the startup option dialog for the selected server and keeps the chosen option until
     * the page is saved.
     */
    public void actionPerformed(ActionEvent event)
    {
        if (event.getSource() != m_startupBtn)
        {
            return;
        }

        // A running driver may not be disabled, so the dialog is told whether it runs.
        AmbassadorDirXMLConfigAccess access = new AmbassadorDirXMLConfigAccess(m_serverOE);
        access.dirXMLConfig_Connect();
        int state = access.m_dirXMLConfig.GetDriverState(AmbassadorDSUtil.getDNFromOE(m_driverOE));
        access.dirXMLConfig_Disconnect();
        String stateText = (state == Constants.DRIVER_STATE_RUNNING) ? acommon.getString("RUNNING") : "";

        SetStartupOptionDlg dlg = new SetStartupOptionDlg(super.parentFrame, super.nsObj, m_driverOE.getName(),
                                                          stateText, m_startupOptionLabel.getText());
        dlg.pack();
        dlg.show();
        if (!dlg.operationCanceled())
        {
            m_newStartupOption = dlg.getSelection();
            m_startupOptionLabel.setText(m_newStartupOption);
            pageModified();
        }
        fixFocus();
    }

    protected void checkRights() throws SPIException
    {
    }

    /**
     * Returns a label for the component, with the text and mnemonic of the key.
     */
    private JLabel createLabel(Component component, String key)
    {
        JLabel label = new JLabel();
        Loc.setText(label, component, acommon.getString(key));
        return label;
    }

    /**
     * Shows only the label and text field of the selected module type. The hidden field keeps
     * its text.
     */
    private void showSelectedModuleField()
    {
        boolean isJava = m_javaModRB.isSelected();
        m_javaModLabel.setVisible(isJava);
        m_javaModTF.setVisible(isJava);
        m_cModLabel.setVisible(!isJava);
        m_cModTF.setVisible(!isJava);
    }

    public String[] getHandledAttributeNames()
    {
        String[] names = { Constants.JAVA_MODULE, Constants.C_MODULE, Constants.DRIVER_PARAMETERS_ATTRIB,
                           AUTH_PASSWORD_ATTRIB };
        return names;
    }

    /**
     * The data is valid when the selected module type has a module name and both password
     * entries are the same.
     */
    public boolean isDataValid()
    {
        NSizedTextField moduleTF = m_javaModRB.isSelected() ? m_javaModTF : m_cModTF;
        if (moduleTF.getText().length() == 0)
        {
            new NMsgBox(super.parentFrame, acommon.getString("WARNING_TITLE"),
                        acommon.getString("NO_DRIVER_MODULE"), 1).setVisible(true);
            return false;
        }
        if (!Arrays.equals(m_passwordFields[0].getPassword(), m_passwordFields[1].getPassword()))
        {
            new NMsgBox(super.parentFrame, acommon.getString("WARNING_TITLE"),
                        acommon.getString("PASSWORDS_DONT_MATCH"), 1).setVisible(true);
            return false;
        }
        return true;
    }

    /**
     * Is the panel ready to go ?
     *
     * @return true if class & control creation is done
     */
    public boolean isPanelInitialized()
    {
        return m_panelInitialized;
    }

    /**
     * Reads the server's values when a server is selected, and follows the module type radio
     * buttons.
     */
    public void itemStateChanged(ItemEvent event)
    {
        if (event.getSource() == m_serverComboBox)
        {
            if (event.getStateChange() == ItemEvent.SELECTED)
            {
                readServerData();
            }
            return;
        }

        // Only user changes made after readData mark the page modified.
        if (m_dataInitialized)
        {
            m_moduleModified = true;
            pageModified();
        }
        showSelectedModuleField();
    }

    /**
     * Any key in a field marks the page modified.
     */
    public void keyPressed(KeyEvent event)
    {
        Object source = event.getSource();
        if (source == m_javaModTF || source == m_cModTF)
        {
            m_moduleModified = true;
        }
        else if (source == m_passwordFields[0] || source == m_passwordFields[1])
        {
            m_passwordModified = true;
        }
        pageModified();
    }

    public void keyReleased(KeyEvent event)
    {
    }

    public void keyTyped(KeyEvent event)
    {
    }

    /**
     * This method handles the layout of the components on the panel.
     */
    protected void layoutControls()
    {
        this.setLayout(new BorderLayout(0, 5));

        //
        // Server selection and hint
        //

        JPanel topPanel = new JPanel(new NVerticalFlowLayout(true, 4));
        topPanel.add(createLabel(m_serverComboBox, "SELECT_A_SERVER"));
        JPanel comboPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        comboPanel.add(m_serverComboBox);
        topPanel.add(comboPanel);
        topPanel.add(createLabel(m_tabbedPane, "DRIVER_CONFIG_PANEL_HINT"));

        //
        // Driver module
        //

        NTitledPanel modulePanel = new NTitledPanel(acommon.getString("DRIVER_SHIM_MODULE"),
                                                    new NVerticalFlowLayout(true, 8));
        ButtonGroup radioGroup = new ButtonGroup();
        radioGroup.add(m_javaModRB);
        radioGroup.add(m_cModRB);
        modulePanel.add(m_javaModRB);
        modulePanel.add(m_cModRB);
        modulePanel.add(m_javaModLabel);
        modulePanel.add(m_javaModTF);
        modulePanel.add(m_cModLabel);
        modulePanel.add(m_cModTF);

        //
        // Authentication
        //

        NTitledPanel authPanel = new NTitledPanel(acommon.getString("DRIVER_AUTHENTICATION"),
                                                  new NVerticalFlowLayout(true, 4));
        authPanel.add(createLabel(m_authIdTF, "AUTH_ID"));
        authPanel.add(m_authIdTF);
        authPanel.add(createLabel(m_authContextTF, "AUTH_CONTEXT"));
        authPanel.add(m_authContextTF);
        authPanel.add(createLabel(m_passwordFields[0], "AUTH_PASSWORD"));
        authPanel.add(createLabel(m_passwordFields[0], "ENTER_PWD"));
        authPanel.add(m_passwordFields[0], "Left");
        authPanel.add(createLabel(m_passwordFields[1], "REENTER_PWD"));
        authPanel.add(m_passwordFields[1], "Left");

        //
        // Startup option and cache limit
        //

        NTitledPanel startupPanel = new NTitledPanel(acommon.getString("STARTUP_OPTION"),
                                                     new NVerticalFlowLayout(true, 4));
        JPanel startupRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        startupRow.add(m_startupOptionLabel);
        startupRow.add(m_startupBtn);
        startupPanel.add(startupRow);
        startupPanel.add(m_cacheOverflowHint);
        JPanel cacheLimitRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        cacheLimitRow.add(createLabel(m_cacheLimitTF, "DRIVER_CACHE_LIMIT"));
        cacheLimitRow.add(m_cacheLimitTF);
        JPanel startupTab = new JPanel(new NVerticalFlowLayout(true, 8));
        startupTab.add(startupPanel);
        startupTab.add(cacheLimitRow);

        //
        // Driver parameters, as a form and as XML
        //

        NTitledPanel parametersPanel = new NTitledPanel(acommon.getString("DRIVER_PARAMETERS"), new BorderLayout());
        parametersPanel.add(m_parametersPane, BorderLayout.CENTER);
        NTitledPanel parametersXmlPanel = new NTitledPanel(acommon.getString("DRIVER_PARAMETERS_XML"), new BorderLayout());
        parametersXmlPanel.add(m_parametersXmlPane, BorderLayout.CENTER);

        //
        // One tab per kind of property, named like its group
        //

        m_tabbedPane.addTab(acommon.getString("DRIVER_SHIM_MODULE").trim(), modulePanel);
        m_tabbedPane.addTab(acommon.getString("DRIVER_AUTHENTICATION").trim(), authPanel);
        m_tabbedPane.addTab(acommon.getString("STARTUP_OPTION").trim(), startupTab);
        m_tabbedPane.addTab(acommon.getString("DRIVER_PARAMETERS").trim(), parametersPanel);
        m_tabbedPane.addTab(acommon.getString("DRIVER_PARAMETERS_XML").trim(), parametersXmlPanel);

        this.add(topPanel, BorderLayout.NORTH);
        this.add(m_tabbedPane, BorderLayout.CENTER);
    }

    /**
     * Marks this page as modified in the property book.
     */
    public void pageModified()
    {
        super.propertyBook.setModified(true, super.pageSnapin);
    }

    /**
     * Reads the driver object's values, then lists the driver set's servers and reads the
     * values of the selected one.
     */
    protected void readData()
    {
        //
        // Driver module; if both attributes exist, Java wins and the native value is not shown.
        //

        String javaModule = AmbassadorOAReadHelper.readString(super.nsObj, Constants.JAVA_MODULE);
        String cModule = AmbassadorOAReadHelper.readString(super.nsObj, Constants.C_MODULE);
        if (javaModule != null)
        {
            m_javaModRB.setSelected(true);
            m_javaModTF.setText(javaModule);
        }
        else if (cModule != null)
        {
            m_cModRB.setSelected(true);
            m_cModTF.setText(cModule);
        }
        // This must come after the setSelected calls above, or loading would enable Apply.
        m_dataInitialized = true;
        showSelectedModuleField();

        //
        // Driver parameters
        //

        m_parametersDoc = AmbassadorDSUtil.getXMLFromAttribute(super.shell, super.nsObj,
                                                               Constants.DRIVER_PARAMETERS_ATTRIB, "ERROR");
        String xmlText = "";
        if (m_parametersDoc != null)
        {
            try
            {
                xmlText = new String(AmbassadorXMLUtil.writeXMLDocument(m_parametersDoc, true).toByteArray(),
                                     AmbassadorXMLUtil.XML_ENCODING);
            }
            catch (UnsupportedEncodingException e)
            {
            }
        }
        m_parametersXmlTA.setText(xmlText);
        showParametersForm();

        //
        // The driver needs security equivalences to work.
        //

        if (super.nsObj.getAttribute(Constants.SECURITY_EQUAL_TO_ATTRIB) == null)
        {
            new NMsgBox(super.parentFrame, acommon.getString("WARNING_TITLE"),
                        acommon.getString("MISSING_SECURITY_ATTRIB"), 1).setVisible(true);
        }

        //
        // Servers; the one chosen on the driver set's Drivers page is selected, otherwise the first.
        //

        Vector serverDNs = AmbassadorDSUtil.getDriverSetServers(AmbassadorDSUtil.getContainerOEFromOE(m_driverOE));
        int selectedIndex = 0;
        for (int i = 0; i < serverDNs.size(); i++)
        {
            String serverDN = (String) serverDNs.elementAt(i);
            m_serverComboBox.addItem(serverDN);
            if (DSet_DriverPanel.g_selectedServerDN != null && serverDN.equalsIgnoreCase(DSet_DriverPanel.g_selectedServerDN))
            {
                selectedIndex = i;
            }
        }
        if (serverDNs.size() > 0)
        {
            m_serverComboBox.setSelectedIndex(selectedIndex);
        }
        m_serverComboBox.addItemListener(this);
        readServerData();
    }

    /**
     * Reads the authentication ID and context, the startup option and the cache limit of the
     * driver on the selected server. Without a server these fields are emptied and disabled.
     */
    private void readServerData()
    {
        m_serverOE = AmbassadorDSUtil.getOEFromDN(m_ndsNamespace, m_driverOE.getRoot(),
                                                  (String) m_serverComboBox.getSelectedItem());
        boolean hasServer = (m_serverOE != null);
        int startOption = Constants.DRIVER_STARTUP_OPTION_UNKNOWN;

        if (hasServer)
        {
            m_authIdTF.setText(AmbassadorDSUtil.getShimAuthIdFromServer(m_serverOE, m_driverOE));
            m_authContextTF.setText(AmbassadorDSUtil.getShimAuthServerFromServer(m_serverOE, m_driverOE));
            m_cacheLimitTF.setText(AmbassadorDSUtil.getDriverCacheLimitFromServer(m_serverOE, m_driverOE).toString());
            startOption = AmbassadorDSUtil.getDriverStartOptionFromServer(m_serverOE, m_driverOE).intValue();
        }
        else
        {
            m_authIdTF.setText("");
            m_authContextTF.setText("");
            m_cacheLimitTF.setText("");
        }

        // Edits made for the previous server are dropped with its values.
        m_authIdTF.setModified(false);
        m_authContextTF.setModified(false);
        m_cacheLimitTF.setModified(false);
        m_newStartupOption = null;

        m_authIdTF.setEnabled(hasServer);
        m_authContextTF.setEnabled(hasServer);
        m_cacheLimitTF.setEnabled(hasServer);

        // A driver in cache overflow must be started before its startup option may change.
        boolean cacheOverflow = (startOption == Constants.DRIVER_STARTUP_OPTION_CACHE_OVERFLOW_MANUAL ||
                                 startOption == Constants.DRIVER_STARTUP_OPTION_CACHE_OVERFLOW_AUTO);
        m_startupOptionLabel.setText(hasServer ? startupOptionToString(startOption) : "");
        m_cacheOverflowHint.setVisible(cacheOverflow);
        m_startupBtn.setEnabled(hasServer && !cacheOverflow);
    }

    /**
     * Saves the driver module, the password and the driver parameters on the driver object.
     */
    public boolean saveData()
    {
        try
        {
            SchemaDefinition schema = null;
            if (m_moduleModified || m_passwordModified)
            {
                schema = m_ndsNamespace.getSchemaDefinition(m_driverOE);
            }

            //
            // Driver module: the selected type keeps its name, the other module attribute is
            // emptied.
            //

            if (m_moduleModified)
            {
                NSizedTextField otherTF = m_javaModRB.isSelected() ? m_cModTF : m_javaModTF;
                otherTF.setText("");
                new AmbassadorOASaveHelper(schema, super.nsObj, Constants.JAVA_MODULE, m_javaModTF.getText())
                    .saveStringOA(AmbassadorOASaveHelper.STRINGS_AS_CI_STRING);
                new AmbassadorOASaveHelper(schema, super.nsObj, Constants.C_MODULE, m_cModTF.getText())
                    .saveStringOA(AmbassadorOASaveHelper.STRINGS_AS_CI_STRING);
                m_javaModTF.setModified(false);
                m_cModTF.setModified(false);
                m_moduleModified = false;
            }

            //
            // Authentication password; an empty password empties the attribute.
            //

            if (m_passwordModified)
            {
                try
                {
                    new AmbassadorOASaveHelper(schema, super.nsObj, AUTH_PASSWORD_ATTRIB,
                                               new String(m_passwordFields[0].getPassword()))
                        .saveStringOA(AmbassadorOASaveHelper.STRINGS_AS_CI_STRING);
                    m_passwordModified = false;
                }
                catch (AdminError e)
                {
                    // The helper reports a value it cannot store as an AdminError.
                    new NMsgBox(super.parentFrame, acommon.getString("ERROR"),
                                acommon.getString("ERROR_SAVING_PWD"), 3).setVisible(true);
                }
            }

            saveParameters();
        }
        catch (SPIException e)
        {
            new NSPIExceptionMsgBox(super.shell, e, acommon.getString("DATANOTSAVED")).setVisible(true);
            return false;
        }
        return true;
    }

    /**
     * Writes the values changed on the page to the server selected now.
     */
    public void saveChanges()
    {
        if (m_serverOE == null)
        {
            return;
        }

        if (m_authIdTF.isModified())
        {
            AmbassadorDSUtil.setShimAuthIdOnServer(m_serverOE, m_driverOE, m_authIdTF.getText());
            m_authIdTF.setModified(false);
        }
        if (m_authContextTF.isModified())
        {
            AmbassadorDSUtil.setShimAuthServerOnServer(m_serverOE, m_driverOE, m_authContextTF.getText());
            m_authContextTF.setModified(false);
        }
        if (m_newStartupOption != null)
        {
            AmbassadorDSUtil.setDriverStartOptionOnServer(m_serverOE, m_driverOE, startupOptionFromString(m_newStartupOption));
            m_newStartupOption = null;
        }
        if (m_cacheLimitTF.isModified())
        {
            try
            {
                AmbassadorDSUtil.setDriverCacheLimitOnServer(m_serverOE, m_driverOE, Integer.parseInt(m_cacheLimitTF.getText().trim()));
            }
            catch (NumberFormatException e)
            {
                // Text that is not a number is not sent.
            }
            m_cacheLimitTF.setModified(false);
        }
    }

    /**
     * Writes the driver parameters to the DirXML-ShimConfigInfo attribute. Form changes win;
     * otherwise the edited XML is written, once it parses.
     */
    private void saveParameters() throws SPIException
    {
        byte[] bytes = null;

        boolean formModified = false;
        for (int i = 0; i < m_parameterFields.size(); i++)
        {
            NSizedTextField field = (NSizedTextField) m_parameterFields.elementAt(i);
            if (field.isModified())
            {
                // Overwrite the element's text, or give it one.
                Element element = (Element) m_parameterElements.elementAt(i);
                Node textNode = AmbassadorXMLUtil.getTextNodeChild(element);
                if (textNode != null)
                {
                    textNode.setNodeValue(field.getText());
                }
                else
                {
                    element.appendChild(element.getOwnerDocument().createTextNode(field.getText()));
                }
                field.setModified(false);
                formModified = true;
            }
        }

        try
        {
            if (formModified)
            {
                bytes = AmbassadorXMLUtil.writeXMLDocument(m_parametersDoc, true).toByteArray();
                m_parametersXmlTA.setText(new String(bytes, AmbassadorXMLUtil.XML_ENCODING));
            }
            else if (m_parametersXmlTA.isModified())
            {
                bytes = m_parametersXmlTA.getText().getBytes(AmbassadorXMLUtil.XML_ENCODING);
                Document doc = AmbassadorXMLUtil.parseXMLDocument(super.shell, bytes, "ERROR");
                if (doc == null)
                {
                    // The parse errors have been shown; the text stays for correction.
                    return;
                }
                m_parametersDoc = doc;
                showParametersForm();
            }
            else
            {
                return;
            }
        }
        catch (UnsupportedEncodingException e)
        {
            return;
        }
        m_parametersXmlTA.setModified(false);

        NDSObjectAttribute attr = (NDSObjectAttribute) super.nsObj.getAttribute(Constants.DRIVER_PARAMETERS_ATTRIB);
        boolean isNewAttr = (attr == null);
        if (isNewAttr)
        {
            attr = new NDSObjectAttribute((NDSAttributeDefinition) m_ndsNamespace.getAttributeDefinition(m_driverOE,
                                          Constants.DRIVER_PARAMETERS_ATTRIB));
        }
        AmbassadorDSUtil.modifyStreamAttr(super.shell, m_ndsNamespace, attr, isNewAttr, super.nsObj, bytes);
    }

    /**
     * Builds the parameter form from the driver-config element of the parameters: for each of
     * the driver, subscriber and publisher options a header, then one field per option.
     */
    private void showParametersForm()
    {
        m_parameterElements.removeAllElements();
        m_parameterFields.removeAllElements();

        JPanel formPanel = new JPanel(new GridLayout(0, 2, 5, 5));
        Element top = (m_parametersDoc == null) ? null
                      : (Element) m_parametersDoc.getElementsByTagName("driver-config").item(0);
        if (top != null)
        {
            addOptionFields(formPanel, top, "driver-options", "DRIVER_SETTINGS");
            addOptionFields(formPanel, top, "subscriber-options", "SUBSETTINGS");
            addOptionFields(formPanel, top, "publisher-options", "PUBSETTINGS");
        }
        if (m_parameterFields.size() == 0)
        {
            formPanel.add(new JLabel(acommon.getString("DCFGPARM")));
        }

        JPanel viewPanel = new JPanel(new BorderLayout());
        viewPanel.add(formPanel, BorderLayout.NORTH);
        m_parametersPane.getViewport().add(viewPanel);
    }

    /**
     * Adds the header and one labelled field per element of the options element, if the
     * driver-config has one. The label is the element's display-name, or its tag.
     */
    private void addOptionFields(JPanel formPanel, Element top, String optionsTag, String headerKey)
    {
        Element options = (Element) top.getElementsByTagName(optionsTag).item(0);
        if (options == null)
        {
            return;
        }

        JLabel header = new JLabel(acommon.getString(headerKey));
        Font font = header.getFont();
        header.setFont(new Font(font.getName(), Font.BOLD, font.getSize()));
        formPanel.add(header);
        formPanel.add(new JLabel(""));

        // Every descendant element, in document order, gets its own row.
        NodeList tags = options.getElementsByTagName("*");
        for (int i = 0; i < tags.getLength(); i++)
        {
            Element element = (Element) tags.item(i);
            String tagName = element.getAttribute("display-name");
            if (tagName.length() == 0)
            {
                tagName = element.getNodeName();
            }
            String value = AmbassadorXMLUtil.getTextNodeChild_Value(element);
            NSizedTextField field = new NSizedTextField((value == null) ? "" : value, 15, 256);
            field.addKeyListener(this);
            formPanel.add(new JLabel(tagName));
            formPanel.add(field);
            m_parameterElements.addElement(element);
            m_parameterFields.addElement(field);
        }
    }

    /**
     * Converts a startup option text back to the option sent to the server.
     */
    private static int startupOptionFromString(String option)
    {
        if (option.equals(acommon.getString("AUTO_START")))
        {
            return Constants.DRIVER_STARTUP_OPTION_AUTO_START;
        }
        if (option.equals(acommon.getString("MANUAL")))
        {
            return Constants.DRIVER_STARTUP_OPTION_MANUAL;
        }
        return Constants.DRIVER_STARTUP_OPTION_DISABLED;
    }

    /**
     * Converts a startup option from the server to its text, as the Drivers page shows it.
     */
    private static String startupOptionToString(int option)
    {
        switch (option)
        {
            case Constants.DRIVER_STARTUP_OPTION_MANUAL:
                return acommon.getString("MANUAL");

            case Constants.DRIVER_STARTUP_OPTION_AUTO_START:
                return acommon.getString("AUTO_START");

            case Constants.DRIVER_STARTUP_OPTION_CACHE_OVERFLOW_MANUAL:
            case Constants.DRIVER_STARTUP_OPTION_CACHE_OVERFLOW_AUTO:
                return acommon.getString("CACHE_OVERFLOW");

            default:
                return acommon.getString("DISABLED");
        }
    }
}
