// Stand-in for the console's creation info handed to CreatorSnapinPanel.vetoCreation: the class
// being created, the container and the creator dialog's frame.
package com.novell.admin.snapins.creator;

import javax.swing.JFrame;

import com.novell.admin.ns.ClassDefinition;
import com.novell.application.console.snapin.ObjectEntry;

public class CreatorInfo {
   private final ClassDefinition newClassDef;
   private final ObjectEntry parentOE;
   private final JFrame frame;

   public CreatorInfo(ClassDefinition newClassDef, ObjectEntry parentOE, JFrame frame) {
      this.newClassDef = newClassDef;
      this.parentOE = parentOE;
      this.frame = frame;
   }

   /** getName() = the class being created. */
   public ClassDefinition getNewClassDef() {
      return newClassDef;
   }

   /** The container. */
   public ObjectEntry getParentOE() {
      return parentOE;
   }

   /** Parent for message boxes. */
   public JFrame getFrame() {
      return frame;
   }
}
