// Stand-in for the directory's replica types (typesafe constants).
package com.novell.admin.ns.nds;

public final class NDSReplicaType {
   public static final NDSReplicaType MASTER = new NDSReplicaType(0, "Master");
   public static final NDSReplicaType RW = new NDSReplicaType(1, "Read/Write");
   public static final NDSReplicaType RO = new NDSReplicaType(2, "Read Only");
   /** 3 = subordinate reference (no constant). */
   public static final NDSReplicaType VIRRW = new NDSReplicaType(4, "Filtered Read/Write");
   public static final NDSReplicaType VIRRO = new NDSReplicaType(5, "Filtered Read Only");
   public static final NDSReplicaType UNKNOWN = new NDSReplicaType(-1, "Unknown");

   private final int type;
   private final String name;

   private NDSReplicaType(int type, String name) {
      this.type = type;
      this.name = name;
   }

   public int getType() {
      return type;
   }

   public String getName() {
      return name;
   }

   /** The constant with this number, or UNKNOWN. */
   public static NDSReplicaType fromType(int type) {
      NDSReplicaType[] all = { MASTER, RW, RO, VIRRW, VIRRO };
      for (int i = 0; i < all.length; i++) {
         if (all[i].type == type) {
            return all[i];
         }
      }
      return UNKNOWN;
   }

   public String toString() {
      return name;
   }
}
