// Stand-in for the console's creator panel: a panel inside the New Object dialog that adds
// controls and attributes to the object being created.
package com.novell.admin.snapins.creator;

import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import com.novell.admin.ns.ObjectAttribute;

public abstract class CreatorSnapinPanel extends JPanel implements CreatorSnapin {
   private boolean cancelled;

   public CreatorSnapinPanel() {
      super();
   }

   /** OK pressed: false = do not create now. */
   public abstract boolean canCreate();

   /** Extra attributes of the new object; never null. */
   public abstract ObjectAttribute[] getAttributes();

   /** Build the controls (after initSnapin). */
   public abstract void layoutControls();

   /** The host set the object name. */
   public abstract void onNameSet(String name);

   /** true = refuse to create (the panel tells the user why). Base: false. */
   public boolean vetoCreation(CreatorInfo info) {
      return false;
   }

   /**
    * Close the creator dialog as if Cancel was pressed; the engine creates nothing
    * (isCancelled() is then true).
    */
   protected void cancel() {
      cancelled = true;
      Window w = SwingUtilities.getWindowAncestor(this);
      if (w != null) {
         w.dispose();
      }
   }

   /** True once cancel() was called. */
   public boolean isCancelled() {
      return cancelled;
   }
}
