// Stand-in for the directory layer's authentication interface: who is logged in.
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;

public interface AuthenticationNamespace {
   /** The logged-in user's entry in the tree of anyEntryInTree. */
   ObjectEntry getAuthenticatedIdentity(ObjectEntry anyEntryInTree) throws SPIException;
}
