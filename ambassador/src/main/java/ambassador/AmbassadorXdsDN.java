package ambassador;

import java.util.Vector;

/**
 * represents a fully-qualified XDS directory name
 */

public class AmbassadorXdsDN
{
	private static final String fileName = "";

	public static final String DCLIENT_DOT_STRING	= "";
	public static final String DCLIENT_LDAP_STRING	= "";
	public static final String DCLIENT_QDOT_STRING	= "";
	public static final String DCLIENT_QSLASH_STRING= "";
	public static final String DCLIENT_SLASH_STRING = "";

	/**
	 * Delimiter sets are 8-long arrays, indexed by the DI_ constants:
	 * 0 -- DI_CFG_TYPED: '1' if name-types are written out
	 * 1 -- DI_CFG_ESC_STRINGS: '1' or '0' configuration flag
	 * 2 -- DI_REL: relative delimiter (same as DI_RDN for root-first order)
	 * 3 -- DI_RDN: component separator
	 * 4 -- DI_DV
	 * 5 -- DI_VALUE: name-type / name-value delimiter
	 * 6 -- DI_WILD: wildcard
	 * 7 -- DI_ESC: escape/quote character
	 */
	public static final char[]	DCLIENT_DOT_DELIM		= stringToDelims(DCLIENT_DOT_STRING);
	public static final char[]	DCLIENT_LDAP_DELIM		= stringToDelims(DCLIENT_LDAP_STRING);
	public static final char[]	DCLIENT_QDOT_DELIM		= stringToDelims(DCLIENT_QDOT_STRING);
	public static final char[]	DCLIENT_QSLASH_DELIM	= stringToDelims(DCLIENT_QSLASH_STRING);
	public static final char[]	DCLIENT_SLASH_DELIM		= stringToDelims(DCLIENT_SLASH_STRING);

	public static final int DI_CFG_TYPED			= 0;
	public static final int DI_CFG_ESC_STRINGS		= 1;
	public static final int DI_REL					= 2;
	public static final int DI_RDN					= 3;
	public static final int DI_DV					= 4;
	public static final int DI_VALUE				= 5;
	public static final int DI_WILD			 		= 6;
	public static final int DI_ESC					= 7;
	public static final int DI_SIZE			 		= 8;

	public static final char DELIM_CFG_TRUE			= '1';
	public static final char DELIM_CFG_FALSE		= '0';
	public static final String ILLEGAL_CHARS		= "";

	static class DNComponent
	{
		String type; String value;

		DNComponent(String t, String v) { type = t; value = v; }
	}

	/**
	 * track the components
	 */
	private Vector m_components = null;

	/**
	 * indicates if we have [root] (note m_components may still be empty)
	 */
	private boolean m_hasTreeName = false;

	public AmbassadorXdsDN(AmbassadorXdsDN src)
	{
		// Map each active member
		int kCount = src.getComponentCount();
		m_components = new Vector(kCount);
		m_hasTreeName = src.hasTreeName();
		for( int ki = 0; ki < kCount; ki ++ )
		{
			DNComponent component = src.getComponent(ki);
			m_components.addElement(new DNComponent(component.type,component.value));
		}
	}

	public AmbassadorXdsDN(String targetDn, char[] delims)
	{
		boolean parsed = parseDN(targetDn, delims);

		// To ensure that at least the components are cleared.
		if( !parsed ) m_components.setSize(0);
	}

	private String buildRDN(char[] delims, int maxParts, boolean allowDelim)
	{
		boolean rootFirst = (delims[DI_REL] == delims[DI_RDN]);
		boolean hasTypes  = (delims[DI_CFG_TYPED] == DELIM_CFG_TRUE);
		StringBuffer buf = new StringBuffer();

		if( maxParts > m_components.size() )
		{
			maxParts = m_components.size();
		}

		// Establish initial indent, direction, and first delim action
		int knt;
		int dirc;
		if( rootFirst )
		{
			knt = m_components.size() - 1;
			allowDelim = false;
			dirc = -1;
		}
		else
		{
			knt = m_components.size() - maxParts;
			dirc = 1;
		}

		// First delim (as needed)
		if( allowDelim )
		if( !rootFirst )
		if( m_hasTreeName )
		{
			if( m_components.size() == maxParts )
			{
				buf.append(delims[DI_RDN]);
			}
		}

		// Append Rdn components
		while( maxParts > 0 )
		{
			DNComponent comp = ((DNComponent)(m_components.elementAt(knt)));

			// Prepends component desc as possible/expected
			if( hasTypes )
			if( comp.type.length() != 0 )
			{
				buf.append(comp.type).append(delims[DI_VALUE]);
			}

			// Component itself
			buf.append(comp.value);

			// Delim also as expected
			maxParts --;
			if( maxParts > 0 )
			{
				buf.append(delims[DI_RDN]);
			}

			// Position for next item
			knt += dirc;
		}

		return buf.toString();
	}

	public DNComponent getComponent(int knt)
	{
		DNComponent comp = (DNComponent)(m_components.elementAt(knt));
		return comp;
	}

	public int getComponentCount() { return m_components.size(); }

	/**
	 * Obtain text form as a distinguished name (with both parent & self included)
	 * @param delims delimiters to use in the generated text
	 */
	public String getDN(char[] delims)
	{
		return buildRDN(delims, m_components.size(), true);
	}

	/**
	 * Obtain name for target (just the last part)
	 * @param delims delimiters to use in the generated text
	 */
	public String getName(char[] delims)
	{
		if( m_components.size() == 0 )
			return "";
		DNComponent component = (DNComponent)(m_components.lastElement());
		return component.value;
	}

	/**
	 * Obtain text form as a relative distinguished name
	 * @param delims delimiters to use in the generated text
	 * @param depth number of components to include
	 */
	public String getRDN(char[] delims, int depth)
	{
		return buildRDN(delims, depth, false);
	}

	public boolean hasAncestor(AmbassadorXdsDN testDN)
	{
		int kl = getComponentCount();
		int kc = testDN.getComponentCount();

		// Common and documented case
		if( kc == 0 ) return testDN.hasTreeName();
		// Child need to be longer...
		if( kl <= kc ) return false;

		// Match each specific name
		for( int kk = 0; kk < kc; kk ++ )
		{
			if( !matchComponent(getComponent(kk),testDN.getComponent(kk)) )
			{
				return false;
			}
		}

		return true;
	}

	public boolean hasTreeName()
	{
		return m_hasTreeName;
	}

	public boolean matchComponent(DNComponent c0, DNComponent c1)
	{
		// if both have a type...
		if( (c0.type.length() > 0) && (c1.type.length() > 0) )
		{
			// Make sure this is the same type
			if( !c0.type.equalsIgnoreCase(c1.type) ) return false;
		}

		return c0.value.equalsIgnoreCase(c1.value);
	}

	/**
	 * parse a distinguished name string
	 * @param oText d-name
	 * @param delims delimiters used in the text
	 * @return match (on success), else failure
	 */
	public boolean parseDN(String oText, char[] delims)
	{
		boolean rootFirst = (delims[DI_REL] == delims[DI_RDN]);

		m_components = new Vector();
		int maxLoc = 0;
		oText = oText.trim();

		if( oText.length() > 0 && oText.charAt(maxLoc) == delims[DI_RDN] )
		{
			m_hasTreeName = true;
			++maxLoc;
		}

		// Get the name components
		StringBuffer rdnName = new StringBuffer();
		StringBuffer rdnType = new StringBuffer();
		while( maxLoc < oText.length() )
		{
			char nx = oText.charAt(maxLoc);
			// Escaped character is assumed "usual"
			if( nx == delims[DI_ESC] )
			{
				if( maxLoc == (oText.length() - 1) ) return false;
				++maxLoc;
				nx = oText.charAt(maxLoc);
				rdnName.append(nx);
				++maxLoc;
				continue;
			}
			if( nx == delims[DI_RDN] )
			{
				DNComponent component = new DNComponent(rdnType.toString().trim(), rdnName.toString().trim());
				rdnType.setLength(0);
				rdnName.setLength(0);
				if( rootFirst )
				{
					m_components.insertElementAt(component,0);
				}
				else
				{
					m_components.addElement(component);
				}
				++maxLoc;
				continue;
			}
			if( nx == delims[DI_VALUE] )
			{
				if( rdnType.length() != 0 ) return false;
				rdnType.append(rdnName.toString().trim());
				rdnName.setLength(0);
				++maxLoc;
				continue;
			}

			rdnName.append(nx);
			++maxLoc;
		}
		if( rdnName.length() != 0 )
		{
			DNComponent component = new DNComponent(rdnType.toString().trim(), rdnName.toString().trim());
			if( rootFirst )
			{
				m_components.insertElementAt(component,0);
			}
			else
			{
				m_components.addElement(component);
			}
		}

		// Report parse success!
		return true;
	}

	public void removeTreeName()
	{
		if( m_hasTreeName )
		if( m_components.size() > 0 )
		{
			m_components.removeElementAt(0);
			m_hasTreeName = false;
		}
	}

	/**
	 * returns an 8-long array made from a string - null/empty as necessary!
	 */
	public static char[] stringToDelims(String src)
	{
		int srcLen = (src == null) ? 0 : src.length();
		char[] delm = new char[DI_SIZE];
		for( int ki = 0; ki < DI_SIZE; ki ++ )
			delm[ki] = (ki < srcLen) ? src.charAt(ki) : 0;

		return delm;
	}

	public static boolean validateDelims(char[] delims)
	{
		if( delims.length != DI_SIZE ) return false;

		if( delims[DI_REL] == 0 ) return false;
		if( (delims[DI_CFG_TYPED]!=DELIM_CFG_TRUE)
		&&  (delims[DI_CFG_TYPED]!=DELIM_CFG_FALSE) ) return false;
		if( (delims[DI_CFG_ESC_STRINGS]!=DELIM_CFG_TRUE)
		&&  (delims[DI_CFG_ESC_STRINGS]!=DELIM_CFG_FALSE) ) return false;

		// Verify that all are unique (against illegal and all other chars)
		String verifyString = new String(delims);
		int kStart = (delims[DI_RDN] == delims[DI_REL]) ? DI_RDN : DI_REL;
		for( int ki = kStart; ki < DI_SIZE; ki ++ )
		{
			char chr = delims[ki];
			if( AmbassadorXdsDN.ILLEGAL_CHARS.indexOf(chr) != -1 ) return false;
			if( verifyString.indexOf(chr,ki+1) != -1 ) return false;
		}

		return true;
	}
}
