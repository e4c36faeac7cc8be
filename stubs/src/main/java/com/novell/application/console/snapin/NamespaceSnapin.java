// Stand-in for the console's namespace interface: browsing the children of tree entries.
package com.novell.application.console.snapin;

public interface NamespaceSnapin {
   /** All children of parent. filter: only entries of these types; null = all. */
   ObjectEntryEnumeration getChildren(ObjectEntry parent, ObjectType[] filter) throws SnapinException;

   /** Children of parent whose ObjectType.isContainer(); filter as in getChildren. */
   ObjectEntryEnumeration getChildContainers(ObjectEntry parent, ObjectType[] filter) throws SnapinException;
}
