// Stand-in for the directory's view of a Path value: (type, volume, path).
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ValueList;

public class PathFacade {
   protected long type;
   protected String volume;
   protected String path;

   public PathFacade(long type, String volume, String path) {
      this.type = type;
      this.volume = volume;
      this.path = path;
   }

   /** A Path value (syntax NDSSyntax.SYN_PATH). */
   public static ValueList createValueList(long type, String volume, String path) {
      return new ValueList(NDSSyntax.SYN_PATH, new Object[] { Long.valueOf(type), volume, path });
   }

   public long getType() {
      return type;
   }

   public String getVolume() {
      return volume;
   }

   public String getPath() {
      return path;
   }
}
