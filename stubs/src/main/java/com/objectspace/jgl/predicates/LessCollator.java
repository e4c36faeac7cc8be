// Replacement for the JGL LessCollator predicate: a.toString() sorts before b.toString() by the
// default locale's java.text.Collator.
package com.objectspace.jgl.predicates;

import java.text.Collator;

public class LessCollator {
   private final Collator collator;

   public LessCollator() {
      collator = Collator.getInstance();
   }

   public boolean execute(Object a, Object b) {
      return collator.compare(a.toString(), b.toString()) < 0;
   }
}
