package ambassador;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ndssnapins.classes.shared.AttributeCreator;
import com.novell.admin.ndssnapins.classes.shared.AttributeModifier;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NSizedTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Page that lets the user choose whether the driver shim is a Java or a native module
 * and enter the module name.
 */
public final class VRD_ShimModPanel extends AdminPage implements ActionListener, KeyListener {

   private Rights [] rights = null;

   /**
    * Names of the six attributes the page declares it handles. It reads and writes only
    * JAVA_MODULE and C_MODULE.
    */
   private static final String JAVA_MODULE              = "DirXML-JavaModule";    
   private static final String C_MODULE                 = "DirXML-NativeModule";    
   private static final String AUTH_ID                  = "DirXML-ShimAuthID";    
   private static final String AUTH_SERVER              = "DirXML-ShimAuthServer";    
   private static final String AUTH_PASSWORD            = "DirXML-ShimAuthPassword";
   private static final String CACHE_LIMIT              = "DirXML-DriverCacheLimit";
   /**
    * A <code>JRadioButton</code> instance corresponding to the Java module choice.
    */
   private  JRadioButton  javaModRB;

   /**
    * A <code>JRadioButton</code> instance corresponding to the native module choice.
    */
   private  JRadioButton  cModRB;
   private NSizedTextField javaModTF;
   private NSizedTextField cModTF;

   /**
    * A <code>ButtonGroup</code> managing the radio buttons.
    */
   private ButtonGroup radioGroup;
   private ObjectEntry thisOE;

   /**
    * Stays false until readData has finished. This keeps the setSelected calls made while loading
    * from marking the page modified.
    */
   private boolean m_dataInitialized = false;
   /**
    * Set by isDataValid to the empty field. The next setActive focuses it and resets this to null.
    */
   private NSizedTextField m_invalidTextField = null;
   private NDSObjectAttribute javaModAttrib = null;
   private NDSObjectAttribute cModAttrib = null;
   

   /**
    * Creates a new page based on the supplied information.
    * @param info Snapin initialization information.
    * @param theSnapin The snapin owning this page.
    * @param obj Represents an eDirectory object instance.
    */
   public VRD_ShimModPanel(final InitSnapinInfo info, final AdminPageSnapin theSnapin,
      final NSObject obj) {
      super(info, theSnapin, obj);
      this.setLayout(new BorderLayout(25,5));
      this.thisOE= super.nsObj.getObjectEntry();

   }
   /**
    * Inherited from <code>ActionListener</code>.
    * @param theEvent Refers to the action that occurred on the page.
    */
   public void actionPerformed(final ActionEvent theEvent) {
      theEvent.getSource();

   }

   
   protected void checkRights() throws SPIException {
   }
   
   
   
   /**
    * Shows only the text field of the selected module type. The hidden field keeps its text.
    */
   private void showSelectedModuleField(){
      if (this.javaModRB.isSelected()){
         ((JComponent)this.cModTF).setVisible(false);
         ((JComponent)this.javaModTF).setVisible(true);
      }
      else{
         ((JComponent)this.javaModTF).setVisible(false);
         ((JComponent)this.cModTF).setVisible(true);
      }
   }


   /**
    * Returns an array containing the attribute names handled by the page.
    */
   public String[] getHandledAttributeNames() {
      String [] tempNames = new String[6];

      tempNames[0] = JAVA_MODULE;
      tempNames[1] = C_MODULE;
      tempNames[2] = AUTH_ID;
      tempNames[3] = AUTH_SERVER;
      tempNames[4] = AUTH_PASSWORD;
      tempNames[5] = CACHE_LIMIT;

      return tempNames;
   }

   /**
    * The data is valid when the text field of the selected module type is not empty.
    * Otherwise that field is remembered so it can be focused later.
    * @return The valid <code>boolean</code>.
    */

   public boolean isDataValid() {
      boolean valid = false;
      // Only the selected type's field is checked, so the other field may be empty. Null or
      // zero-length text is invalid, but whitespace-only text passes.
      if (this.javaModRB.isSelected()){
         valid = this.javaModTF.getText()!=null && this.javaModTF.getText().length()>0;
         if (!valid){
            this.m_invalidTextField = this.javaModTF;
         }
      }
      else{
         valid = this.cModTF.getText()!=null && this.cModTF.getText().length()>0;
         if (!valid){
            this.m_invalidTextField = this.cModTF;
         }
      }
         
      return valid;
   }
   
   /**
    * Inherited from <code>KeyListener</code>.
    * @param keyEvent Probably not needed by the implementation.
    */
   public void keyPressed(final KeyEvent keyEvent) {
   }
   /**
    * Inherited from <code>KeyListener</code>.
    * @param keyEvent Probably not needed by the implementation.
    */
   public void keyReleased(final KeyEvent keyEvent) {
      // Once the selected field reports a change, the page is marked modified. The listener is
      // then removed from both fields so later keystrokes skip this check. saveData adds it back.
      boolean is_dirty = false;
      if (this.javaModRB.isSelected()){
         is_dirty = this.javaModTF.isModified();
      }
      else{
         is_dirty = this.cModTF.isModified();
      }
      
      if (is_dirty) {
         this.pageModified();
         ((Component)this.javaModTF).removeKeyListener(this);
         ((Component)this.cModTF).removeKeyListener(this);
      }
   }
   /**
    * Inherited from <code>KeyListener</code>.
    * @param keyEvent Probably not needed by the implementation.
    */
   public void keyTyped(final KeyEvent keyEvent) {
   }

   /**
    * Lays out the graphical components of the page.
    */
   protected void layoutControls() {

	  this.javaModTF = new NSizedTextField(30, 256);
	  this.cModTF = new NSizedTextField (30, 256);    
	  this.javaModTF.addKeyListener(this);
	  this.cModTF.addKeyListener(this);

      
      JPanel radioPanel = new JPanel(new NVerticalFlowLayout(true, 8));
      RadioButtonHandler radioHandler = new RadioButtonHandler();
      
      // Java starts selected. readData leaves that choice when neither module attribute exists.
      this.javaModRB = new JRadioButton("Java", true);
      Loc.setText(this.javaModRB, acommon.getString("JAVA"));
      this.cModRB = new JRadioButton("Native", false);
      Loc.setText(this.cModRB, acommon.getString("NATIVE"));
      // Each switch inside the ButtonGroup fires itemStateChanged on both buttons. Both events
      // call showSelectedModuleField.
      this.javaModRB.addItemListener(radioHandler);
      this.cModRB.addItemListener(radioHandler);

      radioPanel.add(this.javaModRB);
      radioPanel.add(this.cModRB);
      this.radioGroup = new ButtonGroup();
      this.radioGroup.add(this.javaModRB);
      this.radioGroup.add(this.cModRB);
      
      JPanel textPanel = new JPanel(new NVerticalFlowLayout(true, 14));
 
      textPanel.add(this.javaModTF);
      textPanel.add(this.cModTF);

      this.add(radioPanel,BorderLayout.WEST);
      this.add(textPanel,BorderLayout.CENTER);
   }
   /**
    * This method determines whether the Apply button is highlighted by telling the 
    * properties page that a change has occurred.
    */
   public void pageModified() {
      super.propertyBook.setModified(true, super.pageSnapin);
   }

   /**
    * Reads the DirXML-JavaModule and DirXML-NativeModule attributes of the object and
    * selects the matching module type.
    */
   protected void readData() {
	   // Clearing both fields first keeps a previous object's value from showing when an attribute
	   // is absent.
	   this.javaModTF.setText("");
	   this.cModTF.setText("");

	   this.javaModAttrib = (NDSObjectAttribute)super.nsObj.getAttribute(JAVA_MODULE);
	   this.cModAttrib = (NDSObjectAttribute)super.nsObj.getAttribute(C_MODULE);

	   // If both attributes exist, Java wins and the native value is not shown. If neither exists,
	   // the current selection is kept.
	   if (this.javaModAttrib != null){
		   this.javaModRB.setSelected(true);
		   this.javaModTF.setText(((ObjectAttribute)this.javaModAttrib).toString());
	   }
	   else  if(this.cModAttrib != null){
		   this.cModRB.setSelected(true);
		   this.cModTF.setText(((ObjectAttribute)this.cModAttrib).toString());
      }
      
	   // This must come after the setSelected calls above, or loading would enable Apply.
	   this.m_dataInitialized = true;
	   showSelectedModuleField();
   }

   /**
    * Saves the module name of the selected type and clears the other module attribute.
    * @return The saved <code>boolean</code>.
    */
   public boolean saveData() {
      try {
         // A save happens only when the selected type's field was edited. The attribute is created
         // on first save and modified afterwards. The cached reference means the next save
         // modifies it instead of creating it again.
         if (this.javaModTF.isModified() && this.javaModRB.isSelected()){
         	if (this.javaModAttrib == null){
         		this.javaModAttrib = AttributeCreator.createStrAttr(super.nsObj, JAVA_MODULE, 
         				javaModTF, NDSSyntax.SYN_CI_STRING, this);
         	}
         	else{
         		AttributeModifier.modifyStrAttr(this.javaModAttrib, this.javaModTF, NDSSyntax.SYN_CI_STRING);
         	}
         	this.javaModTF.setModified(false);
         	// The other module attribute is written with empty text, so only the chosen type keeps
         	// a value. For example, switching from native "a" to Java "b" writes JavaModule "b"
         	// and NativeModule "".
         	this.cModTF.setText("");
         	if (this.cModAttrib == null){
         		this.cModAttrib = AttributeCreator.createStrAttr(super.nsObj, C_MODULE, 
         				cModTF, NDSSyntax.SYN_CI_STRING, this);
         	}
         	else{
         		AttributeModifier.modifyStrAttr(this.cModAttrib, this.cModTF, NDSSyntax.SYN_CI_STRING);
         	}
         	this.cModTF.setModified(false);
         }
		 else if (this.cModTF.isModified() && this.cModRB.isSelected()){
         	if (this.cModAttrib == null){
         		this.cModAttrib = AttributeCreator.createStrAttr(super.nsObj, C_MODULE, 
         				cModTF, NDSSyntax.SYN_CI_STRING, this);
         	}
         	else{
         		AttributeModifier.modifyStrAttr(this.cModAttrib, this.cModTF, NDSSyntax.SYN_CI_STRING);
         	}
         	this.cModTF.setModified(false);
			this.javaModTF.setText("");
			if (this.javaModAttrib == null){
				this.javaModAttrib = AttributeCreator.createStrAttr(super.nsObj, JAVA_MODULE, 
						javaModTF, NDSSyntax.SYN_CI_STRING, this);
			}
			else{
				AttributeModifier.modifyStrAttr(this.javaModAttrib, this.javaModTF, NDSSyntax.SYN_CI_STRING);
			}
			this.javaModTF.setModified(false);
         }
      } catch (SPIException e) {
         NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(super.shell, e, acommon.getString("SOMEDATANOTSAVED"));
         msg.setVisible(true);
         return false;
      }
      
      // Re-arms the key listeners removed in keyReleased, so the next edit marks the page modified
      // again.
      this.javaModTF.removeKeyListener(this);
      this.cModTF.removeKeyListener(this);
      this.javaModTF.addKeyListener(this);
      this.cModTF.addKeyListener(this);
      return true;
   }

   /**
    * Inherited from <code>AdminPage</code>.
    * @param activate Used to activate the page.
    */
   public void setActive(final boolean activate) {
      super.setActive(activate);
      
      showSelectedModuleField();
	  // Focuses the field that failed validation, once, then forgets it so later activations do
	  // not move focus.
	  if (this.m_invalidTextField != null){
		  ((JComponent)this.m_invalidTextField).requestFocus();
		  this.m_invalidTextField = null;
	  }
   }
   /**
    * Clears both module text fields.
    */
   public void setupMOD() {
	   // Clears both fields. It changes neither the selection nor the modified state.
	   this.cModTF.setText("");
	   this.javaModTF.setText("");
   }
   /**
    * Inherited from <code>AdminPage</code>.
    */
   public void shutdownSnapin() {
      super.shutdownSnapin();
   }

   /**
    * This class handles radio button item state changes called to be invoked when a user
    * selects a new radio button.
    */
   private class RadioButtonHandler implements ItemListener {
      /**
       * Creates an instance of this class.
       */
      RadioButtonHandler() {
      }
      /**
       * Inherited from <code>ItemListener</code>. Marks the page modified once data has
       * been read and shows the text field of the selected module type.
       * @param itemEvent Refers to the action causing the event.
       */
      public void itemStateChanged(final ItemEvent itemEvent) {
         // Only user changes made after readData mark the page modified. The visible field is
         // switched in every case.
         if (m_dataInitialized)
            pageModified();
         showSelectedModuleField();
      }
   }
}
