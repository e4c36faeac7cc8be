// Stand-in for the console's "Security Equals" page (registered for drivers by class name):
// edits the object's "Security Equals" DN list. Component names for tests: the list
// "securityEqualsList", the buttons "add" and "remove".
package com.novell.admin.ndssnapins.classes.shared;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.utility.nmsgbox.NMsgBox;

public class SecurityEqualsSnapin extends AdminPageSnapin {
   static final String ATTRIBUTE = "Security Equals";

   public SecurityEqualsSnapin() {
   }

   public boolean initSnapin(InitSnapinInfo info) {
      if (!super.initSnapin(info)) {
         return false;
      }
      tabName = "Security Equal To";
      menuName = "Security Equal To";
      snapin_name = "Security Equal To";
      snapin_description = "Objects this object is security equivalent to";
      thePanel = new Page(info, this, nsObj);
      return true;
   }

   /** The page: the DN list with Add... and Remove; saveData writes it into nsObj. */
   static class Page extends AdminPage implements ActionListener {
      private final DefaultListModel<String> dns = new DefaultListModel<String>();
      private JList<String> list;
      private JButton addButton;
      private JButton removeButton;
      private boolean modified;

      Page(InitSnapinInfo info, AdminPageSnapin snapin, NSObject nsObj) {
         super(info, snapin, nsObj);
      }

      protected void checkRights() throws SPIException {
      }

      public String[] getHandledAttributeNames() {
         return new String[] { ATTRIBUTE };
      }

      protected void layoutControls() {
         setLayout(new BorderLayout(0, 6));
         setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
         add(new JLabel("Security equal to:"), BorderLayout.NORTH);
         list = new JList<String>(dns);
         list.setName("securityEqualsList");
         add(new JScrollPane(list), BorderLayout.CENTER);
         addButton = new JButton("Add...");
         addButton.setName("add");
         removeButton = new JButton("Remove");
         removeButton.setName("remove");
         addButton.addActionListener(this);
         removeButton.addActionListener(this);
         JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
         buttons.add(addButton);
         buttons.add(removeButton);
         add(buttons, BorderLayout.SOUTH);
      }

      protected void readData() {
         dns.clear();
         ObjectAttribute a = nsObj.getAttribute(ATTRIBUTE);
         if (a != null) {
            Enumeration e = a.getValueComponents();
            while (e.hasMoreElements()) {
               dns.addElement(e.nextElement().toString());
            }
         }
         modified = false;
      }

      public void actionPerformed(ActionEvent e) {
         if (e.getSource() == addButton) {
            ObjectEntry oe = nsObj.getObjectEntry();
            ObjectEntrySelector oes = new ObjectEntrySelector(parentFrame, oe.getParent() != null ? oe.getParent() : oe);
            oes.setSelectionMode(2);
            oes.show();
            ObjectEntry[] chosen = oes.getSelectedObjectEntries();
            for (int i = 0; chosen != null && i < chosen.length; i++) {
               String dn = ((NDSNamespace) chosen[i].getNamespace()).getUnrootedName(chosen[i]);
               if (indexOf(dn) < 0) {
                  dns.addElement(dn);
                  changed();
               }
            }
            fixFocus();
         } else if (e.getSource() == removeButton) {
            List<String> gone = list.getSelectedValuesList();
            for (String dn : gone) {
               dns.removeElement(dn);
               changed();
            }
         }
      }

      private int indexOf(String dn) {
         for (int i = 0; i < dns.size(); i++) {
            if (dns.get(i).equalsIgnoreCase(dn)) {
               return i;
            }
         }
         return -1;
      }

      private void changed() {
         modified = true;
         propertyBook.setModified(true, pageSnapin);
      }

      /** Writes the list into nsObj's attribute (removed and added values only). */
      public boolean saveData() {
         if (!modified) {
            return true;
         }
         try {
            ObjectAttribute a = nsObj.getAttribute(ATTRIBUTE);
            boolean isNew = a == null;
            if (isNew) {
               ObjectEntry oe = nsObj.getObjectEntry();
               a = new NDSObjectAttribute((NDSAttributeDefinition) ((NDSNamespace) oe.getNamespace()).getAttributeDefinition(oe, ATTRIBUTE));
            }
            List<String> existing = new ArrayList<String>();
            Enumeration e = a.getValueComponents();
            while (e.hasMoreElements()) {
               ValueComponent vc = (ValueComponent) e.nextElement();
               if (indexOf(vc.toString()) < 0) {
                  a.removeComponent(vc);
               } else {
                  existing.add(vc.toString().toLowerCase());
               }
            }
            for (int i = 0; i < dns.size(); i++) {
               if (!existing.contains(dns.get(i).toLowerCase())) {
                  a.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(dns.get(i)));
               }
            }
            if (isNew && dns.size() > 0) {
               nsObj.addAttribute(a);
            }
         } catch (SPIException ex) {
            new NSPIExceptionMsgBox(shell, ex).setVisible(true);
            return false;
         } catch (NamespaceException ex) {
            new NMsgBox(parentFrame, "Error", ex.getMessage(), 3).setVisible(true);
            return false;
         } catch (com.novell.admin.ns.ComponentCreationException ex) {
            new NMsgBox(parentFrame, "Error", ex.getMessage(), 3).setVisible(true);
            return false;
         }
         modified = false;
         return true;
      }
   }
}
