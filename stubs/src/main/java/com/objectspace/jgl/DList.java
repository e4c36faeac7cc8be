// Replacement for the JGL DList (a doubly-linked sequence), over java.util.ArrayList.
package com.objectspace.jgl;

import java.util.ArrayList;

public class DList {
   final ArrayList items = new ArrayList();

   public DList() {
   }

   /** Shallow copy. */
   public DList(DList other) {
      items.addAll(other.items);
   }

   /** Appends; returns null (as JGL does). */
   public Object add(Object o) {
      items.add(o);
      return null;
   }

   public int size() {
      return items.size();
   }

   public Object at(int index) {
      return items.get(index);
   }

   public void clear() {
      items.clear();
   }

   /** Becomes a shallow copy of other. */
   public void copy(DList other) {
      if (other == this) {
         return;
      }
      items.clear();
      items.addAll(other.items);
   }

   /** Iterator at the first element. */
   public DListIterator begin() {
      return new DListIterator(this, 0);
   }

   /** Iterator just past the last element. */
   public DListIterator end() {
      return new DListIterator(this, items.size());
   }

   public String toString() {
      return items.toString();
   }
}
