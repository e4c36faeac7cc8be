// Stand-in for the console's init data handed to Snapin.initSnapin: the host and the context.
package com.novell.application.console.snapin;

import com.novell.application.console.snapin.context.SnapinContext;

public class InitSnapinInfo {
   private final Shell shell;
   private final SnapinContext snapinContext;

   public InitSnapinInfo(Shell shell, SnapinContext snapinContext) {
      this.shell = shell;
      this.snapinContext = snapinContext;
   }

   /** Never null. */
   public Shell getShell() {
      return shell;
   }

   /** A Menu/PopupMenu/Page/CreatorSnapinContext, depending on the snap-in kind. */
   public SnapinContext getSnapinContext() {
      return snapinContext;
   }
}
