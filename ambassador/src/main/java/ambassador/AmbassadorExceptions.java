/*
 * Defines seven distinct integer error codes, 1 through 7, which are passed with a source name
 * when raising AdminError, as the DirXML config access constructor does with NAMESPACE_EXCEPTION.
 */
package ambassador;

/**
 * Error code constants.
 */
public class AmbassadorExceptions {
	private static final String fileName = "snapins.ambassador.AmbassadorExceptions";

	public static final int BAD_VALIDATION              = 1;
	public static final int BOGUS_STRING_VECTOR_SORT    = 2;
	public static final int BOGUS_XML_ROOT              = 3;
	public static final int COMPONENT_CREATION_EXCEPTION = 4;
	public static final int NAMESPACE_EXCEPTION         = 5;
	public static final int NOT_AN_ADMIN_NAMESPACE      = 6;
	public static final int SNAPIN_VETO_EXCEPTION       = 7;
}
