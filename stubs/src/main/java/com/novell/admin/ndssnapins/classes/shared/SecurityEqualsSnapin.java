// Stand-in for the console's "Security Equals" page (registered for drivers by class name):
// edits the object's "Security Equals" DN list.
package com.novell.admin.ndssnapins.classes.shared;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

public class SecurityEqualsSnapin extends AdminPageSnapin {
   public SecurityEqualsSnapin() {
   }

   public boolean initSnapin(InitSnapinInfo info) {
      // TODO phase 2
      return false;
   }
}
