// Part of the directory replacement: the console's tree entry for an object of the in-memory tree
// (or for a new object between createObjectEntry and create). Its flags are read live.
package com.novell.admin.ns.nds;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;

final class NDSObjectEntry extends ObjectEntry {
   /** The stored object; null until NDSNamespace.create stores a new one. */
   StoredObject stored;
   final NDSNamespace namespace;

   NDSObjectEntry(NDSNamespace namespace, String name, ObjectType type, ObjectEntry parent, String fullName,
         StoredObject stored) {
      super(name, type, parent, 0, fullName);
      this.namespace = namespace;
      this.stored = stored;
   }

   public int getObjectFlags() {
      return stored != null && stored.partition && !stored.deleted ? ObjectFlags.PARTITION_ROOT : 0;
   }
}
