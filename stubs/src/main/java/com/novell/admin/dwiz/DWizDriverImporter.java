// Stand-in for the console's driver importer: creates a driver (with its children and server
// values) from a document the exporter wrote (in the constructor).
package com.novell.admin.dwiz;

import java.awt.Component;

import org.w3c.dom.Document;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;

public class DWizDriverImporter {
   protected boolean success;
   protected ObjectEntry driverOE;

   /** containerOE = the driver set; serverOE may be null. */
   public DWizDriverImporter(Shell shell, Document driverConfig, ObjectEntry containerOE, ObjectEntry serverOE,
         String progressMessage, Component parent) {
      // TODO phase 2
   }

   public boolean success() {
      return success;
   }

   /** The created driver (when success()). */
   public ObjectEntry getDriverOE_Target() {
      return driverOE;
   }
}
