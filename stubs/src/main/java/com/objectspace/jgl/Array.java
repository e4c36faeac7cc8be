// Replacement for the JGL Array (a growable sequence), over java.util.ArrayList.
package com.objectspace.jgl;

import java.util.ArrayList;

public class Array {
   private final ArrayList items = new ArrayList();

   public Array() {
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

   public String toString() {
      return items.toString();
   }
}
