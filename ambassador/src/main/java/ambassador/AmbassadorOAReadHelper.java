package ambassador;

import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Helper class to simplify reading NDAPI attribute values.
 */
public class AmbassadorOAReadHelper {
	private static final String fileName = "snapins.ambassador.AmbassadorOAReadHelper";

	/**
	 * Reads only the first value. Returns null when the attribute is absent or has no values.
	 */
	public static Integer readInteger(NSObject object, String attributeType) {

		// Returns null if there is no attribute value.
		Integer i = null;

		// Find the value and prep for it.
		ObjectAttribute oa = object.getAttribute(attributeType);

		// If the attribute is found
		if ( oa != null ) {
			Enumeration et = oa.getValueComponents();

			// If the attribute has a value
			if ( et.hasMoreElements() ) {
				// Get first long value and turn it into Integer
				LongValue lv = (LongValue) et.nextElement();
				// The value is narrowed to int by intValue(), so only values in int range come
				// back unchanged.
				long longValue = lv.getLongValue().intValue();
				i = new Integer( (int) longValue );
			}
		}

		return ( i );
	}

	/**
	 * Reads only the first value. Returns null when the attribute is absent or has no values.
	 */
	public static String readString(NSObject object, String attributeType) {

		// Returns null if there is no attribute value.
		String s = null;

		// Find the value and prep for it.
		ObjectAttribute oa = object.getAttribute(attributeType);

		// If the attribute is found
		if ( oa != null ) {
			Enumeration et = oa.getValueComponents();

			// If the attribute has a value
			if ( et.hasMoreElements() ) {
				// Get first (might be only) string value
				StringValue sv = (StringValue) et.nextElement();
				s = sv.getValue();
			}
		}

		// Return attribute value (if any)
		return ( s );
	}

	/**
	 * Returns all values in enumeration order. When the attribute is absent it returns an empty
	 * array, never null.
	 */
	public static String[] readStrings(NSObject object, String attributeType) {
		Vector vs = new Vector();

		// Find the value and prep for it.
		ObjectAttribute oa = object.getAttribute(attributeType);

		if ( oa != null ) {
			Enumeration et = oa.getValueComponents();
			while (et.hasMoreElements()) {
				StringValue sv = (StringValue) et.nextElement();
				vs.addElement( sv.getValue() );
			}
		}

		int count = vs.size();
		String[] s = new String[count];
		for (int i = 0; i < count; i++) {
			s[i] = (String) vs.elementAt(i);
		}

		return ( s );
	}
}
