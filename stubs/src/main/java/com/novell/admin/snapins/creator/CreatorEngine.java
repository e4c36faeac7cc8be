// Stand-in for the console's object creator: runs the modal New Object dialog for a class
// (name field, creator panels, create, onPostCreate) and returns when it is closed.
package com.novell.admin.snapins.creator;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;

public class CreatorEngine {
   protected Shell shell;

   public CreatorEngine(Shell shell) {
      this.shell = shell;
   }

   /** Create an object of className in container; returns after the dialog closed. */
   public ObjectEntry create(ObjectEntry container, String className) {
      return create(container, className, false);
   }

   /**
    * As create(container, className); flag is an option the callers pass as false.
    * @return the new entry, or null when nothing was created by the engine
    */
   public ObjectEntry create(ObjectEntry container, String className, boolean flag) {
      // TODO phase 2
      return null;
   }
}
