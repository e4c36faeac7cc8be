// Stand-in for the console's snap-in interface: the life cycle every snap-in shares.
package com.novell.application.console.snapin;

public interface Snapin {
   /** Called once before any other use; false = the host must not use this snap-in. */
   boolean initSnapin(InitSnapinInfo info);

   /** Called once when the host is done with the snap-in. */
   void shutdownSnapin();

   String getSnapinName();

   String getSnapinDescription();
}
