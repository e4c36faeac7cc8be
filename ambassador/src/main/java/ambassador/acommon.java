/*
 * Provides the localized text for the Ambassador classes: a long list of string constants, each
 * naming an entry in the ambassador.AmbassadorResourceBundle bundle, plus three static lookups
 * that read that bundle. The bundle is loaded once, when the class is initialised, into the shared
 * field res. getString and getObject read res directly, and getFormattedString calls getString and
 * then fills in arguments with MessageFormat. A key absent from the bundle never turns into
 * fallback text: both lookups throw AdminError carrying the private code MISSING_RESOURCE and this
 * class's name. If the bundle itself cannot be found, getBundle fails during static
 * initialisation, so the class cannot initialise and none of the lookups can run.
 */
package ambassador;

import com.novell.admin.common.exceptions.AdminError;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** This class is a place for such common stuff as NAME which is shared by
 *  all Ambassador classes. */
class acommon
{
   /** String used to identify Ambassador. */
   public static final String NAME = new String ("ambassador");

   // localization
   final static ResourceBundle res = ResourceBundle.getBundle("ambassador.AmbassadorResourceBundle");

   /**
    * Error code given to AdminError when a key has no bundle entry. It is private, so only
    * getObject and getString use it, and both pass it with the same source name. Every missing-key
    * failure from this class therefore carries code 1 and the same source, whichever key was asked
    * for; the missing key itself is not passed to the error.
    */
   private final static int MISSING_RESOURCE = 1;


   // Snapin Names (used for menu items and title bars)
   // VR driver snapin labels
   public static final String VRDRIVER = "VRDRIVER"; // Virtual Replica Driver
   // Publisher Snapin labels
   public static final String PUBLISHER = "PUBLISHER";
   public static final String PUBLISHER_FILTER_HINT = "PUBLISHER_FILETER_HINT";
   // Subscriber Snapin labels
   public static final String SUBSCRIBER = "SUBSCRIBER";

   // View mode labels
   // view mode 0
   public static final String PERSONALINFO = "PERSONALINFO";
   /**
    * From here on, each constant's value, not its Java name, is the key searched in the bundle.
    * ResourceBundle keys match exactly, so the case and spelling of the value must agree with the
    * bundle entry. Each constant is a static final String set from a literal, which makes it a
    * compile-time constant that the compiler copies into any class reading it; changing a value
    * means recompiling those classes too.
    */
   public static final String BUSINESSINFO = "BUSINESSINFO";
   /**
    * Each SNAP and DESC key is its own bundle entry. A new one needs a matching line at least in
    * the base bundle; locale-specific bundles fall back to their parent for keys they lack, so a
    * translation may omit it without the lookup failing.
    */
   public static final String PERSONALSNAP = "PERSONALSNAP";
   public static final String BUSINESSSNAP = "BUSINESSSNAP";
   public static final String ASSOCIATIONSSNAP = "ASSOCIATIONSSNAP";
   public static final String PERSONALDESC = "PERSONALDESC";
   public static final String BUSINESSDESC = "BUSINESSDESC";
   public static final String ASSOCIATIONSDESC = "ASSOCIATIONSDESC";
   // view mode 1
   public static final String VIRTUAL_REPLICAS = "VIRTUAL_REPLICAS";
   // a dialog title for a virtual replica's partition scope info
   public static final String PARTITION_SCOPE = "PARTITION_SCOPE";
   /**
    * PART_SCOPE_SNAP and PART_SCOPE_DESC are independent keys from PARTITION_SCOPE above. Nothing
    * in this class links them, so each must have its own bundle entry.
    */
   public static final String PART_SCOPE_SNAP = "PART_SCOPE_SNAP";
   public static final String PART_SCOPE_DESC = "PART_SCOPE_DESC";
   // view mode 2
   public static final String FILTER = "FILTER";
   /**
    * The two FILTER hint keys are looked up separately. A missing entry for either one throws
    * AdminError on that lookup only; the other still resolves.
    */
   public static final String FILTER_ATTR_HINT = "FILTER_ATTR_HINT";
   public static final String FILTER_CLASSES_HINT = "FILTER_CLASSES_HINT";
   // if there is no filter set for a publisher
   public static final String FILTER_SET = "FILTER_SET";
   public static final String FILTER_DESC = "FILTER_DESC";
   public static final String FILTER_SNAP = "FILTER_SNAP";
   // catagory folders
   // VR driver
   public static final String VRDRIVERD = "VRDRIVERD";
   /**
    * The three snapin kinds each get the same trio of keys: a D-suffixed key, a CREATE...OBJECT
    * key and a MNEMONIC key. A lookup of any of them that is absent from the bundle throws
    * AdminError, so all three entries must exist for each kind.
    */
   public static final String CREATEVRDRIVEROBJECT = "CREATEVRDRIVEROBJECT";
   public static final String VRDRIVERMNEMONIC = "VRDRIVERMNEMONIC";
   // Publisher
   public static final String PUBLISHERD = "PUBLISHERD";
   public static final String CREATEPUBLISHEROBJECT = "CREATEPUBLISHEROBJECT";
   public static final String PUBLISHERMNEMONIC = "PUBLISHERMNEMONIC";
   // Subscriber
   public static final String SUBSCRIBERD = "SUBSCRIBERD";
   public static final String CREATESUBSCRIBEROBJECT = "CREATESUBSCRIBEROBJECT";
   public static final String SUBSCRIBERMNEMONIC = "SUBSCRIBERMNEMONIC";
   // objects names in the console tree
   public static final String AMBASSADORINFO = "AMBASSADORINFO";
   /**
    * The INFO keys for the three object kinds sit beside the template keys. All five are separate
    * entries, so adding a sixth kind means adding both the constant and its bundle line.
    */
   public static final String PUBLISHERINFO = "PUBLISHERINFO";
   public static final String SUBSCRIBERINFO = "SUBSCRIBERINFO";
   public static final String TEMPLATESNAPIN = "TEMPLATESNAPIN"; // allows user to edit mapping and association templates
   public static final String TEMPLATEDESCRIBE = "TEMPLATEDESCRIBE";

   // Generic button names
   public static final String ADD = "ADD";
   // Button to add an association
   public static final String ADD_ASSOCIATION="ADD_ASSOCIATION";
   // for the add button accelerator
   public static final String ADD_BTN="ADD_BTN";
   // for the "Add" buttons in assoc dialogs
   public static final String ADD_ASSOC_BTN="ADD_ASSOC_BTN";
   // for the "Add" button in VR snapin
   public static final String ADD_SERVER_BTN="ADD_SERVER_BTN";
   public static final String ADD_VR="ADD_VR";
   public static final String ADDRESS="ADDRESS";

   /**
    * From here the keys run roughly in alphabetical order of their values. Keeping new keys in
    * that order makes duplicates easier to spot, since two constants with the same value would
    * silently share one bundle entry and show the same text.
    */
   public static final String ALLATTRIBUTES = "ALLATTRIBUTES";
   public static final String ALLCLASSES = "ALLCLASSES";
   public static final String ANENTRYFOR="ANENTRYFOR";
   public static final String APP_CONFIG = "APP_CONFIG";
   public static final String ASSISTANT = "ASSISTANT";
   /**
    * The trailing digit is part of the key string. ASSISTANT and ASSISTANT2 therefore resolve to
    * two separate bundle entries that may hold different text; the same holds for CITY2 and
    * COUNTRY2 below.
    */
   public static final String ASSISTANT2= "ASSISTANT2";
   public static final String ASSOCIATE="ASSOCIATE";
   public static final String ASSOCIATEDESCRIBE="ASSOCIATEDESCRIBE";
   public static final String ASSOCIATES="ASSOCIATES";
   public static final String ASSOCIATIONS = "ASSOCIATIONS";
   // association relevant attribute
   public static final String ASSOC_IDS = "ASSOC_IDS";

   public static final String ATTRIBUTES = "ATTRIBUTES";

   /**
    * The three AUTH keys are separate entries. Any of them may be fetched alone; no method here
    * fetches them as a group.
    */
   public static final String AUTH_ID="AUTH_ID";
   public static final String AUTH_CONTEXT="AUTH_CONTEXT";
   public static final String AUTH_PASSWORD="AUTH_PASSWORD";

   // startup option labels
   public static final String AUTO_START="AUTO_START";
   /**
    * The MN_ prefix recurs below for MANUAL, DISABLED, STARTUP and MIGRATE. Each MN_ value is its
    * own key, distinct from the label key it sits next to, so both entries must exist in the
    * bundle.
    */
   public static final String MN_AUTO_START = "MN_AUTO_START"; // shortcut key mnemonic

   /**
    * Declared final static rather than static final. The modifier order has no effect, so these
    * behave exactly like the other constants.
    */
   public final static String CACHE_OVERFLOW = "CACHE_OVERFLOW";
   public final static String CACHE_OVERFLOW_HINT = "CACHE_OVERFLOW_HINT";

   public static final String CANCEL = "CANCEL";
   public static final String CANT_UNCHECK_MANDATORY = "CANT_UNCHECK_MANDATORY";
   public static final String CHANGING_REPLICA_TYPE = "CHANGING_REPLCA_TYPE";
   public static final String CHANGE2VR="CHANGE2VR";
   public static final String CHART = "CHART";
   public static final String CHILDREN = "CHILDREN";
   public static final String CITY="CITY";
   public static final String CITY2="CITY2";
   public static final String CLASSES = "CLASSES";
   public static final String CLEAR = "CLEAR";
   public static final String CLOSE = "CLOSE";
   public static final String COMMA = "COMMA";
   public static final String COMPANY="COMPANY";
   public static final String CONFIG = "CONFIG";
    public static final String CONFIGURE = "CONFIGURE";
   public static final String COULDNOTBECREATED="COULDNOTBECREATED";
   public static final String COUNTRY="COUNTRY";
   public static final String COUNTRY2="COUNTRY2";

   /**
    * The CREATEANOTHER, CREATEDENIED and CREATE keys are independent of the CREATEVRDRIVER-style
    * keys below. Similar names do not share entries; each value is looked up on its own.
    */
   public static final String CREATEANOTHERVRDRIVER="CREATEANOTHERVRDRIVER";
   public static final String CREATEANOTHERPUBLISHER="CREATEANOTHERPUBLISHER";
   public static final String CREATEANOTHERSUBSCRIBER="CREATEANOTHERSUBSCRIBER";
   public static final String CREATEDENIED="CREATEDENIED";
   public static final String CREATE = "CREATE";

    public static final String CREATEVRDRIVER="CREATEVRDRIVER";
    public static final String CREATEPUBLISHER="CREATEPUBLISHER";
    public static final String CREATESUBSCRIBER="CREATESUBSCRIBER";

    public static final String CREATEVETOED="CREATEVETOED";

    public static final String CREATE_REPLICA_CLOSE_HINT = "CREATE_REPLICA_CLOSE_HINT";
    public static final String CREATING_REPLICA = "CREATING_REPLICA";
    public static final String CREATING_REPLICA_TITLE = "CREATING_REPLICA_TITLE";

    public static final String CREATOR_SNAP_DESC = "CREATOR_SNAP_DESC";
    public static final String CREATOR_SNAP_NAME = "CREATOR_SNAP_NAME";
    /**
     * The PUBSUB_CREATOR keys form an error title and message pair plus a snapin name and
     * description pair. Each member is fetched by its own lookup, so a bundle missing one half
     * still resolves the other.
     */
    public static final String PUBSUB_CREATOR_ERROR_MESSAGE = "PUBSUB_CREATOR_ERROR_MESSAGE";
    public static final String PUBSUB_CREATOR_ERROR_TITLE = "PUBSUB_CREATOR_ERROR_TITLE";
    public static final String PUBSUB_CREATOR_SNAP_DESC = "PUBSUB_CREATOR_SNAP_DESC";
    public static final String PUBSUB_CREATOR_SNAP_NAME = "PUBSUB_CREATOR_SNAP_NAME";

    /**
     * If any D_CREATOR entry contains {n} placeholders, fetch it through getFormattedString.
     * getString returns the pattern unchanged, braces included, so the placeholders would appear
     * to the user as literal text.
     */
    public static final String D_CREATOR_DO_SECURITY = "D_CREATOR_DO_SECURITY";
    public static final String D_CREATOR_DRIVER_LABEL = "D_CREATOR_DRIVER_LABEL";
    public static final String D_CREATOR_ERROR_CAPTION = "D_CREATOR_ERROR_CAPTION";
    public static final String D_CREATOR_IMPORT_ERROR = "D_CREATOR_IMPORT_ERROR";
    public static final String D_CREATOR_IMPORTING = "D_CREATOR_IMPORTING";
    public static final String D_CREATOR_NO_SERVER = "D_CREATOR_NO_SERVER";
    public static final String D_CREATOR_NONE = "D_CREATOR_NONE";
    public static final String D_CREATOR_QUESTION_CAPTION = "D_CREATOR_QUESTION_CAPTION";
    public static final String D_CREATOR_RPS = "D_CREATOR_RPS";
    public static final String D_CREATOR_SERVER_LABEL = "D_CREATOR_SERVER_LABEL";
    public static final String D_CREATOR_XML_ERROR = "D_CREATOR_XML_ERROR";
    public static final String D_CREATOR_QUESTION = "D_CREATOR_QUESTION";

    public static final String DRIVER_MENU_SNAP_DESC = "DRIVER_MENU_SNAP_DESC";
    public static final String DRIVER_MENU_SNAP_EXPORT = "DRIVER_MENU_SNAP_EXPORT";
    public static final String DRIVER_MENU_SNAP_NAME = "DRIVER_MENU_SNAP_NAME";

    /**
     * These long keys are ordinary bundle keys. ResourceBundle places no length limit on them, so
     * the values can stay identical to the constant names, which makes a missing entry easy to
     * match to its constant.
     */
    public static final String DRIVER_POPUP_MENU_SNAP_CHOOSE_SERVER_CAPTION = "DRIVER_POPUP_MENU_SNAP_CHOOSE_SERVER_CAPTION";
    public static final String DRIVER_POPUP_MENU_SNAP_CHOOSE_SERVER_HINT = "DRIVER_POPUP_MENU_SNAP_CHOOSE_SERVER_HINT";
    public static final String DRIVER_POPUP_MENU_SNAP_CHOOSE_SERVER_LABEL = "DRIVER_POPUP_MENU_SNAP_CHOOSE_SERVER_LABEL";
    public static final String DRIVER_POPUP_MENU_SNAP_CONFIRM_OVERWRITE_QUESTION = "DRIVER_POPUP_MENU_SNAP_CONFIRM_OVERWRITE_QUESTION";
    public static final String DRIVER_POPUP_MENU_SNAP_DESC = "DRIVER_POPUP_MENU_SNAP_DESC";
    public static final String DRIVER_POPUP_MENU_SNAP_EXPORT = "DRIVER_POPUP_MENU_SNAP_EXPORT";
    public static final String DRIVER_POPUP_MENU_SNAP_EXPORT_BUTTON = "DRIVER_POPUP_MENU_SNAP_EXPORT_BUTTON";
    public static final String DRIVER_POPUP_MENU_SNAP_EXPORT_CANT_BUILD_XML = "DRIVER_POPUP_MENU_SNAP_EXPORT_CANT_BUILD_XML";
    public static final String DRIVER_POPUP_MENU_SNAP_EXPORT_CANT_OPEN_FILE = "DRIVER_POPUP_MENU_SNAP_EXPORT_CANT_OPEN_FILE";
    public static final String DRIVER_POPUP_MENU_SNAP_EXPORT_CANT_WRITE_FILE = "DRIVER_POPUP_MENU_SNAP_EXPORT_CANT_WRITE_FILE";
    public static final String DRIVER_POPUP_MENU_SNAP_EXPORT_DLG = "DRIVER_POPUP_MENU_SNAP_EXPORT_DLG";
    public static final String DRIVER_POPUP_MENU_SNAP_EXPORT_ERROR = "DRIVER_POPUP_MENU_SNAP_EXPORT_ERROR";
    public static final String DRIVER_POPUP_MENU_SNAP_EXPORT_IN_PROGRESS = "DRIVER_POPUP_MENU_SNAP_EXPORT_IN_PROGRESS";
    public static final String DRIVER_POPUP_MENU_SNAP_EXPORT_LABEL = "DRIVER_POPUP_MENU_SNAP_EXPORT_LABEL";
    public static final String DRIVER_POPUP_MENU_SNAP_NAME = "DRIVER_POPUP_MENU_SNAP_NAME";

    /**
     * Several DSET_CREATOR entries come as MSG and MSG_LABEL pairs. Both halves are separate keys,
     * so a bundle defining only one of them makes the lookup of the other throw AdminError.
     */
    public static final String DSET_CREATOR = "DSET_CREATOR";
    public static final String DSET_CREATOR_CREATING_PARTITION = "DSET_CREATOR_CREATING_PARTITION";
    public static final String DSET_CREATOR_NO_PARTITION_WARNING = "DSET_CREATOR_NO_PARTITION_WARNING";
    public static final String DSET_CREATOR_NO_SUPERVISOR_RIGHTS_MSG = "DSET_CREATOR_NO_SUPERVISOR_RIGHTS_MSG";
    public static final String DSET_CREATOR_NO_SUPERVISOR_RIGHTS_MSG_LABEL = "DSET_CREATOR_NO_SUPERVISOR_RIGHTS_MSG_LABEL";
    public static final String DSET_CREATOR_NOT_ALL_SERVERS_UP_MSG = "DSET_CREATOR_NOT_ALL_SERVERS_UP_MSG";
    public static final String DSET_CREATOR_NOT_ALL_SERVERS_UP_MSG_LABEL = "DSET_CREATOR_NOT_ALL_SERVERS_UP_MSG_LABEL";
    public static final String DSET_CREATOR_PARTITION = "DSET_CREATOR_PARTITION";

    public static final String DATANOTSAVED="DATANOTSAVED";
    public static final String DCFGPARM="DCFGPARM";
    public static final String DEFINEADDLPROPERTIES="DEFINEADDLPROPERTIES";
    public static final String DELETE = "DELETE";
    public static final String DELETE_BTN="DELETE_BTN";
    public static final String DELETE_DRIVER_TITLE = "DELETE_DRIVER_TITLE";
    public static final String DELETE_DRIVER_RUSURE = "DELETE_DRIVER_RUSURE";
    public static final String DELETING_REPLICA = "DELETING_REPLICA";
    public static final String DEPARTMENT="DEPARTMENT";
    public static final String DIRECTREPORTS="DIRECTREPORTS";
    public static final String DIRXML="DIRXML";

    public static final String DISABLED="DISABLED";
    public static final String DISABLED_CHECKBOX="DISABLED_CHECKBOX";
    public static final String MN_DISABLED="MN_DISABLED";

    public static final String DLL="DLL";
    public static final String DN="DN";

    public static final String DRIVER="DRIVER";

    public static final String DRIVER_AUTHENTICATION="DRIVER_AUTHENTICATION";
    public final static String DRIVER_CACHE_LIMIT = "DRIVER_CACHE_LIMIT";
    public static final String DRIVER_CONFIG_SNAPIN_MENU_NAME = "DRIVER_CONFIG_SNAPIN_MENU_NAME";
    public static final String DRIVER_CONFIG_SNAPIN_NAME = "DRIVER_CONFIG_SNAPIN_NAME";
    public static final String DRIVER_CONFIG_SNAPIN_DESC = "DRIVER_CONFIG_SNAPIN_DESC";
    public static final String DRIVER_CONFIG_PANEL_HINT = "DRIVER_CONFIG_PANEL_HINT";
    public static final String DRIVER_C_SP = "DRIVER_C_SP";
    public static final String DRIVER_DISABLED="DRIVER_DISABLED";
    public static final String DRIVER_NOT_RUNNING="DRIVER_NOT_RUNNING";
    public static final String DRIVER_NOT_STOPPED="DRIVER_NOT_STOPPED";
    public static final String DRIVER_OBJECT = "DRIVER_OBJECT";
    public static final String DRIVER_OPTIONS="DRIVER_OPTIONS";

    public final static String DRIVER_OPTIONS_DESC = "DRIVER_OPTIONS_DESC";
    public final static String DRIVER_OPTIONS_SNAPIN = "DRIVER_OPTIONS_SNAPIN";

    public static final String DRIVER_PARAMETERS="DRIVER_PARAMETERS";
    public static final String DRIVER_PARAMETERS_XML="DRIVER_PARAMETERS_XML";

    public final static String DRIVER_PASSWORD="DRIVER_PASSWORD";

    public static final String DRIVER_SET_C = "DRIVER_SET_C";

   /**
    * The DRIVER_SET server and drivers keys each come as a MENU_NAME, NAME and DESC triple.
    * Indentation with tabs or spaces has no effect on these members.
    */
   public final static String DRIVER_SET_SERVER_LIST_HINT = "DRIVER_SET_SERVER_LIST_HINT";
	public final static String DRIVER_SET_SERVER_SNAPIN_MENU_NAME = "DRIVER_SET_SERVER_SNAPIN_MENU_NAME";
	public final static String DRIVER_SET_SERVER_SNAPIN_NAME = "DRIVER_SET_SERVER_SNAPIN_NAME";
	public final static String DRIVER_SET_SERVER_SNAPIN_DESC = "DRIVER_SET_SERVER_SNAPIN_DESC";

	public final static String DRIVER_SET_DRIVERS_SNAPIN_MENU_NAME = "DRIVER_SET_DRIVERS_SNAPIN_MENU_NAME";
	public final static String DRIVER_SET_DRIVERS_SNAPIN_NAME = "DRIVER_SET_DRIVERS_SNAPIN_NAME";
	public final static String DRIVER_SET_DRIVERS_SNAPIN_DESC = "DRIVER_SET_DRIVERS_SNAPIN_DESC";

    public final static String DRIVER_SETTINGS="DRIVER_SETTINGS";
    public static final String DRIVER_SHIM_MODULE = "DRIVER_SHIM_MODULE";
    public static final String DRIVER_SHIM_MOD_DESC = "DRIVER_SHIM_MOD_DESC";

    public static final String DRIVER_SHIM_PWD_GROUPBOX_TITLE = "DRIVER_SHIM_PWD_GROUPBOX_TITLE";
    public static final String DRIVER_STATE_UNKNOWN = "DRIVER_STATE_UNKNOWN";

    public static final String DRIVER_WONT_STOP = "DRIVER_WONT_STOP";

   public static final String EDIT = "EDIT";
   public static final String EDIT_ASSOC_BTN="EDIT_ASSOC_BTN";
   public static final String EMAIL="EMAIL";
   public static final String EMPLOYEEID="EMPLOYEEID";
   public static final String ENABLE_LOCAL_LOGIN="ENABLE_LOCAL_LOGIN";
   public static final String ENTER_PWD = "ENTER_PWD";
   public static final String ERROR_MSG_UNABLE_TO_START_DRIVER = "ERROR_MSG_UNABLE_TO_START_DRIVER";

   public static final String ERROR_SAVING_PWD="ERROR_SAVING_PWD";
   public static final String ERROR_READING_XML = "ERROR_READING_XML";
   public static final String ERROR_SAVING_XML = "ERROR_SAVING_XML";

   public static final String ERR_CANT_CHANGE_RULE_TYPE="ERR_CANT_CHANGE_RULE_TYPE";
   public final static String EXPORT_BTN = "EXPORT_BTN";

   /**
    * The EXCLUDED_* keys share one prefix, so a bundle file sorted by key keeps them together.
    * Like every key here they are case-sensitive.
    */
   public static final String EXCLUDED_QUERY_DIALOG_TITLE = "EXCLUDED_QUERY_DIALOG_TITLE";
   public static final String EXCLUDED_USERS_HINT = "EXCLUDED_USERS_HINT";
   public static final String EXCLUDED_USER_SUGGESTION = "EXCLUDED_USER_SUGGESTION";
   public static final String EXCLUDED_USERS_ANALYZE_MSG = "EXCLUDED_USERS_ANALYZE_MSG";
   public static final String EXCLUDED_USERS_SNAPIN_MENU_NAME = "EXCLUDED_USERS_SNAPIN_MENU_NAME";
   public static final String EXCLUDED_USERS_SNAPIN_NAME = "EXCLUDED_USERS_SNAPIN_NAME";
   public static final String EXCLUDED_USERS_SNAPIN_DESC = "EXCLUDED_USERS_SNAPIN_DESC";
   public static final String EXCLUDED_USERS_SEARCH_MSG = "EXCLUDED_USERS_SEARCH_MSG";
   public static final String EXCLUDED_USERS_SAVING_MSG = "EXCLUDED_USERS_SAVING_MSG";

   public static final String FAMILY="FAMILY";
   public static final String FAX="FAX";
   public static final String FIRST="FIRST";
   public static final String FILE="FILE";
   public static final String FULL="FULL";

   public final static String GET_STATE_BTN = "GET_STATE_BTN";

   public static final String HELP="HELP";
   public static final String HOMEADDRESS="HOMEADDRESS";
   public static final String HOMENUMBERS="HOMENUMBERS";

   public static final String IDENTIFICATION="IDENTIFICATION";
   public static final String INFORMATION="INFORMATION";
   public static final String INITIALS="INITIALS";
   public static final String INVALIDVOLUME="INVALIDVOLUME";
   public static final String INVALIDVOLUMEEMPTY="INVALIDVOLUMEEMPTY";

   public final static String JAVA = "JAVA";
   public final static String JAVA_CLASS = "JAVA_CLASS";

   public static final String JOBTITLE="JOBTITLE";
   public static final String KILOBYTES="KILOBYTES";
   public static final String LAST="LAST";
   public static final String LIST_OF_DRIVERS_LABEL="LIST_OF_DRIVERS_LABEL";
   public static final String LOCATION="LOCATION";
   public static final String MANAGER="MANAGER";
    public static final String MANUAL = "MANUAL";
    public static final String MN_MANUAL = "MN_MANUAL";
   public static final String MAILSTOP="MAILSTOP";

   public static final String METADATA="METADATA";
   /**
    * The MIGRATE keys are one large block. Buttons, hints and dialog titles are each a separate
    * key with no shared structure, so renaming one key's value means renaming its bundle line as
    * well.
    */
   public static final String MIGRATE = "MIGRATE";
   public static final String MIGRATE_ADD_BTN = "MIGRATE_ADD_BTN";
   public static final String MIGRATE_ATTR_HINT = "MIGRATE_ATTR_HINT";
   public static final String MIGRATE_BTN = "MIGRATE_BTN";
   public static final String MIGRATE_CLASS_HINT = "MIGRATE_CLASS_HINT";
   public static final String MIGRATE_EDIT_ATTR_DLG_TITLE = "MIGRATE_EDIT_ATTR_DLG_TITLE";
   public static final String MIGRATE_EDIT_ATTR_DLG_HINT = "MIGRATE_EDIT_ATTR_DLG_HINT";
   public static final String MIGRATE_EDIT_CLASS_DLG_TITLE = "MIGRATE_EDIT_CLASS_DLG_TITLE";
   public static final String MIGRATE_EDIT_CLASS_DLG_HINT = "MIGRATE_EDIT_CLASS_DLG_HINT";
   public static final String MIGRATE_EDIT_CLASS_SCOPE_GB_TITLE = "MIGRATE_EDIT_CLASS_SCOPE_GB_TITLE";
   public static final String MIGRATE_EDIT_BTN = "MIGRATE_EDIT_BTN";
   public static final String MIGRATE_EDIT_CLASS_BTN = "MIGRATE_EDIT_CLASS_BTN";
   public static final String MIGRATE_EDIT_ATTR_BTN = "MIGRATE_EDIT_ATTR_BTN";
   public static final String MIGRATE_EDIT_ATTR_DLG_WARNING_MSG = "MIGRATE_EDIT_ATTR_DLG_WARNING_MSG";
   public static final String MIGRATE_ERR_NO_SUBSCRIBER = "MIGRATE_ERR_NO_SUBSCRIBER";
   public static final String MIGRATE_ERR_NO_SUBSCRIBER_FILTER = "MIGRATE_ERR_NO_SUBSCRIBER_FILTER";
   public static final String MIGRATE_FROM_NDS_BTN = "MIGRATE_FROM_NDS_BTN";
   public static final String MIGRATE_FROM_NDS_HINT = "MIGRATE_FROM_NDS_HINT";
   public static final String MIGRATE_FROM_NDS_DLG_TITLE = "MIGRATE_FROM_NDS_DLG_TITLE";
   public static final String MIGRATE_FROM_APP_BTN = "MIGRATE_FROM_APP_BTN";

   /**
    * Each MIGRATE_INTO and MIGRATE_SCOPE key resolves on its own. The two scope keys are plain
    * text entries and carry no value the code could use as a setting.
    */
   public static final String MIGRATE_INTO_NDS_ATTR_LABEL = "MIGRATE_INTO_NDS_ATTR_LABEL";
   public static final String MIGRATE_INTO_NDS_HINT = "MIGRATE_INTO_NDS_HINT";
   public static final String MIGRATE_INTO_NDS_DLG_TITLE = "MIGRATE_INTO_NDS_DLG_TITLE";
   public static final String MIGRATE_MOVE_UP_BTN = "MIGRATE_MOVE_UP_BTN";
   public static final String MIGRATE_MOVE_DN_BTN = "MIGRATE_MOVE_DN_BTN";
   public static final String MIGRATE_REMOVE_BTN = "MIGRATE_REMOVE_BTN";
   public static final String MIGRATE_SCOPE_ALL = "MIGRATE_SCOPE_ALL";
   public static final String MIGRATE_SCOPE_KIDS_ONLY = "MIGRATE_SCOPE_KIDS_ONLY";
   public static final String MIGRATING_FROM_NDS_MSG = "MIGRATING_FROM_NDS_MSG";
   public static final String MISSING_SECURITY_ATTRIB="MISSING_SECURITY_ATTRIB";
   public static final String MN_MIGRATE = "MN_MIGRATE";
   public static final String MOBILE="MOBILE";
   public static final String NAMES="NAMES";
   public static final String NATIVE="NATIVE";

   /**
    * The NEW keys for the three kinds stand beside NO_HOMEINFO. They follow the same rule as the
    * rest: the exact value is the key.
    */
   public static final String NEWVRDRIVER="NEWVRDRIVER";
   public static final String NEWPUBLISHER="NEWPUBLISHER";
   public static final String NEWSUBSCRIBER="NEWSUBSCRIBER";
   public static final String NO_HOMEINFO = "NO_HOMEINFO";

   public final static String NO_DRIVER_MODULE = "NO_DRIVER_MODULE";
   public static final String NOTITLEGIVEN="NOTITLEGIVEN";
   public static final String NONE = "NONE";
   public static final String OBJECTEXISTS="OBJECTEXISTS";
   public final static String OBJID="OBJID";
   public static final String OK = "OK";
   public static final String ORGANIZATION="ORGANIZATION";
   public static final String ORGCHARTTITLE="ORGCHARTTITLE";

   public static final String PAGER="PAGER";
   public static final String PARAMETERS="PARAMETERS";
   public static final String PARTITION = "PARTITION";
   public static final String PASSWORDS_DONT_MATCH="PASSWORDS_DONT_MATCH";
   public static final String PENDING="PENDING";
   public static final String PERSONALID="PERSONALID";
   public static final String PHONE="PHONE";
   public static final String PHONENUMBERS="PHONENUMBERS";
   public static final String PICK_A_SERVER = "PICK_A_SERVER";
   public static final String PREFERRED = "PREFERRED";
   public static final String PREFIX="PREFIX";
   public static final String PRINT="PRINT";
   public static final String PROCESSED="PROCESSED";
   public static final String PROPERTIES_BTN="PROPERTIES_BTN";

   /**
    * The image, name and settings keys for the different objects are separate entries per object.
    * For example, PUBIMAGE and the SUBIMAGE key further down are looked up independently.
    */
   public static final String VRDNAME = "VRDNAME";
   public static final String PUBIMAGE = "PUBIMAGE";
   public static final String PUBNAME = "PUBNAME";
   public static final String PUBSETTINGS = "PUBSETTINGS";

   public static final String READING_CLASS_INFO = "READING_CLASS_INFO";
   public static final String REMOVE = "REMOVE";
   public static final String REMOVE_PASSWORD = "REMOVE_PASSWORD";
   public static final String REMOVE_SERVER_BTN="REMOVE_SERVER_BTN";

   public static final String REENTER_PWD = "REENTER_PWD";
   public static final String REPLICAREMOVE = "REPLICAREMOVE";
   public static final String REPLICACHANGE = "REPLICACHANGE";
   public static final String REPLICA_CURRENT_STATE = "REPLICA_CURRENT_STATE";
   public static final String REPLICAS_ON_SERVER = "REPLICAS_ON_SERVER";
   public static final String REPLICA_CHANGE_TYPE_HINT = "REPLICA_CHANGE_TYPE_HINT";

   /**
    * The REPLICA_TYPE keys give one bundle entry per replica type. The set of constants is fixed
    * here, so a new type needs both a constant and an entry.
    */
   public static final String REPLICA_TYPE_GB_TITLE = "REPLICA_TYPE_GB_TITLE";
   public static final String REPLICA_TYPE_HINT = "REPLICA_TYPE_HINT";
   public static final String REPLICA_TYPE_MASTER = "REPLICA_TYPE_MASTER";

   public static final String REPLICA_TYPE_RW = "REPLICA_TYPE_RW";
   public static final String REPLICA_TYPE_READ_ONLY = "REPLICA_TYPE_READ_ONLY";
   public static final String REPLICA_TYPE_VIRTUAL_RW = "REPLICA_TYPE_VIRTUAL_RW";
   public static final String REPLICA_TYPE_VIRTUAL_READ_ONLY = "REPLICA_TYPE_VIRTUAL_READ_ONLY";

   /**
    * Text from getString keeps a doubled quote as two quote characters. Text passed through
    * getFormattedString has MessageFormat treat a single quote as a quoting character, so an
    * apostrophe there must be written as two quotes. A bundle entry should therefore be written
    * for the route used to fetch it.
    */
   public static final String REPREM_RUSURE = "REPREM_RUSURE";
   public static final String REPREM_SELF_PLUS_DESCENDANTS_RUSURE =
      "REPREM_SELF_PLUS_DESCENDANTS_RUSURE";
   public static final String REPREM_DESCENDANTS_RUSURE = "REPREM_DESCENDANTS_RUSURE";
   public static final String REPCHANGE_RUSURE = "REPCHANGE_RUSURE";
   public static final String REPLICA_MANAGER = "REPLICA_MANAGER";
   public static final String REPLICA_MANAGER_HINT = "REPLICA_MANAGER_HINT";

   /**
    * The RESYNC, RETRIEVE and RUNNING keys are plain lookups. A missing entry fails at the moment
    * the text is requested, not when the class loads.
    */
   public static final String RESYNC = "RESYNC";
   public static final String RESYNC_DRIVER_WAIT_MSG = "RESYNC_DRIVER_WAIT_MSG";
   public static final String RETRIEVE = "RETRIEVE";
   public static final String RETRIEVE_HINT = "RETRIEVE_HINT";
   public static final String RUNNING="RUNNING";
   public static final String SCHEMAINFO="SCHEMAINFO";
   public static final String SELECT_A_SERVER = "SELECT_A_SERVER";
   public static final String SELECTFILTER="SELECTFILTER";
   public static final String SELECT_REPLICA_TYPE = "SELECT_REPLICA_TYPE";

   public static final String SERVER_FILTER_HINT="SERVER_FILTER_HINT";

   public static final String SET_STARTUP_OPTION = "SET_STARTUP_OPTION";
   public static final String SHIM_MODULE = "SHIM_MODULE";
   public static final String SHOW_ALL_ATTRIBS="SHOW_ALL_ATTRIBS";

   public static final String SHOWCHART="SHOWCHART";

   public static final String SHUTDOWN_PENDING="SHUTDOWN_PENDING";
   public static final String SP="SP";
   public static final String SPATTRIBUTES="SPATTRIBUTES";
   public static final String SPOUSE="SPOUSE";
   public static final String SUBNAME = "SUBNAME";

   /**
    * The STATE through STOP keys are interleaved with button and message keys. Their position in
    * the class does not matter for lookups; only the value does.
    */
   public static final String STATE="STATE";
   public static final String STATEPROV="STATEPROV";
   public static final String START="START";
   public static final String START_BTN = "START_BTN";
   public static final String STARTING_DRIVER_DLG_TITLE = "STARTING_DRIVER_DLG_TITLE";
   public static final String STARTING_DRIVER_DLG_HINT = "STARTING_DRIVER_DLG_HINT";
   public static final String STARTING_DRIVER_WAIT_MSG = "START_DRIVER_WAIT_MSG";
    public static final String STARTING_PUB_ERR="STARTING_PUB_ERR";
    public static final String STARTING_PUB_SUB_ERR="STARTING_PUB_SUB_ERR";
    public static final String STARTING_SUB_ERR="STARTING_SUB_ERR";
   public static final String STARTUP="STARTUP";
   public static final String MN_STARTUP = "MN_STARTUP";
   public static final String STARTING="STARTING";
   public static final String STARTUP_OPTION="STARTUP_OPTION";
   public static final String STATUS="STATUS";
   public static final String STOP="STOP";
   public static final String STOP_BTN = "STOP_BTN";

    public final static String STOPPED = "STOPPED";
    public final static String STOPPING_DRIVER_WAIT_MSG = "STOPPING_DRIVER_WAIT_MSG";

   public static final String STREET="STREET";
   public static final String STYLESHEETC="STYLESHEETC";
   public static final String STYLESHEETDESCRIBE="STYLESHEETDESCRIBE";
   public static final String STYLESHEET="STYLESHEET";
   public static final String SUBSCRIBER_FILTER_HINT="SUBSCRIBER_FILETER_HINT";
   public static final String EDITXML = "EDITXML";
   public static final String XMLEDITOR = "XMLEDITOR";
   public static final String SUBIMAGE = "SUBIMAGE";
   public static final String SUBSETTINGS = "SUBSETTINGS";
   public static final String SUFFIX="SUFFIX";

   public static final String ZIP="ZIP";

   /**
    * ERROR and the ERROR_SAVING_SERVER_LIST and ERROR_UPDATING_ASSOC_ATTRIB keys sit outside the
    * alphabetical run above. As elsewhere, only their values affect which entries are found.
    */
   public static final String ERROR ="ERROR";
    public static final String ERROR_SAVING_SERVER_LIST="ERROR_SAVING_SERVER_LIST";
	public static final String ERROR_UPDATING_ASSOC_ATTRIB="ERROR_UPDATING_ASSOC_ATTRIB";
   public static final String SOMEDATANOTSAVED="SOMEDATANOTSAVED";
   public static final String PUBSCOPE="PUBSCOPE";
   public static final String SUBSCOPE="SUBSCOPE";

   public static final String READASSOCLIST="READASSOCLIST";
   public static final String SHORTREADASSOCLIST="SHORTREADASSOCLIST";

   /**
    * ADD_FAILED through OPERATION_VETOED form a block of outcome messages. A missing entry for any
    * of them turns the intended message into an AdminError thrown from getString, so a new key of
    * this kind needs its bundle entry added at the same time.
    */
   public static final String ADD_FAILED="ADD_FAILED";
   public static final String INVALID_ENTRY_ERROR = "INVALID_ENTRY_ERROR";
   public static final String INVALID_CON_FOR_USER="INVALID_CON_FOR_USER";
   public static final String SELF_EXISTS="SELF_EXISTS";
   public static final String CAN_ONLY_ADD_SELF="CAN_ONLY_ADD_SELF";
   public static final String SOME_NOT_ADDED="SOME_NOT_ADDED";
   public static final String SNAPIN_RIGHTS="SNAPIN_RIGHTS";
   public static final String CAN_ONLY_DELETE_SELF="CAN_ONLY_DELETE_SELF";
   public static final String RELATIONS_NOT_CORRECT="RELATIONS_NOT_CORRECT";
   public static final String OPERATION_VETOED="OPERATION_VETOED";

   public static final String VRDIMAGE = "VRDIMAGE";
   public static final String VRDSCOPE = "VRDSCOPE";
   public static final String WARNING_TITLE = "WARNING_TITLE";

   /**
    * The ASSISTANT, MANAGER and DIRECT_REPORT keys are independent lookups. Each maps to one
    * bundle entry, with no shared base text.
    */
   public static final String CHOOSE_SERVER_RPS = "CHOOSE_SERVER_RPS";
   public static final String ASSISTANT_NOT_FOUND = "ASSISTANT_NOT_FOUND";
   public static final String ASSISTANT_IS_CURRENT_USER = "ASSISTANT_IS_CURRENT_USER";
   public static final String MANAGER_NOT_FOUND = "MANAGER_NOT_FOUND";
   public static final String MANAGER_IS_CURRENT_USER = "MANAGER_IS_CURRENT_USER";
   public static final String MANAGER_IS_A_DIRECT_REPORT = "MANAGER_IS_A_DIRECT_REPORT";
   public static final String DIRECT_REPORT_NOT_FOUND = "DIRECT_REPORT_NOT_FOUND";
   public static final String DIRECT_REPORT_IS_CURRENT_USER = "DIRECT_REPORT_IS_CURRENT_USER";
   public static final String DIRECT_REPORT_IS_MM = "DIRECT_REPORT_IS_MM";


   public static final String DSUTIL_CHANGING_REPLICA_TYPE = "DSUTIL_CHANGING_REPLICA_TYPE";
   public static final String DSUTIL_CREATING_REPLICA = "DSUTIL_CREATING_REPLICA";
   /**
    * If this entry is a MessageFormat pattern, fetch it through getFormattedString. A placeholder
    * index beyond the items array is left as literal text, so {1} stays {1} when only one item is
    * given.
    */
   public static final String DSUTIL_DEL_SNAPIN_ERROR_PATTERN="DSUTIL_DEL_SNAPIN_ERROR_PATTERN";
   public static final String DSUTIL_DEL_NSOBJ_VETOED = "DSUTIL_DEL_NSOBJ_VETOED";
   public static final String DSUTIL_READXMLDATA="DSUTIL_READXMLDATA";
   public static final String DSUTIL_SHORTREADXMLDATA = "DSUTIL_SHORTREADXMLDATA";
   public static final String DSUTIL_TITLE = "DSUTIL_TITLE";
   public static final String XMLUTIL_NO_DESC = "XMLUTIL_NO_DESC";
   /**
    * MAKE_RW_REPLICA1 and MAKE_RW_REPLICA2 are two separate entries. Joining them into one text is
    * up to the caller, since no method here concatenates keys.
    */
   public static final String MAKE_RW_REPLICA1 = "MAKE_RW_REPLICA1";
   public static final String MAKE_RW_REPLICA2 = "MAKE_RW_REPLICA2";
   public static final String REPLICA_TITLE = "REPLICA_TITLE";
   /**
    * The lookups below accept any key string, not only these constants. A misspelled literal
    * passed by a caller fails the same way as a missing entry, with AdminError.
    */
   public static final String REMOVE_CLASS = "REMOVE_CLASS";

    //
    // methods to get text from the resource file (using the localizable
    // String identifiers defined above)
    //

    /** Retrieves a formatted string via a string identifier and a set of
     * arguments (these both specify what gets picked up from the resource
     * file and how it's formatted) */
    static String getFormattedString( String key, Object[] items )
    {
     // The null is replaced two lines down. If getString throws, the method exits before result is
     // set, so null is never returned for a missing key.
     String result = null;
     // getString runs first, so a missing key surfaces as AdminError before any formatting starts.
     // The pattern is then parsed, and a malformed one, such as an unmatched brace, makes the
     // MessageFormat constructor throw IllegalArgumentException, which is not caught here. A new
     // MessageFormat is built on every call, so no formatter instance is shared between calls or
     // threads.
     MessageFormat form = new MessageFormat( getString( key ));
     // format replaces each {n} with items[n]. For example, pattern text "Driver {0} on {1}" with
     // items {"A", "S1"} gives "Driver A on S1". An index with no matching element, or a null
     // items array, leaves the placeholder as literal text, and extra elements are ignored.
     // Numbers and dates in items are formatted for the default locale.
     result = form.format(items);
     return (result);
    }

    /** Retrieves an object from the resource bundle */
    static Object getObject(String key)
    {
     // The catch block below does nothing but throw, so this initial null is never returned. The
     // method either returns what the bundle holds or leaves by exception.
     Object value = null;
     try
      {
       // res.getObject searches the loaded bundle and then its parent bundles, and throws
       // MissingResourceException only when no bundle in that chain has the key. A null key raises
       // NullPointerException, which the catch does not handle, so it reaches the caller
       // unchanged. The result may be of any type the bundle stores, so callers cast it
       // themselves.
       value = res.getObject( key );
      }
      catch( MissingResourceException e )
       {
        // The MissingResourceException is replaced, not wrapped: only the code and this class name
        // travel in the AdminError, so the missing key's name is lost. Since the method declares
        // no throws clause, AdminError must be an unchecked type, and callers are not forced to
        // handle it.
        throw new  // throw error (don't try to catch it)
         AdminError( MISSING_RESOURCE, "ambassador.acommon" );
         // MISSING_RESOURCE is the error code; the last arg names
         // this class as the source of the error
       }
      return( value );
    }

    /** Retrieves a String from the resource bundle */
    static String getString(String key)
    {
        // The empty string is only a placeholder. Success overwrites it and failure throws, so a
        // missing key never yields empty text.
        String value = "";
        try
        {
            // ResourceBundle.getString is getObject plus a cast to String. An entry that exists
            // but holds another type throws ClassCastException, which passes the catch below
            // because only MissingResourceException is handled.
            value = res.getString( key );
        }
        catch( MissingResourceException e )
        {
            // This is the same conversion as in getObject, so a missing key gives one failure type
            // whichever lookup was used, and getFormattedString inherits it through its call to
            // getString.
            throw new  // throw error (don't try to catch it)
            AdminError( MISSING_RESOURCE, "ambassador.acommon" );
            // MISSING_RESOURCE is the error code; the last arg names
            // this class as the source of the error
        }
        return( value );
    }

}
