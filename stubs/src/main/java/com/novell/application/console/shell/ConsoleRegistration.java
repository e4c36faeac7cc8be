// Part of the console stand-in: its own registration, the driver-configuration wizard menu
// snap-in (com.novell.admin.dwiz.DWizSnapin) among the global menu snap-ins.
package com.novell.application.console.shell;

import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.GlobalScope;

public class ConsoleRegistration implements Registration {
   public RegistrationItem[] getRegistration() {
      return new RegistrationItem[] {
         new RegistrationItem(new GlobalScope(Shell.SNAPIN_MENU), "com.novell.admin.dwiz.DWizSnapin")
      };
   }
}
