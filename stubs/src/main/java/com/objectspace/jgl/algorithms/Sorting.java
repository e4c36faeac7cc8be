// Replacement for the JGL sorting algorithms, over java.util sorting.
package com.objectspace.jgl.algorithms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import com.objectspace.jgl.DList;
import com.objectspace.jgl.predicates.LessCollator;

public final class Sorting {
   private Sorting() {
   }

   /** Sorts the list in place, ascending by the predicate. */
   public static void sort(DList list, final LessCollator less) {
      ArrayList items = new ArrayList();
      for (int i = 0; i < list.size(); i++) {
         items.add(list.at(i));
      }
      Collections.sort(items, new Comparator() {
         public int compare(Object a, Object b) {
            if (less.execute(a, b)) {
               return -1;
            }
            return less.execute(b, a) ? 1 : 0;
         }
      });
      list.clear();
      for (int i = 0; i < items.size(); i++) {
         list.add(items.get(i));
      }
   }
}
