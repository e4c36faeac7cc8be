// Stand-in for the driver engine's session: driver run state, start options, cache limits,
// shim authentication, filters and migration, kept in the process and in the directory's
// driver attributes. Never throws.
package com.novell.admin.DirXmlJni;

import com.novell.admin.ns.nds.NDSNamespace;

public class DirXMLJNI {
   /** Run states. */
   public static final int DRIVER_STATE_STOPPED = 0;
   public static final int DRIVER_STATE_STARTING = 1;
   public static final int DRIVER_STATE_RUNNING = 2;
   public static final int DRIVER_STATE_SHUTDOWN_PENDING = 3;

   protected String treeName;
   protected String contextDN;
   protected String serverDN;
   protected NDSNamespace namespace;

   /**
    * All DNs unrooted. serverDN null = a server-less session (driver filters only); contextDN may
    * be null.
    */
   public DirXMLJNI(String treeName, String contextDN, String serverDN, NDSNamespace ns) {
      this.treeName = treeName;
      this.contextDN = contextDN;
      this.serverDN = serverDN;
      this.namespace = ns;
   }

   /** Frees the session. */
   public void cleanup() {
      // TODO phase 2
   }

   /** 0 stopped, 1 starting, 2 running, 3 stopping. */
   public int GetDriverState(String driverDN) {
      // TODO phase 2
      return DRIVER_STATE_STOPPED;
   }

   /** 1 = start, 3 = stop. */
   public void SetDriverState(String driverDN, int state) {
      // TODO phase 2
   }

   /** 0 disabled, 1 manual, 2 auto, 3 manual + cache overflow, 4 auto + cache overflow. */
   public int GetDriverStartOption(String driverDN) {
      // TODO phase 2
      return 1;
   }

   public void SetDriverStartOption(String driverDN, int option) {
      // TODO phase 2
   }

   /** Resynchronise and clear a cache overflow. */
   public void ReSyncDriver(String driverDN) {
      // TODO phase 2
   }

   /** Kilobytes. */
   public int GetDriverCacheLimit(String driverDN) {
      // TODO phase 2
      return 0;
   }

   public void SetDriverCacheLimit(String driverDN, int kilobytes) {
      // TODO phase 2
   }

   /** The driver set of this session's server; "" = none. */
   public String GetDriverSetDN() {
      // TODO phase 2
      return "";
   }

   public void SetDriverSetDN(String driverSetDN) {
      // TODO phase 2
   }

   public String GetShimAuthID(String driverDN) {
      // TODO phase 2
      return "";
   }

   public void SetShimAuthID(String driverDN, String authID) {
      // TODO phase 2
   }

   public String GetShimAuthServer(String driverDN) {
      // TODO phase 2
      return "";
   }

   public void SetShimAuthServer(String driverDN, String authServer) {
      // TODO phase 2
   }

   /** Read format: groups "class, attr..." each ended by "\0", then a final "\0"; none = new String[0]. */
   public String[] GetDriverFilter(String pubOrSubDN) {
      // TODO phase 2
      return new String[0];
   }

   /** Write format: groups each ended by "", then a final "". */
   public void SetDriverFilter(String pubOrSubDN, String[] filter) {
      // TODO phase 2
   }

   /** The server's replication filter, formats as for the driver filter. */
   public String[] GetReplicationFilter() {
      // TODO phase 2
      return new String[0];
   }

   public void SetReplicationFilter(String[] filter) {
      // TODO phase 2
   }

   /** One query document (XML text) per call; the driver migrates the matches. */
   public void MigrateApplication(String driverDN, String xmlQuery) {
      // TODO phase 2
   }
}
