// Replacement for the JGL DList iterator: a position in a DList; equal = same list, same position.
package com.objectspace.jgl;

public class DListIterator {
   private final DList list;
   private int index;

   DListIterator(DList list, int index) {
      this.list = list;
      this.index = index;
   }

   /** The element at this position. */
   public Object get() {
      return list.items.get(index);
   }

   /** Moves to the next position. */
   public void advance() {
      index++;
   }

   public boolean equals(Object o) {
      return o instanceof DListIterator && ((DListIterator) o).list == list && ((DListIterator) o).index == index;
   }

   public int hashCode() {
      return System.identityHashCode(list) * 31 + index;
   }
}
