package ambassador;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.DefaultClassDefinition;
import com.novell.admin.ns.DefaultSchemaDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NCheckBoxList;
import com.novell.application.console.widgets.NCheckBoxListNode;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.application.console.widgets.events.CheckEvent;
import com.novell.application.console.widgets.events.CheckListener;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NActivityBox;
import com.novell.utility.nmsgbox.NMsgBox;
import com.objectspace.jgl.DList;
import com.objectspace.jgl.DListIterator;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessCollator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog that displays the filter choices in effect for a particular class
 */
public final class SelectFilterDlg
   extends NDialog
   implements ActionListener,
   KeyListener,
   MouseListener,
   ListSelectionListener
{
   private static final String fileName = "snapins.ambassador.SelectFilterDlg";
   
   static private final boolean
   	NOT_MANDATORY = false;
	
   private NCheckBoxList
   	m_classList,
   	m_attrList;
   private DList 
	   m_attrDList,
	   m_allAttrsDList,
	   m_classDList;
   private NWrapLabel
	   m_attrHint;   
   private String 
      m_attrHintStringId,
      m_classHintStringId;
   private JButton 
   	m_okButton, 
   	m_cancelButton, 
   	m_helpButton;
   private JCheckBox m_showAllAttribsCheckBox = null;
   	
   private AdminNamespace
      m_ans;
   private NDSNamespace 
   		m_ndsns; 
   private NDSSchemaDefinition m_schemaDef, m_attrSchemaDef;
   private SchemaDefinition m_allAttrsSchemaDef;
   
   private JFrame m_parentFrame;

   private NSObject 
      m_mainNSObj = null;
        
   private Vector 
      m_theFilter;
   
   private String 
      m_filterClassSelection;
   private boolean 
      m_cancelOperation;
   private boolean 
   	m_fixFocusKludge = true;
   private String
   	m_allClassesText = null,
   	m_allAttributesText = null;
   private boolean
   	m_allowAllAttributes;
   private Shell m_shell = null;

   private boolean m_autoCheckMandatoryAttribs = false;
   private boolean m_addForAllClassesNode = true;

   public SelectFilterDlg( JFrame parent,
       NSObject mainNSObj,
		   Vector theFilter,
		   String selectedClassName,
		   boolean allowAllAttributes,
		   Shell shell,
		   String classHintStringId,    
		   String attrHintStringId )
   {
		super( parent, acommon.getString( "SELECTFILTER" ), true );
		
		m_shell = shell;
		JLabel listNodeToSelect = null;
		m_parentFrame = parent;
		
		getContentPane().setLayout( new BorderLayout( 10, 5 ) );
		
		// save the NSObject
		m_mainNSObj = mainNSObj;
   
		// create the OK button. We are going to default to this button 
		m_okButton = new JButton( acommon.getString( "OK" ) );
		Loc.setText( m_okButton, acommon.getString( "OK" ) );
      
		// The dialog edits a copy of the entries, so Cancel leaves the caller's filter as it was.
		m_theFilter = new Vector();
		for( int i = 0; theFilter != null && i < theFilter.size(); i++ )
		{
			classNattrs given = ( classNattrs )theFilter.elementAt( i );
			classNattrs cinfo = new classNattrs( given.getName() );
			cinfo.setVector( given.getVector() );
			m_theFilter.addElement( cinfo );
		}
		m_allowAllAttributes = allowAllAttributes;
		
		m_allClassesText = acommon.getString( "ALLCLASSES" );

		// default class hint string id
		m_classHintStringId = "FILTER_CLASSES_HINT";
		if( classHintStringId != null)
		{
			m_classHintStringId = classHintStringId;
		}
		// default class attribute hint string id
		m_attrHintStringId = "FILTER_ATTR_HINT";
		if( attrHintStringId != null )
		{
			m_attrHintStringId = attrHintStringId;
		}

		//put attributes to the right
		setLayout( new BorderLayout( 25, 5 ) );
		    
		if (m_mainNSObj != null ) { 
			ObjectEntry objEntry = m_mainNSObj.getObjectEntry();
			if (objEntry != null) {
				ObjectType objType = objEntry.getObjectType();
				if (objType != null) {
					String ndsType = objType.getName();
    				if (ndsType != null) {
    					// Driver objects get no "For All Classes" row. Publisher and Subscriber
    					// objects keep the row.
    					if (ndsType.equals("DirXML-Driver")) {
    						m_autoCheckMandatoryAttribs = false;
    						m_addForAllClassesNode = false;
    					}
                        else if (ndsType.equals("DirXML-Publisher") || ndsType.equals("DirXML-Subscriber")) {
                            m_autoCheckMandatoryAttribs = false;
                        }
                    }
                }
            }
		}
		
		ObjectEntry objectEntry = m_mainNSObj.getObjectEntry ();
		objectEntry.getRoot();
		m_ans = (AdminNamespace) objectEntry.getNamespace();
		m_ndsns = (NDSNamespace) objectEntry.getNamespace ();
		
		try
		{
			// Each schema lookup falls back to null on failure rather than aborting construction.
			m_schemaDef = (NDSSchemaDefinition) m_ans.getSchemaDefinition( objectEntry );
		}
		catch( SPIException e )
		{
			m_schemaDef = null;
		}
		
		try
		{
			m_attrSchemaDef = (NDSSchemaDefinition) m_ndsns.getSchemaDefinition( objectEntry );
		}
		catch( SPIException e )
		{
			m_attrSchemaDef = null;
		}
		
		try
		{
			m_allAttrsSchemaDef = m_ans.getSchemaDefinition( objectEntry );
		}
		catch( SPIException e )
		{
			m_allAttrsSchemaDef = null;
		}
   
		ClassDefinition[] classDefs = ((DefaultSchemaDefinition)m_schemaDef).getClassDefinitions();
		// sorted list for classes
		m_classDList = new DList();
		String className;
		for( int i = 0; i < classDefs.length; i++ )
		{
			// get the class name
			className = classDefs[i].getName();
         
			int isSelected = 0;
			boolean isClassInFilter = ( isClassInFilter( className ) != null );
			
			// set the icon
			ImageIcon icon = uicommon.getImageIcon( className + ".gif" );
		
			// add node to class list
			JLabel classNode = (JLabel)
				new IconNCheckBoxListNode( this, className, isClassInFilter, icon, false );
			m_classDList.add( classNode );
			
			// remember node to select
			if( listNodeToSelect == null && className.equals( selectedClassName ) )
			{
				listNodeToSelect = classNode;
			}
		}
		
		//set up the class list
		m_classList = new NCheckBoxList();
		
		//populate list
		
		Sorting.sort( (DList)m_classDList, new LessCollator() );
 
		for( int i = 0; i < m_classDList.size(); i++ )
		{
			m_classList.addElementAt( i, (NCheckBoxListNode)m_classDList.at( i ) );
		}

		// add "For All Classes" to the list
		//
		if( m_addForAllClassesNode )
		{
		 	ImageIcon icon = uicommon.getImageIcon("s_classManager.gif");
			IconNCheckBoxListNode all = new IconNCheckBoxListNode( this, m_allClassesText, isForAllClassesInFilter(), icon, false );
			// Inserted at index 0 after the sorted classes are added, so it always sits above
			// them.
			m_classList.addElementAt( 0, all );
		}
		
		// "select" the node to be selected in the gui
		if( listNodeToSelect == null )
		{
			// Falls back to the first sorted class: index 1 below the "For All Classes" node, or
			// index 0 when there is no such node.
			listNodeToSelect = (JLabel) ( ((NCheckBoxListNode) ((JList) m_classList).getModel().getElementAt( m_addForAllClassesNode ? 1 : 0 )));
		}
		
		// remember the selected item so we can replace it if we have to
		m_filterClassSelection = listNodeToSelect.getText();
		((JList)m_classList).setSelectedValue( listNodeToSelect, true );

		// all attributes Text
		m_allAttributesText = acommon.getString( "ALLATTRIBUTES" );
		
		//make the attribute list        			
		m_attrHint = new NWrapLabel( " " );
		m_attrDList = new DList();
		m_allAttrsDList = null;
		
		m_attrList = new NCheckBoxList();

		// set up action listener
		m_attrList.addCheckListener( new CheckListener()
		{
			public void stateChanged( CheckEvent ce )
			{
				
				// turn the event into the checkbox node to be acted on
				IconNCheckBoxListNode cb = (IconNCheckBoxListNode) ce.getNode();

		      // The "For All Attributes" row is recognised by its text, not by its position.
		      if (!( (JLabel) cb ).getText().equals( m_allAttributesText ) )
				{
					// some other item in the list
				 	boolean isChecked = ((NCheckBoxListNode)cb).isChecked();
							
					// normal processing
					//
					boolean enabled = ((Component)cb).isEnabled();
				
					if( enabled == true)
					{
						if( isChecked == false )
						{
						// mandatory attributes can't be unchecked
					 	if( cb.isMandatory() == true )
		      		{
        					new NMsgBox( getContentPane(), acommon.getString( "INFORMATION" ),
        							acommon.getString( "CANT_UNCHECK_MANDATORY" ),
        							1 ).setVisible( true );
   	
        					// need to recheck the item that was just unchecked
         						((NCheckBoxListNode) cb).setChecked( true );
    						}    					
						}
					}
					else
					{
						// a disabled item keeps its previous state
  			 			((NCheckBoxListNode)cb).setChecked(!isChecked);
					}
				}    					

				// check for "For All Attributes"
				else
				{
					selectAllAttributes( ((NCheckBoxListNode) cb).isChecked() );
				}
			}
		});

		m_classList.addKeyListener(this);
		m_attrList.addKeyListener(this);
		m_classList.addMouseListener(this);
		m_attrList.addMouseListener(this);
		((JList)m_classList).addListSelectionListener(this);

		// The list display handler to provide icons and indication of enabled state
		IconNCheckBoxListRenderer renderer = new IconNCheckBoxListRenderer();
		((JList)m_classList).setCellRenderer(renderer);
		((JList)m_attrList).setCellRenderer(renderer);

		//initialize the list
		layoutControls();
		pack();

		// Must run after layoutControls, because it uses m_showAllAttribsCheckBox and m_attrHint,
		// which are set up there.
		handleNewClassSelection( listNodeToSelect.getText() );
	}
	
	public void actionPerformed( ActionEvent ae )
	{
		Object obj = ae.getSource();
      boolean dispose = true;
      
		if ( obj == m_okButton )
		{
			// Only the selected class is saved here. Other classes were saved when the selection
			// moved away from them in valueChanged.
			NCheckBoxListNode node = (NCheckBoxListNode)((JList)m_classList).getSelectedValue();
			
         //save the selected items
         if( node != null )
         {
         	updateFilter( ((JLabel)node).getText(), (((NCheckBoxListNode)node).isChecked() ) );
         }
        
         // Sorting happens only on OK, so the order of m_theFilter is guaranteed only after the
         // dialog is accepted.
         sortFilter();
         
		}
		else if ( obj == m_cancelButton )
		{
      
         // Cancel reports the localized "NONE" text as the selection and sets the flag read by
         // operationCanceled.
         m_filterClassSelection = acommon.getString( "NONE" );
		   m_cancelOperation = true;
		}
      else if ( obj == m_helpButton )
      {  
         invokeHelp();
       
         //help window already handled
         dispose = false;
      }                                
      else if( obj == m_showAllAttribsCheckBox )
      {
         NActivityBox signal = null;

         signal = new NActivityBox( super.parent, acommon.getString( "READING_CLASS_INFO" ) );
         signal.showImmediately();
      
         NCheckBoxListNode classNode = (NCheckBoxListNode)((JList)m_classList).getSelectedValue();         
         String classNodeName = null;
         if( m_showAllAttribsCheckBox.isSelected() == true) 
         {
            classNodeName = m_allClassesText;
         }
         else if(classNode != null)         
         {
            classNodeName = ((JLabel)classNode).getText();
         }
         
         // Needs a selected class even when showing all attributes, because the filter entry being
         // saved and re-checked is always the selected class's entry.
         if( classNodeName != null && classNode != null)
         {	            
            //save the selected items to the filter before we blast the list
            updateFilter( ((JLabel)classNode).getText(), 
                          (((NCheckBoxListNode)classNode).isChecked() ) );
        
			   //fill-in the attribute list with attributes of the new class			
            populateAttributeListbox( classNodeName );			
                  
            //check the ones for this class on the filter
  	         checkAttributesFoundInFilter( ((JLabel)classNode).getText() );
         }
         
         // Toggling the checkbox keeps the dialog open.
         dispose = false;  //now done with attrib list
         signal.dispose();
      }
      
            
      if (dispose == true)
      {
		   dispose ();
      }
	}

	private void addAttributeToList( IconNCheckBoxListNode newNode )
   {
		DListIterator iterator;
		boolean found = false;

		// if no duplicates add the newNode to m_attrDList
		iterator = ((DList)m_attrDList).begin();
		// Linear scan comparing the label text exactly, so the list is never sorted here and each
		// add costs time in proportion to the list size.
		while( !( (DListIterator) iterator ).equals( ((DList)m_attrDList).end() ) && found == false )
		{

			IconNCheckBoxListNode node = (IconNCheckBoxListNode) iterator.get();

			if( ( (JLabel) newNode ).getText().equals( ( (JLabel) node ).getText() ) )
			{
				found = true;
			}

			((DListIterator) iterator).advance();
		}

		if( found == false )
		{
		 	m_attrDList.add( newNode );
		}
   }

	private void addAttributesToList( NDSClassDefinition classDef )
   throws SPIException, NamespaceException
   {
      //get all superclass defs
		String[] superClassArray = classDef.getSuperClasses();
		boolean isMandatory = NOT_MANDATORY;

		// Superclasses are added before this class's own attributes. Because addAttributeToList
		// keeps the first node of a given name, an inherited attribute keeps the node created for
		// the superclass.
		for( int i = 0; i < superClassArray.length; i++ )
		{
		 	String superClass = superClassArray[i];
 			NDSClassDefinition superClassDef = (NDSClassDefinition)m_schemaDef.getUnexpandedClassDefinition( superClass );

			addAttributesToList( superClassDef );
		}

    	// add all mandatory and optional attributes
	 	ImageIcon classicon = uicommon.getImageIcon( ((DefaultClassDefinition)classDef).getName() + ".gif" );
		ImageIcon attrIcon  = uicommon.getImageIcon( "mvalAttr.gif" );

		// Mandatory attributes get the shared attribute icon, while optional ones get the icon of
		// the class that defines them.
		AttributeDefinition []  mandAttributeDef = ((DefaultClassDefinition)classDef).getMandatoryAttributes();
 		for( int j = 0; j < mandAttributeDef.length; j++ )
 		{
			IconNCheckBoxListNode node = new IconNCheckBoxListNode( this,
         	 	mandAttributeDef[j].getName(), m_autoCheckMandatoryAttribs, attrIcon, isMandatory );
			addAttributeToList( node );
 		}
 		
 		AttributeDefinition []  optAttributeDef = ((DefaultClassDefinition)classDef).getOptionalAttributes();
 		for( int j = 0; j < optAttributeDef.length; j++ )
 		{
			IconNCheckBoxListNode node = new IconNCheckBoxListNode( this,
         	 	optAttributeDef[j].getName(), false, classicon, isMandatory );
			addAttributeToList( node );
		}
   }

	// check the attributes found in the filter
   public void checkAttributesFoundInFilter( String selectedItem )
   {
		Vector attrVector = null;
		Enumeration enumList = m_theFilter.elements();
		classNattrs cinfo = null;
		classNattrs tempcinfo = null;
      boolean attributeFoundInFilter = true;

		//get the attributes for the selected class
		cinfo = isClassInFilter( selectedItem );
		if( cinfo != null )
		{
			 attrVector = cinfo.getVector();
		}

		if( attrVector == null)
		{
			attributeFoundInFilter = false;
		}
		else if (attrVector.isEmpty() == true)
		{
			attributeFoundInFilter = false;
		}

		// traverse the list of attributes clearing out the checkbox selections
      Enumeration enumatt = m_attrList.getAllNodes().elements();
 		// All rows are unchecked first, so the result reflects only the filter entry for
 		// selectedItem.
 		while (enumatt.hasMoreElements()) 
 		{
			((IconNCheckBoxListNode)enumatt.nextElement()).setChecked( false );
 		}
 		enumatt = null;	

		//attributes not found? no changes needed
		if( attributeFoundInFilter == false ) return;
		
		//now we check each attribute for this class found in the filter
      enumatt = attrVector.elements();
		int matchval;

      while( enumatt.hasMoreElements() )
		{
		 	int low = 0;
		 	int high = m_attrDList.size() - 1;
		 	int mid = 0;
		 	boolean done = false;
		 	matchval = 0;
		 	
		 	String filterItem = (String) enumatt.nextElement();

		 	//handle "For All Attribute" enabling it if found in filter
		 	if( filterItem.equals( m_allAttributesText ) == true )
	      {
		 		// Assumes index 0 holds the "For All Attributes" row, which
		 		// populateAttributeListbox inserts only when m_allowAllAttributes is true.
		 		IconNCheckBoxListNode node =
		 			( IconNCheckBoxListNode ) ((JList)m_attrList).getModel().getElementAt(0);
		 			
			   node.setChecked( true );		 		
	  		   selectAllAttributes( true );
		 		
		 		// as long as it is in the filter we only need to note that it was found.
		 		done = true;
		 	}
		 	//handle all other attributes
			else 
			{
         	if( m_attrDList.size() == 0 )
				{
					done = true;
				}
			}
		    	
		 	// binary search of the sorted attribute list
		 	while( !done )
		 	{
		 		if( low < high )
		 		{
		 			mid = (low + high) / 2;
		 		}
		 		else
		 		{
		 			mid = high;
		 			done = true;
		 		}
		 		
		 		//error check we will get IndexOutOfBoundsException, if unmatched
		 		if ((mid < 0) || (mid > m_attrDList.size()-1))
		 		{
		 			done = true;
		 			continue;  // exit loop
		 		}

		 		// The nodes in m_attrDList are the same objects shown in m_attrList, so checking
		 		// one here checks the visible row.
		 		NCheckBoxListNode nattr = (NCheckBoxListNode)m_attrDList.at( mid );
 	
		 		matchval = filterItem.compareToIgnoreCase( ((JLabel) nattr).getText() );
 	
		 		if (matchval == 0)
		 		{
		 			int value = 1;
		 			done = true;
		 			
		 			nattr.setChecked( true );
		 		}
		 		else if (matchval < 0)
		 		{
		 			high = mid - 1;
		 		}
		 		else if (matchval > 0)
		 		{
		 			low = mid + 1;
		 		}

		 	} // while !done

      } // end while each element in enumeration
   } // end method checkAttributesFoundInFilter()    

   public Vector getFilter()
   {
      return m_theFilter;
   }
     
   public String getSelection()
   {
      return m_filterClassSelection;
   }
   
   // make changes in the attribute list
   private void handleNewClassSelection( String className )
   {
		Enumeration enumList = null;
		classNattrs cinfo = null;
		Vector attrVector = null;

		m_attrDList.clear();
		m_attrList.removeAllElements();

		if( className == null ) return;

      NActivityBox signal = new NActivityBox( super.parent, acommon.getString( "READING_CLASS_INFO" ) );
      signal.showImmediately();
		boolean forceAllAttributes = false;
		boolean checkBoxEnabled = true;

		// is it "For All Classes..."?
		if( className.equals( m_allClassesText ) )
		{
			forceAllAttributes = true;
			checkBoxEnabled = false;
		}
		else
		{
			//get the attributes for this class
        	cinfo = isClassInFilter( className );
        	if( cinfo != null ) 
        	{
				attrVector = cinfo.getVector();
				
				if( attrVector != null )
				{
					if( !attrVector.isEmpty() )
					{
                        try
                        {
                            // Fills m_attrDList only to test the filter entries.
                            // populateAttributeListbox clears it and rebuilds it below.
                            addAttributesToList( (NDSClassDefinition)m_attrSchemaDef.getUnexpandedClassDefinition( className ) );
                        }
                        catch( NamespaceException e )
                        {                          
                        }
                        catch( SPIException e )
                        {                          
                        }
                        Sorting.sort( (DList) m_attrDList, new LessCollator());

			        	//now we check each attribute for this class found in the filter
				        enumList = attrVector.elements();

				    	// Any filter attribute that is not among this class's own or inherited
				    	// attributes switches the view to all attributes. An empty m_attrDList,
				    	// for example after a swallowed schema exception, does the same for every
				    	// entry except "For All Attributes".
				    	while( enumList.hasMoreElements() && forceAllAttributes == false )
						{
						 	int low = 0;
						 	int high = m_attrDList.size() - 1;
						 	int mid = 0;
						 	boolean done = false;
						 	boolean found = false;
						 	int matchval = 0;
						 	
						 	String filterItem = (String) enumList.nextElement();

						 	if( m_attrDList.size() == 0 )
							{
								done = true;
							}

						 	//"For All Attributes" in the filter counts as found
						 	if( filterItem.equals( m_allAttributesText ) == true )
					      {
						 		found = true;
						 		done = true;
						 	}
						    	
						 	// binary search of the sorted attribute list
						 	while( done == false )
						 	{
						 		if( low < high )
						 		{
						 			mid = (low + high) / 2;
						 		}
						 		else
						 		{
						 			mid = high;   						 			
						 			done = true;
						 		}
						 		
						 		// we will get IndexOutOfBoundsException, if unmatched
						 		if ((mid < 0) || (mid > m_attrDList.size()-1))
						 		{
						 			done = true;
						 			continue;  // exit loop
						 		}

						 		NCheckBoxListNode nattr = (NCheckBoxListNode)m_attrDList.at( mid );
  			
						 		matchval = filterItem.compareToIgnoreCase( nattr.getText() );
						 	
						 		if (matchval == 0)
						 		{
						 			done = true;
						 			found = true;
						 		}
						 		else if (matchval < 0)
						 		{
						 			high = mid - 1;
						 		}
						 		else if (matchval > 0)
						 		{
						 			low = mid + 1;
						 		}
						 			
						 	} // while !done

						 	if( found == false )
						 	{
						 		// attribute is not one of this class, show all attributes
						 		forceAllAttributes = true;
						 	}
					    } // while( enumList.hasMoreElements() )
			        }
			    }
			}
		}

		if( forceAllAttributes == true )
		{
			// show "For All Classes..."
			populateAttributeListbox( m_allClassesText );
		}
		else
		{
			// show "For className"
			populateAttributeListbox( className );
		}

		// avoid generating another event for this change
		m_showAllAttribsCheckBox.removeActionListener( this );
		// Shows whether the class fell back to all attributes. For "For All Classes" the box is
		// also disabled, since there is nothing narrower to switch to.
		m_showAllAttribsCheckBox.setSelected( forceAllAttributes );
		m_showAllAttribsCheckBox.setEnabled( checkBoxEnabled );
		m_showAllAttribsCheckBox.addActionListener( this );

		//check the ones for this class on the filter
		checkAttributesFoundInFilter( className );
   
		//select hint
		updateAttributeLabel( className );
		signal.dispose();
   }

	public void invokeHelp()
	{
      m_shell .launchHelp( "novelldirxml", "selectfilter", this);
	}

	/**
	** looks for the target class and attribute name in the filter
	*/
   public boolean isAttributeInFilter(String classname, String attrName )
   {
	    classNattrs cinfo = null;
		boolean attrFound = false;

		cinfo = isClassInFilter( classname );
		if( cinfo == null ) return false;

    	if( isStringInVector( cinfo.getVector(), attrName ) != -1 ) {
            attrFound = true;
        }

    	return attrFound;
	}
   
	public classNattrs isClassInFilter( String className )
	{
		Enumeration enumList = null;
		classNattrs cinfo = null;
		classNattrs tempcinfo = null;

		if( m_theFilter != null )
		{
			enumList = m_theFilter.elements();
			while( enumList.hasMoreElements() == true && cinfo == null )
			{
				tempcinfo = ( classNattrs )enumList.nextElement();
            
				// Class names are compared without regard to case, and the first match is
				// returned. A null filter yields null.
				if( className.equalsIgnoreCase( tempcinfo.toString() ) )
				{
					cinfo = tempcinfo;
				}
			}
		}
		return cinfo;
	}
 
    /**
    ** Returns true if "For All Classes" is in the filter with attributes,
    ** not counting the case where only the two local login attributes are there.
    */
   protected boolean isForAllClassesInFilter()
   {
        // Example: an entry holding only ndsLoginProperties and ndsContainerLoginProperties
        // returns false, while a third attribute makes it return true.
        classNattrs cinfo = isClassInFilter( m_allClassesText );
        if (cinfo == null)
            return false;
        Vector v = cinfo.getVector();
        if ((v == null) || (v.size() <= 0))
            return false;

        // If the local login attributes are in the filter, more than those
        // two items are needed to count.
        if (isLocalLoginInFilter()) {
            // The count includes the two login attributes, so more than 2 means at least one other
            // attribute is present.
            int cnt = v.size();
            if (cnt > 2)
                return true;
            return false;
        }

        return true;
    }

    /**
    ** Returns true if both "ndsLoginProperties" and "ndsContainerLoginProperties" 
    ** attributes are in the All Attributes vector, false otherwise.
    */
    protected boolean isLocalLoginInFilter() {
        // Both attributes must be present; either one alone returns false.
        if (isAttributeInFilter( m_allClassesText, "ndsLoginProperties")) {
            if (isAttributeInFilter( m_allClassesText, "ndsContainerLoginProperties"))
                return true;
        }
        return false;
    }

	/**
	**	looks for the target string in the vector passed in
	*/
	public int isStringInVector( Vector trgVector, String searchStr )
	{
		int stringIndex = -1;

		if( trgVector == null )
        	return stringIndex;

		if( searchStr == null )
			return stringIndex;

		int i;
		// Exact, case-sensitive match. Returns the first index, or -1 for a null vector, a null
		// string or no match.
		for( i = 0; i < trgVector.size() && stringIndex == -1; i++ )
		{
			if( searchStr.equals( (String) trgVector.elementAt( i ) ) )
			{
				stringIndex = i;
			}
		}
		
		return stringIndex;
	}
	
	public void keyPressed( KeyEvent ke )
	{
	}
	
	// listen for spacebar toggle of list item
	public void keyReleased( KeyEvent ke )
	{
		if( ke.getSource() == m_classList || ke.getSource() == m_attrList )
      {
			NCheckBoxList list = (NCheckBoxList)ke.getSource();
         
			if ( ke.getKeyCode() == KeyEvent.VK_SPACE )
			{
				IconNCheckBoxListNode node = (IconNCheckBoxListNode)list.getSelectedValue();

				// a grayed out item doesn't get checked or enabled
				if( node == null ) return;
				// Disabled rows ignore the space key, just as the check listener reverts clicks on
				// them.
				if( ((JComponent)node).isEnabled() == false )
				{
					return;
				}
				
				//save this because we are about to change it
				boolean oldcheckedstate = ((NCheckBoxListNode)node).isChecked();
				
				//toggle the checked state
				((NCheckBoxListNode)node).setChecked( !oldcheckedstate );
				
				//show the results of the change in state
				repaint();            
         } 
      }
	}
	
		public void keyTyped( KeyEvent ke )
	{
	}

	protected void layoutControls()
	{
		JScrollPane
			classPane = null,
			attrPane = null;
		JPanel
			classPanel = null,
			attrPanel = null;

		NWrapLabel label = null;
		JSplitPane split = null;
		final int widthP = 580;
		final int heightP = 375;
		final Dimension panelSize = new Dimension( widthP, heightP );
		final Dimension minPanelSize = new Dimension( 100, 100 );
		final Dimension prefPanelSize = new Dimension( widthP / 2, heightP );
		
		// empty border for both lists
		((JComponent)m_classList).setBorder( BorderFactory.createEmptyBorder( 0, 3, 0, 3 ) );
		((JComponent)m_attrList).setBorder( BorderFactory.createEmptyBorder( 0, 3, 0, 3 ) );
		//set the class hint label
		label = new NWrapLabel( acommon.getString( m_classHintStringId ) );
		label.setBorder( BorderFactory.createEmptyBorder( 3, 3, 3, 3), 3 );
				
		// empty border for the hint label
		m_attrHint.setBorder( BorderFactory.createEmptyBorder( 3, 3, 3, 3), 3 );

		// create the classList panel
		classPane = new JScrollPane( m_classList );
        classPanel = new JPanel();
		classPanel.setLayout( new BorderLayout() );
		classPanel.setMinimumSize( minPanelSize );
		classPanel.setPreferredSize( prefPanelSize );
		classPanel.add( label, BorderLayout.NORTH );
		classPanel.add( classPane, BorderLayout.CENTER );
         
			// create the attrList panel
		attrPane = new JScrollPane( m_attrList);
		attrPanel = new JPanel();
		attrPanel.setLayout( new BorderLayout() );
		attrPanel.setMinimumSize( minPanelSize );
		attrPanel.setPreferredSize( prefPanelSize );
		attrPanel.add( m_attrHint, BorderLayout.NORTH );
		attrPanel.add( attrPane, BorderLayout.CENTER );
         
		split = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT,
                    classPanel, attrPanel );
		split.setPreferredSize( panelSize);
		// The divider starts at 290 pixels, which is half of the 580-pixel width. Each panel
		// prefers 290 by 375.
		split.setDividerLocation( (int) ( ( widthP ) * 0.5 ) );
       
		// add the OK and Cancel buttons to the bottom
		Container buttonPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		// The OK button is made in the constructor, but its listener is attached here together
		// with the other buttons.
		m_okButton.addActionListener( this );
      
		// create the cancel button
		m_cancelButton = new JButton( acommon.getString( "CANCEL" ) );
		m_cancelButton.addActionListener( this );
		
		Loc.setText( m_cancelButton, acommon.getString( "CANCEL" ) );
      
		// create the help button
		m_helpButton = new JButton( acommon.getString( "HELP" ) );
		Loc.setText( m_helpButton, acommon.getString( "HELP" ) );
		m_helpButton.addActionListener( this );
		       
		buttonPanel.add( new JLabel( acommon.getString( "SP" ) ) );
		buttonPanel.add( m_okButton );
		buttonPanel.add( m_cancelButton );
		buttonPanel.add( m_helpButton );

		//now add the show all attributes checkbox
		m_showAllAttribsCheckBox = new JCheckBox();
		// Constructed here, so anything that touches this checkbox must run after layoutControls.
		m_showAllAttribsCheckBox.addActionListener( this );
		Loc.setText( m_showAllAttribsCheckBox, acommon.getString( "SHOW_ALL_ATTRIBS" ) );        
      
      // put it north, and center the panels
      Container panel = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
      panel.add( m_showAllAttribsCheckBox );
      add( panel, BorderLayout.NORTH );
		add ( split, BorderLayout.CENTER );
		add( buttonPanel, BorderLayout.SOUTH );
	}
	
	public void mouseClicked( MouseEvent me )
	{
	
	}
 
	public void mouseEntered( MouseEvent me )
	{
	
	}

    public void mouseExited( MouseEvent me )
	{
	
	}
      
	public void mousePressed( MouseEvent me )
	{
		
	}
   
	public void mouseReleased( MouseEvent me )
	{
     
	}

	public boolean operationCanceled()
	{
   	return m_cancelOperation;
	}
   
	public void paint( Graphics g ) 
	{
      if( m_fixFocusKludge == true )
      {
      	// Cleared before the work below, so focus is requested and the selected class scrolled
      	// into view only on the first paint.
      	m_fixFocusKludge = false;
         
         ((JComponent)m_classList).requestFocus();
         int selIndex = 
         ((JList)m_classList).getSelectedIndex();
         ((JList)m_classList).ensureIndexIsVisible( selIndex );
      }
      super.paint( g );
	}

   public void populateAttributeListbox( String className )
   {
      Cursor startingCursor = null;
      try
      {
         startingCursor = getCursor();
         setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
         m_attrDList.clear();
         m_attrList.removeAllElements();
		 
     	   if( className != null )
		   {
			   ClassDefinition cdef = null;
			   AttributeDefinition[] args = null;
          
			   // used when the selected class is "For All Classes..."
			   if( className.equals( m_allClassesText ) )
			   {
			   	// The full attribute set is read from the schema and sorted once, then kept in
			   	// m_allAttrsDList so later "For All Classes" selections reuse it instead of
			   	// reading the schema again.
			   	if ( m_allAttrsDList == null )
   				{
   					// get all attributes and add to the list
   					ImageIcon icon = uicommon.getImageIcon("Attribute.gif");

   					args = m_allAttrsSchemaDef.getAttributeDefinitions();

   					for( int loop = 0; loop < args.length; loop++ )
   					{
   						m_attrDList.add((NCheckBoxListNode) new IconNCheckBoxListNode( this,
   							args[loop].getName(), false, icon, false ) );
   					}
   					Sorting.sort((DList)m_attrDList, new LessCollator());
   					// save this for next time so we don't have to read them all in again.
   					m_allAttrsDList = new DList(m_attrDList);
   				}
   				else
   				{
   					m_attrDList.copy( m_allAttrsDList );
   					for( int i = 0; i < m_attrDList.size(); i++ )
   					{
   						((JComponent)m_attrDList.at( i )).setEnabled( true );
   					}
   				}
			   		
			   }
			   //most cases, show the attributes for this class
			   else
			   {
				   // Schema failures are swallowed, which leaves the list empty apart from the
				   // optional "For All Attributes" row.
				   try
				   {
					   cdef = m_attrSchemaDef.getUnexpandedClassDefinition( className );
					   addAttributesToList( (NDSClassDefinition)cdef );
					   
					   // needed after calling addAttributesToList()
					   Sorting.sort( (DList) m_attrDList, new LessCollator() );
				   }
				   catch( NamespaceException ex )
				   {
				   }
   	            	
				   catch( SPIException ex )
				   {
				   }
   	            
			   }

			   //fill the attribute list
			   for( int i = 0; i < m_attrDList.size(); i++ )
			   {
				   m_attrList.addElementAt(i, (NCheckBoxListNode)m_attrDList.at( i ) );
			   }

			   // add "For All Attributes" to the list
			   if( m_allowAllAttributes == true )
			   {
				   ImageIcon icon = uicommon.getImageIcon("Attribute.gif");
				   IconNCheckBoxListNode all = new IconNCheckBoxListNode( this, m_allAttributesText, false, icon, false );
				   // Goes in at index 0 of the visible list only. m_attrDList never holds it, so
				   // when it is present, list index i corresponds to m_attrDList index i - 1.
				   m_attrList.addElementAt( 0, all );
			   }

			   // make sure we see the first item
		   	((JList)m_attrList).ensureIndexIsVisible( 0 );
		   }      
      }
      catch (NullPointerException e){
      }
      finally
      {
         // Restores the cursor even when a NullPointerException was swallowed above.
         setCursor( startingCursor );
      }    
 	}
 	
	protected void removeAttributeFromFilter( String className, String attributeName )
	{
		classNattrs cinfo = null;
		Vector attrVector = null;

		cinfo = isClassInFilter( className );
		if( cinfo != null )
		{
			 attrVector = cinfo.getVector();
			 
			 // delete the item from the vector
			 int loc = isStringInVector( attrVector, attributeName );
			 if( loc != -1 )
			 {
			 	 if( attrVector != null )
			 	 {
			 	     // Removes only the first occurrence of the attribute.
			 	     attrVector.removeElementAt( loc );
			 	 }
			 }
		}
	}

	public void selectAllAttributes( boolean attributeSelected )
	{
		boolean firstNode = true;   			

      Cursor startingCursor = getCursor();
      
      try
      {
         setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
         Enumeration enumatt = m_attrList.getAllNodes().elements();
         
         while (enumatt.hasMoreElements()) {
            
            IconNCheckBoxListNode node = (IconNCheckBoxListNode)enumatt.nextElement();
            // the first node ("For All Attributes") is skipped
            if( firstNode == false )
            {
               boolean checkThis = attributeSelected;
               if( node.isMandatory() == true )
               {
                  // Mandatory rows stay checked even when all attributes are being cleared.
                  checkThis = true;
               }
               node.setChecked( checkThis );
               
               //make them all enabled/disabled with the checkbox
               ( (JComponent) node ).setEnabled( !attributeSelected );
            }
            else
            {
               firstNode = false;
            }
         }		
      }
      catch (NullPointerException e){
      }
      finally
      {
         setCursor( startingCursor );
      }    
	}
   
	public void sortFilter()
	{
		Enumeration enumList = m_theFilter.elements();
		DList sortedList = new DList();

		while( enumList.hasMoreElements() == true )
		{
			classNattrs temp = ( classNattrs )enumList.nextElement();
			sortedList.add( temp );
		}

		// The filter Vector is emptied and refilled in sorted order rather than replaced, so a
		// reference obtained from getFilter stays valid.
		m_theFilter.removeAllElements();

		Sorting.sort( (DList)sortedList, new LessCollator() );
 
		for( int i = 0; i < sortedList.size(); i++ )
		{
			classNattrs temp = ( classNattrs )sortedList.at( i );
			m_theFilter.addElement( temp );
		}
	}
	
	public void updateAttributeLabel( String className )
	{
		Object [] args = { className };
		
		m_attrHint.setText( acommon.getFormattedString( m_attrHintStringId, args ) );
	}
	
   /**
    * Saves one class row into m_theFilter. Entries are matched on their toString text, and the
    * first match wins.
    */
   public void updateFilter( String className, boolean classInFilter ) {
        
   	Enumeration enumList = null;
      classNattrs cinfo = null;
      classNattrs tempcinfo = null;
      Vector attrVector = null;

      // see if class is in the filter and return it if it is
      enumList = m_theFilter.elements();
      while( enumList.hasMoreElements() == true && cinfo == null )
      {
         tempcinfo = ( classNattrs )enumList.nextElement();
            
         if( className.equals( tempcinfo.toString() ) == true )
         {
            cinfo = tempcinfo;
         }
      }

		// process according to current state of the item
	    if( classInFilter == true )
	    {
	    	// create and add a new class info object
		    if( cinfo == null )
		    {
			    cinfo = new classNattrs( className );
			    m_theFilter.addElement( ( classNattrs )cinfo );
        	}
 	       
			// get the status of "For All Attributes"
			IconNCheckBoxListNode forall = (IconNCheckBoxListNode)((JList)m_attrList).getModel().getElementAt( 0 );
			attrVector = null;
			
			// When "For All Attributes" is checked, the class's entry holds only that text and no
			// individual attributes.
			if( ((JLabel)forall).getText().equals( m_allAttributesText) && ((NCheckBoxListNode)forall).isChecked() == true )
			{
				//add "For All Attributes" to the filter
				Vector attributeList = new Vector( 1 );
				attributeList.addElement( ((JLabel)forall).getText() );
				attrVector = attributeList;
			}
			else
			{
				//get the attributes for this class
				Vector checkedAttr = m_attrList.getCheckedNodes();
				// Returns with a newly created entry still in the filter but with no attribute
				// vector set.
				if( checkedAttr == null ) return;
			
				// add checked items to the attribute list
				Enumeration enumAttr = checkedAttr.elements();

				Vector attrList = new Vector( checkedAttr.size() );

				while( enumAttr.hasMoreElements() == true )
				{
					NCheckBoxListNode element = ( NCheckBoxListNode )enumAttr.nextElement();
					attrList.addElement( element.getText() );				
				}
				attrVector = attrList;
			}

			// set the attributes to the class info object
			cinfo.setVector( attrVector );
		}
		else if( cinfo != null )
		{
    		// An unchecked class loses its whole entry, attributes included.
    		m_theFilter.removeElement( ( classNattrs )cinfo );
		}
	}


	public void valueChanged( ListSelectionEvent lse )
	{
		NCheckBoxListNode closeSelectedNode = null;
		NCheckBoxListNode listSelectedNode = null;
		NCheckBoxListNode returnNode = null;
                      	       	       	 
		// Ignores intermediate events while a selection drag is still in progress.
		if( lse.getValueIsAdjusting () == true )  return;

		if( lse.getSource() == m_classList )
		{
			closeSelectedNode = null;
			listSelectedNode = null;
			returnNode = null;

			// With single selection, the event's first and last indexes bound the change.
			// Whichever one is not the new selection is the row just left. Example: moving from
			// row 2 to row 5 gives first 2 and last 5, and selIndex 5, so row 2 is saved.
			int selIndex = ((JList)m_classList).getSelectedIndex();
			if( selIndex == -1 ) return;
	    	
			int listSelectedIndex = -1;

			if( lse.getFirstIndex() == selIndex)
			{
           			listSelectedIndex = lse.getLastIndex();
			}
			else
			{
           			listSelectedIndex = lse.getFirstIndex();
			}

			// Without a previous row there is nothing to save, so the attribute list is not
			// rebuilt.
			if( listSelectedIndex == -1 ) return;
         
			// get the node item corresp to the previously selected item         
			returnNode = 
			 ( NCheckBoxListNode ) ((JList)m_classList).getModel().getElementAt(
				listSelectedIndex);

			if( returnNode == null)
			{
				return;
			}
         
			listSelectedNode = (NCheckBoxListNode)((JList)m_classList).getSelectedValue();
         
			if( listSelectedNode == null )
			{
				return;
			}
			else
			{
				// user is no longer editing this item
				m_filterClassSelection = ((JLabel)listSelectedNode).getText();
			}
         
         // only update the filter if the list item is enabled
         if (((Component)returnNode).isEnabled() == true) {
			   // Writes the row being left into the filter before the attribute list is rebuilt
			   // for the new row, because updateFilter reads the checked states of the current
			   // attribute list.
			   updateFilter( ((JLabel)returnNode).getText(), ((NCheckBoxListNode)returnNode).isChecked() );
         }

			// both items must be enabled to read the class file to populate the attributes
			if( ((Component)listSelectedNode).isEnabled() == true &&
			((Component)returnNode).isEnabled() == true )
			{
				handleNewClassSelection( ((JLabel)listSelectedNode).getText() );
			}
		}
	}

         
    public class IconNCheckBoxListRenderer
            implements javax.swing.ListCellRenderer 
    {

	private Border m_border = null;

        public IconNCheckBoxListRenderer() {
        }
        public java.awt.Component getListCellRendererComponent(
                JList list,
                Object value,
                int index,
                boolean isSelected,
                boolean cellHasFocus)
        {
		IconNCheckBoxListNode returnNode = null;
            returnNode = ( IconNCheckBoxListNode )value;

		if( m_border == null )
       	{
			m_border = BorderFactory.createEtchedBorder();
		}
                	
                if( list == m_classList )
                {
			// A selected class row in an unfocused list gets an etched border, so the selection
			// stays visible without the selection colours.
			if( list.hasFocus() == false && isSelected == true )
           		{
				returnNode.setBorder( m_border );
			}
			else
			{
				returnNode.setBorder( null );
			}
		}
		else
		{
			returnNode.setBorder( null );
		}
            // Selection colours are used only while the list has focus.
            if (isSelected  && list.hasFocus()) {
                returnNode.setBackground( list.getSelectionBackground() ); 
                returnNode.setForeground( list.getSelectionForeground() ); 
            } else {
                returnNode.setBackground( list.getBackground() );
                returnNode.setForeground( list.getForeground() );
            }
            returnNode.setOpaque( true );
            
            // The node itself is the rendered component, so border and colour changes made here
            // stay on the node until the next render.
            return returnNode;
        }
    }
    
    //
    // Icons need an added number of pixels to render properly, this class
    // feeds that and is used for all items in the two lists (including
    // special items like "For All Classes..."
    //
    // This class is also needed so we can successfully put icons in the middle
    // of the NCheckBoxListNode
    public static class IconNCheckBoxListNode extends NCheckBoxListNode
	{
		private final SelectFilterDlg dialog;
		private ImageIcon m_icon;		// image shown to left of text
		private int m_xPos; 				// x position of the icon
		
		//
		// A mandatory item must always be checked.
		private boolean m_isMandatory;
		
		/**
		 * Builds a list row with an extra icon drawn between the checkbox and the text. A
		 * mandatory row always starts checked, whatever isChecked says. Example: with a 13-pixel
		 * checkbox icon, a 4-pixel gap and a 16-pixel extra icon, m_xPos becomes 17 and the text
		 * gap becomes 4 + 16 + 4 = 24, so the text starts after the extra icon.
		 */
		public IconNCheckBoxListNode( SelectFilterDlg parentDlg, String name,
			boolean isChecked, ImageIcon icon, boolean isMandatory )
		{
			super( name,  isChecked || isMandatory );
			dialog = parentDlg;
			isChecked |= isMandatory;
			int startingGap;
			
			m_xPos = 0;
			m_isMandatory = isMandatory;
			
			m_icon = icon;
			
			if( m_icon != null )
			{
				// this is how much extra space needs to be added for
				// the text and the icon
				startingGap = getIconTextGap();
				
				// set the initial icon position
				Icon userIcon = getIcon();

				if( userIcon != null )
				{
					m_xPos += userIcon.getIconWidth() + startingGap;
				}
				
				// Widens the gap by the extra icon's width plus one more gap, so the label text no
				// longer overlaps the icon that paint draws at m_xPos.
				setIconTextGap( startingGap + m_icon.getIconWidth() + startingGap );
   		}
		}
		
		public boolean isMandatory()
		{
			return m_isMandatory;
		}
		
		public void paint( Graphics g )
		{
			super.paint( g );
			
			// now draw the icon
			if( m_icon != null )
  			{
				m_icon.paintIcon( this, g, m_xPos, getVerticalAlignment() );
			}
		}
		
		/**
		 * Returning the label text lets text-based comparisons of nodes, such as the collator
		 * sorts of the lists, go by the displayed name.
		 */
		public String toString()
		{
			return this.getText();
		}
		
	} // end IconNCheckBoxListNode
	
} // end class SelectFilterDlg()
