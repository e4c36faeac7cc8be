// Stand-in for the console's snap-in event "DN values added to / removed from a page list",
// posted through Shell.postSnapinEvent.
package com.novell.admin.ndssnapins.classes.shared;

import java.util.EventObject;
import java.util.Vector;

import com.novell.application.console.snapin.PageSnapin;

public class MultiDNPanelEvent extends EventObject {
   public static final int ADDED = 0;
   public static final int REMOVED = 1;

   private final int type;
   private final Vector nodes;

   /** type 0 = added, 1 = removed; nodes = ValueComponentNode elements. */
   public MultiDNPanelEvent(PageSnapin source, int type, Vector nodes) {
      super(source);
      this.type = type;
      this.nodes = nodes;
   }

   public int getType() {
      return type;
   }

   public Vector getNodes() {
      return nodes;
   }
}
