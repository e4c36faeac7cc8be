// Replacement for the JDK 1.1 collections back-port's ArrayList: java.util.ArrayList itself.
package com.sun.java.util.collections;

public class ArrayList extends java.util.ArrayList {
   public ArrayList() {
      super();
   }
}
