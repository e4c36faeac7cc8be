// Stand-in for the directory layer's effective rights.
package com.novell.admin.ns;

public interface Rights {
   boolean hasWriteRights();
}
