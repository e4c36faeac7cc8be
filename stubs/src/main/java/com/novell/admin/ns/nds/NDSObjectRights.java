// Stand-in for the directory's effective rights on an object (entry rights).
package com.novell.admin.ns.nds;

import com.novell.admin.ns.Rights;

public class NDSObjectRights implements Rights {
   protected boolean writeRights;
   protected boolean supervisorRights;

   public NDSObjectRights(boolean writeRights, boolean supervisorRights) {
      this.writeRights = writeRights;
      this.supervisorRights = supervisorRights;
   }

   public boolean hasWriteRights() {
      return writeRights || supervisorRights;
   }

   public boolean hasSupervisorRights() {
      return supervisorRights;
   }
}
