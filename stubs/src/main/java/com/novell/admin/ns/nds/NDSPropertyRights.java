// Stand-in for the directory's effective rights on one attribute (write; self = add/remove only
// one's own DN).
package com.novell.admin.ns.nds;

import com.novell.admin.ns.Rights;

public class NDSPropertyRights implements Rights {
   protected boolean writeRights;
   protected boolean selfRights;

   public NDSPropertyRights(boolean writeRights, boolean selfRights) {
      this.writeRights = writeRights;
      this.selfRights = selfRights;
   }

   public boolean hasWriteRights() {
      return writeRights;
   }

   public boolean hasSelfRights() {
      return selfRights;
   }
}
