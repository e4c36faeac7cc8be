// Stand-in for the directory's entry flag bits (ObjectEntry.getObjectFlags()).
package com.novell.admin.ns.nds;

public final class ObjectFlags {
   /** The entry is the root of a partition. */
   public static final int PARTITION_ROOT = 0x04;

   private ObjectFlags() {
   }

   public static boolean isPartition(int objectFlags) {
      return (objectFlags & PARTITION_ROOT) != 0;
   }
}
