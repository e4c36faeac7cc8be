package ambassador;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ndssnapins.classes.partition.ProgressDlg;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.PartitionService;
import com.novell.admin.ns.Replica;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.admin.ns.nds.PostalAddressFacade;
import com.novell.admin.snapins.creator.CreatorEngine;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.widgets.NTextField;
import com.novell.utility.nmsgbox.NMsgBox;
import com.objectspace.jgl.Array;

import java.awt.Cursor;
import java.awt.Frame;
import java.beans.PropertyChangeListener;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.text.JTextComponent;

import org.w3c.dom.Document;

/**
* This is a collection of static utility routines for working with the directory
* and related Novell Admin framework APIs.
*/
public class AmbassadorDSUtil {
	// Add a replica
	static public void addReplica(NDSPartitionService ps, ObjectEntry oe, ObjectEntry target, Shell cs) {
		try {
			cs.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// The replica of the partition rooted at oe is placed on the server target. The dialog
			// tracks the returned operation.
			ProgressDlg pd = new ProgressDlg(cs, acommon.getString("DSUTIL_CREATING_REPLICA"), 1, ((PartitionService)ps).createReplica(oe, getDNFromOE(target), 1));

			// The view is refreshed only when the dialog returns 0.
			if (pd.launch() == 0)
				cs.refreshCurrentView();

		} catch (SPIException spix) {
			new NSPIExceptionMsgBox(cs, spix).show();
			spix = null;
		} finally {
			// The cursor is reset on both success and error paths.
			cs.setCursor(null);

		}

	}

	// Check whether all servers in replica ring of partition are up
	private static boolean areServersInReplicaRingUp(ObjectEntry oe) throws SPIException {
		boolean retval = true;
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
		PartitionService ps = (NDSPartitionService)ns.getPartitionService(oe);

		ObjectEntry oe2 = oe;
		// The check is skipped for jclient namespaces
		if (ns.getClass().getName().indexOf("jclient") != -1) return true;
		// Walks up from the entry itself to the nearest partition root. Only that one partition's
		// replica ring is checked.
		while (oe2 != null) {
			if (ObjectFlags.isPartition(oe2.getObjectFlags())) {
				Replica[] repList = ps.getPartitionReplicaList(oe2, null);
				// A null or empty replica list falls through to the break and the method returns
				// true.
				if (repList != null && repList.length > 0) {
					for (int i = 0; i < repList.length; i++) {
						boolean isUp = ns.isServerUp(repList[i].getStoredOnServer());
						// Returns false at the first server that is not up. Servers after it are
						// not queried.
						if (!isUp) return false;
					}
					return retval;
				}
				break;
			}
			oe2 = oe2.getParent();
		}
		return retval;
	}

	/**
	* Change replica type
	*/
	static public void changeReplicaType(NDSPartitionService ps, ObjectEntry oe, ObjectEntry target, int replicaType, Shell cs) {
		try {
			cs.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			ProgressDlg pd = new ProgressDlg(cs, acommon.getString("DSUTIL_CHANGING_REPLICA_TYPE"), 1, ps.changeReplicaType(oe, getDNFromOE(target), replicaType));
			if (pd.launch() == 0)
				cs.refreshCurrentView();

		} catch (SPIException spix) {
			new NSPIExceptionMsgBox(cs, spix).show();
			spix = null;
		} finally {
			cs.setCursor(null);
		}

	}

	/**
	* Create a DirXML object of the given class type
	* Returns the ObjectEntry of the new object if successful,
	* otherwise returns null
	*/
	public static ObjectEntry createDirXMLObject(Shell cs, ObjectEntry parent, String newObjectName, String objectClass, Vector otherAttrs, boolean isRequiredCNInOtherAttrs) {

		// A null parent, or an empty name or class, returns null without touching the directory.
		if (parent == null || ! AmbassadorUtil.hasString(newObjectName) || ! AmbassadorUtil.hasString(objectClass))
			return null;

		NamespaceSnapin ns = parent.getObjectType().getNamespace();
		// The namespace must be both an AdminNamespace and an NDSNamespace, because both
		// interfaces are used below.
		if (! (ns instanceof AdminNamespace) || ! (ns instanceof NDSNamespace))
			return null;

		AdminNamespace ans = (AdminNamespace)ns;
		NDSNamespace nds = (NDSNamespace)ns;

		try {

			// Create the new object entry

			ObjectEntry newOE = ans.createObjectEntry(parent, objectClass, newObjectName);
			if (newOE == null)
				return null;

			// If the object entry was successfully created, then add the CN attribute and
			// any other attributes

			if (isRequiredCNInOtherAttrs) {
				AttributeDefinition cnAttrDef = nds.getSchemaDefinition(newOE).getAttributeDefinition(DSATTRIBUTE_CN);
				try {
					NDSObjectAttribute cnAttr = new NDSObjectAttribute(cnAttrDef, new ValueComponent[] { NDSSyntax.SYN_CI_STRING.createValueComponent(newObjectName) });
					if (otherAttrs == null)
						otherAttrs = new Vector();
					// The CN attribute is appended to the caller's vector, so the caller sees the
					// extra element after the call. If otherAttrs was null, a new vector is
					// created here.
					otherAttrs.addElement(cnAttr);

				} catch (ComponentCreationException e) { e = null; }
			}

			// Creation failures of any kind (namespace, veto or SPI) end in the null return at the
			// bottom, with no message shown.
			NSObject newNSO = ans.createNSObject(newOE, otherAttrs);
			if (newNSO != null) {
				newOE = newNSO.getObjectEntry();
				ns = newOE.getObjectType().getNamespace();
				// The tree is refreshed and the entry returned only when the created object
				// belongs to an NDSNamespace.
				if (ns instanceof NDSNamespace) {
					((NDSNamespace)ns).create(newNSO);

					cs.refreshTreeEntry(parent);
					return newOE;
				}
			}

		} catch (NamespaceException e) {} catch (SnapinVetoException sve) {} catch (SPIException spix) {}

		return null;

	}

	// Create the given DirXML objects
	public static ObjectEntry[] createDirXMLObjects(Shell cs, ObjectEntry parent, String dirxmlClass) {

		ObjectEntry[] newObjects = null;
		// Snapshot taken before the Creator runs. The difference from the snapshot taken
		// afterwards is what gets returned.
		ObjectEntry[] oldObjects = getAllDirXMLOEs(cs, parent, dirxmlClass);

		// Launch the Creator for the given DirXML type

		CreatorEngine creator = new CreatorEngine(cs);
		creator.create(parent, dirxmlClass, false);

		ObjectEntry[] theObjects = getAllDirXMLOEs(cs, parent, dirxmlClass);

		// Both arrays come from getAllDirXMLOEs, which never returns null, so the lengths read
		// inside findNewDirXMLObjects are valid.
		newObjects = findNewDirXMLObjects(oldObjects, theObjects, dirxmlClass);

		// Refresh the tree

		cs.refreshTreeEntry(parent);

		return newObjects;

	}
 public static void createPartition(Shell shell, ObjectEntry oNE) {
        if (oNE == null) {
            return ;
        }
        try {
                NDSNamespace nsObject = (NDSNamespace )oNE.getObjectType().getNamespace();
                NDSPartitionService partSvc = (NDSPartitionService)nsObject.getPartitionService(oNE);
                shell.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // Rights are checked before server connectivity, so a user without rights never
                // triggers the server-up queries. Each refusal restores the cursor before showing
                // its message and returns without creating anything.
                if (!hasPartitionSupervisorRights(oNE)) { // check for supervisor rights
// need to set the cursor back to default.
                    shell.setCursor(null);
// inform the user that we need supervisor rights
                    NMsgBox nmsg = new NMsgBox(shell.getShellFrame(), 
                                        acommon.getString("DSET_CREATOR_NO_SUPERVISOR_RIGHTS_MSG_LABEL"), 
                                        acommon.getString("DSET_CREATOR_NO_SUPERVISOR_RIGHTS_MSG"), 
                                        1);
                    nmsg.setVisible(true);
                    nmsg = null;
                    return ;
                } else if (!areServersInReplicaRingUp(oNE)) { // check if all servers in the replica ring have connectivity
// need to set the cursor back to default.
                    shell.setCursor(null);
// inform the user that all servers in the replica ring have to be up.
                    NMsgBox nmsg = new NMsgBox(shell.getShellFrame(), 
                                        acommon.getString("DSET_CREATOR_NOT_ALL_SERVERS_UP_MSG_LABEL"), 
                                        acommon.getString("DSET_CREATOR_NOT_ALL_SERVERS_UP_MSG"), 
                                        1);
                    nmsg.setVisible(true);
                    nmsg = null;
                    return ;
                } else {
                    // The cursor is restored here because createPartitionImpl sets and resets it
                    // on its own.
                    shell.setCursor(null);
// start partition creation
                    createPartitionImpl(shell, oNE, partSvc);
                }
            }catch (SPIException msgEx) {
// show the error, then set the cursor back to default.
                    NSPIExceptionMsgBox nspiMsgBox = new NSPIExceptionMsgBox(shell, msgEx);
                    nspiMsgBox.show();
                    nspiMsgBox = null;
                    shell.setCursor(null);
                }
    }
// Create the partition, then wait until the driver sets of the container can be read again
    private static void createPartitionImpl(Shell shell, ObjectEntry oe, 
                            NDSPartitionService partSvc) {
        try {
                shell.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                ObjectEntry objectContainer = oe.getParent();
                // Snapshot of the driver sets before the partition is created, used as the
                // baseline count for the polling below.
                ObjectEntry[] oeArr = getAllDirXMLOEs(shell, objectContainer, "DirXML-DriverSet");
                ProgressDlg dlg = new ProgressDlg(shell, acommon.getFormattedString("DSET_CREATOR_CREATING_PARTITION", 
                                                                 new Object[]{"DirXML-DriverSet"}), 0, partSvc.createPartition(oe));
                // Polling and the tree refresh happen only when the progress dialog returns 0. Any
                // other result skips both.
                if (dlg.launch() == 0) {
// poll for at most this many seconds
                    int sleepTime = 60;
// get driver sets again
                    int initLen = (oeArr == null)?0:oeArr.length;
                    int newLen;
                    // Polls at most 60 times, one second apart, for the container's driver sets to
                    // be readable again after the partition operation. The loop ends early once at
                    // least as many driver sets are returned as before.
                    for (int i = 0; i < sleepTime; i++) {
                        oeArr = getAllDirXMLOEs(shell, objectContainer, "DirXML-DriverSet");
                        newLen = (oeArr == null)?0:oeArr.length;
                        // A count lower than the initial one means the container has not been
                        // fully read back yet, so polling continues. An empty container (initLen
                        // 0) stops on the first pass.
                        if (newLen >= initLen) {
// we got data, break
                            break;
                        }
                        // An interrupted sleep is ignored and polling simply continues.
                        try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ie) {}
                    }
                    shell.refreshTreeEntry(objectContainer);
                }
                shell.setCursor(null);
            }catch (SPIException msgEx) {
                    NSPIExceptionMsgBox nspiMsgBox = new NSPIExceptionMsgBox(shell, msgEx);
                    nspiMsgBox.show();
                    nspiMsgBox = null;
                    msgEx = null;
                }
            finally {
                // The cursor is reset here as well, so it is restored even when the error box path
                // is taken.
                shell.setCursor(null);
            }
    }
	/**
	* Create a postal address attribute for nso's
	*/
	public static NDSObjectAttribute createPostalAddrAttr(NSObject nso, String attrName, NTextField text1, NTextField text2, NTextField text3, NTextField text4, NTextField text5, NTextField text6, PropertyChangeListener valueChanged) throws SPIException {

		ObjectEntry oe = nso.getObjectEntry();
		NamespaceSnapin ns = oe.getObjectType().getNamespace();
		NDSNamespace nds = (NDSNamespace)ns;
		NDSObjectAttribute newAttr = null;

		try {

			newAttr = new NDSObjectAttribute((NDSAttributeDefinition)nds.getAttributeDefinition(oe, attrName));
			// Exactly six lines are always built. A null field contributes an empty line.
			String[] textVal = new String[6];
			textVal[0] = (text1 == null) ? "" : ((JTextComponent)text1).getText();
			textVal[1] = (text2 == null) ? "" : ((JTextComponent)text2).getText();
			textVal[2] = (text3 == null) ? "" : ((JTextComponent)text3).getText();
			textVal[3] = (text4 == null) ? "" : ((JTextComponent)text4).getText();
			textVal[4] = (text5 == null) ? "" : ((JTextComponent)text5).getText();
			textVal[5] = (text6 == null) ? "" : ((JTextComponent)text6).getText();
			newAttr.addComponent(PostalAddressFacade.createValueList(textVal));
			nso.addAttribute(newAttr);
			newAttr.addPropertyChangeListener(valueChanged);

		} catch (NamespaceException nsx) {
			// A namespace failure surfaces as AdminError NAMESPACE_EXCEPTION, the same code the
			// modify methods use.
			throw new AdminError(AmbassadorExceptions.NAMESPACE_EXCEPTION, "snapins.ambassador.AmbassadorDSUtil");

		}

		return newAttr;

	}

	/**
	* Return the oe of the nearest partition that contains or has the param object entry.
	* Returns null if the oe has no partition containing it.
	*/
	public static ObjectEntry findNearestPartition(ObjectEntry oe) {

		if (oe == null)
			return oe;

		ObjectEntry partitionOE = oe;
		// The entry itself is tested first, so a partition root returns itself.
		while (partitionOE != null && ! ObjectFlags.isPartition(partitionOE.getObjectFlags()))
			partitionOE = partitionOE.getParent();

		return partitionOE;

	}

	// Return the new DirXML objects compared to old objects

	private static ObjectEntry[] findNewDirXMLObjects(ObjectEntry[] oldOEs, ObjectEntry[] newOEs, String dirxmlType) {

		ObjectEntry[] theObjects = null;

		Vector otherObjects = new Vector();

		int noNewObjects = newOEs.length;
		int noOldOEs = oldOEs.length;
		for (int n = 0; n < noNewObjects; n++) {
			int i = 0;
			// Objects are matched by name only, case-insensitively. A new object that shares a
			// name with an old one is not reported as new.
			while (i < noOldOEs && ! oldOEs[i].getName().equalsIgnoreCase(newOEs[n].getName())) {
				i++;
			}

			// The inner loop reached the end of the old list without a match, so this entry is
			// new.
			if (i == noOldOEs)
				otherObjects.addElement(newOEs[n]);

		}

		int l = otherObjects.size();

		theObjects = new ObjectEntry[l];
		for (int i = 0; i < l; i++)
			theObjects[i] = (ObjectEntry)otherObjects.elementAt(i);

		return theObjects;

	}

	// get all DirXML-XXXX objects of the given container .
	// The objects will be of type dirxmlType

	public static ObjectEntry[] getAllDirXMLOEs(Shell cs, ObjectEntry container, String dirxmlType) {

		ObjectEntry[] childArray = null;

		// Get all children of the given container

		Array containerChildren = new Array();

		NamespaceSnapin ns = container.getObjectType().getNamespace();

		ObjectEntryEnumeration children;
		// A failure to enumerate children is treated the same as an empty container.
		try { children = ns.getChildren(container, null); } catch (SnapinException se) { children = null; }
		if (children != null)
			while (children.hasMoreElements())
				containerChildren.add(children.next());

		// Look at the children and build an array of objects whose type is dirxmlType.

		int noChildren = containerChildren.size();
		// Two passes, first counting the matching children and then filling an array of exactly
		// that size. The type name is compared case-insensitively.
		if (noChildren > 0) {
			int noMyDirXMLObjects = 0;
			for (int i = 0; i < noChildren; i++)
				if (dirxmlType.equalsIgnoreCase(((ObjectEntry)containerChildren.at(i)).getObjectType().getName()))
					noMyDirXMLObjects++;

			if (noMyDirXMLObjects > 0) {
				int myDirXMLObjectOffset = 0;
				childArray = new ObjectEntry[noMyDirXMLObjects];
				for (int i = 0; i < noChildren; i++) {
					ObjectEntry oe = (ObjectEntry)containerChildren.at(i);
					if (dirxmlType.equalsIgnoreCase(oe.getObjectType().getName()))
						childArray[myDirXMLObjectOffset++] = oe;

				}

			}

		}

		// The result is never null. No matches yields a zero-length array.
		if (childArray == null)
			childArray = new ObjectEntry[0];

		return childArray;

	}

	/**
	* Get the CI_STRING value of the given attribute as represented by the param nso.
	* It is assumed that the attribute represents a single CI_STRING value.
	* If the attribute is not found, or there is not a value on it, then return null.
	*/
	public static String getCIStringFromAttribute(NSObject nso, String attrName) {

		String ciString = null;
		ObjectAttribute oa = nso.getAttribute(attrName);
		if (oa != null) {
			Enumeration e = oa.getValueComponents();
			if (e.hasMoreElements()) {
				StringValue sv = (StringValue)e.nextElement();
				ciString = new String((sv).getValue());
			}
		}

		return ciString;

	}

	/**
	* Get the DN of the container of a non-container oe.  For instance, the parent
	* of a driver object.
	* If the oe is not from an NDSNamespace, then the function returns null.
	*/
	public static String getContainerDNFromOE(ObjectEntry oe) {

		if (oe == null)
			return null;

		NamespaceSnapin ns = oe.getObjectType().getNamespace();
		if (! (ns instanceof NDSNamespace))
			return null;

		String[] components = null;

		try {

			// Get the components of the name of this object and create a new object entry, that
			// represents the parent, starting fromm the root.  For example, from 'driver.ou.o' to 'ou.o'

			NDSNamespace nds = (NDSNamespace)ns;
			components = nds.getNameComponents(oe);
			ObjectEntry parentOE = oe.getRoot();
			// Index 0 is the object's own name and is skipped. From the last component down to 1,
			// the walk starts at the root. Example: 'driver.ou.o' gives o, then ou, and the result
			// is 'ou.o'.
			for (int i = components.length - 1; i > 0; i--)
				parentOE = ((AdminNamespace)nds).getObjectEntry(parentOE, components[i]);

			return getDNFromOE(parentOE);

		} catch (SPIException spix) {
			return null;
		}

	}

	// Get a container object entry from a non-container oe
	// This is same as getContainerDNFromOE, but this returns the container oe, not its dn

	public static ObjectEntry getContainerOEFromOE(ObjectEntry oe) {

		ObjectEntry container = null;

		try {

			String[] components = null;

			// Get the components of the name of this object and create a new object entry, that
			// represents the parent, starting fromm the root.  For example, from 'driver.ou.o' to 'ou.o'

			container = oe.getRoot();
			NDSNamespace nds = (NDSNamespace)oe.getObjectType().getNamespace();
			components = nds.getNameComponents(oe);
			for (int i = components.length - 1; i > 0; i--)
				container = ((AdminNamespace)nds).getObjectEntry(container, components[i]);

		} catch (Exception e) {
			// Any exception, including a namespace that is not NDS or a null oe, yields null.
			container = null;
		}

		return container;

	}

	/**
	* Get an array of string representations for the given attribute as represented by the
	* param nso.
	* The attribute is assumed to represent an array of string values.
	* If the attribute is not found, or there is not a value on it, then return an empty array.
	*/
	public static String[] getDNArrayFromAttribute(NSObject nso, String attrName) {

		Vector theValues = new Vector();

		ObjectAttribute oa = nso.getAttribute(attrName);
		if (oa != null) {
			Enumeration e = oa.getValueComponents();
			while (e.hasMoreElements()) {
				StringValue sv = (StringValue)e.nextElement();
				theValues.addElement(new String(sv.getValue()));
			}
		}

		int l = theValues.size();
		String[] theStrings = new String[l];
		for (int i = 0; i < l; i++)
			theStrings[i] = (String)theValues.elementAt(i);

		return theStrings;

	}

	/**
	* Get the distinguished name of the given attribute as represented by the param nso.
	* It is assumed that the attribute represents a single DN value.
	* If the attribute is not found, or there is not a value on it, then return null.
	*/
	public static String getDNFromAttribute(NSObject nso, String attrName) {

		String dn = null;
		ObjectAttribute oa = nso.getAttribute(attrName);
		if (oa != null) {
			Enumeration e = oa.getValueComponents();
			if (e.hasMoreElements()) {
				StringValue sv = (StringValue)e.nextElement();
				dn = new String((sv).getValue());
			}
		}

		return dn;

	}

	/**
	* Get the distinguished name from an object entry.
	* If the object entry is null, or the oe is not an NDS tree, then returns null.
	*/
	public static String getDNFromOE(ObjectEntry oe) {

		if (oe == null)
			return null;

		NamespaceSnapin ns = oe.getObjectType().getNamespace();
		if (! (ns instanceof NDSNamespace))
			return null;

		NDSNamespace nds = (NDSNamespace)ns;
		return nds.getUnrootedName(oe);

	}

	// Use this to get the object entry of a created DirXML object
	// returns null if not found

	public static ObjectEntry getDirXMLObject(ObjectEntry[] theEntries, String theName) {

		ObjectEntry theOE = null;

		int l = (theEntries == null) ? 0 : theEntries.length;
		// The name match is exact and case-sensitive. When several entries match, the last one
		// wins because the loop does not stop early.
		for (int i = 0; i < l; i++)
			if (theName.equals(theEntries[i].getName())) {
				theOE = theEntries[i];

			}

		return theOE;

	}

	// Get the driver cache limit for the given driver object on the given server

	public static Integer getDriverCacheLimitFromServer(ObjectEntry dirxmlServer, ObjectEntry driverObject) {

		// Each call opens its own config connection, queries one value and disconnects. The driver
		// is identified by its unrooted DN.
		AmbassadorDirXMLConfigAccess daccess = new AmbassadorDirXMLConfigAccess(dirxmlServer);
		daccess.dirXMLConfig_Connect();
		Integer limit = new Integer(daccess.m_dirXMLConfig.GetDriverCacheLimit(getDNFromOE(driverObject)));
		daccess.dirXMLConfig_Disconnect();
		daccess = null;
		return limit;

	}

	/**
	* Return the driver set of an DirXML server.
	* Return null if one is not specified.
	*/
	public static ObjectEntry getDriverSetFromServer(ObjectEntry dirxmlServer) {

		ObjectEntry driverSetOE = null;

		AmbassadorDirXMLConfigAccess daccess = new AmbassadorDirXMLConfigAccess(dirxmlServer);
		daccess.dirXMLConfig_Connect();
		String driverSetDN = daccess.m_dirXMLConfig.GetDriverSetDN();
		daccess.dirXMLConfig_Disconnect();
		daccess = null;

		// An empty DN from the server means no driver set is configured, and null is returned.
		if (AmbassadorUtil.hasString(driverSetDN)) {
			try {
				driverSetOE = ((NDSNamespace)dirxmlServer.getObjectType().getNamespace()).getObjectEntry(dirxmlServer.getRoot(), driverSetDN);
			} catch (SPIException spix) {
				driverSetOE = null;
			}
		}

		return driverSetOE;

	}

	/**
	* Return the list of servers associated with a driver set.
	*/
	public static Vector getDriverSetServers(ObjectEntry driverSetOE) {

		Vector serverDNs = new Vector();

		// Shouldn't need to get the NSO, because the driver set NSO has already been read, but
		// do it just in case the calling routine didn't get the nso first.

		NSObject driverSetNSO = getNSOFromOE(driverSetOE);
		// Assumes the driver set entry is an NDS object whose details can be read. getNSOFromOE
		// returns null otherwise.
		ObjectAttribute oa = (NDSObjectAttribute)driverSetNSO.getAttribute(DSATTRIBUTE_DIRXML_SERVER_LIST);
		if (oa != null) {

			Enumeration er = oa.getValueComponents();
			while (er.hasMoreElements()) {
				StringValue sv = (StringValue)er.nextElement();
				serverDNs.addElement(new String(sv.getValue()));
			}

		}

		return serverDNs;

	}

	/**
	* Return the driver start option of a given driver running on a given server
	*/
	public static Integer getDriverStartOptionFromServer(ObjectEntry dirxmlServer, ObjectEntry driverObject) {

		AmbassadorDirXMLConfigAccess daccess = new AmbassadorDirXMLConfigAccess(dirxmlServer);
		daccess.dirXMLConfig_Connect();
		Integer startOption = new Integer(daccess.m_dirXMLConfig.GetDriverStartOption(getDNFromOE(driverObject)));
		daccess.dirXMLConfig_Disconnect();
		daccess = null;
		return startOption;

	}

	/**
	* Get the integer value of the given attribute as represented by the param nso.
	* It is assumed that the attribute represents a single INTEGER value.
	* If the attribute is not found, or there is not a value on it, then return null.
	*/
	public static Integer getIntegerFromAttribute(NSObject nso, String attrName) {

		Integer theInt = null;
		ObjectAttribute oa = nso.getAttribute(attrName);
		if (oa != null) {
			Enumeration e = oa.getValueComponents();
			// The long value is narrowed to int. Values outside the int range wrap, for example
			// 2147483648 becomes -2147483648.
			if (e.hasMoreElements())
				theInt = new Integer((int)((LongValue)e.nextElement()).getLongValue().longValue());

		}

		return theInt;

	}

	/**
	* Get an nds namespace from an object entry.
	* If the object entry is null, or the oe is not an NDS tree, then returns null.
	*/
	public static NDSNamespace getNDSNamespaceFromOE(ObjectEntry oe) {

		if (oe == null)
			return null;

		NamespaceSnapin ns = oe.getObjectType().getNamespace();
		if (! (ns instanceof NDSNamespace))
			return null;

		return (NDSNamespace)ns;

	}

	/**
	* Get an nds partition service from an object entry.
	* If the object entry is null, or the oe can't be translated into the type, then returns null.
	*/
	public static NDSPartitionService getNDSPartitionServiceFromOE(ObjectEntry oe) {

		NDSPartitionService ndsps = null;
		if (oe == null)
			return ndsps;

		NDSNamespace nds =  getNDSNamespaceFromOE(oe);
		if (nds == null)
			return ndsps;

		NDSPartitionService ps = null;
		// Any SPI failure is reported as null, the same as a non-NDS entry.
		try {
			ps = (NDSPartitionService)nds.getPartitionService(oe);
		} catch (SPIException sve) { ps = null; }
		if (ps == null)
			return ndsps;

		return ps;

	}

	/**
	* Get an nso from an object entry.
	* If the object entry is null, or the oe is not an NDS tree, then returns null.
	*/
	public static NSObject getNSOFromOE(ObjectEntry oe) {

		if (oe == null)
			return null;

		NamespaceSnapin ns = oe.getObjectType().getNamespace();
		if (ns == null || ! (ns instanceof NDSNamespace))
			return null;

		try {
			return ((NDSNamespace)ns).getDetails(oe);
		} catch (SPIException spi) {
			return null;
		}

	}

	/**
	* Get the names of the given object entries.  If the param is null, then a valid but zero length array
	* is returned.
	*/
	public static String[] getNamesFromOEs(ObjectEntry[] oes) {

		String[] names;

		int l = (oes == null) ? 0 : oes.length;
		if (l != 0) {
			names = new String[l];
			for (int i = 0; i < l; i++)
				names[i] = oes[i].getName();

		} else {
			names = new String[0];
		}

		return names;

	}

	/**
	* Get an object attribute from an nso.
	* If the nso is null, or the attribute name is empty/null, then return null.
	*/
	public static ObjectAttribute getOAFromNSO(NSObject nso, String attrName) {

		if (nso == null || ! AmbassadorUtil.hasString(attrName))
			return null;

		return nso.getAttribute(attrName);

	}

	// Get an oe from a dn
	// Returns null if no object in the tree
	// Assumes ns is underneath, or the same as root

	public static ObjectEntry getOEFromDN(NDSNamespace ns, ObjectEntry root, String dn) {

		if (ns == null || root == null || ! AmbassadorUtil.hasString(dn))
			return null;

		ObjectEntry theOE = null;
		try {
			// Existence is checked first so that an unknown DN yields null.
			if (((AdminNamespace)ns).doesExist(root, dn))
				theOE = ((AdminNamespace)ns).getObjectEntry(root, dn);
		} catch (SPIException spix) {
			theOE = null;
		}

		return theOE;

	}

	public static ObjectEntry getOEFromNSO(NSObject nso) {

		return (nso == null) ? null : nso.getObjectEntry();

	}

	/**
	* Get the class name of the parent of the given nso.
	* If the nso is null, or it has no object entry, then return null.
	*/
	public static String getParentClassFromNSO(NSObject nso) {

		if (nso == null)
			return null;

		ObjectEntry oe = nso.getObjectEntry();
		if (oe == null)
			return null;

		return oe.getParent().getObjectType().getName();

	}

	public static String getParentDNFromNSO(NSObject nso) {

		if (nso == null)
			return null;

		ObjectEntry oe = nso.getObjectEntry();
		if (oe == null)
			return null;

		return AmbassadorDSUtil.getDNFromOE(oe.getParent());

	}

	/**
	* Get the parent, as an nso, of the given nso.
	* If the parent is null, then return null.
	*/
	public static NSObject getParentNSOFromNSO(NSObject nso) {

		if (nso == null)
			return null;

		ObjectEntry parentOE = getParentOEFromNSO(nso);
		if (parentOE == null)
			return null;

		AdminNamespace ns = getNDSNamespaceFromOE(parentOE);
		if (ns == null)
			return null;

		NSObject parentNSO = null;
		try {
			parentNSO = ns.getDetails(parentOE);
		} catch (SPIException spix) {
			parentNSO = null;
		}

		return parentNSO;

	}

	public static String getParentNameFromNSO(NSObject nso) {

		if (nso == null)
			return null;

		ObjectEntry oe = nso.getObjectEntry();
		if (oe == null)
			return null;

		return oe.getParent().getName();

	}

	public static ObjectEntry getParentOEFromNSO(NSObject nso) {

		if (nso == null)
			return null;

		ObjectEntry oe = nso.getObjectEntry();
		if (oe == null)
			return null;

		return oe.getParent();

	}

	// Return an array of FSPaths
	// Return the valid but empty array if attribute wasn't found or there were no values
	public static AmbassadorDSPath[] getPathArrayFromAttribute(NSObject nso, String attrName) {

		Vector paths = new Vector();

		ObjectAttribute oa = nso.getAttribute(attrName);
		if (oa != null) {
			Enumeration e = oa.getValueComponents();
			while (e.hasMoreElements()) {
				ValueList vl = (ValueList)e.nextElement();
				PathFacade pf = (PathFacade)vl.createFacade();
				paths.addElement(new AmbassadorDSPath(pf.getType(), pf.getVolume(), pf.getPath()));
			}
		}

		int l = paths.size();
		AmbassadorDSPath[] thePaths = new AmbassadorDSPath[l];
		for (int i = 0; i < l; i++)
			thePaths[i] = (AmbassadorDSPath)paths.elementAt(i);

		return thePaths;

	}

	// Get replica list from an nds partition service and oe, and return valid array, 0 length maybe

	public static Replica[] getReplicasFromNDSPartitionService(ObjectEntry serverOE, NDSPartitionService ps) {

		if (serverOE == null || ps == null)
			return new Replica[0];

		Replica[] theReplicas = null;

		try {
			theReplicas = ps.getServerPartitionList(serverOE);
		} catch (SPIException spix) {
			theReplicas = new Replica[0];
		}

		return theReplicas;

	}

	/**
	* Get the set of nds replicas from a server oe.  This returns all replicas
	* that live on the param server, and returns a valid but zero length array
	* if there were errors of none found.
	*/
	public static Replica[] getReplicasFromOE(ObjectEntry serverOE) {

		NDSPartitionService ps = AmbassadorDSUtil.getNDSPartitionServiceFromOE(serverOE);
		if (ps == null)
			return new Replica[0];

		return AmbassadorDSUtil.getReplicasFromNDSPartitionService(serverOE, ps);

	}

	// Return the shim auth value of a given driver running on a given server

	public static String getShimAuthIdFromServer(ObjectEntry dirxmlServer, ObjectEntry driverObject) {

		// Connect to the XML interface and get the parameter

		AmbassadorDirXMLConfigAccess daccess = new AmbassadorDirXMLConfigAccess(dirxmlServer);
		daccess.dirXMLConfig_Connect();
		String shimAuth = daccess.m_dirXMLConfig.GetShimAuthID(getDNFromOE(driverObject));
		daccess.dirXMLConfig_Disconnect();
		daccess = null;
		return shimAuth;

	}

	// Return the shim auth value of a given driver running on a given server

	public static String getShimAuthServerFromServer(ObjectEntry dirxmlServer, ObjectEntry driverObject) {

		// Connect to the XML interface and get the parameter

		AmbassadorDirXMLConfigAccess daccess = new AmbassadorDirXMLConfigAccess(dirxmlServer);
		daccess.dirXMLConfig_Connect();
		String shimAuth = daccess.m_dirXMLConfig.GetShimAuthServer(getDNFromOE(driverObject));
		daccess.dirXMLConfig_Disconnect();
		daccess = null;
		return shimAuth;

	}

	// Read the indicated attribute and return the XML document it contains
	// Returns null if not successful

	public static Document getXMLFromAttribute(Shell cs, NSObject nso, String attrName, String errTitle) {

		Document xml = null;
		NDSObjectAttribute attr = (NDSObjectAttribute)nso.getAttribute(attrName);
		if (attr != null) {

			byte[] buf;
			try {
				// SPI errors and I/O errors are reported separately, and both return null. When
				// the attribute is absent, null is returned with no message.
				buf = readStreamAttr(attr);
			} catch (SPIException spix) {
				new NSPIExceptionMsgBox(cs, spix, acommon.getString("DSUTIL_READXMLDATA")).setVisible(true);
				spix = null;
				return null;
			} catch (IOException ioe) {
				// errTitle is used as a resource key here and is also passed on to the parser.
				new NMsgBox(cs.getShellFrame(), acommon.getString(errTitle), acommon.getString("DSUTIL_SHORTREADXMLDATA"), 3).setVisible(true);
				ioe = null;
				return null;
			}

			xml = AmbassadorXMLUtil.parseXMLDocument(cs, buf, errTitle);

		}

		return xml;

	}

	/**
	* Determine whether the authenticated user for the given object entry has supervisor
	* rights on the nearest partition above this object entry.
	* Return value indicates if supervisor rights trustee on the partition.
	*/
	private static boolean hasPartitionSupervisorRights(ObjectEntry oe) throws SPIException {
		boolean retval = false;
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
		// Starts at the parent, not the entry itself, so rights are checked on the nearest
		// partition above the entry.
		ObjectEntry container = oe.getParent();
		ObjectEntry user = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe);
		while (container != null) {
			if (ObjectFlags.isPartition(container.getObjectFlags())) {
				NDSObjectRights oRights = (NDSObjectRights)((AdminNamespace)ns).getObjectEffectiveRights(container, user);
				if (oRights.hasSupervisorRights()) {
					return true;
				}
				// Only the nearest partition is examined. If it lacks supervisor rights, or no
				// partition is found up the tree, the result is false.
				break;
			}
			container = container.getParent();
		}
		// Reached only when no partition exists above the entry, which gives false.
		return retval;
	}

	/**
	* Determine whether the given object entry is an NCP Server
	*/
	public static boolean isOEDirXMLServer(ObjectEntry oe) {

		if (oe == null)
			return false;

		// Any object of class NCP Server passes this test. Use isOEValidDirXMLServer to also
		// require the minimum DS revision.
		return (oe.getObjectType().getName().equalsIgnoreCase(AmbassadorDSUtil.DSCLASS_NCP_SERVER));

	}

	// Determine if the param object is read-only for the current user of Admin server
	// Returns true if admin does not have write rights

	public static boolean isOEReadOnly(Shell cs, ObjectEntry oe) {

		boolean isReadOnly = false;

		try {

			NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
			isReadOnly = ! ((NDSObjectRights)((AdminNamespace)ns).getObjectEffectiveRights(oe, ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe))).hasWriteRights();

		} catch (SPIException spix) {

			// On error the message is shown and the result stays false, so the object is treated
			// as writable.
			new NSPIExceptionMsgBox(cs, spix).setVisible(true);
			spix = null;

		}

		return isReadOnly;

	}

	public static boolean isOEValidDirXMLServer(ObjectEntry oe) {

		if (! isOEDirXMLServer(oe))
			return false;

		Integer dsRevInt = getIntegerFromAttribute(getNSOFromOE(oe), DSATTRIBUTE_DS_REVISION);
		if (dsRevInt == null)
			return false;

		// A server qualifies only with a DS Revision of at least 8400. A server without the
		// attribute, or whose details cannot be read, is rejected.
		return (dsRevInt.intValue() >= DSSERVER_MIN_DS_REVISION);

	}

	/**
	* For a given ds object with a given attribute and value, update the ds
	*/
	public static void modifyCIStringAttr(Shell cs, NDSNamespace ns, NDSObjectAttribute oa, boolean isNewAttr, NSObject nso, String newValue) {

		try {

			ValueComponent vc = NDSSyntax.SYN_CI_STRING.createValueComponent(newValue);
			Enumeration e = (Enumeration)oa.getValueComponents();
			if (e.hasMoreElements()) {
				ValueComponent vcOld = (ValueComponent)e.nextElement();
				if (! vcOld.equals(vc))
					oa.replaceComponent(vcOld, vc);

			} else {
				oa.addComponent(vc);

			}

			// Only the first existing value is replaced. Any further values are left as they are.
			// The update is sent even when the value did not change.
			if (isNewAttr)
				nso.addAttribute(oa);

			((AdminNamespace)ns).update(nso);

		} catch (ComponentCreationException cce) {
			throw new AdminError(AmbassadorExceptions.COMPONENT_CREATION_EXCEPTION, "snapins.ambassador.AmbassadorDSUtil");
		} catch (NamespaceException ne) {
			throw new AdminError(AmbassadorExceptions.NAMESPACE_EXCEPTION, "snapins.ambassador.AmbassadorDSUtil");
		} catch (SnapinVetoException sve) {
			throw new AdminError(AmbassadorExceptions.SNAPIN_VETO_EXCEPTION, "snapins.ambassador.AmbassadorDSUtil");
		} catch (SPIException spix) {
			(new NSPIExceptionMsgBox(cs, spix)).setVisible(true);
		}

	}

	/**
	* For a given ds object with a given attribute and value, update the ds
	*/
	public static void modifyDNAttr(Shell cs, NDSNamespace ns, NDSObjectAttribute oa, boolean isNewAttr, NSObject nso, String newValue) {

		try {

			// Same flow as modifyCIStringAttr, but the value is built with distinguished-name
			// syntax.
			ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(newValue);
			Enumeration e = (Enumeration)oa.getValueComponents();
			if (e.hasMoreElements()) {
				ValueComponent vcOld = (ValueComponent)e.nextElement();
				if (! vcOld.equals(vc))
					oa.replaceComponent(vcOld, vc);

			} else {
				oa.addComponent(vc);

			}

			if (isNewAttr)
				nso.addAttribute(oa);

			((AdminNamespace)ns).update(nso);

		} catch (ComponentCreationException cce) {
			throw new AdminError(AmbassadorExceptions.COMPONENT_CREATION_EXCEPTION, "snapins.ambassador.AmbassadorDSUtil");
		} catch (NamespaceException ne) {
			throw new AdminError(AmbassadorExceptions.NAMESPACE_EXCEPTION, "snapins.ambassador.AmbassadorDSUtil");
		} catch (SnapinVetoException sve) {
			throw new AdminError(AmbassadorExceptions.SNAPIN_VETO_EXCEPTION, "snapins.ambassador.AmbassadorDSUtil");
		} catch (SPIException spix) {
			(new NSPIExceptionMsgBox(cs, spix)).setVisible(true);
		}

	}

	/**
	* This routine writes the input fields data to a postal address attribute.
	* All existing values of the attribute are removed and replaced by one value
	* built from the six input fields.
	*/
	public static void modifyPostalAddrAttr(NDSObjectAttribute attr, NTextField text1, NTextField text2, NTextField text3, NTextField text4, NTextField text5, NTextField text6) {

		String[] textVal = new String[6];
		ValueList valueList = null;

		// All existing values are removed first, so the attribute ends up with exactly one postal
		// address value.
		attr.removeAllComponents();
		textVal[0] = (text1 == null) ? "" : ((JTextComponent)text1).getText();
		textVal[1] = (text2 == null) ? "" : ((JTextComponent)text2).getText();
		textVal[2] = (text3 == null) ? "" : ((JTextComponent)text3).getText();
		textVal[3] = (text4 == null) ? "" : ((JTextComponent)text4).getText();
		textVal[4] = (text5 == null) ? "" : ((JTextComponent)text5).getText();
		textVal[5] = (text6 == null) ? "" : ((JTextComponent)text6).getText();
		valueList = PostalAddressFacade.createValueList(textVal);
		try {
			attr.addComponent(valueList);
		} catch (NamespaceException nsx) {
			throw new AdminError(AmbassadorExceptions.NAMESPACE_EXCEPTION, "snapins.ambassador.AmbassadorDSUtil");
		}

	}

	// For a given ds object with a given attribute and value, update the ds

	public static void modifyStreamAttr(Shell cs, NDSNamespace ns, NDSObjectAttribute attr, boolean isNewAttr, NSObject nso, byte[] buf) {

		try {

			boolean hasValue = AmbassadorUtil.hasBytes(buf);
			// An empty or null buffer means "clear the value". No stream component is built in
			// that case.
			ValueComponent newVC = hasValue ? NDSSyntax.SYN_STREAM.createValueComponent(new AmbassadorStreamFactory(buf)) : null;

			Enumeration e = (Enumeration)attr.getValueComponents();
			if (e.hasMoreElements()) {

				ValueComponent oldVC = (ValueComponent)e.nextElement();
				if (hasValue) {

					if (! oldVC.equals(newVC))
						attr.replaceComponent(oldVC, newVC);

				} else {

					// With no new data the old value is removed, so the attribute ends up empty.
					attr.removeComponent(oldVC);

				}

			} else {

				// There is no old value.
				// If there is no data then there is no new value.  So only add new value if there is data.

				if (hasValue)
					attr.addComponent(newVC);

			}

			// If there is no data, then don't add the attribute to the objet.
			// The no data will clear anything that was there.

			if (isNewAttr && hasValue)
				nso.addAttribute(attr);

			((AdminNamespace)ns).update(nso);

		} catch (ComponentCreationException cce) {
			throw new AdminError(AmbassadorExceptions.COMPONENT_CREATION_EXCEPTION, "snapins.ambassador.AmbassadorDSUtil");
		} catch (NamespaceException ne) {
			throw new AdminError(AmbassadorExceptions.NAMESPACE_EXCEPTION, "snapins.ambassador.AmbassadorDSUtil");
		} catch (SnapinVetoException sve) {
			throw new AdminError(AmbassadorExceptions.SNAPIN_VETO_EXCEPTION, "snapins.ambassador.AmbassadorDSUtil");
		} catch (SPIException spix) {
			(new NSPIExceptionMsgBox(cs, spix)).setVisible(true);
		}

	}

	// Determine if two partition name strings are equal
	// Treat null case special - return true if both null, return false if only one null
	// The non-null case is trivial, once you handle the null partitions case
	// Also, compare [Root] to component names

	public static boolean partitionDNsEqual(String dn1, String dn2) {
		boolean null1 = (dn1 == null);
		boolean null2 = (dn2 == null);

		// Handle null cases
		if (null1 && null2)
			return true;

		// If one null and other is not, then not equal
		if (null1 ^ null2)
			return false;

		// Note:  an empty partition name is treated as the root partition
		if (dn1.length() == 0)
			dn1 = "[Root]";

		if (dn2.length() == 0)
			dn2 = "[Root]";

		// After the empty-to-root mapping, "" and "[root]" compare equal, because the comparison
		// ignores case.
		return dn1.equalsIgnoreCase(dn2);

	}

	// Query the containment classes of the given DirXML class
	// Returns an empty array if not successful

	public static String[] queryDirXMLContainmentClasses(ObjectEntry dirxmlOE, String dirxmlClass) {

		String[] containmentClasses = null;
		if (dirxmlOE != null) {
			try {
				containmentClasses = ((NDSNamespace)dirxmlOE.getObjectType().getNamespace()).getSchemaDefinition(dirxmlOE).getClassDefinition(dirxmlClass).getContainmentClasses();
			} catch (NamespaceException ne) { containmentClasses = null; ne = null;
			} catch (SPIException spix) { containmentClasses = null; spix = null; }
		}

		return (containmentClasses == null) ? new String[0] : containmentClasses;

	}

	/**
	* This routine reads the nsoAttr data and sets it into the input fields data.
	* The postal address object is passed in as an NDSObjectAttribute.
	* You really need the attribute in order to write the data back.
	* A null attribute is ignored.
	*/
	public static void readPostalAddrAttr(NDSObjectAttribute attr, NTextField text1, NTextField text2, NTextField text3, NTextField text4, NTextField text5, NTextField text6, PropertyChangeListener valueChanged) {

		if (attr != null) {

			Enumeration e = attr.getValueComponents();
			// Assumes the attribute has at least one value whose facade returns six lines. Only
			// the first value is shown.
			String[] textVal = ((PostalAddressFacade)((ValueList)e.nextElement()).createFacade()).getLines();

			if (text1 != null)
				text1.setText(textVal[0]);

			if (text2 != null)
				text2.setText(textVal[1]);

			if (text3 != null)
				text3.setText(textVal[2]);

			if (text4 != null)
				text4.setText(textVal[3]);

			if (text5 != null)
				text5.setText(textVal[4]);

			if (text6 != null)
				text6.setText(textVal[5]);

			// The listener is attached to the attribute only after the fields are filled, and only
			// when the attribute is non-null.
			attr.addPropertyChangeListener(valueChanged);

		}

	}

	// Read the whole stream value of the given attribute into a byte array
	// Returns null if the attribute is null
	public static byte[] readStreamAttr(NDSObjectAttribute attr) throws SPIException, IOException {

		byte[] bytes = null;
		if (attr != null) {

			Vector streamBytes = new Vector();

			Enumeration e = (Enumeration)attr.getValueComponents();
			// Only the first value component of the stream attribute is read. The caller is
			// expected to pass an attribute that holds a value.
			ValueComponent vc = (ValueComponent)e.nextElement();
			BufferedInputStream bin = new BufferedInputStream((java.io.InputStream)((StreamValue)(Object)vc).getValue());
			byte[] bbuf = new byte[32768];
			int bcount = bbuf.length;
			// The loop ends when a read returns -1 at end of stream. Example: a 70000-byte value
			// may be read as 32768, 32768 and then 4464 bytes, and the loop stops at the next
			// read, which returns -1.
			try {
			while (bcount != -1) {
				bcount = bin.read(bbuf, 0, bbuf.length);
				// Each piece is copied out because bbuf is reused by the next read. Storing bbuf
				// itself would leave every vector element pointing at the same bytes.
				if (bcount > 0)
					streamBytes.addElement(AmbassadorUtil.copyByteArray(bbuf, bcount));

			}

			} finally {
			if (bin != null) {

				try {
					bin.close();
				} catch (IOException ioe) { ioe = null; }
				bin = null;

			}
			}

			// Got the attribute (actually, a vector of pieces of the attribute),
			// so create the byte array from the elements in the vector

			int l = 0, piece = streamBytes.size();
			// First pass sums the piece lengths so the result can be allocated once. With the
			// example above, l = 32768 + 32768 + 4464 = 70000.
			for (int i = 0; i < piece; i++)
				l = l + ((byte[])streamBytes.elementAt(i)).length;

			bytes = new byte[l];
			int bufptr = 0;
			// Second pass concatenates the pieces in read order; bufptr ends equal to l.
			for (int i = 0; i < piece; i++) {

				// Add the piece into the buffer

				bbuf = ((byte[])streamBytes.elementAt(i));
				int bcnt = bbuf.length;
				System.arraycopy(bbuf, 0, bytes, bufptr, bcnt);
				bufptr = bufptr + bcnt;

			}

		}

		return bytes;

	}

	// Remove the indicated object and display error messages if necessary.
	// Returns true if object was removed successfully, false otherwise

	public static boolean removeObject(ObjectEntry oe) { return removeObject(null, null, oe); }

	// Remove the indicated object and display error messages if necessary.
	// Returns true if object was removed successfully, false otherwise

	public static boolean removeObject(Frame fr, Shell cs, ObjectEntry oe) {

		boolean removed = false;

		// Error messages appear only when both a frame and a shell are given. The one-argument
		// overload is therefore always silent.
		boolean doDisplayMessage = (fr != null && cs != null);

		// A null entry counts as already removed and returns true.
		if (oe == null)
			return true;

		try {

			NamespaceSnapin ns = oe.getObjectType().getNamespace();
			if (! (ns instanceof AdminNamespace))
				throw new AdminError(AmbassadorExceptions.NOT_AN_ADMIN_NAMESPACE, "snapins.ambassador.AmbassadorDSUtil");

			// The parent is read before the delete so the container can be refreshed afterwards.
			ObjectEntry parent = oe.getParent();
			((AdminNamespace)ns).delete(oe);
			if (parent != null && cs != null)
				cs.refreshTreeEntry(parent);

			removed = true;

		} catch (SPIException ne) {

			if (doDisplayMessage) {

				String errMsg = MessageFormat.format(acommon.getString("DSUTIL_DEL_SNAPIN_ERROR_PATTERN"), oe.getName());
				new NSPIExceptionMsgBox(cs, ne, errMsg, 1).setVisible(true);

			}

		} catch (SnapinVetoException sve) {

			if (doDisplayMessage) {

				String nsMsgTitle = acommon.getString("DSUTIL_TITLE");
				String nsMsgBody = acommon.getString("DSUTIL_DEL_NSOBJ_VETOED");
				new NMsgBox(fr, nsMsgTitle, nsMsgBody, 1).setVisible(true);

			}

		}

		return removed;

	}

	// Remove the given server from the given driver set

	private static void removeServerFromDriverSet(ObjectEntry serverOE, ObjectEntry driverSetOE) {

		NSObject driverSetNSO = null;

		try {

			getDNFromOE(driverSetOE);

			String serverDN = getDNFromOE(serverOE);
			driverSetNSO = AmbassadorDSUtil.getNSOFromOE(driverSetOE);
			ObjectAttribute oa = (NDSObjectAttribute)driverSetNSO.getAttribute(AmbassadorDSUtil.DSATTRIBUTE_DIRXML_SERVER_LIST);

			if (oa != null) {
				try {
					// The server DN is removed as a distinguished-name value. Every error here is
					// swallowed, so a failed removal leaves the old driver set's list unchanged
					// without notice.
					oa.removeComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(serverDN));
					AdminNamespace ns = getNDSNamespaceFromOE(driverSetOE);
					ns.update(driverSetNSO);
				} catch (ComponentCreationException e) { e = null;
				} catch (SnapinVetoException e) { e = null; }
			}

		} catch (SPIException spix) { spix = null; }

		return;

	}

	/**
	* Run the property book for this object entry
	*/
	public static void runPropertyBook(Shell cs, ObjectEntry oe) {

		if (cs == null || oe == null)
			return;

		// Now create a DefaultObjectEntryCollection containing the
		// ObjectEntry and show the details.
		DefaultObjectEntryCollection delOEC = new DefaultObjectEntryCollection(oe);
		cs.showDetails(delOEC, true);

	}

	/**
	* Run the property book for this object entry, with the selected pages
	*/
	public static void runPropertyBook(Shell cs, ObjectEntry oe, PageSnapin[] pages) {

		// Null or empty pages fall back to the full property book, and that path returns silently
		// when shell or oe is null.
		if (pages == null || pages.length == 0) {
			runPropertyBook(cs, oe);
			return;
		}

		// With explicit pages, a null shell or entry is an error instead of a silent return.
		if (cs == null || oe == null)
			throw new AdminError(AmbassadorExceptions.BAD_VALIDATION, "snapins.ambassador.AmbassadorDSUtil");

		// Now create a DefaultObjectEntryCollection containing the
		// ObjectEntry and show the details with the given pages.
		DefaultObjectEntryCollection delOEC = new DefaultObjectEntryCollection(oe);
		cs.showDetails(delOEC, pages, true);

	}

	// Save the selected driver cache limit on the indicated server

	public static void setDriverCacheLimitOnServer(ObjectEntry dirxmlServer, ObjectEntry driverObject, int newLimit) {

		AmbassadorDirXMLConfigAccess daccess = new AmbassadorDirXMLConfigAccess(dirxmlServer);
		daccess.dirXMLConfig_Connect();
		daccess.m_dirXMLConfig.SetDriverCacheLimit(getDNFromOE(driverObject), newLimit);
		daccess.dirXMLConfig_Disconnect();
		daccess = null;

	}

	/**
	* Set the driver set of a DirXML server.
	*/
	public static void setDriverSetOnServer(ObjectEntry dirxmlServer, ObjectEntry driverSetOE) {

		NDSObjectAttribute serverListAttr = null;
		NSObject driverSetNSO = null;
		boolean isNewAttr = true;

		// open the connecton

		AmbassadorDirXMLConfigAccess daccess = new AmbassadorDirXMLConfigAccess(dirxmlServer);
		daccess.dirXMLConfig_Connect();

		try {

			// ** WRITE DRIVER INFO ON DRIVER

			// Write the new driver set name to the driver

			String newDriverSetDN = getDNFromOE(driverSetOE);

			// The server's current driver set DN is read before anything is written. The write is
			// skipped when the DN already matches, compared case-insensitively.
			String oldDriverSetDN = daccess.m_dirXMLConfig.GetDriverSetDN();
			boolean hasOldDriverSet = AmbassadorUtil.hasString(oldDriverSetDN);
			boolean isSameDriverSetDN = (hasOldDriverSet) ? newDriverSetDN.equalsIgnoreCase(oldDriverSetDN) : false;
			if (! isSameDriverSetDN)
				daccess.m_dirXMLConfig.SetDriverSetDN(newDriverSetDN);

			// ** WRITE SERVER LIST INFO ON DRIVER SET

			// Retract the server from any previous driver set if there was one

			if (hasOldDriverSet) {

				// From the retract driver set DN, get the object entry

				AdminNamespace ns = AmbassadorDSUtil.getNDSNamespaceFromOE(driverSetOE);
				// The server is retracted from whatever driver set the server recorded before.
				// This runs whenever an old DN exists, including when it equals the new one.
				ObjectEntry oldDriverSetOE = getOEFromDN((NDSNamespace)ns, driverSetOE.getRoot(), oldDriverSetDN);
				removeServerFromDriverSet(dirxmlServer, oldDriverSetOE);

			}

			// Add the server's dn to the driver set's server list attribute

			String serverDN = getDNFromOE(dirxmlServer);
			driverSetNSO = AmbassadorDSUtil.getNSOFromOE(driverSetOE);
			AdminNamespace dsNS = AmbassadorDSUtil.getNDSNamespaceFromOE(driverSetOE);
			serverListAttr = (NDSObjectAttribute)driverSetNSO.getAttribute(DSATTRIBUTE_DIRXML_SERVER_LIST);
			// When the driver set has no server list yet, a new attribute is built and attached to
			// the NSO below.
			isNewAttr = (serverListAttr == null);		// true if the driver set has no server list yet
			if (! isNewAttr) {

				// If the server dn already exists in the DirXML-ServerList, then there is nothing to add

				boolean isDup = false;
				// Server list values are compared to the server DN through toString,
				// case-insensitively, so a duplicate is never added.
				Enumeration attrValues = serverListAttr.getValueComponents();
				while (attrValues.hasMoreElements())
					if (serverDN.equalsIgnoreCase(((ValueComponent)attrValues.nextElement()).toString())) {
						isDup = true;
						break;
					}

				// Returning here still runs the finally block, so the config connection is always
				// disconnected.
				if (isDup)
					return;

			} else {

				serverListAttr = new NDSObjectAttribute((NDSAttributeDefinition)dsNS.getAttributeDefinition(driverSetOE, DSATTRIBUTE_DIRXML_SERVER_LIST));

			}

			// The server dn does not exist in the DirXML-ServerList, so add the server dn to the driver set

			serverListAttr.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(serverDN));

			if (isNewAttr)
				driverSetNSO.addAttribute(serverListAttr);

			dsNS.update(driverSetNSO);

		} catch (ComponentCreationException cce) { cce = null;
		} catch (NamespaceException ne) {		   ne = null;
		} catch (SnapinVetoException sve) {		   sve = null;
		} catch (SPIException spix) { 			  spix = null;
		} finally {
			// All exceptions above are swallowed, so the caller gets no sign of a partial update.
			// For example, the server-side DN can be changed while the driver set list is not.
			if (daccess != null) {
				daccess.dirXMLConfig_Disconnect();
				daccess = null;
			}
		}

	}

	// Save the selected driver start option on the indicated server

	public static void setDriverStartOptionOnServer(ObjectEntry dirxmlServer, ObjectEntry driverObject, int newOption) {

		AmbassadorDirXMLConfigAccess daccess = new AmbassadorDirXMLConfigAccess(dirxmlServer);
		daccess.dirXMLConfig_Connect();
		daccess.m_dirXMLConfig.SetDriverStartOption(getDNFromOE(driverObject), newOption);
		daccess.dirXMLConfig_Disconnect();
		daccess = null;

	}

	// Set the shim auth on the indicated driver

	public static void setShimAuthIdOnServer(ObjectEntry dirxmlServer, ObjectEntry driverObject, String shimAuthId) {

		// Connect to the XML interface and set the parameter

		AmbassadorDirXMLConfigAccess daccess = new AmbassadorDirXMLConfigAccess(dirxmlServer);
		daccess.dirXMLConfig_Connect();
		daccess.m_dirXMLConfig.SetShimAuthID(getDNFromOE(driverObject), shimAuthId);
		daccess.dirXMLConfig_Disconnect();
		daccess = null;

	}

	// Set the shim auth on the indicated driver

	public static void setShimAuthServerOnServer(ObjectEntry dirxmlServer, ObjectEntry driverObject, String shimAuthServer) {

		// Connect to the XML interface and set the parameter

		AmbassadorDirXMLConfigAccess daccess = new AmbassadorDirXMLConfigAccess(dirxmlServer);
		daccess.dirXMLConfig_Connect();
		daccess.m_dirXMLConfig.SetShimAuthServer(getDNFromOE(driverObject), shimAuthServer);
		daccess.dirXMLConfig_Disconnect();
		daccess = null;

	}

	// Set the dn of the source oe into the target nso attribute

	public static boolean writeNSODNToNSOAttr(NSObject srcNSO, NSObject targetNSO, String targetAttrName) {

		boolean success = false;

		if (srcNSO == null || targetNSO == null || ! AmbassadorUtil.hasString(targetAttrName))
			return success;

		try {

			ObjectEntry srcOE = srcNSO.getObjectEntry();
			NDSNamespace ns = getNDSNamespaceFromOE(srcOE);
			ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(srcOE));

			ObjectAttribute targetAttr = getOAFromNSO(targetNSO, targetAttrName);
			boolean isNewAttr = (targetAttr == null);
			// Any existing values are dropped, so the attribute always ends up with exactly one DN
			// value.
			if (isNewAttr)
				targetAttr = new ObjectAttribute(((AdminNamespace)ns).getAttributeDefinition(targetNSO.getObjectEntry(), targetAttrName));
			else
				targetAttr.removeAllComponents();

			targetAttr.addComponent(vc);

			if (isNewAttr)
				targetNSO.addAttribute(targetAttr);

			((AdminNamespace)ns).update(targetNSO);

			success = true;

		} catch (ComponentCreationException cce) { success = false; cce = null;
		} catch (NamespaceException ne) {		   success = false; ne = null;
		} catch (SnapinVetoException sve) {		   success = false; sve = null;
		} catch (SPIException spix) { 			  success = false; spix = null; }

		// False means nothing was written or the update failed. No message is shown in either
		// case.
		return success;

	}

	/**
	 * The target is the parent's NSO. When it cannot be read, writeNSODNToNSOAttr gets null and
	 * returns false.
	 */
	public static boolean writeNSODNToParentAttr(NSObject srcNSO, String targetAttrName) {

		return writeNSODNToNSOAttr(srcNSO, getParentNSOFromNSO(srcNSO), targetAttrName);

	}

	// Attributes common to the most of DirXML objects

	public static final String DSATTRIBUTE_CN = "CN";
	public static final String DSATTRIBUTE_DIRXML_APPLICATION_SCHEMA = "DirXML-ApplicationSchema";
	public static final String DSATTRIBUTE_DIRXML_CREATE_RULE = "DirXML-CreateRule";
	public static final String DSATTRIBUTE_DIRXML_DRIVER_CACHE_LIMIT = "DirXML-DriverCacheLimit";
	public static final String DSATTRIBUTE_DIRXML_DRIVER_FILTER = "DirXML-DriverFilter";
	public static final String DSATTRIBUTE_DIRXML_DRIVER_SET_DN = "DirXML-DriverSetDN";
	public static final String DSATTRIBUTE_DIRXML_DRIVER_START_OPTION = "DirXML-DriverStartOption";
	public static final String DSATTRIBUTE_DIRXML_DRIVER_STORAGE = "DirXML-DriverStorage";
	public static final String DSATTRIBUTE_DIRXML_DRIVER_TRACE_LEVEL = "DirXML-DriverTraceLevel";
	public static final String DSATTRIBUTE_DIRXML_EVENT_TRANSFORMATION_RULE = "DirXML-EventTransformationRule";
	public static final String DSATTRIBUTE_DIRXML_INPUT_TRANSFORM = "DirXML-InputTransform";
	public static final String DSATTRIBUTE_DIRXML_JAVA_DEBUG_PORT = "DirXML-JavaDebugPort";
	public static final String DSATTRIBUTE_DIRXML_JAVA_MODULE = "DirXML-JavaModule";
	public static final String DSATTRIBUTE_DIRXML_JAVA_TRACE_FILE = "DirXML-JavaTraceFile";
	public static final String DSATTRIBUTE_DIRXML_MAPPING_RULE = "DirXML-MappingRule";
	public static final String DSATTRIBUTE_DIRXML_MATCHING_RULE = "DirXML-MatchingRule";
	public static final String DSATTRIBUTE_DIRXML_NATIVE_MODULE = "DirXML-NativeModule";
	public static final String DSATTRIBUTE_DIRXML_OUTPUT_TRANSFORM = "DirXML-OutputTransform";
	public static final String DSATTRIBUTE_DIRXML_PLACEMENT_RULE = "DirXML-PlacementRule";
	public static final String DSATTRIBUTE_DIRXML_SERVER_LIST = "DirXML-ServerList";
	public static final String DSATTRIBUTE_DIRXML_SHIM_AUTH_ID = "DirXML-ShimAuthID";
	public static final String DSATTRIBUTE_DIRXML_SHIM_AUTH_SERVER = "DirXML-ShimAuthServer";
	public static final String DSATTRIBUTE_DIRXML_SHIM_CONFIG_INFO = "DirXML-ShimConfigInfo";
	public static final String DSATTRIBUTE_DIRXML_TIME_STAMP = "DirXML-Timestamp";
	public static final String DSATTRIBUTE_DIRXML_XSL_TRACE_LEVEL = "DirXML-XSLTraceLevel";
	public static final String DSATTRIBUTE_DS_REVISION = "DS Revision";
	public static final String DSATTRIBUTE_XML_DATA = "XmlData";

	// Class names pertaining to DirXML
	public static final String DSCLASS_DIRXML_DRIVER = "DirXML-Driver";
	public static final String DSCLASS_DIRXML_DRIVER_SET = "DirXML-DriverSet";
	public static final String DSCLASS_DIRXML_PUBLISHER = "DirXML-Publisher";
	public static final String DSCLASS_DIRXML_RULE = "DirXML-Rule";
	public static final String DSCLASS_DIRXML_STYLESHEET = "DirXML-StyleSheet";
	public static final String DSCLASS_DIRXML_SUBSCRIBER = "DirXML-Subscriber";

	// Other DS Class Names
	public static final String DSCLASS_NCP_SERVER = "NCP Server";
	public static final String DSCLASS_ORGANIZATION = "Organization";

	// DirXML Server Constants
	public static final int DSSERVER_MIN_DS_REVISION = 8400;

}
