// Stand-in for the console's default ObjectEntryCollection: a plain list of entries.
package com.novell.application.console.snapin;

import java.util.Enumeration;
import java.util.Vector;

public class DefaultObjectEntryCollection implements ObjectEntryCollection {
   private final Vector entries = new Vector();

   public DefaultObjectEntryCollection() {
   }

   public DefaultObjectEntryCollection(ObjectEntry single) {
      if (single != null) {
         entries.addElement(single);
      }
   }

   public DefaultObjectEntryCollection(ObjectEntry[] many) {
      if (many != null) {
         for (int i = 0; i < many.length; i++) {
            if (many[i] != null) {
               entries.addElement(many[i]);
            }
         }
      }
   }

   public void addElement(ObjectEntry oe) {
      entries.addElement(oe);
   }

   public boolean hasNoElements() {
      return entries.isEmpty();
   }

   public Object getFirstElement() {
      return entries.isEmpty() ? null : entries.firstElement();
   }

   public Enumeration elements() {
      return ((Vector) entries.clone()).elements();
   }

   public int size() {
      return entries.size();
   }
}
