package ambassador;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.application.console.snapin.Shell;
import com.novell.utility.nmsgbox.NMsgBox;
import com.novell.xml.dom.DOMUtil;
import com.novell.xml.dom.DOMWriter;
import com.novell.xml.parser.XMLParser;
import com.novell.xml.parser.XMLParserFactory;
import com.novell.xml.util.Base64Codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

/**
 * xml-related utility methods
 */

public class AmbassadorXMLUtil
{
	private static final String fileName = "snapins.ambassador.AmbassadorXMLUtil";

	/** Our character encoding standard is: UTF-8 */
	public static final String XML_ENCODING = "UTF-8";

	/** XML declaration header (note: end with a cr) */
	public static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\""+XML_ENCODING+"\" ?>\r";

	/** Size we use for all block writes */
	public static final int XML_STREAM_BLOCK_SIZE = 32 * 1024;

	/** common XML tags */
	public static final String XML_APPLICATION_SCHEMA	= "application-schema";
	public static final String XML_ATTR_NAME			= "attr-name";
	public static final String XML_ATTR_NAME_MAP		= "attr-name-map";
	public static final String XML_ATTRIBUTE			= "attribute";
	public static final String XML_ATTRIBUTES			= "attributes";
	public static final String XML_CDATA_SECTION		= "#cdata-section";
	public static final String XML_CHILD				= "child";
	public static final String XML_CHILDREN				= "children";
	public static final String XML_CLASS_NAME			= "class-name";
	public static final String XML_COMPONENT			= "component";
	public static final String XML_CONFIG_OBJECT		= "config-object";
	public static final String XML_CREATE_RULE			= "create-rule";
	public static final String XML_CREATE_RULES			= "create-rules";
	public static final String XML_DESCRIPTION			= "description";
	public static final String XML_DEST_DN				= "dest-dn";
	public static final String XML_DISPLAY_NAME			= "display-name";
	public static final String XML_DN					= "";
	public static final String XML_DN_ENTRY				= "dn-entry";
	public static final String XML_DRIVER_CACHE_LIMIT	= "driver-cache-limit";
	public static final String XML_DRIVER_CONFIG		= "driver-config";
	public static final String XML_DRIVER_CONFIGURATION	= "driver-configuration";
	public static final String XML_DRIVER_FILTER		= "driver-filter";
	public static final String XML_DRIVER_OPTIONS		= "driver-options";
	public static final String XML_DRIVER_SET_DN		= "driver-set-dn";
	public static final String XML_DRIVER_START_OPTION	= "driver-start-option";
	public static final String XML_DRIVER_STORAGE		= "driver-storage";
	public static final String XML_EVENT_ID				= "event-id";
	public static final String XML_EVENT_TRANSFORMATION_RULE = "event-transformation-rule";
	public static final String XML_INPUT_TRANSFORM		= "input-transform";
	public static final String XML_JAVA_MODULE			= "java-module";
	public static final String XML_MAPPING_RULE			= "mapping-rule";
	public static final String XML_MATCH_PATH			= "match-path";
	public static final String XML_MATCHING_RULE		= "matching-rule";
	public static final String XML_MATCHING_RULES		= "matching-rules";
	public static final String XML_NO					= "";
	public static final String XML_NAME					= "name";
	public static final String XML_NATIVE_MODULE		= "native-module";
	public static final String XML_OUTPUT_TRANSFORM		= "output-transform";
	public static final String XML_PATH					= "path";
	public static final String XML_PLACEMENT_RULE		= "placement-rule";
	public static final String XML_PLACEMENT_RULES		= "placement-rules";
	public static final String XML_PREFIX				= "prefix";
	public static final String XML_PROMPT				= "prompt";
	public static final String XML_PUBLISHER			= "publisher";
	public static final String XML_PUBLISHER_OPTIONS	= "publisher-options";
	public static final String XML_QUERY				= "query";
	public static final String XML_READ_ATTR			= "read-attr";
	public static final String XML_REQUEST_DATA			= "request-data";
	public static final String XML_RULE					= "rule";
	public static final String XML_SCOPE				= "scope";
	public static final String XML_SET_SECURITY			= "set-security";
	public static final String XML_SHIM_AUTH_ID			= "shim-auth-id";
	public static final String XML_SHIM_AUTH_SERVER		= "shim-auth-server";
	public static final String XML_SHIM_CONFIG_INFO		= "shim-config-info";
	public static final String XML_SHIM_CONFIG_INFO_XML	= "shim-config-info-xml";
	public static final String XML_STYLESHEET			= "stylesheet";
	public static final String XML_SUBSCRIBER			= "subscriber";
	public static final String XML_SUBSCRIBER_OPTIONS	= "subscriber-options";
	public static final String XML_TEXT					= "text";
	public static final String XML_TYPE					= "type";
	public static final String XML_VALUE				= "value";
	public static final String XML_VOLUME				= "volume";

	public static byte[] base64Decode(String src)
	{
		byte[] bytes = null;

		if( AmbassadorUtil.hasString(src) )
		try
		{
			bytes = Base64Codec.decode(src);
		}
		catch( IOException e )
		{
			bytes = null;
		}

		return bytes;

	}

	public static String base64Encode(byte[] src)
	{
		String dst = null;

		if( AmbassadorUtil.hasBytes(src) )
		{
			char[] bytes = Base64Codec.encode(src);
			dst = new String(bytes);
		}

		return dst;
	}

	/**
	 * Copy a node tree (import/adopt/create)
	 * @param xDoc document of target context (never null)
	 * @param oNode source node to copy from (never null)
	 */
	public static Node copyNode(Document xDoc, Node oNode)
	{
		Node xNode = null;

		try
		{
			switch( oNode.getNodeType() )
			{
				case Node.ATTRIBUTE_NODE:
				{
					Attr oTargNode = (Attr)(oNode);
					Attr xTargNode = xDoc.createAttribute(oTargNode.getName());
					xTargNode.setValue(oTargNode.getValue());
					xNode = xTargNode;
				}break;

				case Node.CDATA_SECTION_NODE:
				{
					CDATASection oTargNode = (CDATASection)(oNode);
					CDATASection xTargNode = xDoc.createCDATASection(oTargNode.getData());
					xNode = xTargNode;
				}break;

				case Node.COMMENT_NODE:
				{
					Comment xTargNode = xDoc.createComment(oNode.getNodeValue());
					xNode = xTargNode;
				}break;

				case Node.DOCUMENT_FRAGMENT_NODE:
				{
					DocumentFragment xTargNode = xDoc.createDocumentFragment();
					NodeList oNodes = oNode.getChildNodes();
					int kNodes = oNodes.getLength();
					for( int kn = 0; kn < kNodes; kn ++ )
						xTargNode.appendChild(copyNode(xDoc,oNodes.item(kn)));
					xNode = xTargNode;
				}break;

				case Node.ELEMENT_NODE:
				{
					Element oTargNode = (Element)(oNode);
					Element xTargNode = xDoc.createElement(oTargNode.getNodeName());
					// add attributes
					NamedNodeMap oAttMap = oTargNode.getAttributes();
					for( int ka = 0; ka < oAttMap.getLength(); ka ++ )
					{
						Attr oAttr = (Attr)(oAttMap.item(ka));
						xTargNode.setAttribute(oAttr.getName(),oAttr.getValue());
					}
					// add children
					NodeList oNodes = oNode.getChildNodes();
					int kNodes = oNodes.getLength();
					for( int kn = 0; kn < kNodes; kn ++ )
						xTargNode.appendChild(copyNode(xDoc,oNodes.item(kn)));

					xNode = xTargNode;
				}break;

				case Node.ENTITY_REFERENCE_NODE:
				{
					EntityReference xTargNode = xDoc.createEntityReference(oNode.getNodeName());
					xNode = xTargNode;
				}break;

				case Node.PROCESSING_INSTRUCTION_NODE:
				{
					ProcessingInstruction xTargNode = xDoc.createProcessingInstruction(oNode.getNodeName(),oNode.getNodeValue());
					xNode = xTargNode;
				}break;

				case Node.TEXT_NODE:
				{
					Text oTargNode = (Text)(oNode);
					Text xTargNode = xDoc.createTextNode(oTargNode.getData());
					xNode = xTargNode;
				}break;
			}
		}
		catch( DOMException de ){}

		return xNode;

	}

	/**
	 * Find an attribute value in a node
	 * @param oNode source node (null on null result)
	 * @param name name of the attribute to be found (null on null result)
	 * @return value if found (or null if not)
	 */
	public static String getAttributeValue(Node oNode, String name)
	{
		String value = null;

		if( oNode != null )
		if( AmbassadorUtil.hasString(name) )
		{
			NamedNodeMap oNodes = oNode.getAttributes();
			int kNodes = (oNodes == null ? 0 : oNodes.getLength());
			for( int kn = 0; kn < kNodes; kn ++ )
			{
				Node xNode = oNodes.item(kn);
				String key = xNode.getNodeName();
				if( key.equalsIgnoreCase(name) )
				{
					value = xNode.getNodeValue();
					break;
				}
			}
		}

		return value;
	}

	/**
	 * Find an attribute value in a node (returns "" before null)
	 * @param oNode source node (null on null result)
	 * @param name name of the attribute to be found (null on null result)
	 * @return value or "" if not found
	 */
	public static String getAttributeValue_NonNull(Node oNode, String name)
	{
		String value = getAttributeValue(oNode,name);
		return (value == null ? "" : value);
	}

	/**
	 * Find a child node with name/attr/matching attr value
	 * @param oNode parent
	 * @param ofName child name
	 * @param attrName attr name
	 * @param attrValue attr value
	 * @return node (null if none)
	 */
	public static Node getChildNodeWithAttr(Node oNode, String ofName, String attrName, String attrValue)
	{
		Node targNode = null;

		NodeList kList = oNode.getChildNodes();
		int kCount = kList.getLength();
		for( int ki = 0; ki < kCount; ki ++ )
		{
			Node kNode = kList.item(ki);
			if( kNode.getNodeName().equalsIgnoreCase(ofName) )
			{
				if( getAttributeValue_NonNull(kNode,attrName).equalsIgnoreCase(attrValue) )
				{
					targNode = kNode;
					break;
				}
			}
		}

		return targNode;
	}

	/**
	 * Get first direct child which is one of the given node types
	 * @param oNode parent node
	 * @param childNodeTypes list of possible nodenames (not case sensitive)
	 * @return node of any match (first in parent order)
	 */
	public static Node getFirstChildOfType(Node oNode, String[] childNodeTypes)
	{
		Node xChild = null;

		int knt = (childNodeTypes == null) ? 0 : childNodeTypes.length;
		if( knt > 0 )
		{
			NodeList oNodes = oNode.getChildNodes();
			int kNodes = oNodes.getLength();
			for( int kn = 0; kn < kNodes; kn ++ )
			{
				Node nChild = oNodes.item(kn);
				String hName = nChild.getNodeName();
				for( int kt = 0; kt < knt; kt ++ )
				{
					String tName = childNodeTypes[kt];
					if( hName.equalsIgnoreCase(tName) )
					{
						xChild = nChild;
						break;
					}
				}
				// First match wins
				if( xChild != null )
				{
					break;
				}
			}
		}

		return xChild;
	}

	/**
	 * Method that counts the number of a type of node under the first matching root in the doc.
	 * @param xDoc (never null)
	 * @param rootNodeName - ("" first node)
	 * @param matchingNodeName - name of Node to count (never "")
	 * @return Number of elements found with given type under the root node (0 on error)
	 */
	public static int getNestedNodeCount(Document xDoc, String rootNodeName, String matchingNodeName)
	{
		int count = 0;
		Element rootElement = getRootElement(xDoc,rootNodeName);
		if( rootElement != null )
		{
			NodeList matchingNodesList = rootElement.getElementsByTagName(matchingNodeName);
			count = matchingNodesList.getLength();
		}
		return count;
	}

	public static Node getNextNamedSibling(Node currNode, String nextNodeName)
	{
		Node nextNode = null;

		if( currNode != null )
		while( true )
		{
			currNode = currNode.getNextSibling();
			if( currNode != null )
			{
				if( currNode.getNodeName().equalsIgnoreCase(nextNodeName) )
				{
					nextNode = currNode;
				}
				else
				{
					continue;
				}
			}

			break;
		}

		return nextNode;
	}

	/**
	 * Retrieve a description attribute as a string
	 * @param oNode source note
	 * @param useDefault if true use default "no desc" string as a nonnull default result
	 */
	public static String getNodeDescription(Node oNode, boolean useDefault)
	{
		String descripStr = getAttributeValue(oNode,XML_DESCRIPTION);
		if( !AmbassadorUtil.hasString(descripStr) )
		{
			descripStr = (!useDefault ? null : acommon.getString("XMLUTIL_NO_DESC"));
		}

		return descripStr;
	}

	/**
	 * Determine index of a node among its (same named) siblings.
	 * <br>To determine selected node's place among same named siblings
	 * pass the node's "ParentNode" as the 'first', and the current/target node as the 'second'.
	 * @param oParent parent node
	 * @param oChild candidate node (must be a child of oParent)
	 * @return 0-base position in parent, or -1 if not found
	 */
	public static int getNodeIndexByName(Node oParent, Node oChild)
	{
		int knt = -1; // Assume failure

		if( oChild != null && oParent != null )
		{
			String cName = oChild.getNodeName();
			NodeList kids = oParent.getChildNodes();
			int kidCount = kids.getLength();
			int nameIndex = 0;
			for( int kk = 0; kk < kidCount; kk ++ )
			{
				Node kNode = kids.item(kk);
				if( kNode.getNodeName().equalsIgnoreCase(cName) )
				{
					if( oChild == kNode )
					{
						knt = nameIndex;
						break;
					}
					nameIndex ++;
				}
			}
		}

		return knt;
	}

	public static Node getPreviousNamedSibling(Node currNode, String namedSiblingName)
	{
		Node previousNode = null;

		if( currNode != null )
		while( true )
		{
			currNode = currNode.getPreviousSibling();
			if( currNode != null )
			{
				if( currNode.getNodeName().equalsIgnoreCase(namedSiblingName) )
				{
					previousNode = currNode;
				}
				else
				{
					continue;
				}
			}

			break;
		}

		return previousNode;
	}

	/**
	 * Method to get the first root elements for a given document.
	 * Used to eliminate comment types which are first in some cases.
	 * @param xDoc (never null)
	 * @return Root element or null if not found
	 */

	public static Element getRootElement(Document xDoc) { return getRootElement(xDoc, null); }

	/**
	 * Method to get the root elements for a given document
	 * @param xDoc (never null)
	 * @param expectedNodeName (null or empty to accept any root)
	 * @return Root element or null if not found
	 * @throws AdminError if root node not matching expected name
	 */
	public static Element getRootElement(Document xDoc, String expectedNodeName)
	{
		Element rootElement = null;

		if( xDoc != null )		{
			rootElement = xDoc.getDocumentElement();
			if( rootElement != null )	{
				if( !AmbassadorUtil.hasString(expectedNodeName) )	{
					// Do nothing
				}
				else	{
					if( rootElement.getNodeName().equals(expectedNodeName) )	{
						// Do nothing
					}
					else	{
						throw new AdminError(AmbassadorExceptions.BOGUS_XML_ROOT	,	fileName);
					}
				}
			}
		}

		return rootElement;
	}

	/**
	 * Find a single text node (#text or #cdata-section) child.
	 * @param oNode parent
	 * @return node if found - otherwise null (only one found)
	 */
	public static Node getTextNodeChild(Node oNode)
	{
		Node txtNode = null;

		NodeList kdoc = oNode.getChildNodes();
		int kl = kdoc.getLength();
		for( int ki = 0; ki < kl; ki ++ )
		{
			Node nextNode = kdoc.item(ki);
			if( nextNode == null ) continue;
			switch( nextNode.getNodeType() )
			{
				case Node.TEXT_NODE:
				case Node.CDATA_SECTION_NODE:
				{
					txtNode = nextNode;
				}break;
			}
			// First match wins
			if( txtNode != null )
			{
				break;
			}
		}

		return txtNode;
	}

	/**
	 * Find a single text node (#text or #cdata-section) child.
	 * @param oNode parent
	 * @return node text-value
	 */
	public static String getTextNodeChild_Value(Node oNode)
	{
		Node txtNode = getTextNodeChild(oNode);
		return (txtNode == null ? null : txtNode.getNodeValue());
	}

	/**
	 * General XML document parsing operation.
	 * On parsing error a message box is presented containing the related error messages.
	 * @param s shell owning the message box
	 * @param xmlText raw xml bytes
	 * @param alertKey string key of the message box title (null or empty for no output)
	 * @return Document found _or_ null on parsing error
	 */
	public static Document parseXMLDocument(Shell s, byte[] xmlText, String alertKey)
	{
		XMLParser xmlParser = XMLParserFactory.newParser();
		Document xDoc = xmlParser.parse(new ByteArrayInputStream(xmlText));
		if( xmlParser.anyErrors() )
		{
			xDoc = null;
			if( AmbassadorUtil.hasString(alertKey) )
			{
				Vector msgs = xmlParser.getErrorMsgs();
				String text = new String();
				for( int kk = 0; kk < msgs.size(); kk ++ )
					text = new StringBuffer(text)
						.append((String)(msgs.elementAt(kk)))
							.append("\n")
								.toString();
				NMsgBox msgBox = new NMsgBox(s.getShellFrame(), acommon.getString(alertKey), text, 3);
				msgBox.setVisible(true);
				msgs = null;
			}
		}
		else
		{
			Element el = xDoc.getDocumentElement();
			if( el != null )
			{
				DOMUtil.stripWhitespace(el);
			}
		}

		return xDoc;
	}

	/**
	 * Remove one attribute if it exists
	 * @param oNode source node to test
	 * @param name attribute name
	 */
	public static void removeAttribute(Node oNode, String name)
	{
		if( oNode != null )
		if( AmbassadorUtil.hasString(name) )
		{
			NamedNodeMap oNodes = oNode.getAttributes();
			int kNodes = oNodes.getLength();
			for( int kn = 0; kn < kNodes; kn ++ )
			{
				String xNode = oNodes.item(kn).getNodeName();
				if( xNode.equalsIgnoreCase(name) )
				{
					oNodes.removeNamedItem(name);
					break;
				}
			}
		}
	}

	/**
	 * Remove all child elements from the parent.
	 * @param oNode parent node
	 * @param childNodeName name of element to remove
	 */
	public static void removeChildNodes(Node oNode, String childNodeName)
	{
		NodeList kList = oNode.getChildNodes();
		for( int kn = kList.getLength() - 1; kn >= 0; kn -- )
		{
			Node kNode = kList.item(kn);
			if( kNode.getNodeName().equalsIgnoreCase(childNodeName) )
			{
				oNode.removeChild(kNode);
			}
		}
	}

	/**
	 * Sort an unsorted_ vector of strings, destroying the original order.
	 * Exceptions will be raised if the content is not the expected string objects.
	 * The returned vector will be of the same size, with the entire contents removed
	 * from _vnames_, and transferred to the returned vector in sorted order.
	 */
	public static Vector sortStringVector(Vector vnames)
	{
		Vector elements = new Vector();

		if( vnames == null ) return elements;

		int knt = vnames.size();
		int expected = knt;
		while( knt > 0 )
		{
			int foundAt = -1;
			String bestName = null;

			for( int kv = 0; kv < knt; kv ++ )
			{
				Object oNext = vnames.elementAt(kv);
				if( !(oNext instanceof String) )
				{
					throw new AdminError(AmbassadorExceptions.BOGUS_STRING_VECTOR_SORT,fileName);
				}
				String sNext = (String)oNext;

				// On the first candidate or for lower collaters we have a new name candidate
				if( (bestName == null) || (bestName.compareTo(sNext) > 0) )
				{
					foundAt = kv;
					bestName = sNext;
				}
			}

			// this is validly expected
			elements.addElement(bestName);
			// revise the actual storage now
			vnames.removeElementAt(foundAt);
			knt --;
		}

		// Extra checks are per-formed just to be safe/
		if( vnames.size() != 0 ) throw new AdminError(AmbassadorExceptions.BOGUS_STRING_VECTOR_SORT,fileName);
		if( expected != elements.size() ) throw new AdminError(AmbassadorExceptions.BOGUS_STRING_VECTOR_SORT,fileName);

		return elements;
	}

	/**
	 * General XML document writing operation
	 * @param xDoc document content (never null)
	 * @param doIndents
	 */
	public static ByteArrayOutputStream writeXMLDocument(Document xDoc, boolean doIndents)
	{
		ByteArrayOutputStream xmlBuffer = new ByteArrayOutputStream();
		try
		{
			DOMWriter xmlWriter = new DOMWriter(xDoc, xmlBuffer, XML_ENCODING);
			xmlWriter.setWriteDeclaration(true);
			xmlWriter.setIndent(doIndents);
			xmlWriter.setEncoding(XML_ENCODING);
			xmlWriter.write();
		}
		catch( IOException e )
		{
			xmlBuffer = null;
		}

		return xmlBuffer;
	}

}
