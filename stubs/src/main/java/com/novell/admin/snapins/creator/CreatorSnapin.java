// Stand-in for the console's creator snap-in interface: takes part in creating objects of a class.
package com.novell.admin.snapins.creator;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Snapin;

public interface CreatorSnapin extends Snapin {
   /** Attributes this snap-in supplies (for the mandatory-attribute check); may be empty or null. */
   String[] getHandledAttributeNames();

   /** The object now exists. */
   void onPostCreate(ObjectEntry created);
}
