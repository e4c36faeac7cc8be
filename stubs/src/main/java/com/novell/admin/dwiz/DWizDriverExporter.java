// Stand-in for the console's driver exporter: a driver, its children and its server values as
// one XML document (built in the constructor).
package com.novell.admin.dwiz;

import java.awt.Component;

import org.w3c.dom.Document;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;

public class DWizDriverExporter {
   protected Document document;

   /** serverOE may be null. */
   public DWizDriverExporter(Shell shell, ObjectEntry driverOE, String driverName, ObjectEntry driverSetOE,
         ObjectEntry serverOE, String progressMessage, Component parent) {
      // TODO phase 2
   }

   /** null when the document could not be built. */
   public Document getDocument() {
      return document;
   }
}
