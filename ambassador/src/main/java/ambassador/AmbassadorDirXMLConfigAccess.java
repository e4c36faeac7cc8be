package ambassador;

import com.novell.admin.DirXmlJni.DirXMLJNI;
import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;

/**
 * Holds the tree, context and server names used to connect to DirXML through JNI.
 */
public class AmbassadorDirXMLConfigAccess {
	private static final String fileName = "snapins.ambassador.AmbassadorDirXMLConfigAccess";

	public DirXMLJNI m_dirXMLConfig;
	public ObjectEntry m_server;
	public String m_contextName;
	public String m_serverDN;
	public String m_treeName;

	private NDSNamespace m_ndsNS;

	public AmbassadorDirXMLConfigAccess(ObjectEntry server) {
		// An SPIException is rethrown as an AdminError, so no name is left null for the connect.
		try {
			ObjectEntry oe = server.getRoot();
			m_ndsNS = (NDSNamespace) server.getObjectType().getNamespace();
			m_treeName = oe.getName();
			m_serverDN = m_ndsNS.getUnrootedName(server);
			String[] nameComponents = m_ndsNS.getNameComponents(server);
			// Walk down from the root to the server's container
			ObjectEntry context = oe;
			// Index 0 is the server's own name and is skipped. With three components, [2] and then
			// [1] are looked up from the tree root, ending at the server's container.
			for ( int i = nameComponents.length - 1; i > 0; i-- ) {
				context = ( (AdminNamespace) m_ndsNS ).getObjectEntry(context, nameComponents[i]);
			}
			m_contextName = m_ndsNS.getUnrootedName(context);
		} catch (SPIException e) {
			throw new AdminError(AmbassadorExceptions.NAMESPACE_EXCEPTION, fileName);
		}
	}

	public void dirXMLConfig_Connect() {
		m_dirXMLConfig = new DirXMLJNI(m_treeName, m_contextName, m_serverDN, m_ndsNS);
	}

	public void dirXMLConfig_Disconnect() {
		// Requires a prior connect, because m_dirXMLConfig is null until dirXMLConfig_Connect
		// runs.
		m_dirXMLConfig.cleanup();
		m_dirXMLConfig = null;
	}
}
