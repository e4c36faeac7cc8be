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
import com.novell.application.console.widgets.NTextArea;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * Displays a panel that allows a user to view and edit the driver shim configuration
 * XML.
 */
public final class VRD_ssEditPanel extends AdminPage implements KeyListener {
   /**
    * The NDS object attribute name for the shim configuration: "DirXML-ShimConfigInfo".
    */
   private static final String STYLE_SHEET = "DirXML-ShimConfigInfo";
   /**
    * A <code>NTextArea</code> instance in which the configuration is displayed.
    */
   private  NTextArea stylesheetTA;
   /**
    * A cached version of the configuration attribute.
    */
   private NDSObjectAttribute stylesheetAttrib;

   private Rights [] rights;

   /**
    * Creates a new page based on the supplied information.
    * @param info Snapin initialization information.
    * @param theSnapin The snapin owning this page.
    * @param obj Represents an eDirectory object instance.
    */
   public VRD_ssEditPanel(final InitSnapinInfo info, final AdminPageSnapin theSnapin, final NSObject obj) {
      super(info, theSnapin, obj);
      this.setLayout(new BorderLayout(0, 10));
   }

   /**
    * Stores the authenticated identity's effective rights on the handled attribute.
    */
   protected void checkRights() throws SPIException {
   		ObjectEntry oe = super.nsObj.getObjectEntry();
   		
        NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
        
   		this.rights = ((AdminNamespace)ns).getPropertyEffectiveRights(oe,
                ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe), 
                getHandledAttributeNames());
    }
   
   
   /**
    * Returns an array containing the attribute name handled by the page.
    */
   public String[] getHandledAttributeNames() {
      String [] string = new String[1];
      string[0] = STYLE_SHEET;
      return string;
   }

   /**
    * Inherited from <code>KeyListener</code>.
    * @param keyEvent Probably not needed by the implementation.
    */
   public void keyPressed(final KeyEvent keyEvent) {
      // The first keystroke marks the page modified and removes the listener. saveData re-adds it
      // only after a save without SPIException.
      super.propertyBook.setModified(true, super.pageSnapin);
      this.stylesheetTA.removeKeyListener(this);
   }
   /**
    * Inherited from <code>KeyListener</code>.
    * @param keyEvent Probably not needed by the implementation.
    */
   public void keyReleased(final KeyEvent keyEvent) {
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
      this.stylesheetTA = new NTextArea();
      this.stylesheetTA.addKeyListener(this);
      
      new JPanel(new GridLayout(2, 1, 0, 0));
      JComponent t = new JLabel(acommon.getString("XMLEDITOR"));
      this.add(t,BorderLayout.NORTH);
      
      // Both scroll bars are always shown. The small preferred size of 300 by 50 is stretched by
      // the CENTER position of BorderLayout.
      JScrollPane scrollPane1 = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS){
         public float getAlignmentX() {
            return Component.LEFT_ALIGNMENT;
         }
         public Dimension getPreferredSize() {
            return new Dimension(300, 50);
         }
      };
      scrollPane1.getViewport().add(this.stylesheetTA);

      this.add(scrollPane1,BorderLayout.CENTER);
   }
   
   
   /**
    * Reads the DirXML-ShimConfigInfo attribute of the object and places it into the
    * text area.
    */
   protected void readData() {
      //NOTE: ALWAYS CHECK FOR NULL VALUES ON YOUR ATTRIBUTES!
      this.stylesheetTA.setText("");
      this.stylesheetAttrib = (NDSObjectAttribute)super.nsObj.getAttribute(STYLE_SHEET);
      if (this.stylesheetAttrib != null) {
         try {
            AttributeReader.readStreamAttr(this.stylesheetAttrib, this.stylesheetTA, this);
         }
         catch (SPIException e) {
            // Errors raised by the directory and stream read failures get different messages. Both
            // return focus to the page.
            NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(super.shell, 
               e, acommon.getString("READASSOCLIST"));
            msgBox.setVisible(true);
            super.fixFocus();
         }
         catch (IOException e) {
            NMsgBox msgBox = new NMsgBox(super.parentFrame,
               acommon.getString("ERROR"),
               acommon.getString("SHORTREADASSOCLIST"), 3);
            msgBox.setVisible(true);
            super.fixFocus();
         }
      }
   }
   /**
    * Saves the data. It creates or overwrites the stream attribute when the text area 
    * has been modified.
    * @return The saved <code>boolean</code>.
    */
   public boolean saveData() {
      try {
         // Writes only after an edit. The attribute is modified if it was cached, otherwise
         // created and cached so the next save modifies it.
         if (this.stylesheetTA.isModified()) {
            if (this.stylesheetAttrib != null) {
               AttributeModifier.modifyStreamAttr(this.stylesheetAttrib, this.stylesheetTA);
            }
            else {
               this.stylesheetAttrib = AttributeCreator.createStreamAttr(super.nsObj, STYLE_SHEET, 
                  this.stylesheetTA, this);
            }
         }
      }
      catch (SPIException e) {
         NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(super.shell, 
            e, acommon.getString("SOMEDATANOTSAVED"));
         msgBox.setVisible(true);
         super.fixFocus();
         return false;
      }
      this.stylesheetTA.removeKeyListener(this);
      this.stylesheetTA.addKeyListener(this);
      return true;
   }
   /**
    * Inherited from <code>AdminPage</code>.
    * @param activate Used to activate the page.
    */
   public void setActive(final boolean activate) {
      super.setActive(activate);
      // The tab size and focus are applied each time the page is activated.
      this.stylesheetTA.setTabSize(2);
      this.stylesheetTA.requestFocus();
   }
   /**
    * Inherited from <code>AdminPage</code>.
    */
   public void shutdownSnapin() {
      // The listener is removed only when an attribute was read or created, and before base
      // shutdown.
      if (this.stylesheetAttrib != null)
         this.stylesheetAttrib.removePropertyChangeListener(this);
      super.shutdownSnapin();
   }
}
