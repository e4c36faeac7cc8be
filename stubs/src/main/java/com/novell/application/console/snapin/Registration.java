// Stand-in for the console's registration interface: a set of scope -> snap-in class pairs.
package com.novell.application.console.snapin;

public interface Registration {
   RegistrationItem[] getRegistration();
}
