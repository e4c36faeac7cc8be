/*
 * Holds the shared constants for the ambassador console snap-ins: integer codes for driver state,
 * driver startup option and association state, directory attribute and class names, fully
 * qualified snap-in class names, XML tag and attribute names, and help topic identifiers. There
 * are no methods or instance state, and the class is final. The int and String groups declared
 * without an access modifier are visible only inside this package, while the separately declared
 * fields are public. Every field is a static final primitive or String set from a constant
 * expression, so the compiler copies each value into the classes that use it.
 */
package ambassador;

final public class Constants {

  /**
   * Three code groups share this declaration: driver states 0 to 3, startup options 0 to 4, and
   * association values 0 to 4 written in hex. Each group uses -1 for unknown, except associations.
   * The groups overlap numerically, so a bare int such as 2 could mean running, auto start or
   * pending; the caller must know which group it holds.
   */
  final static int
    DRIVER_STATE_STOPPED              =  0,
    DRIVER_STATE_STARTING             =  1,
    DRIVER_STATE_RUNNING              =  2,
    DRIVER_STATE_SHUTDOWN_PENDING     =  3,
    DRIVER_STATE_UNKNOWN              = -1,
    DRIVER_STARTUP_OPTION_DISABLED     = 0,
    DRIVER_STARTUP_OPTION_MANUAL       = 1,
    DRIVER_STARTUP_OPTION_AUTO_START   = 2,
    DRIVER_STARTUP_OPTION_CACHE_OVERFLOW_MANUAL  = 3,
    DRIVER_STARTUP_OPTION_CACHE_OVERFLOW_AUTO    = 4,

    DRIVER_STARTUP_OPTION_UNKNOWN      = -1,

    ASSOCIATION_DISABLED  = 0x0,
    ASSOCIATION_PROCESSED = 0x1,
    ASSOCIATION_PENDING   = 0x2,
    ASSOCIATION_MANUAL    = 0x3,
    ASSOCIATION_MIGRATE   = 0x4;


  /**
   * Several of these values contain spaces or mixed case, such as "Security Equals" and "Object
   * Class", so they must be used exactly as written and cannot be rebuilt from the constant names.
   */
  final static String
    ///////////////////////////////////////////////////////////////////////////
    //   D I R E C T O R Y   A T T R I B U T E S
    ///////////////////////////////////////////////////////////////////////////
    JAVA_MODULE = "DirXML-JavaModule",
    C_MODULE = "DirXML-NativeModule",
    SERVER_LIST_ATTRIB = "DirXML-ServerList",
    DRIVER_PARAMETERS_ATTRIB = "DirXML-ShimConfigInfo",
    ASSOCIATIONS_ATTRIB = "DirXML-Associations",
    SECURITY_EQUAL_TO_ATTRIB = "Security Equals",
    HOME_CHILDREN = "children",
    HOME_CITY_ATTRIB = "homeCity",
    HOME_EMAIL_ATTRIB = "homeEmailAddress",
    HOME_FAX_ATTRIB = "homeFax",
    HOME_PHONE_ATTRIB = "homePhone",
    HOME_SA_ATTRIB = "homePostalAddress",
    HOME_SPOUSE = "spouse",
    HOME_STATE_ATTRIB = "homeState",
    HOME_ZIP_ATTRIB = "homeZipCode",
    USER_FULL_NAME = "Full Name",
    USER_SURNAME = "Surname",
    OBJECT_CLASS_ATTRIB = "Object Class",
    UNIQUE_ID_ATTRIB = "uniqueID",
    NDS_LOGIN_PROPERTIES_ATTRIB = "ndsLoginProperties",
    NDS_CONTAINER_LOGIN_PROPERTIES_ATTRIB = "ndsContainerLoginProperties",



    ///////////////////////////////////////////////////////////////////////////
    //   C L A S S   N A M E S
    ///////////////////////////////////////////////////////////////////////////
    DIRXML_DRIVER_CLASS_NAME = "DirXML-Driver",
    DIRXML_DRIVERSET_CLASS_NAME = "DirXML-DriverSet",
    DIRXML_PUBLISHER_CLASS_NAME = "DirXML-Publisher",
    DIRXML_SUBSCRIBER_CLASS_NAME = "DirXML-Subscriber",
    DIRXML_RULE_CLASS_NAME = "DirXML-Rule",
    DIRXML_STYLE_SHEET_CLASS_NAME = "DirXML-StyleSheet",
    HOMEINFO_AUXCLASS_NAME = "homeInfo",
    NCP_SERVER = "NCP Server",
    USER_CLASS_NAME = "User";


  /**
   * Class names are held as strings rather than class references, so this class needs no
   * compile-time dependency on the named classes.
   */
  public static final String DWIZ_SNAPIN_CLASS_NAME =
    "com.novell.admin.dwiz.DWizSnapin";

  public static final String EMPTY_STRING = "";

  /**
   * This is a public alias of the package-private ASSOCIATION_MIGRATE, with value 4, so code
   * outside the package can read that one association value.
   */
  public static final int MIGRATE_FLAG = ASSOCIATION_MIGRATE;

  public static final String SECURITY_SNAPIN_CLASS_NAME =
  "com.novell.admin.ndssnapins.classes.shared.SecurityEqualsSnapin";

  public static final String SCOPE_SUBORDINATE = "subordinate";
  public static final String SCOPE_SUBTREE     = "subtree";

  public static final String EXCLUDED_USERS_SNAPIN_CLASS_NAME =
  "ambassador.D_ExcludedUsersSnapin";

  /**
   * These element names, together with the attribute names declared from SCOPE_ATTR_NAME on, are
   * plain literals, so any renaming must be made consistently wherever the strings are used.
   */
  public static final String QUERY_TAG_NAME        = "query";
  public static final String SEARCH_CLASS_TAG_NAME = "search-class";
  public static final String SEARCH_ATTR_TAG_NAME  = "search-attr";
  public static final String VALUE_TAG_NAME        = "value";

  public static final String COMPONENT_TAG_NAME = "component";

  public static final String REQUEST_DATA_TAG_NAME = "request-data";

  public static final String SCOPE_ATTR_NAME      = "scope";
  public static final String CLASS_NAME_ATTR_NAME = "class-name";
  public static final String DESTDN_ATTR_NAME     = "dest-dn";
  public static final String ATTR_NAME_ATTR_NAME  = "attr-name";

  /**
   * DIRXML_HELP is the first argument the snap-ins pass to shell.launchHelp, with a topic ID as
   * the second; for example, DSet_DriverSnapin.showHelp passes it with DRIVERSET_DRIVER_HELP_ID,
   * "dirxmldrivers".
   */
  public static final String DIRXML_HELP = "novelldirxml";
  public static final String ABOUT_HELP_ID = "about";
  public static final String DRIVERSET_DRIVER_HELP_ID = "dirxmldrivers";
  public static final String DRIVERSET_SERVER_HELP_ID = "dirxmlserver";
  

  public static final String DRIVER_CONFIGURE_HELP_ID = "dirxmldriverconfig";
  /**
   * The values "filter", "metadatabusinessinfo" and "dirxmlassociations" each appear under several
   * names here, so those screens open the same help topic.
   */
  public static final String PUB_FILTER_HELP_ID = "filter";
  public static final String STYLESHEET_EDIT_HELP_ID = "stylesheet";

  public static final String SERVER_DRIVEROPTIONS_HELP_ID = "dirxmldriveroptions";
  public static final String SERVER_PARTITION_HELP_ID = "dirxmlpartitionscope";
  public static final String SERVER_FILTER_HELP_ID = "filter";
  public static final String SELECT_REPLICATYPE_DLG_HELP_ID = "selectreplicatype";
  public static final String SELECT_FILTER_DLG_HELP_ID = "selectfilter";
  public static final String SUB_FILTER_HELP_ID = "filter";
  public static final String TEMPLATE_INFO_HELP_ID = "metadatabusinessinfo";
  public static final String USER_ASSOCIATIONS_HELP_ID = "dirxmlassociations";
  public static final String USER_META_BUSINESS_INFO_HELP_ID   = "metadatabusinessinfo";
  public static final String USER_META_PERSONAL_INFO_HELP_ID   = "metadatapersonalinfo";

  public static final String DRIVER_ASSOCIATE_HELP_ID         = "dirxmlassociations";
  public static final String DRIVER_EDIT_XML_HELP_ID          = "editxml";
  public static final String MIGRATE_FROM_NDS_DLG_HELP_ID     = "migratefromNDS";
  public static final String MIGRATE_INTO_NDS_DLG_HELP_ID     = "migrateintoNDS";
  public static final String MIGRATE_ATTR_VALUE_DLG_HELP_ID   = "attributevalue";
  public static final String MIGRATE_CLASS_VALUE_DLG_HELP_ID  = "classsearchcriteria";
  public static final String ADD_ASSOCIATIONS_HELP_ID         = "addassociation";

  public static final String DRIVER_EXCLUDED_USERS_HELP_ID    =  "excludedusers";
  public static final String DRIVER_CONFIG_PARAMS_HELP_ID     =  "configparameters";
  public static final String DRIVER_SHIM_MODULE_HELP_ID       =  "configshim";

  public static final String SELECT_PARTITION_DLG_HELP_ID       =  "selectpartitiondlg";
}
