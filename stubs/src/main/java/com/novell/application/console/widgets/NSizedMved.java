// Stand-in for the console's length-limited multi-valued edit field: an NMved whose input
// accepts at most maxChars characters per value.
package com.novell.application.console.widgets;

public class NSizedMved extends NMved {
   public NSizedMved(int maxChars) {
      super(new NSizedTextField(maxChars));
   }
}
