package ambassador;

import com.novell.admin.DirXmlJni.DirXMLJNI;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;
import com.novell.xml.dom.DOMWriter;
import com.novell.xml.dom.DocumentFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/*
 * Dialog that lets the user pick classes and attributes and migrates the
 * matching application objects into NDS through the driver.
 */
public final class MigrateApp2NdsDlg extends NDialog implements
                                                     ActionListener,
                                                     ListSelectionListener
{
   private static final int TOP_BORDER = 4;
   private static final int BOTTOM_BORDER = 4;
   private static final int RIGHT_BORDER = 4;
   private static final int LEFT_BORDER = 4;

   /**
    * These values are stored in ClassNListNode. They map to the "subtree" and "subordinate" scope
    * values of the query and to the two radio buttons.
    */
   private final static int SCOPE_SUBTREE = 1;
   private final static int SCOPE_SUBORDINATE = 2;

   private Rights[] rights;

   // Buttons
   private JButton m_migrateBtn;
   private JButton m_cancelBtn;
   private JButton m_helpBtn;
   private JButton m_editBtn;
   private JButton m_removeClassBtn;  
   private JButton m_moveUpBtn;
   private JButton m_moveDnBtn;
   private JButton m_editClassBtn;
   private JButton m_editAttrBtn;

   private NList m_classListbox;  
   private NList m_attrListbox;   

   private JLabel m_attrLabel;    

   private String m_driverDN;     
   private String m_driverName;   
   private ObjectEntry m_driverOE;
   private NSObject m_driverNsObj;
   private NDSNamespace m_ndsNamespace;
   private Shell m_shell;
   private JFrame m_parentFrame;
   private ImageIcon m_attrIcon;
   private DirXMLJNI m_dirXmlJni;

   public MigrateApp2NdsDlg( JFrame parent,
                             NDSNamespace ndsNamespace,
                             ObjectEntry driverOE,
                             Shell shell,
                             DirXMLJNI dirXmlJni)
   {
      super( parent, acommon.getString("MIGRATE_INTO_NDS_DLG_TITLE"), true);

      m_ndsNamespace = ndsNamespace;
      m_driverOE = driverOE;
      m_shell = shell;
      m_parentFrame = parent;
      m_dirXmlJni = dirXmlJni;

      try
      {
         m_driverNsObj = ((AdminNamespace) m_ndsNamespace).getDetails(m_driverOE);
      }
      catch ( SPIException e )
      {
         NMsgBox dlg = new NMsgBox( this,
                                    acommon.getString("MIGRATE_INTO_NDS_DLG_TITLE"),
                                    e.toString(), 1 );
         dlg.setVisible(true);
         dlg = null;
      }

      // Distinguished name, excluding namespace
      m_driverDN = m_ndsNamespace.getUnrootedName(driverOE);

      // driver name
      m_driverName = m_driverOE.getName();

      m_attrIcon = uicommon.getImageIcon("Attribute.gif");

      // Set dialog size
      setSize(590, 420);

      // The controls must exist before layoutControls adds them and before validateButtons sets
      // their enabled state.
      createControls();
      layoutControls();

      readData();

      validateButtons();

      // The class list can only be edited when the driver object details were read.
      m_editBtn.setEnabled( m_driverNsObj != null );
   } // end MigrateApp2NdsDlg

   /**
    * This method handles all of the button actions.
    *
    * @param   e   the ActionEvent to handle
    */
   public void actionPerformed(ActionEvent e)
   {
      // Migrate button
      Object src = e.getSource();
      if (src == m_migrateBtn)
      {
         // The dialog is disposed after migration whatever the outcome. No result is shown here.
         doMigration();
         dispose();
      }
      else if (src == m_cancelBtn)
      {
         dispose();
      }
      else if (src == m_helpBtn)
      {
         doHelp();
      } 
      else if (src == m_editBtn)
      {
         doEditList();
      }
      else if (src == m_removeClassBtn)
      {
         doRemoveClass();
      }
      else if (src == m_moveUpBtn)
      {
         doMoveClassUp();
      }
      else if (src == m_moveDnBtn)
      {
         doMoveClassDown();
      }
      else if (src == m_editClassBtn)
      {
         doEditClass();
      }
      else if (src == m_editAttrBtn)
      {
         doEditAttribute();
      }

   } // end actionPerformed


   /* 
    * Create the Swing components for our dialog.
    */
   private void createControls()
   {
      m_classListbox = new NList()
         {
            // The minimum size is tied to the fixed 200 x 200 preferred size so the layouts do not
            // shrink the list below it.
            public Dimension getMinimumSize()
            {
               return getPreferredSize();
            }

            public Dimension getPreferredSize()
            {
               return new Dimension( 200, 200);
            }
         };

      m_classListbox.getList().addListSelectionListener(this);


      m_attrListbox = new NList()
         {
            public Dimension getMinimumSize()
            {
               return getPreferredSize();
            }
            
            public Dimension getPreferredSize()
            {
               return new Dimension( 200, 200);
            }
         };

      // Initialize Migrate Button (AKA "OK")
      m_migrateBtn = new JButton();
      Loc.setText(m_migrateBtn, acommon.getString("MIGRATE_BTN"));
      m_migrateBtn.addActionListener(this);

      // Initialize Cancel button
      m_cancelBtn = new JButton();
      Loc.setText(m_cancelBtn, acommon.getString("CANCEL"));
      m_cancelBtn.addActionListener(this);

      // Initialize Help button
      m_helpBtn = new JButton();
      Loc.setText(m_helpBtn, acommon.getString("HELP"));
      m_helpBtn.addActionListener(this);

      m_editBtn = new JButton();
      Loc.setText(m_editBtn, acommon.getString("MIGRATE_EDIT_BTN"));
      m_editBtn.addActionListener(this);


      // Initialize Remove Class button
      m_removeClassBtn = new JButton();
      Loc.setText(m_removeClassBtn, acommon.getString("REMOVE_CLASS"));
      m_removeClassBtn.addActionListener(this);

      // Initialize Move Up button
      m_moveUpBtn = new JButton();
      Loc.setText(m_moveUpBtn, acommon.getString("MIGRATE_MOVE_UP_BTN"));
      m_moveUpBtn.addActionListener(this);

      // Initialize Move Dn button
      m_moveDnBtn = new JButton();
      Loc.setText(m_moveDnBtn, acommon.getString("MIGRATE_MOVE_DN_BTN"));
      m_moveDnBtn.addActionListener(this);

      // Initialize Edit Class button
      m_editClassBtn = new JButton();
      Loc.setText(m_editClassBtn, acommon.getString("MIGRATE_EDIT_CLASS_BTN"));
      m_editClassBtn.addActionListener(this);

      // Initialize Edit Attribute button
      m_editAttrBtn = new JButton();
      Loc.setText(m_editAttrBtn, acommon.getString("MIGRATE_EDIT_ATTR_BTN"));
      m_editAttrBtn.addActionListener(this);

   } // end createControls

   private void doEditAttribute()
   {
      int index = m_attrListbox.getList().getSelectedIndex();
      AttrNListNode attrNode = 
         (AttrNListNode) m_attrListbox.getNodeAt(index);

      NDialog editAttrValueDlg = 
         new EditAttributeValueDlg( this,
                                    m_parentFrame,
                                    attrNode);
      editAttrValueDlg.show();
      // show() on this modal dialog blocks until it closes. The repaint then picks up the new
      // value in the node's text.
      m_attrListbox.getList().repaint();
   }

   private void doEditClass()
   {
      // An index of -1 never reaches this point, because Edit Class is only enabled while a class
      // is selected.
      int index = m_classListbox.getList().getSelectedIndex();
      ClassNListNode classNode = 
         (ClassNListNode) m_classListbox.getNodeAt(index);

      NDialog editClassValueDlg = 
         new EditClassValueDlg( this,
                                m_parentFrame,
                                classNode);
      editClassValueDlg.show();
      m_classListbox.getList().repaint();
   }

   /**
    * This method bring up the SelectFilterDlg to allow the user to edit
    * the list of classes and attributes.
    */
   private void doEditList()
   {
      // The current class list is passed in as the filter so the selection dialog opens with the
      // existing choices.
      SelectFilterDlg sfDlg = 
         new SelectFilterDlg( m_parentFrame, 
                              m_driverNsObj,
                              getFilter(),
                              "",
                              false,
                              m_shell,
                              null,
                              null);
      sfDlg.setSize(640, 480);

      sfDlg.show();

      // See if user hit OK button.
      if ( ! sfDlg.operationCanceled())
      {
         // Check for "none"--class, attribute list should be empty.
         Vector vec = null;
         // Choosing "none" in the filter dialog clears both lists. Any class or attribute settings
         // entered here are lost.
         if (sfDlg.getSelection().equals(acommon.getString("NONE")))
         {
            // Clear the list boxes
            m_classListbox.removeAllNodes();
            m_attrListbox.removeAllNodes();
         }
         else
         {
            // Build class list boxes from filter vector.
            // nuke all of the current selections
            m_classListbox.clearSelection();

            // Get the vector of classNattrs
            vec = sfDlg.getFilter();
            populateClassListbox(vec);

            // select the first entry in the list
            m_classListbox.getList().setSelectedIndex(0);
         }

         validateButtons();
      } // end if not cancelled

   } // end doEditList

   /**
    * This method brings up the help file for this dialog
    */
   private void doHelp()
   {
      m_shell.launchHelp( "novelldirxml", "migrateintoNDS", this );
   } // end doHelp

   private void doMigration()
   {
      // Without a DirXMLJNI nothing is sent, and the dialog still closes because actionPerformed
      // disposes after this returns.
      if ( m_dirXmlJni == null )
      {
         return;
      }

      int numClasses = m_classListbox.getNumNodes();
      // Each class gets its own Document and its own MigrateApplication call, in list order. Move
      // Up and Move Down therefore set the order in which classes are migrated.
      for ( int i = 0; i < numClasses; i++ )
      {
         // Reset the xml doc
         Document doc = DocumentFactory.newDocument();

         ClassNListNode classNode = (ClassNListNode) m_classListbox.getNodeAt(i);
         generateXmlClassQuery( classNode, doc );

         // Write out xml query to doc
         try
         {
            DOMWriter writer = null;

            StringWriter sw = new StringWriter();
            writer = new DOMWriter( doc, sw );
            // The written query starts with an XML declaration, followed by the single query
            // element built by generateXmlClassQuery.
            writer.setWriteDeclaration(true);
            writer.write();

            String xmlQuery = sw.toString();
            if ( xmlQuery != null )
            {
               m_dirXmlJni.MigrateApplication( m_driverDN, xmlQuery);
               xmlQuery = null;
            }

            sw = null;
            writer = null;
         }
         catch( IOException e1 )
         {
         }
         finally 
         {
            doc = null;
         }
      } // end for ( int i = 0; i < numClasses; i++ )

   } // end doMigration

   /**
    * Move the selected class down one position.
    */
   private void doMoveClassDown()
   {
      // Yank out all of the nodes (in the correct order)
      NListNode[] nodes = m_classListbox.getNodes();
      if (( nodes != null ) && (nodes.length > 0))
      {
         // Do the switcheroo
         int idx = m_classListbox.getList().getSelectedIndex();
         // Indices idx and idx+1 are only valid because validateButtons enables Move Down only
         // when a class is selected and idx < numNodes - 1. The nodes are removed and re-added
         // because the list is rebuilt from the reordered array.
         NListNode tmp = nodes[idx+1];
         nodes[idx+1] = nodes[idx];
         nodes[idx] = tmp;

         // Nuke and re-add all of the list nodes
         m_classListbox.removeAllNodes();
         for ( int i = 0; i < nodes.length; i++ )
         {
            m_classListbox.addNode(nodes[i]);
         }
         
         m_classListbox.getList().setSelectedIndex(idx + 1);
      }
   } // end doMoveClassDown

   /** 
    * Move the selected class up one position.
    */
   private void doMoveClassUp()
   {
      // Yank out all of the nodes (in the correct order)
      NListNode[] nodes = m_classListbox.getNodes();
      if (( nodes != null ) && (nodes.length > 0))
      {
         // Do the switcheroo
         int idx = m_classListbox.getList().getSelectedIndex();
         // This relies on validateButtons enabling Move Up only for idx > 0, which keeps idx-1 in
         // range.
         NListNode tmp = nodes[idx-1];
         nodes[idx-1] = nodes[idx];
         nodes[idx] = tmp;

         // Nuke and re-add all of the list nodes
         m_classListbox.removeAllNodes();
         for ( int i = 0; i < nodes.length; i++ )
         {
            m_classListbox.addNode(nodes[i]);
         }
         
         m_classListbox.getList().setSelectedIndex(idx - 1);
      }
   } // end doMoveClassUp

   private void doRemoveClass()
   {
      // Get selected index and number of nodes in the list
      int curSel = m_classListbox.getList().getSelectedIndex();
      int newSel = curSel;
      int numNodes = m_classListbox.getNumNodes();

      if (( numNodes > 0 ) && ( curSel != -1 ))
      {
         // Remove the node from the list
         m_classListbox.removeNodeAt(curSel);

         // Adjust the number of nodes, compute new selection
         numNodes--;
         // Example: with three nodes and index 2 removed, numNodes becomes 2, which equals curSel,
         // so the selection backs up to 1. Removing index 0 or 1 keeps the same index, which now
         // points at the next class.
         if (numNodes == 0)
         {
            // no more nodes
            newSel = -1;
         }
         else if ( curSel == numNodes )
         {
            // ran off the end of the list, back up one
            newSel = curSel - 1;
         }

         if (newSel != curSel)
         {
            //The selection has changed, so propagate the selection event
            if ( newSel == -1 )
            {
               m_classListbox.clearSelection();
            } 
            else 
            {
               m_classListbox.getList().setSelectedIndex(newSel);
            }
         } 
         else 
         {
            //fire a selection event
            selectedClassChanged();
         }
      }

   } // end doRemoveClass

   private ClassNListNode findClassInList(String className)
   {
      ClassNListNode classNode = null;
      
      int numNodes = m_classListbox.getNumNodes();
      for (int i = 0; i < numNodes; i++)
      {
         classNode = (ClassNListNode) m_classListbox.getNodeAt(i);

         // Names are matched exactly and case-sensitively, and the first match wins. className
         // must not be null.
         if (className.equals(classNode.getClassName()))
         {
            // node found
            return classNode;
         }
      }

      return null;
   } // end findClassInList


   /**
    * Here is an example of the xml we are generating:
    *
    * <source>
    * <query scope="subtree" class-name="User" dest-dn=".container.org">
    *   <search-class class-name="User"/>
    *   <search-attr attr-name="ID">
    *       <value>sampleuser</value>
    *   </search-attr>
    * </query>
    * </source>
    */
   private boolean generateXmlClassQuery(ClassNListNode classNode, Document doc)
   {
      boolean retval = false;

      try
      {
         // query node tree with scope, class-name, dest-dn
         Element queryNode = doc.createElement("query");

         // Query scope
         int scope = classNode.getScope();
         String scopeText = "subtree";
         // Any scope other than SCOPE_SUBORDINATE, including an unexpected value, is written as
         // "subtree".
         if ( scope == SCOPE_SUBORDINATE )
         {
            scopeText = "subordinate";
         }
         queryNode.setAttribute("scope", scopeText);

         // Class name 
         String className = classNode.getClassName();
         queryNode.setAttribute("class-name", className);

         // Destination DN (can be null for current container)
         String destDN = classNode.getPath();
         // An empty or null path leaves dest-dn off, so the query carries no destination.
         if ((destDN != null) && (destDN.length() > 0))
         {
            queryNode.setAttribute("dest-dn", destDN);
         }

         Element searchClassNode = doc.createElement("search-class");
         searchClassNode.setAttribute("class-name", className);
         queryNode.appendChild(searchClassNode);

         // Iterate over the attribute nodes in the class node and add 
         // any required search-attr nodes
         String attrName;
         String attrValue;
         Vector attrList = classNode.getAttrNodeList();
         Element attrNode = null;
         Element valueNode = null;
         Enumeration elements = attrList.elements();
         while (elements.hasMoreElements())
         {
            AttrNListNode attr = (AttrNListNode) elements.nextElement();
            attrName = attr.getAttrName();
            attrNode = doc.createElement("search-attr");
            attrNode.setAttribute("attr-name", attrName);

            // Add in the value (if one was specified)
            attrValue = attr.getAttrValue();
            // An attribute with no value still produces a search-attr element, just without a
            // value child.
            if ((attrValue != null) && ( attrValue.length() > 0 ))
            {
               valueNode = doc.createElement("value");
               valueNode.appendChild(doc.createTextNode(attrValue));
               attrNode.appendChild(valueNode);
            }

            queryNode.appendChild(attrNode);

            // reset attribute vars
            attr = null;
            attrName = null;
            attrValue = null;
            attrNode = null;
            valueNode = null;

         } // end while (elements.hasMoreElements())

         // Append queryNode to the doc.
         doc.appendChild(queryNode);

         // Reset all local vars
         searchClassNode = null;
         scopeText = null;
         className = null;
         destDN = null;
         attrList = null;
         elements = null;

         retval = true;
      }
      catch (DOMException e0)
      {
      }
      
      return retval;
   } // end generateXmlClassQuery

   /**
    * Return the contents of the class/attr listbox as a vector of classNattrs
    * objects. It is handed to SelectFilterDlg as the current filter.
    */
   private Vector getFilter()
   {
      // Each entry is a classNattrs holding a class name and its attribute names, in list order.
      // Scope, path and attribute values are not included.
      Vector vec = new Vector();
      
      // Walk the class nodes
      int numClasses = m_classListbox.getNumNodes();
      for ( int i = 0; i < numClasses; i++ )
      {
         ClassNListNode classNode = (ClassNListNode) m_classListbox.getNodeAt(i);
         classNattrs tmp = new classNattrs(classNode.getClassName());
         tmp.setVector(classNode.getAttrNameList());

         vec.addElement(tmp);
      } // end for ( int i = 0; i < numClasses; i++ )

      return vec;
   } // end getFilter

   /**
    * This method lays out all of the controls in the dialog.
    *
    *  Dialog containing layed out controls:
    *  ++===================================================================++
    *  ||  Migrate into NDS from nds                                         ||
    *  ||
    *  || |                                           [MIGRATE ] [ CANCEL ]||
    */
   protected void layoutControls()
   {

      Object[] msgArgs = { null };

      getContentPane().setLayout( new BorderLayout(10, 8));

      // Add blank space between control borders and frame so it looks nicer.
      JLabel spacer = new JLabel( " ");

      // Create hint label
      msgArgs[0] = m_driverName;
      String theHint = acommon.getFormattedString( 
                                       "MIGRATE_INTO_NDS_HINT", 
                                       msgArgs );
      NWrapLabel hintLbl = new NWrapLabel( theHint );
      hintLbl.setWidthInPixels(530);
      JPanel hintPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ));
      hintPanel.add(hintLbl);

      // create listbox labels
      JLabel classLbl = new JLabel(acommon.getString("CLASSES"));
      m_attrLabel = new JLabel(acommon.getString("ATTRIBUTES"));

      // Create class listbox panel
      JPanel classPanel = new JPanel( new BorderLayout());
      classPanel.add(classLbl, BorderLayout.NORTH);
      classPanel.add(m_classListbox, BorderLayout.CENTER);

      // Create attr listbox panel
      JPanel attrPanel = new JPanel( new BorderLayout());
      attrPanel.add(m_attrLabel, BorderLayout.NORTH);
      attrPanel.add(m_attrListbox, BorderLayout.CENTER);

      // Create button panel
      JPanel buttonPanel = new JPanel( new NVerticalFlowLayout(true, TOP_BORDER));
      buttonPanel.add(spacer);
      buttonPanel.add(m_editBtn);
      buttonPanel.add(m_removeClassBtn);
      buttonPanel.add(m_moveUpBtn);
      buttonPanel.add(m_moveDnBtn);
      buttonPanel.add(m_editClassBtn);
      buttonPanel.add(m_editAttrBtn);

      // Create list panel to contain classes and attrs
      JPanel nList = new JPanel(new GridLayout(1, 2, 8, TOP_BORDER));
      nList.add(classPanel);
      nList.add(attrPanel);
      nList.add(buttonPanel);

      // Create panel to contain all controls at the TOP of the dialog.
      NTitledPanel topPanel 
                  = new NTitledPanel( acommon.getString("MIGRATE_INTO_NDS_DLG_TITLE"));
      NVerticalFlowLayout flow = new NVerticalFlowLayout( true, 8);
      flow.setExternalPadLeft(LEFT_BORDER*2);
      flow.setExternalPadRight(RIGHT_BORDER*2);
      topPanel.setLayout( flow );
      topPanel.add( hintPanel );
      topPanel.add( nList );

      // Create button panel
      JPanel bottomPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ));
      bottomPanel.add( m_migrateBtn );
      bottomPanel.add( m_cancelBtn );
      bottomPanel.add( m_helpBtn );
    
      // add the top and bottom panel to the main dialog
      add( topPanel, BorderLayout.CENTER );   
      add( bottomPanel, BorderLayout.SOUTH );

      // reset the button panel vars
      hintPanel = null;
      classPanel = null;
      attrPanel = null;
      buttonPanel = null;
      nList = null;
      flow = null;
      topPanel = null;
      bottomPanel = null;
   }

   // Populates the attribute listbox based on the class currently selected
   // in the class listbox.
   private void populateAttributeListbox(int classIdx)
   {
      ClassNListNode classNListNode = null;
      AttrNListNode attrNListNode = null;

      try
      {
         // Wipe out the old list
         m_attrListbox.removeAllNodes();

         // An index of -1, meaning nothing selected, or a stale index leaves the attribute list
         // empty. The finally block then resets the label to the plain "Attributes" text.
         if (( classIdx >= m_classListbox.getNumNodes()) || ( classIdx < 0 ))
         {
            return;
         }

         classNListNode = 
            (ClassNListNode) m_classListbox.getNodeAt(classIdx);
         Vector attrNodeList = classNListNode.getAttrNodeList();

         if ( attrNodeList == null )
         {
            return;
         }

         // Grab the stuff we want to process
         Enumeration e = attrNodeList.elements();
         while ( e.hasMoreElements() )
         {
            attrNListNode = (AttrNListNode) e.nextElement();
            // The listbox holds the same AttrNListNode objects as the class node's vector. Values
            // edited through the listbox are therefore the ones the migration query reads.
            m_attrListbox.addNode(attrNListNode);
            attrNListNode = null;
         } // end while ( e.hasMoreElements() )
         
      } 
      finally 
      {
         // This runs in finally so the label follows the class list even on the early returns. A
         // null node gives the default label.
         updateAttributeLabel(classNListNode);
         classNListNode = null;
      }
   } // end populateAttributeListbox

   private void populateClassListbox(Vector vec)
   {
      ClassNListNode classNListNode = null;

      // Mark all existing ClassNListNodes as "to be deleted".
      // Nodes whose classes are still in the vec are unmarked below.
      int numClasses = m_classListbox.getNumNodes();
      // This is a mark-and-sweep merge. Every node starts marked, nodes still named in vec are
      // unmarked, and the loop at the end drops the rest. Classes that are kept stay the same node
      // objects, so their path, scope and attribute values survive the edit and their order is
      // unchanged. New classes are appended at the end.
      for (int i = 0; i < numClasses; i++)
      {
         classNListNode = (ClassNListNode) m_classListbox.getNodeAt(i);
         classNListNode.setToBeDeleted(true);
      }

      // Walk the vector and add back or update all of the nodes
      Enumeration e = vec.elements();
      classNattrs tmp = null;
      while (e.hasMoreElements())
      {
         tmp = (classNattrs) e.nextElement();
         String className = tmp.toString();

         classNListNode = findClassInList(className);
         if ( classNListNode == null )
         {
            // The class was not found in the list, we need to add it in.

            // Get the icon for the new item
            ImageIcon icon = uicommon.getImageIcon(className +".gif");

            // The constructor adds each attribute through addAttribute, which opens a modal value
            // dialog. A new class with three attributes therefore prompts three times, one after
            // another, before the node is added to the list.
            classNListNode = new ClassNListNode( this,
                                                 className, 
                                                 icon, 
                                                 tmp.getVector());
            m_classListbox.addNode(classNListNode);
            icon = null;
         }
         else 
         {
            // Update the attrs in the classNListNode
            classNListNode.updateAttrList(tmp.getVector());

            // unmark the ClassNListNode from deletion
            classNListNode.setToBeDeleted(false);
         }
      }

      // Walk the list of classnames and remove any nodes marked as "to be deleted".
      numClasses = m_classListbox.getNumNodes();
      int i = 0;
      // Nodes marked for deletion are removed in place. After a removal the next node slides down
      // to index i, so i is not advanced. Example: the list A, B, C with a new filter of C, D
      // becomes A, B, C, D before this loop. A and B are marked, and the loop removes A, then B,
      // at index 0, leaving C, D.
      while ( i < numClasses )
      {
         classNListNode = (ClassNListNode) m_classListbox.getNodeAt(i);
         if ( classNListNode.getToBeDeleted())
         {
            // The node is now missing from the list, remove it from list box.
            m_classListbox.removeNodeAt(i);

            // removeNodeAt will reset the numClasses so recalc it, but don't
            // increment i.
            numClasses =  m_classListbox.getNumNodes();
         }
         else 
         {
            // The node still exists, push i so we can look at the next node
            i++;
         }
      }

      // Null out the class node vars
      classNListNode = null;
      tmp = null;
      e = null;

   } // end populateClassListbox

   /**
    * Nothing to read; the lists are filled through the edit button.
    */
   protected void readData()
   {
   } 

   // This method is our monitor for a change in selection of the classes list.
   private void selectedClassChanged()
   {
      try 
      {
         int index = m_classListbox.getList().getSelectedIndex();
         populateAttributeListbox(index);
         m_attrListbox.getList().ensureIndexIsVisible(0);
         // The first attribute is selected so that Edit Attribute is enabled right away when the
         // class has attributes.
         m_attrListbox.getList().setSelectedIndex(0);

         index = 0;
      } 
      finally 
      {
         validateButtons();
      }
   }

   private void updateAttributeLabel(ClassNListNode classNListNode)
   {
      String labelText = null;
      Object[] msgArgs = { null };

      if ( classNListNode != null )
      {
         m_attrLabel.setIcon(classNListNode.getIcon());
         msgArgs[0] = classNListNode.getClassName();
         labelText = acommon.getFormattedString( 
                                  "MIGRATE_INTO_NDS_ATTR_LABEL", 
                                  msgArgs );
         m_attrLabel.setText(labelText);
         labelText = null;
      } 
      else 
      {
         // No Class Selected
         m_attrLabel.setIcon(null);
         labelText = acommon.getString("ATTRIBUTES");
         m_attrLabel.setText(labelText);
         labelText = null;
      }
   } // end updateAttributeLabel

   /**
    * This method sets the enabled state of the class and attribute
    * buttons based on the current selections in the list boxes.
    */
   private void validateButtons()
   {
      // Every button starts disabled and is then enabled only for a valid selection. The move,
      // remove and edit handlers depend on this and do not check indices themselves.
      m_removeClassBtn.setEnabled(false);
      m_moveUpBtn.setEnabled(false);
      m_moveDnBtn.setEnabled(false);
      m_editClassBtn.setEnabled(false);
      m_editAttrBtn.setEnabled(false);

      int idx = m_classListbox.getList().getSelectedIndex();
      if (( m_classListbox.getNumNodes() > 0 ) && ( idx != -1 ))
      {
         m_removeClassBtn.setEnabled(true);
         m_editClassBtn.setEnabled(true);

         if ( idx > 0 )
         {
            m_moveUpBtn.setEnabled(true);
         }

         int numNodes = m_classListbox.getNumNodes();
         // Example: with four classes, Move Down is enabled for indices 0 to 2 and Move Up for
         // indices 1 to 3.
         if (( numNodes > 0 ) && ( idx < (numNodes - 1)))
         {
            m_moveDnBtn.setEnabled(true);
         }
      }

      // Only the class list has a selection listener. This state is recomputed when the class
      // selection changes, after selectedClassChanged has selected the first attribute.
      if (( m_attrListbox.getNumNodes() > 0 ) && 
          ( m_attrListbox.getList().getSelectedIndex() != -1 ))
      {
         m_editAttrBtn.setEnabled(true);
      }
   } // end validateButtons

   /**
    * This method reacts to a selection change in the class list.
    */
   public void valueChanged(ListSelectionEvent e)
   {
      // Intermediate events while a selection is still adjusting are skipped, so the attribute
      // list is rebuilt once per final selection.
      if (e.getValueIsAdjusting()) 
      {
         return;
      }

      // Handle The selection change as required
      if ( e.getSource() == m_classListbox.getList() )
      {
         selectedClassChanged();
      }
   }

   //===========================================================================
   private static final class ClassNListNode extends NListNode {
      private final MigrateApp2NdsDlg outer;
      private String m_className;
      private String m_path;
      private int m_scope;
      private Vector m_attrNodeList;
      private boolean m_toBeDeleted;

      public ClassNListNode( MigrateApp2NdsDlg outer,
                             String className, 
                             ImageIcon icon, 
                             Vector attrList )
      {
         super( className, icon );
         this.outer = outer;
         m_path = null;
         m_scope = SCOPE_SUBTREE; // 1
         m_attrNodeList = null;
         m_toBeDeleted = false;

         m_className = className;

         m_attrNodeList = new Vector();

         if (attrList != null)
         {
            Enumeration e = attrList.elements();
            while (e.hasMoreElements())
            {
               String attrName = e.nextElement().toString();
               addAttribute(attrName);
               attrName = null;
            }
         }
      }

      /**
       * This opens a modal EditAttributeValueDlg for every attribute added, including each one
       * passed to the constructor. The node is appended before the dialog opens, so it stays in
       * the list however the dialog closes.
       */
      public void addAttribute(String attrName)
      {
         AttrNListNode attrNode = 
            new AttrNListNode( outer, 
                               attrName, 
                               outer.m_attrIcon, 
                               this);

         m_attrNodeList.addElement(attrNode);

         // Automatically put up the dialog when the attribute is added.
         NDialog editAttrValueDlg = 
            new EditAttributeValueDlg( outer,
                                       outer.m_parentFrame,
                                       attrNode);
         editAttrValueDlg.show();
         outer.m_attrListbox.getList().repaint();
         editAttrValueDlg = null;

         attrNode = null;
      }

      private AttrNListNode findAttrInList(String attrName)
      {
         AttrNListNode attrNode = null;
         
         int numNodes = m_attrNodeList.size();
         for (int i = 0; i < numNodes; i++)
         {
            attrNode = (AttrNListNode) m_attrNodeList.elementAt(i);
            
            // Attribute names are compared exactly, and the first match is returned.
            if (attrName.equals(attrNode.getAttrName()))
            {
               // node found
               return attrNode;
            }
         }

         return null;
      } // end findAttrInList

      public Vector getAttrNameList()
      {
         Vector vec = new Vector();
         AttrNListNode attrNode = null;
         
         Enumeration e = m_attrNodeList.elements();
         while (e.hasMoreElements())
         {
            attrNode = (AttrNListNode) e.nextElement();
            vec.addElement(attrNode.getAttrName());
         }
         
         attrNode = null;
         e = null;
         
         return vec;
      } // end getAttrNameList
      
      /**
       * This returns the live vector, not a copy. populateAttributeListbox and the query builder
       * read the same nodes.
       */
      public Vector getAttrNodeList()
      {
         return m_attrNodeList;
      }

      public String getClassName() { return m_className; }

      public String getPath() { return m_path; }

      public int getScope() { return m_scope; }

      /**
       * Overrides NListNode.
       */
      public String getText() 
      { 
         // This produces text such as "User - .container.org". doEditClass repaints the list after
         // editing because this text changes.
         if ( m_path != null )
         {
            return(m_className + " - " + m_path);
         }
         else 
         {
            return( m_className );
         }
      }

      public boolean getToBeDeleted() { return m_toBeDeleted; }

      public void setPath(String path) { m_path = path; }

      public void setScope(int scope) { m_scope = scope; }

      public void setToBeDeleted(boolean deletion) { m_toBeDeleted = deletion; }

      /**
       * This method iterates over the vector of attribute names.
       * All ClassNListNode attribute node is compared to the attribute 
       * list previously stored in the class node.
       * If an attribute in the list is not found in the passed in vector, 
       * it is marked as "to be deleted". This marking will be used later
       * to remove items from the attribute listbox.
       * If an attribute is found that is not already on the list, it is added.
       */
      public void updateAttrList(Vector newAttrList)
      {
         AttrNListNode attrNode = null;
         Enumeration e = null;
         String attrName = null;

         // Mark all ClassNListNode attr nodes as "to be deleted".
         // Items in the following loop will be "unmarked".
         e = m_attrNodeList.elements();
         while (e.hasMoreElements())
         {
            attrNode = (AttrNListNode) e.nextElement();
            attrNode.setToBeDeleted(true);
         }

         // Elements of newAttrList are cast to String, so the vector must hold attribute names,
         // not nodes. Attributes already present keep their values. Names not yet present are
         // appended and prompted for through addAttribute.
         e = newAttrList.elements();
         while (e.hasMoreElements())
         {
            attrName = (String) e.nextElement();

            // See if the attribute is already in the list
            attrNode = findAttrInList(attrName);
            if ( attrNode == null )
            {
               addAttribute(attrName);
            }
            else 
            {
               attrNode.setToBeDeleted(false);
            }
         }

         // Cleanup
         attrNode = null;
         e = null;
         attrName = null;

         // Iterate over the list of attr nodes and remove the ones marked
         // as "to be deleted".
         int numNodes = m_attrNodeList.size();
         int i = 0;
         // This sweep works like the one in populateClassListbox. The index is not advanced after
         // removeElementAt, because the next element has shifted into slot i.
         while (i < numNodes)
         {
            attrNode = (AttrNListNode) m_attrNodeList.elementAt(i);
            if (attrNode.getToBeDeleted())
            {
               // Item on the list that has no more existence on the filter 
               // list, remove it.
               m_attrNodeList.removeElementAt(i);

               numNodes = m_attrNodeList.size();
            }
            else 
            {
               // bump the index only if not deleting
               i++;
            }
         }
      } // end updateAttrList

   } // end class ClassNListNode


   //===========================================================================
   private static final class AttrNListNode extends NListNode {
      private final MigrateApp2NdsDlg outer;
      private String m_attrName;
      private String m_attrValue;
      private boolean m_toBeDeleted;
      private ClassNListNode m_classNode;


      public AttrNListNode( MigrateApp2NdsDlg outer,
                            String attrName, 
                            ImageIcon icon, 
                            ClassNListNode classNode )
      {
         super( attrName, icon );
         this.outer = outer;

         m_attrName = attrName;
         m_attrValue = null;
         m_toBeDeleted = false;
         m_classNode = classNode;
      }

      public String getAttrName() { return m_attrName; }
      
      public String getAttrValue() { return m_attrValue; }
      
      public ClassNListNode getClassNode() { return m_classNode; }

      /**
       * Overrides NListNode.
       */
      public String getText() 
      { 
         // This produces text such as "ID = sampleuser". It is repainted after the value dialog
         // closes.
         if ( m_attrValue != null )
         {
            return(m_attrName + " = " + m_attrValue);
         }
         else 
         {
            return( m_attrName );
         }
      }

      public boolean getToBeDeleted() { return m_toBeDeleted; }

      public void setAttrValue(String attrValue) { m_attrValue = attrValue; }

      public void setToBeDeleted(boolean deletion) { m_toBeDeleted = deletion; }

   } // end class AttrNListNode


   //===========================================================================

   private static class EditAttributeValueDlg extends NDialog
                                                      implements ActionListener
   {
      private final MigrateApp2NdsDlg outer;
      private JButton m_okBtn;
      private JButton m_cancelBtn;
      private JButton m_helpBtn;
      private JTextField m_editField;
      private AttrNListNode m_attrNode;
      private ClassNListNode m_classNode;

      public EditAttributeValueDlg( MigrateApp2NdsDlg outer,
                                    JFrame parent,
                                    AttrNListNode attrNode )
      {
         super(parent,
               acommon.getString("MIGRATE_EDIT_ATTR_DLG_TITLE"), true);
         this.outer = outer;
         m_classNode = attrNode.getClassNode();
         m_attrNode = attrNode;

         createControls();
         layoutControls();

         readData();
         pack();
      }

      public void actionPerformed(ActionEvent e)
      {
         String val = null;

         // Save data button
         Object src = e.getSource();
         // OK refuses an empty field, and Cancel refuses while the attribute has no stored value.
         // Both show the warning and leave the dialog open. This pushes the user to enter a value
         // for each new attribute; Cancel closes without saving only when a value already exists.
         if (src == m_okBtn)
         {
            val = m_editField.getText();
            if ((val == null) || (val.length() == 0))
            {
               displayWarningMsg();
               return;
            }
            else 
            {
               saveData();
            }
         }
         else if (src == m_cancelBtn)
         {
            val = m_attrNode.getAttrValue();
            if ((val == null) || (val.length() == 0))
            {
               displayWarningMsg();
               return;
            }
            else 
            {
               // OK to cancel
            }
         }
         else if (src == m_helpBtn)
         {
            // Help returns early, so the dialog stays open behind the help window.
            doHelp();
            return;
         }

         dispose();
      }

      private void createControls()
      {
         // Initialize OK button
         m_okBtn = new JButton();
         Loc.setText(m_okBtn, acommon.getString("OK"));
         m_okBtn.addActionListener(this);

         // Initialize Cancel button
         m_cancelBtn = new JButton();
         Loc.setText(m_cancelBtn, acommon.getString("CANCEL"));
         m_cancelBtn.addActionListener(this);

         // Initialize Help button
         m_helpBtn = new JButton();
         Loc.setText(m_helpBtn, acommon.getString("HELP"));
         m_helpBtn.addActionListener(this);

         m_editField = new JTextField(30);
      }

      private void displayWarningMsg()
      {
         String msg = 
               acommon.getFormattedString(
                                     "MIGRATE_EDIT_ATTR_DLG_WARNING_MSG",
                                     new Object[] { m_attrNode.getAttrName()});
         NMsgBox dlg = new NMsgBox( this,
                                    acommon.getString(
                                             "MIGRATE_EDIT_ATTR_DLG_TITLE"),
                                    msg, 1 );
         dlg.setVisible(true);
         dlg = null;
      }

      private void doHelp()
      {
         outer.m_shell.launchHelp( "novelldirxml", "attributevalue", this );
      }

      private void layoutControls()
      {
         Object[] msgArgs = { null, null };

         getContentPane().setLayout( new BorderLayout(10, 8));

         // Create label
         msgArgs[0] = m_classNode.getClassName();
         msgArgs[1] = m_attrNode.getAttrName();
         String lblStr 
                  = acommon.getFormattedString( "MIGRATE_EDIT_ATTR_DLG_HINT", 
                                             msgArgs);

         NWrapLabel editAttrLbl = new NWrapLabel(lblStr);

         // Add the class and attr name to the panel
         JPanel labelPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ));
         labelPanel.add( editAttrLbl );

         NTitledPanel topPanel = 
            new NTitledPanel(acommon.getString(
                                    "MIGRATE_EDIT_ATTR_DLG_TITLE"));
         NVerticalFlowLayout flow = new NVerticalFlowLayout(true, 8);
         flow.setExternalPadLeft(LEFT_BORDER*2);
         flow.setExternalPadRight(RIGHT_BORDER*2);
         topPanel.setLayout( flow );
         topPanel.add( labelPanel );
         topPanel.add( m_editField );

         // Create button panel - because I want the ok/cancel buttons on the right
         JPanel buttonPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ));

         // Add buttons and panels to dialog.
         buttonPanel.add( m_okBtn );
         buttonPanel.add( m_cancelBtn );
         buttonPanel.add( m_helpBtn );
       
         // Use the borderlayout stuff to throw the panel to the top
         // Otherwise, we get a big ole blank spot in between and the panel
         // gets pushed to the bottom of the layout.
         add( topPanel, BorderLayout.CENTER );
         add( buttonPanel, BorderLayout.SOUTH );

         // Set back to null
         labelPanel = null;
         topPanel = null;
         buttonPanel = null;
         flow = null;

         editAttrLbl = null;
         msgArgs = null;
         lblStr = null;
      }

      private void readData()
      {
         // The attr name is in the hint label.
         m_editField.setText(m_attrNode.getAttrValue());
      }

      private void saveData()
      {
         m_attrNode.setAttrValue(m_editField.getText());
      }

   } // end class EditAttributeValueDlg

   //===========================================================================

   private static class EditClassValueDlg extends NDialog
                                                 implements ActionListener
   {
      private final MigrateApp2NdsDlg outer;
      private JButton m_okBtn;
      private JButton m_cancelBtn;
      private JButton m_helpBtn;
      private JTextField m_editField;
      private JRadioButton m_allDescendRB;
      private JRadioButton m_kidsOnlyRB;
      private ClassNListNode m_classNode;

      public EditClassValueDlg( MigrateApp2NdsDlg outer,
                                JFrame parent,
                                ClassNListNode classNode )
      {
         super( parent,
                acommon.getString("MIGRATE_EDIT_CLASS_DLG_TITLE"), true);
         this.outer = outer;

         m_classNode = classNode;

         createControls();
         layoutControls();

         readData();
         pack();
      }

      public void actionPerformed(ActionEvent e)
      {
         // Save data button
         Object src = e.getSource();
         if (src == m_okBtn)
         {
            // Cancel falls through to dispose without saving, which discards the edits.
            saveData();
         }
         else if (src == m_cancelBtn)
         {
         }
         else if (src == m_helpBtn)
         {
            doHelp();
            return;
         }

         dispose();
      }

      private void createControls()
      {
         // Initialize OK button
         m_okBtn = new JButton();
         Loc.setText(m_okBtn, acommon.getString("OK"));
         m_okBtn.addActionListener(this);

         // Initialize Cancel button
         m_cancelBtn = new JButton();
         Loc.setText(m_cancelBtn, acommon.getString("CANCEL"));
         m_cancelBtn.addActionListener(this);

         // Initialize Help button
         m_helpBtn = new JButton();
         Loc.setText(m_helpBtn, acommon.getString("HELP"));
         m_helpBtn.addActionListener(this);

         m_editField = new JTextField(30);

         // Scope radio buttons
         m_allDescendRB = new JRadioButton();
         Loc.setText( m_allDescendRB,
               acommon.getString( "MIGRATE_SCOPE_ALL" ));
         m_kidsOnlyRB = new JRadioButton();
         Loc.setText( m_kidsOnlyRB,
                acommon.getString( "MIGRATE_SCOPE_KIDS_ONLY" ));

         // Add radio buttons to an exclusive group
         ButtonGroup rbGroup = new ButtonGroup();
         rbGroup.add( m_allDescendRB );
         rbGroup.add( m_kidsOnlyRB );
      }


      private void doHelp()
      {
         outer.m_shell.launchHelp( "novelldirxml", "classsearchcriteria", this );
      }

      private void layoutControls()
      {
         Object[] msgArgs = { null };

         getContentPane().setLayout( new BorderLayout(10, 8));

         // Create The topPanel with a title
         String title 
               = acommon.getString( "MIGRATE_EDIT_CLASS_DLG_TITLE" );
         NTitledPanel topPanel = new NTitledPanel( title );
         NVerticalFlowLayout flow = new NVerticalFlowLayout(true, 8);
         flow.setExternalPadLeft(LEFT_BORDER*2);
         flow.setExternalPadRight(RIGHT_BORDER*2);
         topPanel.setLayout( flow );

         // Create the scope panel with border
         String title2 
               = acommon.getString( "MIGRATE_EDIT_CLASS_SCOPE_GB_TITLE" );
         NTitledPanel scopePanel = new NTitledPanel( title2 );
         NVerticalFlowLayout flow2 = new NVerticalFlowLayout(true, 8);
         flow2.setExternalPadLeft(LEFT_BORDER*2);
         flow2.setExternalPadRight(RIGHT_BORDER*2);
         scopePanel.setLayout( flow2 );

         // Create any required labels and text fields.

         // Create label
         msgArgs[0] = m_classNode.getClassName();
         String lblStr = 
                  acommon.getFormattedString( "MIGRATE_EDIT_CLASS_DLG_HINT", 
                                           msgArgs);

         NWrapLabel editClassLbl = new NWrapLabel(lblStr);

         // Add the class name to the panel
         JPanel lblPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ));
         lblPanel.add( editClassLbl );

         // Add scope radio buttons to scope panel
         scopePanel.add( m_allDescendRB );
         scopePanel.add( m_kidsOnlyRB );

         // Add the label and radio button panels to the top panel
         topPanel.add( lblPanel );
         topPanel.add( m_editField );
         topPanel.add(scopePanel);

         // Create button panel - because I want the ok/cancel buttons on the right
         JPanel buttonPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ));

         // Add buttons and panels to dialog.
         buttonPanel.add( m_okBtn );
         buttonPanel.add( m_cancelBtn );
         buttonPanel.add( m_helpBtn );
       
         // Use the borderlayout stuff to throw the panel to the top
         // Otherwise, we get a big ole blank spot in between and the panel
         // gets pushed to the bottom of the layout.
         add( topPanel, BorderLayout.CENTER );
         add( buttonPanel, BorderLayout.SOUTH );

         lblPanel = null;
         scopePanel = null;
         buttonPanel = null;

         topPanel = null;
         flow = null;
         flow2 = null;
         msgArgs = null;
         lblStr = null;
         editClassLbl = null;
      }

      /**
       * Read the assoc class node data into the GUI controls
       *
       * Fill the dialog with the values from the class node passed in
       */
      private void readData()
      {
         // The class name is in the hint label.
         m_editField.setText(m_classNode.getPath());

         // The scope starts as SCOPE_SUBTREE in ClassNListNode, so one of the two radio buttons is
         // always selected when the dialog opens.
         if ( m_classNode.getScope() == SCOPE_SUBTREE )
         {
            m_allDescendRB.setSelected(true);
         } 
         else if ( m_classNode.getScope() == SCOPE_SUBORDINATE )
         {
            m_kidsOnlyRB.setSelected(true);
         }
      } // end readData


      private void saveData()
      {
         // The path is stored as typed. Any non-null path, even an empty one, makes getText append
         // " - " and the path.
         m_classNode.setPath(m_editField.getText());
         
         // If neither radio button is selected, the scope stays as it was. readData always selects
         // one for the two known scopes.
         if (m_allDescendRB.isSelected())
         {
            m_classNode.setScope(SCOPE_SUBTREE);
         } 
         else if (m_kidsOnlyRB.isSelected() )
         {
            m_classNode.setScope(SCOPE_SUBORDINATE);
         } 
      }
   } // end class EditClassValueDlg

} // end class MigrateApp2NdsDlg
