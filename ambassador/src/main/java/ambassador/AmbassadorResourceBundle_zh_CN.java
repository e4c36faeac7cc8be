/*
 * Supplies the zh_CN locale's entries for the ambassador resource bundle as one static table of
 * key and value pairs. The ResourceBundle machinery finds this class by name, for the base name
 * ambassador.AmbassadorResourceBundle with a zh_CN locale. ListResourceBundle then calls
 * getContents to build its lookup map, and callers read values through getString or getObject.
 * Most values are strings in escaped Unicode. Many of them carry numbered placeholders such as {0}
 * and {1}, and doubled single quotes, which a caller's formatter fills in. Two entries hold
 * java.awt.Dimension objects rather than text, and one group of entries simply repeats its key as
 * its value.
 */
package ambassador;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
 * Inherits every lookup method from ListResourceBundle and adds only the contents table. Each row
 * must be a two-element array with a String key first and a non-null value second.
 * ListResourceBundle throws NullPointerException on a null key or value, and a ClassCastException
 * on a non-String key, when it builds its map. If a key appears twice, the later row replaces the
 * earlier one in the map. A key missing from this table is looked up in the parent bundle chain,
 * and if no bundle has it, MissingResourceException results.
 */
public class AmbassadorResourceBundle_zh_CN extends ListResourceBundle
{
	/**
	 * Returns the static contents array itself, so every call yields the same object rather than a
	 * new table. ListResourceBundle calls this once, on the first lookup, and caches the map it
	 * builds from the rows. The order of rows affects lookups only when a key is duplicated.
	 * Entries whose value is a Dimension, such as the two 150 by 20 sizes, must be read with
	 * getObject and cast, because getString on them throws ClassCastException.
	 */
	public Object[][] getContents() 
	{
		// The array is built once, when the class initializes, so its rows exist before the first
		// lookup reads them.
		return contents;
	}

	//--------------------- THE CONTENTS OF THE RESOURCE BUNDLE --------------

	private static final Object[][] contents = {
		// Driver Configuration Snapin
		{ "VRDRIVER", "\u96c6\u6210\u9a71\u52a8\u7a0b\u5e8f" },
		{ "AMBASSADORINFO", "\u96c6\u6210\u9a71\u52a8\u7a0b\u5e8f\u4fe1\u606f" },
		{ "PERSONALINFO", "\u4e2a\u4eba\u4fe1\u606f" },  
		{ "BUSINESSINFO", "\u5546\u52a1\u4fe1\u606f" },  
		{ "PERSONALSNAP", "\u4e2a\u4eba\u54ac\u63a5\u6a21\u5757" },  
		{ "BUSINESSSNAP", "\u5546\u52a1\u54ac\u63a5\u6a21\u5757" },  
		{ "ASSOCIATIONSSNAP", "\u5173\u8054\u54ac\u63a5\u6a21\u5757" },   
		{ "PERSONALDESC", "\u4f7f\u8282\u54ac\u63a5\u6a21\u5757\u9875" },   
		{ "BUSINESSDESC", "\u4f7f\u8282\u54ac\u63a5\u6a21\u5757\u9875" },  
		{ "ASSOCIATIONSDESC", "\u4f7f\u8282\u54ac\u63a5\u6a21\u5757\u9875" },
		{ "VIRTUAL_REPLICAS", "\u865a\u62df\u590d\u672c" },
		{ "PARTITION_SCOPE", "\u5206\u533a\u8303\u56f4" },
		{ "PART_SCOPE_SNAP", "\u5206\u533a\u8303\u56f4\u54ac\u63a5\u6a21\u5757" },
		{ "PART_SCOPE_DESC", "\u8fd9\u662f\u5206\u533a\u8303\u56f4" },
		{ "FILTER", "\u8fc7\u6ee4\u5668" }, 
		{ "FILTER_ATTR_HINT", "\u5728\u8981\u653e\u5165\u8fc7\u6ee4\u5668\u7684\u7c7b\u201c{0}\u201d\u7684\u7279\u6027\u65c1\u8fb9\u52a0\u4e0a\u590d\u9009\u6807\u8bb0\u3002" },   
		{ "FILTER_CLASSES_HINT", "\u5728\u8981\u653e\u5165\u8fc7\u6ee4\u5668\u7684\u7c7b\u7684\u65c1\u8fb9\u52a0\u4e0a\u590d\u9009\u6807\u8bb0\u3002" }, 
		{ "FILTER_SET", "\u8fc7\u6ee4\u5668\u96c6" }, 
		{ "FILTER_DESC", "\u8fd9\u662f\u8fc7\u6ee4\u5668" },
		{ "FILTER_SNAP", "\u8fc7\u6ee4\u5668\u54ac\u63a5\u6a21\u5757" },
		{ "VRDRIVERD", "VRDriver..." }, 
		{ "CREATEVRDRIVEROBJECT", "\u521b\u5efa\u96c6\u6210\u9a71\u52a8\u7a0b\u5e8f\u5bf9\u8c61" }, 
		{ "VRDRIVERMNEMONIC", "r" }, 
		{ "PUBLISHER", "\u51fa\u7248\u8005\uff1a" }, 
		{ "PUBLISHER_FILETER_HINT", "\u9a71\u52a8\u7a0b\u5e8f\u201c''{0}''\u201d\u53ea\u80fd\u4fee\u6539 NDS \u4e2d\u4e0e\u4ee5\u4e0b\u7c7b\u548c\u7279\u6027\u76f8\u5339\u914d\u7684\u6570\u636e\u3002\n\u5c06\u4e0e\u6b64\u9a71\u52a8\u7a0b\u5e8f\u76f8\u5173\u7684\u6240\u6709\u7c7b\u548c\u7279\u6027\u6dfb\u52a0\u5230\u8be5\u5217\u8868\u4e2d\u3002\n" },
		{ "PUBLISHERD", "\u51fa\u7248\u8005\uff1a" },    //$NON-NLS-1$
		{ "PUBLISHERINFO", "\u51fa\u7248\u8005\u4fe1\u606f" }, 
		{ "CREATEPUBLISHEROBJECT", "\u521b\u5efa\u51fa\u7248\u8005\u5bf9\u8c61" }, 
		{ "PUBLISHERMNEMONIC", "r" }, 
		{ "SERVER_FILTER_HINT", "\u4ee5\u4e0b\u7c7b\u548c\u7279\u6027\u4e2d\u7684\u6570\u636e\u5c06\u88ab\u590d\u5236\u5230\u670d\u52a1\u5668\u4e0a\u5df2\u8fc7\u6ee4\u7684\u590d\u672c\u4e2d\u3002\n\u628a\u8981\u50a8\u5b58\u5728\u8be5\u670d\u52a1\u5668\u4e0a\u5df2\u8fc7\u6ee4\u590d\u672c\u4e2d\u7684\u6240\u6709\u7c7b\u548c\u7279\u6027\u6dfb\u52a0\u5230\u5217\u8868\u4e2d\u3002\n" },

		// Subscriber Configuration Snapin
		{ "SUBSCRIBER", "\u8ba2\u8d2d\u8005" }, 
		{ "SUBSCRIBERD", "\u8ba2\u8d2d\u8005" },    //$NON-NLS-1$
		{ "SUBSCRIBER_FILETER_HINT", "\u5982\u679c NDS \u4e2d\u4e0e\u4ee5\u4e0b\u7c7b\u548c\u7279\u6027\u76f8\u5bf9\u5e94\u7684\u6570\u636e\u53d1\u751f\u6539\u53d8\uff0c\u9a71\u52a8\u7a0b\u5e8f\u201c''{0}''\u201d\u5c06\u63a5\u5230\u901a\u77e5\u3002\n\u5c06\u4e0e\u6b64\u9a71\u52a8\u7a0b\u5e8f\u76f8\u5173\u7684\u6240\u6709\u7c7b\u548c\u7279\u6027\u6dfb\u52a0\u5230\u5217\u8868\u4e2d\u3002\n" },
		{ "CREATESUBSCRIBEROBJECT", "\u521b\u5efa\u8ba2\u8d2d\u8005\u5bf9\u8c61" }, 
		{ "SUBSCRIBERMNEMONIC", "r" }, 
		{ "SUBSCRIBERINFO", "\u8ba2\u8d2d\u8005\u4fe1\u606f" }, 

		// Template Snap-In
		{ "TEMPLATESNAPIN", "\u6a21\u677f\u54ac\u63a5\u6a21\u5757" }, 
		{ "TEMPLATEDESCRIBE", "\u8be5\u54ac\u63a5\u6a21\u5757\u5305\u542b\u6a21\u677f\u5bf9\u8c61\u7684\u4f7f\u8282\u4fe1\u606f" }, 

		//--------------------- Creator Wizard Module ------------------------------
		{ "CREATOR_SNAP_DESC", "\u65e0\u64cd\u4f5c\u521b\u5efa\u5668\u54ac\u63a5\u6a21\u5757\u8bf4\u660e" },
		{ "CREATOR_SNAP_NAME", "\u65e0\u64cd\u4f5c\u521b\u5efa\u5668\u54ac\u63a5\u6a21\u5757" },

		// Pub/Sub Creator Fill Module
		{ "PUBSUB_CREATOR_ERROR_MESSAGE", "\u6b64\u6811\u679d\u5bf9\u8c61\u5df2\u5305\u542b\u4e00\u4e2a\u201c''{0}''\u201d\u5bf9\u8c61\u3002\u65e0\u6cd5\u521b\u5efa\u6b64\u7c7b\u578b\u7684\u5176\u5b83\u5bf9\u8c61\u3002" },
		{ "PUBSUB_CREATOR_ERROR_TITLE", "{0} \u7684\u521b\u5efa\u88ab\u62d2\u7edd" },
		{ "PUBSUB_CREATOR_SNAP_DESC",      "\u9a8c\u8bc1\u5bf9\u8c61\u201c''{0}''\u201d\u548c\u201c''{1}''\u201d\u7684\u521b\u5efa\u3002" },
		{ "PUBSUB_CREATOR_SNAP_NAME",      "{0}/{1} \u521b\u5efa\u5668\u54ac\u63a5\u6a21\u5757" },

		// Driver Creator Fill Module
		{ "D_CREATOR_QUESTION", "Example Software \u5efa\u8bae\u4e3a\u65b0\u521b\u5efa\u7684\u9a71\u52a8\u7a0b\u5e8f\u6267\u884c\u4ee5\u4e0b\u64cd\u4f5c\uff1a\n    \u2014 \u5b9a\u4e49\u9a71\u52a8\u7a0b\u5e8f\u4e0a\u7684\u201c\u5b89\u5168\u6027\u7b49\u6548\u201d\u3002\n    \u2014 \u8bc6\u522b\u6240\u6709\u4ee3\u8868\u201c\u7ba1\u7406\u89d2\u8272\u201d\u7684\u5bf9\u8c61\u5e76\u5c06\u5176\u4ece\u590d\u672c\u4e2d\u6392\u9664\u3002\n\n\u73b0\u5728\u662f\u5426\u8981\u6267\u884c\u8fd9\u4e9b\u64cd\u4f5c\uff1f" },
		{ "D_CREATOR_DO_SECURITY", "\u9700\u8981\u5728\u9884\u5148\u914d\u7f6e\u7684\u9a71\u52a8\u7a0b\u5e8f\u4e0a\u5b9a\u4e49\u67d0\u4e9b\u201c\u5b89\u5168\u6027\u7b49\u6548\u201d\uff0c\u5b83\u624d\u80fd\u6b63\u5e38\u5de5\u4f5c\u3002\u662f\u5426\u8981\u7acb\u5373\u5b9a\u4e49\uff1f" },
		{ "D_CREATOR_DRIVER_LABEL", "\u9884\u5148\u914d\u7f6e\u7684\u9a71\u52a8\u7a0b\u5e8f(&P)\uff1a" },
		{ "D_CREATOR_ERROR_CAPTION", "\u201c''{0}''\u201d\u521b\u5efa\u5668 \u2014 \u9519\u8bef" },
		{ "D_CREATOR_IMPORT_ERROR", "\u9884\u5148\u914d\u7f6e\u7684\u9a71\u52a8\u7a0b\u5e8f\u6587\u4ef6\u201c''{0}''\u201d\u5bfc\u81f4\u51fa\u73b0\u5f02\u5e38\u3002\u8be5\u9a71\u52a8\u7a0b\u5e8f\u53ef\u80fd\u672a\u5b8c\u5168\u914d\u7f6e\u3002" },
		{ "D_CREATOR_IMPORTING", "\u6b63\u5728\u5bfc\u5165\u9884\u5148\u914d\u7f6e\u7684\u9a71\u52a8\u7a0b\u5e8f..." },
		{ "D_CREATOR_QUESTION_CAPTION", "\u201c''{0}''\u201d\u521b\u5efa\u5668 \u2014 \u95ee\u9898" },
		{ "D_CREATOR_RPS", new Dimension( 150, 20 ) },
		{ "D_CREATOR_NO_SERVER", "\u6ca1\u6709\u670d\u52a1\u5668\u4e0e\u8be5\u9a71\u52a8\u7a0b\u5e8f\u96c6\u5173\u8054\u3002\u9884\u5148\u914d\u7f6e\u7684\u9a71\u52a8\u7a0b\u5e8f\u4e2d\u7684\u6240\u6709\u670d\u52a1\u5668\u7279\u5b9a\u4fe1\u606f\u90fd\u5c06\u4e22\u5931\u3002\u662f\u5426\u4ecd\u7136\u8981\u5bfc\u5165\u6b64\u9884\u5148\u914d\u7f6e\u7684\u9a71\u52a8\u7a0b\u5e8f\uff1f" },
		{ "D_CREATOR_NONE", "\u65e0\u9884\u5148\u914d\u7f6e" },
		{ "D_CREATOR_SERVER_LABEL", "\u670d\u52a1\u5668(&S)" },
		{ "D_CREATOR_XML_ERROR", "\u540d\u4e3a\u201c''{0}''\u201d\u7684\u9884\u5148\u914d\u7f6e\u7684\u9a71\u52a8\u7a0b\u5e8f\u672a\u5305\u542b\u6709\u6548\u7684 XML\u3002" },

		// Driver Set Creator
		{ "DSET_CREATOR", "\u201c''{0}''\u201d\u521b\u5efa\u5668\u54ac\u63a5\u6a21\u5757" },
		{ "DSET_CREATOR_CREATING_PARTITION", "\u201c''{0}''\u201d\u2014 \u6b63\u5728\u521b\u5efa\u5206\u533a" },
		{ "DSET_CREATOR_NO_PARTITION_WARNING", "Example Software \u5efa\u8bae\u4e3a\u201c''{0}''\u201d\u5bf9\u8c61\u521b\u5efa\u4e00\u4e2a\u5206\u533a\u3002\u6709\u5173\u8be6\u7ec6\u4fe1\u606f\uff0c\u8bf7\u53c2\u89c1\u6587\u6863\u8d44\u6599\u3002" },
		{ "DSET_CREATOR_NO_SUPERVISOR_RIGHTS_MSG", "\u65e0\u6cd5\u6267\u884c\u64cd\u4f5c\u3002\u7236\u5206\u533a\u4e0a\u6ca1\u6709\u4e3b\u7ba1\u6743\u9650\u3002" },
		{ "DSET_CREATOR_NO_SUPERVISOR_RIGHTS_MSG_LABEL", "\u6ca1\u6709\u4e3b\u7ba1\u6743\u9650" },
		{ "DSET_CREATOR_NOT_ALL_SERVERS_UP_MSG", "\u65e0\u6cd5\u6267\u884c\u64cd\u4f5c\u3002\u5e76\u4e0d\u662f\u590d\u672c\u5217\u8868\u4e2d\u7684\u6240\u6709\u670d\u52a1\u5668\u90fd\u5df2\u5f00\u673a\u3002" },
		{ "DSET_CREATOR_NOT_ALL_SERVERS_UP_MSG_LABEL", "\u5e76\u4e0d\u662f\u6240\u6709\u670d\u52a1\u5668\u90fd\u5df2\u542f\u52a8\u3002" },
		{ "DSET_CREATOR_PARTITION", "\u4e3a\u8be5\u201c{0}\u201d\u521b\u5efa\u4e00\u4e2a\u5206\u533a(&P)" },

		// Driver menu and popup menu snap-ins
		{ "DRIVER_MENU_SNAP_DESC", "\u5c06\u4e00\u4e2a\u83dc\u5355\u9879\u6dfb\u52a0\u5230 {0} \u5bf9\u8c61\u7684\u6587\u4ef6\u83dc\u5355\u4e2d\u3002" },
		{ "DRIVER_MENU_SNAP_EXPORT", "\u5bfc\u51fa" },
		{ "DRIVER_MENU_SNAP_NAME", "{0} \u83dc\u5355\u54ac\u63a5\u6a21\u5757" },
		{ "DRIVER_POPUP_MENU_SNAP_CHOOSE_SERVER_CAPTION", "\u9009\u62e9\u8981\u4ece\u4e2d\u5bfc\u51fa\u6570\u636e\u7684\u670d\u52a1\u5668" },
		{ "DRIVER_POPUP_MENU_SNAP_CHOOSE_SERVER_HINT", "\u67d0\u4e00\u670d\u52a1\u5668\u7684\u7279\u5b9a\u4fe1\u606f\u5305\u62ec\u5728\u88ab\u5bfc\u51fa\u7684\u4fe1\u606f\u4e2d\u3002\u8bf7\u9009\u62e9\u5bfc\u51fa\u64cd\u4f5c\u8981\u57fa\u4e8e\u7684\u670d\u52a1\u5668\u3002" },
		{ "DRIVER_POPUP_MENU_SNAP_CHOOSE_SERVER_LABEL", "\u8be5\u9a71\u52a8\u7a0b\u5e8f\u7684\u53ef\u7528\u670d\u52a1\u5668(&S)\uff1a" },
		{ "DRIVER_POPUP_MENU_SNAP_CONFIRM_OVERWRITE_QUESTION", "\u540d\u4e3a\u201c''{0}''\u201d\u7684\u6587\u4ef6\u5df2\u5b58\u5728\u3002\u662f\u5426\u8981\u8986\u76d6\u6b64\u6587\u4ef6\uff1f" },
		{ "DRIVER_POPUP_MENU_SNAP_DESC", "\u5c06\u4e00\u4e2a\u83dc\u5355\u9879\u6dfb\u52a0\u5230 {0} \u5bf9\u8c61\u7684\u73af\u5883\u83dc\u5355\u4e2d\u3002" },
		{ "DRIVER_POPUP_MENU_SNAP_EXPORT", "\u5bfc\u51fa" },
		{ "DRIVER_POPUP_MENU_SNAP_EXPORT_BUTTON", "\u5bfc\u51fa\u914d\u7f6e(&E)" },
		{ "DRIVER_POPUP_MENU_SNAP_EXPORT_CANT_BUILD_XML", "\u65e0\u6cd5\u6784\u5efa\u201c''{0}''\u201d\u7684\u5bfc\u51fa XML \u6d41\u3002" },
		{ "DRIVER_POPUP_MENU_SNAP_EXPORT_CANT_OPEN_FILE", "\u65e0\u6cd5\u6253\u5f00\u201c''{0}''\u201d\u7684\u5bfc\u51fa XML \u6d41\u3002" },
		{ "DRIVER_POPUP_MENU_SNAP_EXPORT_CANT_WRITE_FILE", "\u65e0\u6cd5\u5199\u5165\u201c''{0}''\u201d\u7684\u5bfc\u51fa XML \u6d41\u3002" },
		{ "DRIVER_POPUP_MENU_SNAP_EXPORT_DLG", "\u9a71\u52a8\u7a0b\u5e8f\u914d\u7f6e \u2014 \u5bfc\u51fa" },
		{ "DRIVER_POPUP_MENU_SNAP_EXPORT_ERROR", "\u9a71\u52a8\u7a0b\u5e8f\u914d\u7f6e \u2014 \u5bfc\u51fa\u9519\u8bef" },
		{ "DRIVER_POPUP_MENU_SNAP_EXPORT_IN_PROGRESS", "\u6b63\u5728\u5bfc\u51fa\u9a71\u52a8\u7a0b\u5e8f\u914d\u7f6e..." },
		{ "DRIVER_POPUP_MENU_SNAP_EXPORT_LABEL", "\u6307\u5b9a\u5bfc\u51fa\u6587\u4ef6\u7684\u540d\u79f0(&S)\uff1a" },
		{ "DRIVER_POPUP_MENU_SNAP_NAME", "{0} \u5f39\u51fa\u5f0f\u83dc\u5355\u54ac\u63a5\u6a21\u5757" },

		//-------------------- MESSAGES, COMMON TO ALL PARTS ------------------------

		{ "ADD", "\u6dfb\u52a0(&A)" },
		{ "ADD_ASSOCIATION", "\u6dfb\u52a0\u5173\u8054" },  
		{ "ADD_ASSOC_BTN", "\u6dfb\u52a0(&A)..." },  
		{ "ADD_VR", "\u6dfb\u52a0\u865a\u62df\u590d\u672c" },
		{ "ADDRESS", "\u5730\u5740" },
		{ "ALLATTRIBUTES", "<\u6240\u6709\u7279\u6027>" },
		{ "ALLCLASSES", "<\u7528\u4e8e\u8fc7\u6ee4\u5668\u4e2d\u7684\u6240\u6709\u7c7b>" },  
		{ "ANENTRYFOR", "\u4efb\u4e00\u9879\uff0c\u7528\u4e8e" }, 
		{ "APP_CONFIG", "\u5e94\u7528\u7a0b\u5e8f\u914d\u7f6e" },
		{ "ASSISTANT", "\u52a9\u7406(&A)\uff1a" },  
		{ "ASSISTANT2", "\u52a9\u7406(&S)\uff1a" },  
		{ "ASSOCIATE", "\u5173\u8054" },
		{ "ASSOCIATEDESCRIBE", "\u4f7f\u82e5\u5e72\u7528\u6237\u4e0e\u4e00\u4e2a VR \u9a71\u52a8\u7a0b\u5e8f\u5173\u8054" },
		{ "ASSOCIATES", "\u5173\u8054" },
		{ "ASSOCIATIONS", "\u5173\u8054" },
		{ "ASSOC_IDS", "\u5173\u8054\u5bf9\u8c61 ID" },
		{ "ATTRIBUTES", "\u7279\u6027" },
		{ "AUTO_START", "\u81ea\u52a8\u542f\u52a8" },
		{ "CANCEL", "\u53d6\u6d88" },
		{ "CANT_UNCHECK_MANDATORY", "\u672c\u7279\u6027\u662f\u5fc5\u5907\u7279\u6027\uff0c\u4e0d\u80fd\u53d6\u6d88\u5bf9\u5b83\u7684\u9009\u62e9\u3002" },   
		{ "CHANGE2VR", "\u66f4\u6539\u4e3a VR" },
		{ "CHART", "C" }, 
		{ "CHILDREN", "\u5b50(&N)\uff1a" }, 
		{ "CITY", "\u57ce\u5e02(&C)\uff1a" },  
		{ "CITY2", "\u57ce\u5e02(&T)\uff1a" },  
		{ "CLASSES", "\u7c7b" }, 
		{ "CLEAR", "\u6e05\u9664(&C)" },
		{ "CLOSE", "\u5173\u95ed(&C)" }, 
		{ "COMMA", "," }, 
		{ "COMPANY", "\u516c\u53f8(&C)\uff1a" },  
		{ "CONFIG", "\u914d\u7f6e" },
		{ "CONFIGURE", "\u914d\u7f6e(&F)..." },
		{ "COULDNOTBECREATED", "\u65e0\u6cd5\u521b\u5efa\u3002" }, 
		{ "COUNTRY", "\u56fd\u5bb6(&Y)\uff1a" },  
		{ "COUNTRY2", "\u56fd\u5bb6(&U)\uff1a" },  
		{ "CREATEANOTHERVRDRIVER", "\u521b\u5efa\u53e6\u4e00\u4e2a\u96c6\u6210\u9a71\u52a8\u7a0b\u5e8f" },
		{ "CREATEANOTHERPUBLISHER", "\u521b\u5efa\u53e6\u4e00\u4e2a\u51fa\u7248\u8005" },
		{ "CREATEANOTHERSUBSCRIBER", "\u521b\u5efa\u53e6\u4e00\u4e2a\u8ba2\u8d2d\u8005" },  //$NON-NLS-1$
		{ "CREATEDENIED", "\u4e0d\u80fd\u521b\u5efa\u5bf9\u8c61\u3002\u60a8\u5fc5\u987b\u6709\u201c\u6dfb\u52a0\u201d\u6743\u9650\u624d\u80fd\u521b\u5efa\u5bf9\u8c61\u3002" }, 
		{ "CREATE", "\u521b\u5efa" }, 
		{ "CREATEVRDRIVER", "\u521b\u5efa\u96c6\u6210\u9a71\u52a8\u7a0b\u5e8f" },
		{ "CREATEPUBLISHER", "\u521b\u5efa\u51fa\u7248\u8005" },
		{ "CREATESUBSCRIBER", "\u521b\u5efa\u8ba2\u8d2d\u8005" }, 
		{ "CREATEVETOED", "\u521b\u5efa\u5bf9\u8c61\u5df2\u88ab\u5426\u51b3\u3002" }, 
		{ "DATANOTSAVED", "\u672a\u4fdd\u5b58\u8be5\u6570\u636e\u3002" },   //$NON-NLS-1$
		{ "DCFGPARM", " \u65e0\u9a71\u52a8\u7a0b\u5e8f\u914d\u7f6e\u53c2\u6570" }, 
		{ "DEFINEADDLPROPERTIES", "\u5b9a\u4e49\u9644\u52a0\u5c5e\u6027" },  
		{ "DELETE", "\u5220\u9664" }, 
		{ "DEPARTMENT", "\u90e8\u95e8(&D)\uff1a" },   
		{ "DIRECTREPORTS", "\u76f4\u63a5\u62a5\u544a(&R)" }, 
		{ "DIRXML", "DirXML" },   
		{ "DISABLED", "\u5df2\u7981\u7528" }, 
		{ "DISABLED_CHECKBOX", "\u7981\u7528\u8be5\u5173\u8054(&D)\u3002" },   
		{ "DLL", "\u52a8\u6001\u94fe\u63a5\u5e93 (DLL)\uff1a" }, 
		{ "DN", "\u96c6\u6210\u9a71\u52a8\u7a0b\u5e8f\u5bf9\u8c61\uff1a" },
		{ "DRIVER", "\u9a71\u52a8\u7a0b\u5e8f" }, 
		{ "DRIVER_C_SP", "\u9a71\u52a8\u7a0b\u5e8f\uff1a" },   
		{ "DRIVER_DISABLED", "\u6b64\u9a71\u52a8\u7a0b\u5e8f\u5df2\u88ab\u7981\u7528\uff0c\u65e0\u6cd5\u542f\u52a8\uff01" }, 
		{ "DRIVER_NOT_RUNNING", "\u8981\u505c\u6b62\u6b64\u9a71\u52a8\u7a0b\u5e8f\uff0c\u5fc5\u987b\u5148\u8fd0\u884c\u5b83\uff01" }, 
		{ "DRIVER_NOT_STOPPED", "\u8981\u542f\u52a8\u6b64\u9a71\u52a8\u7a0b\u5e8f\uff0c\u5fc5\u987b\u5148\u505c\u6b62\u5b83\uff01" }, 
		{ "DRIVER_OBJECT", "\u9a71\u52a8\u7a0b\u5e8f\u5bf9\u8c61" }, 
		{ "DRIVER_OPTIONS", "\u9a71\u52a8\u7a0b\u5e8f\u9009\u9879" },  //$NON-NLS-1$
		{ "DRIVER_OPTIONS_DESC", "\u9a71\u52a8\u7a0b\u5e8f\u9009\u9879\u8bf4\u660e" },  //$NON-NLS-1$
		{ "DRIVER_OPTIONS_SNAPIN", "\u9a71\u52a8\u7a0b\u5e8f\u9009\u9879\u54ac\u63a5\u6a21\u5757" },  //$NON-NLS-1$
		{ "DRIVER_SET_C", "\u9a71\u52a8\u7a0b\u5e8f\u96c6(&D)\uff1a" }, //$NON-NLS-1$  
		{ "DRIVER_SET_SERVER_LIST_HINT", "\u4e0b\u8868\u5217\u51fa\u4e86\u5c06\u8fd0\u884c\u6b64\u9a71\u52a8\u7a0b\u5e8f\u96c6\u7684\u670d\u52a1\u5668\uff1a" }, 
		{ "DRIVER_SET_SERVER_SNAPIN_MENU_NAME", "\u670d\u52a1\u5668" }, //$NON-NLS-1$  
		{ "DRIVER_SET_SERVER_SNAPIN_NAME", "\u9a71\u52a8\u7a0b\u5e8f\u96c6\uff0c\u670d\u52a1\u5668\u54ac\u63a5\u6a21\u5757\u540d" },  //$NON-NLS-1$
		{ "DRIVER_SET_SERVER_SNAPIN_DESC", "\u9a71\u52a8\u7a0b\u5e8f\u96c6\uff0c\u670d\u52a1\u5668\u54ac\u63a5\u6a21\u5757\u8bf4\u660e" },  //$NON-NLS-1$
		{ "DRIVER_SET_DRIVERS_SNAPIN_MENU_NAME", "\u9a71\u52a8\u7a0b\u5e8f" },  //$NON-NLS-1$
		{ "DRIVER_SET_DRIVERS_SNAPIN_NAME", "\u9a71\u52a8\u7a0b\u5e8f\u96c6\uff0c\u9a71\u52a8\u7a0b\u5e8f\u54ac\u63a5\u6a21\u5757\u540d" },  //$NON-NLS-1$
		{ "DRIVER_SET_DRIVERS_SNAPIN_DESC", "\u9a71\u52a8\u7a0b\u5e8f\u96c6\uff0c\u9a71\u52a8\u7a0b\u5e8f\u54ac\u63a5\u6a21\u5757\u8bf4\u660e" }, //$NON-NLS-1$
		{ "DRIVER_SETTINGS", " \u9a71\u52a8\u7a0b\u5e8f\u96c6" }, 
		{ "DRIVER_SHIM_MOD_DESC", "\u9a71\u52a8\u7a0b\u5e8f Shim \u6a21\u5757\u8bf4\u660e" },  
		{ "DRIVER_SHIM_PWD_GROUPBOX_TITLE", " \u5e94\u7528\u7a0b\u5e8f\u53e3\u4ee4" },  
		{ "DRIVER_WONT_STOP", "\u65e0\u6cd5\u505c\u6b62\u6b64\u9a71\u52a8\u7a0b\u5e8f\u3002" }, 
		{ "EDIT", "\u7f16\u8f91\u8fc7\u6ee4\u5668(&E)" }, 
		{ "EDIT_ASSOC_BTN", "\u7f16\u8f91(&E)..." }, 
		{ "EMAIL", "\u7535\u5b50\u90ae\u4ef6(&E)\uff1a" }, 
		{ "EMPLOYEEID", "\u5458\u5de5 ID(&I)\uff1a" },  
		{ "ENABLE_LOCAL_LOGIN", "\u542f\u7528\u672c\u5730\u767b\u5f55(&L)" },   
		{ "FAMILY", "\u5bb6\u65cf" }, 
		{ "FAX", "\u4f20\u771f(&X)\uff1a" },  
		{ "FIRST", "\u540d(&F)\uff1a" },  
		{ "FILE", "\u6587\u4ef6(&F)" },
		{ "FULL", "\u5168\u540d(&U)\uff1a" },  
		{ "HELP", "\u5e2e\u52a9(&H)" },
		{ "HOMEADDRESS", "\u5bb6\u5ead\u5730\u5740" },  
		{ "HOMENUMBERS", "\u4f4f\u5b85\u7535\u8bdd" },  
		{ "IDENTIFICATION", "\u6807\u8bc6" }, 
		{ "INFORMATION", "\u4fe1\u606f" }, 
		{ "INITIALS", "\u4e2d\u95f4\u540d\u9996\u5b57\u6bcd(&M)\uff1a" },  
		{ "INVALIDVOLUME", "\u6b64\u5377\u65e0\u6548\u3002" }, 
		{ "INVALIDVOLUMEEMPTY", "\u7531\u4e8e\u6b64\u5377\u662f\u7a7a\u5377\uff0c\u56e0\u6b64\u65e0\u6548\u3002" }, 
		{ "JAVA_CLASS", "Java \u7c7b\uff1a" },   
		{ "JOBTITLE", "\u804c\u4f4d(&J)\uff1a" },
		{ "KILOBYTES", "\u5343\u5b57\u8282" },  
		{ "LAST", "\u59d3(&L)\uff1a" }, 
		{ "LOCATION", "\u4f4d\u7f6e(&L)\uff1a" }, 
		{ "MANAGER", "\u7ba1\u7406\u5458(&M)" }, 
		{ "MANUAL", "\u624b\u5de5" }, 
		{ "MAILSTOP", "\u90ae\u9012\u70b9(&O)\uff1a" },  
		{ "METADATA", "\u7528\u6237\u7b80\u62a5" },  
		{ "MOBILE", "\u79fb\u52a8\u7535\u8bdd(&B)\uff1a" }, 
		{ "MIGRATE", "\u8fc1\u79fb" },
		{ "MN_MIGRATE", "\u8fc1\u79fb(&M)" }, 
		{ "NAMES", "\u540d\u79f0" }, 
		{ "NEWVRDRIVER", "\u65b0\u5efa\u96c6\u6210\u9a71\u52a8\u7a0b\u5e8f" },
		{ "NEWPUBLISHER", "\u65b0\u5efa\u51fa\u7248\u8005" },
		{ "NEWSUBSCRIBER", "\u65b0\u5efa\u8ba2\u8d2d\u8005" },  
		{ "NO_HOMEINFO", "\u201c''{0}''\u201d \u8f85\u52a9\u7c7b\u4e0d\u53ef\u7528\u3002\u8be5\u7c7b\u7684\u7279\u6027\u4fe1\u606f\u5b57\u6bb5\u5c06\u88ab\u9690\u85cf\u3002" }, 
		{ "NOTITLEGIVEN", "\u672a\u7ed9\u51fa\u6807\u9898" },
		{ "NONE", "\u65e0" },
		{ "OBJECTEXISTS", "\u5df2\u5b58\u5728\u540c\u540d\u5bf9\u8c61\u3002\u8bf7\u7528\u53e6\u4e00\u4e2a\u540d\u79f0\u518d\u8bd5\u3002" }, 
		{ "OBJID", "\u5173\u8054\u5bf9\u8c61 ID(&A)\uff1a" },
		{ "OK", "\u786e\u5b9a(&O)" }, 
		{ "ORGANIZATION","\u7ec4\u7ec7" }, 
		{ "ORGCHARTTITLE", "\u7ec4\u7ec7\u7ed3\u6784\u8868" }, 
		{ "PAGER", "\u5bfb\u547c\u673a(&G)\uff1a" }, 
		{ "PARAMETERS", "\u53c2\u6570" },  
		{ "PENDING", "\u5f85\u53d1" }, 
		{ "PERSONALID", "\u4e2a\u4eba ID(&I)\uff1a" }, 
		{ "PHONE", "\u7535\u8bdd(&H)\uff1a" }, 
		{ "PHONENUMBERS", "\u7535\u8bdd\u53f7\u7801" }, 
		{ "PREFERRED", "\u9996\u9009\u540d(&P)\uff1a" }, 
		{ "PREFIX", "\u524d\u7f00\uff1a(&R)" }, 
		{ "PRINT", "\u6253\u5370(&P)" }, 
		{ "PROCESSED", " \u5df2\u5904\u7406" },   
		{ "PUBNAME", "\u51fa\u7248\u8005\u540d\u79f0\uff1a" }, 
		{ "PUBSETTINGS", " \u51fa\u7248\u8005\u8bbe\u7f6e" }, 
		{ "READING_CLASS_INFO", "\u6b63\u5728\u8bfb\u7c7b\u548c\u7279\u6027\u4fe1\u606f..." },   
		{ "REMOVE", "\u53bb\u9664(&R)" }, 
		{ "REPLICAREMOVE", "\u79fb\u53bb\u590d\u5236" }, 
		{ "REPLICACHANGE", "\u6539\u53d8\u590d\u672c\u7c7b\u578b(&C)" }, 
		{ "REPLICA_MANAGER", "\u590d\u672c\u7ba1\u7406\u5668" },  
		{ "REPLICA_MANAGER_HINT", "  \u9009\u62e9\u8981\u5728\u6b64\u670d\u52a1\u5668\u4e0a\u4fdd\u5b58\u5176\u590d\u672c\u7684\u5206\u533a\u3002" },   
		{ "REPLICAS_ON_SERVER", "  \u6b64\u670d\u52a1\u5668\u4e0a\u7684\u590d\u672c\uff1a" },  
		{ "REPREM_RUSURE", "\u8be5\u5206\u533a\u7684\u590d\u672c\u201c{0}\u201d\n" +
		"\u662f\u5426\u5c06\u5728\u9000\u51fa\u672c\u5bf9\u8bdd\u6846\u65f6\u4ece\u6b64\u670d\u52a1\u5668\u5220\u9664\uff1f\n\n" +
		"\u662f\u5426\u5220\u9664\u8be5\u590d\u672c\uff1f" },
		{ "REPREM_SELF_PLUS_DESCENDANTS_RUSURE", "\u8be5\u5206\u533a\u7684\u590d\u672c\u201c{0}\u201d\n" +
		"\u53ca\u5176\u6240\u6709\u5b50\u5206\u533a\u662f\u5426\u5c06\u5728\u9000\u51fa\u672c\u5bf9\u8bdd\u6846\u65f6\u4ece\u6b64\u670d\u52a1\u5668\u5220\u9664\uff1f\n\n" +
		"\u662f\u5426\u5220\u9664\u8fd9\u4e9b\u590d\u672c\uff1f" },
		{ "REPREM_DESCENDANTS_RUSURE", "\u4f4d\u4e8e\u201c{0}\u201d\u4e0b\u7684\u5206\u533a\u7684\u590d\u672c\n\u662f\u5426\u5c06\u5728\u9000\u51fa\u672c\u5bf9\u8bdd\u6846\u65f6\u5168\u90e8\u4ece\u6b64\u670d\u52a1\u5668\u5220\u9664\uff1f\n\n" +
		"\u662f\u5426\u5220\u9664\u8fd9\u4e9b\u590d\u672c\uff1f" },
		{ "REPCHANGE_RUSURE", "\u6b64\u64cd\u4f5c\u4f1a\u5c06\n\u5f53\u524d\u590d\u672c\u7684\u7c7b\u578b\u66f4\u6539\u4e3a\u865a\u62df\u590d\u672c\u3002\n\n" +
		"\u662f\u5426\u786e\u5b9e\u8981\u8fdb\u884c\u6b64\u64cd\u4f5c\uff1f" },
		{ "RESYNC", "\u91cd\u65b0\u540c\u6b65(&R)" },  
		{ "RETRIEVE", "\u68c0\u7d22\u5f53\u524d\u5df2\u6392\u9664\u7684\u7528\u6237(&T)" },  
		{ "RETRIEVE_HINT", "\u8b66\u544a\uff1a\u5728\u5927\u578b\u6811\u4e2d\uff0c\u68c0\u7d22\u5f53\u524d\u5df2\u6392\u9664\u7528\u6237\u7684\u5217\u8868\u53ef\u80fd\u9700\u8981\u5f88\u957f\u65f6\u95f4\u3002" }, 
		{ "RUNNING", "\u6b63\u5728\u8fd0\u884c" }, 
		{ "SCHEMAINFO", "\u7eb2\u8981\u4fe1\u606f" }, 
		{ "SELECTFILTER", "\u9009\u62e9\u8fc7\u6ee4\u5668" }, 
		{ "SELECT_REPLICA_TYPE", "\u9009\u62e9\u590d\u672c\u7c7b\u578b" },
		{ "SET_STARTUP_OPTION", "\u8bbe\u7f6e\u542f\u52a8\u9009\u9879" },  
		{ "SHIM_MODULE", "Shim \u6a21\u5757" },  
		{ "SHOW_ALL_ATTRIBS", "\u663e\u793a\u6240\u6709\u7c7b\u7684\u5168\u90e8\u7279\u6027(&S)\u3002" }, 
		{ "SHOWCHART", "\u663e\u793a\u8868(&W)" }, 
		{ "SHUTDOWN_PENDING", "\u5173\u95ed\u5f85\u53d1" }, 
		{ "SP", " " }, 
		{ "SPATTRIBUTES", "\u5c5e\u6027" }, 
		{ "SPOUSE", "\u5339\u914d\u9879(&O)\uff1a" }, 
		{ "SUBNAME", "\u8ba2\u8d2d\u8005\u540d\u79f0\uff1a" },
		{ "SUBSETTINGS", " \u8ba2\u8d2d\u8005\u8bbe\u7f6e" },  
		{ "START", "\u5f00\u59cb(&S)" }, 
		{ "STARTING", "\u6b63\u5728\u542f\u52a8" }, 
		{ "STARTUP", "\u542f\u52a8" }, 
		{ "MN_STARTUP", "\u542f\u52a8(&U)" }, 
		{ "STATE", "\u72b6\u6001" }, 
		{ "STATEPROV", "\u5dde/\u7701(&V)\uff1a" },  
		{ "STATUS", "\u72b6\u6001" }, 
		{ "STOP", "\u505c\u6b62(&T)" }, 
		{ "STOPPED", "\u5df2\u505c\u6b62" }, 
		{ "STREET", "\u8857\u9053(&T)\uff1a" }, 
		{ "STYLESHEETC", "\u6837\u5f0f\u9875\uff1a" }, 
		{ "STYLESHEETDESCRIBE", "Vr \u9a71\u52a8\u7a0b\u5e8f\u5bf9\u8c61\u7684\u6837\u5f0f\u9875\u3002" }, 
		{ "STYLESHEET", "\u6837\u5f0f\u9875" }, 
		{ "EDITXML", "\u7f16\u8f91 XML" },
		{ "XMLEDITOR", "XML \u7f16\u8f91\u5668\uff1a" }, 
		{ "SUFFIX", "\u540e\u7f00(&S)\uff1a" },  
		{ "VRDNAME", "\u96c6\u6210\u9a71\u52a8\u7a0b\u5e8f\u540d\u79f0\uff1a" },
		{ "ZIP", "\u90ae\u653f\u7f16\u7801(&Z)\uff1a" },  
		{ "ERROR", "\u9519\u8bef\uff1a" }, 
		{ "ERR_CANT_CHANGE_RULE_TYPE", "\u65e0\u6cd5\u5c06\u89c4\u5219\u4ece\u4e00\u79cd\u7c7b\u578b\u66f4\u6539\u4e3a\u53e6\u4e00\u79cd\u7c7b\u578b\u3002" }, 
		{ "SOMEDATANOTSAVED", "\u4e00\u4e9b\u6570\u636e\u53ef\u80fd\u6ca1\u6709\u6b63\u786e\u4fdd\u5b58\u3002" },   //$NON-NLS-1$
		{ "VRDSCOPE", "\u53ea\u80fd\u5728\u201c\u7ec4\u7ec7\u201d\u6216\u201c\u7ec4\u7ec7\u5355\u5143\u201d\u6811\u679d\u4e2d\u521b\u5efa\u96c6\u6210\u9a71\u52a8\u7a0b\u5e8f\u5bf9\u8c61\u3002" },
		{ "PUBSCOPE", "\u53ea\u80fd\u5728\u201c\u96c6\u6210\u9a71\u52a8\u7a0b\u5e8f\u201d\u6811\u679d\u4e2d\u521b\u5efa\u51fa\u7248\u8005\u5bf9\u8c61\u3002" },  
		{ "SUBSCOPE", "\u53ea\u80fd\u5728\u201c\u96c6\u6210\u9a71\u52a8\u7a0b\u5e8f\u201d\u6811\u679d\u4e2d\u521b\u5efa\u8ba2\u8d2d\u8005\u5bf9\u8c61\u3002" },  
		{ "READASSOCLIST", "\u8bfb\u5173\u8054\u5217\u8868\u65f6\u51fa\u9519\u3002\n"
		+ "\u5173\u8054\u5217\u8868\u53ef\u80fd\u5305\u542b\u5df2\u635f\u574f\u7684\u6216\u4e0d\u5b8c\u6574\u7684\u6570\u636e\u3002" }, 
		{ "SHORTREADASSOCLIST", "\u8bfb\u5173\u8054\u5217\u8868\u65f6\u51fa\u9519\u3002" },  //$NON-NLS-1$
		{ "ERROR_READING_XML", "\u65e0\u6cd5\u8bfb\u5bf9\u8c61\u201c{0}\u201d\u7684 XML\u3002" },  //$NON-NLS-1$
		{ "ERROR_SAVING_XML", "\u65e0\u6cd5\u4fdd\u5b58\u5bf9\u8c61\u201c{0}\u201d\u7684 XML\u3002" },  //$NON-NLS-1$
		{ "ASSISTANT_NOT_FOUND", "\u52a9\u7406\u201c{0}\u201d\u4e0d\u5b58\u5728\u3002" },  
		{ "ASSISTANT_IS_CURRENT_USER", "\u201c{0}\u201d\u4e0d\u80fd\u662f\u81ea\u5df1\u7684\u52a9\u7406\u3002" }, 
		{ "MANAGER_NOT_FOUND", "\u7ba1\u7406\u5458\u201c{0}\u201d\u4e0d\u5b58\u5728\u3002" },  
		{ "MANAGER_IS_CURRENT_USER", "\u201c{0}\u201d\u4e0d\u80fd\u662f\u81ea\u5df1\u7684\u7ba1\u7406\u5458\u3002" },  //$NON-NLS-1$
		{ "MANAGER_IS_A_DIRECT_REPORT", "\u201c{0}\u201d\u4e0d\u80fd\u65e2\u662f\u7ba1\u7406\u5458\u53c8\u662f\u76f4\u63a5\u62a5\u544a\u8005\u3002" },  //$NON-NLS-1$
		{ "DIRECT_REPORT_NOT_FOUND", "\u76f4\u63a5\u62a5\u544a\u8005\u201c{0}\u201d\u4e0d\u5b58\u5728\u3002" },  //$NON-NLS-1$
		{ "DIRECT_REPORT_IS_CURRENT_USER", "\u201c{0}\u201d\u4e0d\u80fd\u662f\u81ea\u5df1\u7684\u76f4\u63a5\u62a5\u544a\u8005\u3002" },  //$NON-NLS-1$
		{ "DIRECT_REPORT_IS_MM", "\u201c''{0}''\u201d\u4e0d\u80fd\u65e2\u662f\u201c''{1}''\u201d\u7684\u4e0a\u7ea7\u7ba1\u7406\u5458\u53c8\u662f\u5176\u76f4\u63a5\u62a5\u544a\u8005\u3002" }, //$NON-NLS-1$
		//-------------------- Untranslated messages --------------------------
		{ "ADD_FAILED", "ADD_FAILED"},
		{ "INVALID_ENTRY_ERROR", "INVALID_ENTRY_ERROR"},
		{ "INVALID_CON_FOR_USER", "INVALID_CON_FOR_USER"},
		{ "SELF_EXISTS", "SELF_EXISTS"},
		{ "CAN_ONLY_ADD_SELF", "CAN_ONLY_ADD_SELF"},
		{ "SOME_NOT_ADDED","SOME_NOT_ADDED"},
		{ "SNAPIN_RIGHTS", "SNAPIN_RIGHTS"},
		{ "CAN_ONLY_DELETE_SELF", "CAN_ONLY_DELETE_SELF"},
		{ "RELATIONS_NOT_CORRECT", "RELATIONS_NOT_CORRECT"},
		{ "OPERATION_VETOED", "OPERATION_VETOED"},
		{ "CREATING_REPLICA", "\u6b63\u5728\u521b\u5efa\u590d\u672c {0} ..." }, 
		{ "DELETING_REPLICA", "\u6b63\u5728\u5220\u9664\u590d\u672c {0} ..." }, 
		{ "CHANGING_REPLCA_TYPE", "\u6b63\u5728\u4e3a\u590d\u672c {0} \u66f4\u6539\u590d\u672c\u7c7b\u578b..." }, 
		{ "REPLICA_CURRENT_STATE", "\u590d\u672c\u7684\u5f53\u524d\u72b6\u6001\uff1a{0}" },
		{ "CREATING_REPLICA_TITLE", "\u6b63\u5728\u521b\u5efa\u590d\u672c" },  //$NON-NLS-1$
		{ "CREATE_REPLICA_CLOSE_HINT", "\u5173\u95ed\u6b64\u5bf9\u8bdd\u6846\u5c06\u4e0d\u4f1a\u5f71\u54cd\u521b\u5efa\u590d\u672c\u7684\u8bf7\u6c42\u3002" }, 
		{ "REPLICA_TYPE_GB_TITLE", "\u590d\u672c\u7c7b\u578b" }, 
		{ "REPLICA_CHANGE_TYPE_HINT", "\u9009\u62e9\u65b0\u7684\u590d\u672c\u7c7b\u578b\u3002" },  
		{ "REPLICA_TYPE_HINT", "\u9009\u62e9\u8981\u521b\u5efa\u7684\u590d\u672c\u7684\u7c7b\u578b\u3002" }, 
		{ "REPLICA_TYPE_MASTER", "\u4e3b\u673a(&M)" }, 
		{ "REPLICA_TYPE_RW", "\u8bfb\u5199(&W)" },  
		{ "REPLICA_TYPE_READ_ONLY", "\u53ea\u8bfb(&R)" }, 
		{ "REPLICA_TYPE_VIRTUAL_RW", "\u5df2\u8fc7\u6ee4\u7684\u8bfb/\u5199(&F)" }, 
		{ "REPLICA_TYPE_VIRTUAL_READ_ONLY", "\u5df2\u8fc7\u6ee4\u7684\u53ea\u8bfb(&O)" }, 
		{ "ADD_SERVER_BTN", "\u6dfb\u52a0(&A)..." },  
		{ "REMOVE_SERVER_BTN", "\u53bb\u9664(&R)" },  
		{ "ERROR_SAVING_SERVER_LIST", "\u4fdd\u5b58\u670d\u52a1\u5668\u5217\u8868\u65f6\u51fa\u9519\u3002" }, 
		{ "ADD_BTN", "\u6dfb\u52a0(&A)..." },  
		{ "DELETE_BTN", "\u5220\u9664(&D)" }, 
		{ "EXPORT_BTN", "\u5bfc\u51fa(&E)..." },
		{ "START_BTN", "\u5f00\u59cb(&S)" }, 
		{ "STOP_BTN", "\u505c\u6b62(&T)" }, 
		{ "PROPERTIES_BTN", "\u5c5e\u6027(&R)..." }, 
		{ "MIGRATE_FROM_NDS_BTN", "\u4ece NDS \u8fc1\u79fb(&M)..." },  
		{ "MIGRATE_FROM_APP_BTN", "\u8fc1\u79fb\u5230 NDS(&I)..." }, 
		{ "GET_STATE_BTN", "\u83b7\u53d6\u5f53\u524d\u72b6\u6001(&G)" }, 
		{ "LIST_OF_DRIVERS_LABEL", "\u4ee5\u4e0b\u662f\u7528\u4e8e\u9a71\u52a8\u7a0b\u5e8f\u96c6\u201c{0}\u201d\u7684\u9a71\u52a8\u7a0b\u5e8f\u8868\u3002" },
		{ "DRIVER_STATE_UNKNOWN", "\u672a\u77e5\u7684" },
		{ "DELETE_DRIVER_TITLE", "\u5220\u9664\u9a71\u52a8\u7a0b\u5e8f" },
		{ "DELETE_DRIVER_RUSURE", "\u662f\u5426\u8981\u5220\u9664\u9a71\u52a8\u7a0b\u5e8f\u201c{0}\u201d\u53ca\u5176\u5305\u542b\u7684\u6240\u6709\u5bf9\u8c61\uff1f" },  
		{ "PICK_A_SERVER", "\u9009\u62e9\u4e00\u4e2a\u670d\u52a1\u5668\uff1a" },  
		{ "START_DRIVER_WAIT_MSG", "\u6b63\u5728\u542f\u52a8\u9a71\u52a8\u7a0b\u5e8f\u201c{0}\u201d..." },  //$NON-NLS-1$
		{ "ERROR_MSG_UNABLE_TO_START_DRIVER", "\u65e0\u6cd5\u542f\u52a8\u8be5\u9a71\u52a8\u7a0b\u5e8f\u3002" }, 
		{ "STOPPING_DRIVER_WAIT_MSG", "\u6b63\u5728\u505c\u6b62\u9a71\u52a8\u7a0b\u5e8f\u201c{0}\u201d..." }, 
		{ "RESYNC_DRIVER_WAIT_MSG", "\u6b63\u5728\u8fdb\u884c\u91cd\u65b0\u540c\u6b65..." }, 
		{ "STARTING_DRIVER_DLG_TITLE", "\u6b63\u5728\u542f\u52a8\u9a71\u52a8\u7a0b\u5e8f" }, 
		{ "STARTING_DRIVER_DLG_HINT", "\u5173\u95ed\u8be5\u5bf9\u8bdd\u6846\u5c06\u4e0d\u5f71\u54cd\u8bf7\u6c42\u542f\u52a8\u9a71\u52a8\u7a0b\u5e8f\u3002" },  //$NON-NLS-1$ 
		{ "STARTING_PUB_ERR", "\u8981\u542f\u52a8\u9a71\u52a8\u7a0b\u5e8f\uff0c\u5b83\u5fc5\u987b\u5305\u542b 1 \u4e2a\uff08\u4e14\u4ec5\u5305\u542b 1 \u4e2a\uff09\u51fa\u7248\u8005\u5bf9\u8c61\u3002\u8be5\u9a71\u52a8\u7a0b\u5e8f\u5305\u542b {0} \u4e2a\u51fa\u7248\u8005\u5bf9\u8c61\u3002" }, 
		{ "STARTING_PUB_SUB_ERR", "\u8981\u542f\u52a8\u9a71\u52a8\u7a0b\u5e8f\uff0c\u5b83\u5fc5\u987b\u5305\u542b 1 \u4e2a\uff08\u4e14\u4ec5\u5305\u542b 1 \u4e2a\uff09\u8ba2\u8d2d\u8005\u5bf9\u8c61\u548c 1 \u4e2a\uff08\u4e14\u4ec5\u5305\u542b 1 \u4e2a\uff09\u51fa\u7248\u8005\u5bf9\u8c61\u3002\u8be5\u9a71\u52a8\u7a0b\u5e8f\u5305\u542b {0} \u4e2a\u51fa\u7248\u8005\u5bf9\u8c61\u548c {1} \u4e2a\u8ba2\u8d2d\u8005\u5bf9\u8c61\u3002" }, 
		{ "STARTING_SUB_ERR", "\u8981\u542f\u52a8\u9a71\u52a8\u7a0b\u5e8f\uff0c\u5b83\u5fc5\u987b\u5305\u542b 1 \u4e2a\uff08\u4e14\u4ec5\u5305\u542b 1 \u4e2a\uff09\u8ba2\u8d2d\u8005\u5bf9\u8c61\u3002\u8be5\u9a71\u52a8\u7a0b\u5e8f\u5305\u542b {1} \u4e2a\u51fa\u7248\u8005\u5bf9\u8c61\u3002 " }, 
		{ "DRIVER_CONFIG_SNAPIN_MENU_NAME", "\u9a71\u52a8\u7a0b\u5e8f\u914d\u7f6e" }, 
		{ "DRIVER_CONFIG_SNAPIN_NAME", "\u9a71\u52a8\u7a0b\u5e8f\u914d\u7f6e\u54ac\u63a5\u6a21\u5757\u540d\u79f0" }, 
		{ "DRIVER_CONFIG_SNAPIN_DESC", "\u9a71\u52a8\u7a0b\u5e8f\u914d\u7f6e\u54ac\u63a5\u6a21\u5757\u8bf4\u660e" }, 
		{ "DRIVER_AUTHENTICATION", " \u9274\u5b9a" },  
		{ "JAVA", "java(&J)" },  //$NON-NLS-1$
		{ "NATIVE", "\u672c\u673a(&N)" },  
		{ "MN_AUTO_START", "\u81ea\u52a8\u542f\u52a8(&A)" },  
		{ "MN_DISABLED", "\u5df2\u7981\u7528(&D)" },  
		{ "MN_MANUAL", "\u624b\u5de5(&M)" },  
		{ "CACHE_OVERFLOW", "\u8d85\u901f\u7f13\u5b58\u6ea2\u51fa" }, 
		{ "DRIVER_SHIM_MODULE", " \u9a71\u52a8\u7a0b\u5e8f\u6a21\u5757" }, 
		{ "AUTH_ID", "\u9274\u5b9a ID(&U)\uff1a" },  
		{ "AUTH_CONTEXT", "\u9274\u5b9a\u73af\u5883(&T)\uff1a" },  
		{ "AUTH_PASSWORD", "\u9274\u5b9a\u53e3\u4ee4(&P)\uff1a" },  
		{ "DRIVER_CACHE_LIMIT", "\u9a71\u52a8\u7a0b\u5e8f\u8d85\u901f\u7f13\u5b58\u9650\u5236 (KB)(&C)\uff1a" },  //$NON-NLS-1$ 
		{ "STARTUP_OPTION", " \u542f\u52a8\u9009\u9879" },  
		{ "DRIVER_CONFIG_PANEL_HINT", "\u9009\u62e9\u8981\u4fee\u6539\u7684\u5c5e\u6027\u7684\u7c7b\u578b(&S)\u3002" }, 
		{ "DRIVER_PARAMETERS", " \u9a71\u52a8\u7a0b\u5e8f\u53c2\u6570" },  
		{ "DRIVER_PARAMETERS_XML", " \u9a71\u52a8\u7a0b\u5e8f\u53c2\u6570 Xml " },  
		{ "WARNING_TITLE", "\u8b66\u544a" },  
		{ "MISSING_SECURITY_ATTRIB", "\u6ca1\u6709\u4e3a\u6b64\u9a71\u52a8\u7a0b\u5e8f\u6307\u5b9a\u5b89\u5168\u6027\u7279\u6743\u3002" },  
		{ "CACHE_OVERFLOW_HINT", "\u8be5\u9a71\u52a8\u7a0b\u5e8f\u5904\u4e8e\u8d85\u901f\u7f13\u5b58\u6ea2\u51fa\u72b6\u6001\u3002\u5fc5\u987b\u5148\u542f\u52a8\u6b64\u9a71\u52a8\u7a0b\u5e8f\u4ee5\u6e05\u9664\u8d85\u901f\u7f13\u5b58\u6ea2\u51fa\u72b6\u6001\uff0c\u624d\u80fd\u66f4\u6539\u6b64\u9a71\u52a8\u7a0b\u5e8f\u7684\u542f\u52a8\u9009\u9879\u3002" }, 
		{ "SELECT_A_SERVER", "\u9009\u62e9\u8981\u4fee\u6539\u7684\u9a71\u52a8\u7a0b\u5e8f\u4fe1\u606f\u6240\u5728\u7684\u670d\u52a1\u5668\u3002" },  //$NON-NLS-1$
		{ "DRIVER_PASSWORD", " \u9a71\u52a8\u7a0b\u5e8f\u5bf9\u8c61\u53e3\u4ee4 " }, 
		{ "REMOVE_PASSWORD", "\u53bb\u9664\u73b0\u6709\u53e3\u4ee4(&P)" }, 
		{ "ENTER_PWD", "\u8f93\u5165\u65b0\u53e3\u4ee4(&E)\uff1a" }, 
		{ "REENTER_PWD", "\u91cd\u65b0\u8f93\u5165\u65b0\u53e3\u4ee4(&R)\uff1a" },  
		{ "PASSWORDS_DONT_MATCH", "\u60a8\u8f93\u5165\u7684\u53e3\u4ee4\u4e0d\u4e00\u81f4\u3002" }, 
		{ "ERROR_SAVING_PWD", "\u65e0\u6cd5\u5bf9\u9a71\u52a8\u7a0b\u5e8f\u5bf9\u8c61\u8bbe\u7f6e\u53e3\u4ee4\u3002" }, 
		{ "NO_DRIVER_MODULE", "\u5c1a\u672a\u8f93\u5165\u9a71\u52a8\u7a0b\u5e8f\u6a21\u5757\u3002" }, 
		{ "CHOOSE_SERVER_RPS", new Dimension( 150, 20 ) }, 
		{ "MIGRATE_FROM_NDS_HINT", "\u4e0b\u5217\u5bf9\u8c61\u8868\u7684\u6570\u636e\u5c06\u4ece NDS \u8fc1\u79fb\u5230\u201c{0}\u201d\u3002" }, 
		{ "MIGRATE_ADD_BTN", "\u6dfb\u52a0(&A)..." }, 
		{ "MIGRATE_FROM_NDS_DLG_TITLE", " \u4ece NDS \u8fc1\u79fb\u6570\u636e" }, 
		{ "MIGRATE_REMOVE_BTN", "\u53bb\u9664(&R)" }, 
		{ "ERROR_UPDATING_ASSOC_ATTRIB", "\u4fdd\u5b58\u5bf9\u8c61\u201c{1}\u201d\u7684\u201c{0}\u201d\u7279\u6027\u65f6\u51fa\u9519\u3002" }, //$NON-NLS-1$ 
		{ "MIGRATING_FROM_NDS_MSG", "\u6b63\u5728\u5c06\u6570\u636e\u4ece NDS \u8fc1\u79fb\u5230\u201c''{0}''\u201d..." }, 
		{ "MIGRATE_ERR_NO_SUBSCRIBER", "\u6ca1\u6709\u53ef\u4ee5\u8fc1\u79fb\u7684\u5bf9\u8c61\uff0c\u56e0\u4e3a\u9a71\u52a8\u5668\u7a0b\u5e8f\u201c{0}\u201d\u6ca1\u6709\u8ba2\u8d2d\u8005\u5bf9\u8c61\u3002" }, //$NON-NLS-1$ 
		{ "MIGRATE_ERR_NO_SUBSCRIBER_FILTER", "\u6ca1\u6709\u53ef\u4ee5\u8fc1\u79fb\u7684\u5bf9\u8c61\uff0c\u56e0\u4e3a\u6ca1\u6709\u5bf9\u8ba2\u8d2d\u8005\u5bf9\u8c61\u201c{0}\u201d\u8bbe\u7f6e\u8fc7\u6ee4\u5668\u3002" }, //$NON-NLS-1$ 
		{ "MIGRATE_INTO_NDS_HINT", "\u7b26\u5408\u4ee5\u4e0b\u6807\u51c6\u7684\u5bf9\u8c61\u5c06\u4ece\u201c''{0}''\u201d\u8fc1\u79fb\u5230 NDS \u4e2d\u3002\u5c06\u6309\u7167\u4e0b\u9762\u5217\u51fa\u7684\u7c7b\u7684\u987a\u5e8f\u8fc1\u79fb\u8fd9\u4e9b\u5bf9\u8c61\u3002" }, 
		{ "MIGRATE_INTO_NDS_DLG_TITLE", " \u5c06\u6570\u636e\u8fc1\u79fb\u5230 NDS \u4e2d" }, 
		{ "MIGRATE_BTN", "\u8fc1\u79fb(&M)" }, 
		{ "MIGRATE_EDIT_BTN", "\u7f16\u8f91\u5217\u8868(&E)..." }, 
		{ "MIGRATE_MOVE_UP_BTN", "\u5411\u4e0a\u79fb\u52a8\u7c7b(&U)" }, 
		{ "MIGRATE_MOVE_DN_BTN", "\u5411\u4e0b\u79fb\u52a8\u7c7b(&D)" }, 
		{ "MIGRATE_EDIT_CLASS_BTN", "\u7f16\u8f91\u7c7b(&C)..." }, 
		{ "MIGRATE_EDIT_ATTR_BTN", "\u7f16\u8f91\u7279\u6027(&A)..." }, 
		{ "MIGRATE_ATTR_HINT", "\u5728\u7c7b\u201c{0}\u201d\u7684\u7279\u6027\u65c1\u52a0\u4e0a\u590d\u9009\u6807\u8bb0\uff0c\u8fd9\u5c06\u7528\u4e8e\u786e\u5b9a\u8981\u8fc1\u79fb\u7684\u5bf9\u8c61\u3002" }, 
		{ "MIGRATE_CLASS_HINT", "\u5728\u6807\u8bc6\u8981\u8fc1\u79fb\u5bf9\u8c61\u7684\u7c7b\u7684\u65c1\u8fb9\u4f5c\u590d\u9009\u6807\u8bb0\u3002" }, 
		{ "MIGRATE_INTO_NDS_ATTR_LABEL", " {0} \u7279\u6027" },  //$NON-NLS-1$ 
		{ "MIGRATE_EDIT_ATTR_DLG_TITLE", " \u7279\u6027\u503c" }, 
		{ "MIGRATE_EDIT_ATTR_DLG_HINT", "\u4e3a\u7279\u6027\u201c{0}\uff1a{1}\u201d\u8f93\u5165\u4e00\u4e2a\u503c\u3002\u8be5\u503c\u5c06\u7528\u4e8e\u786e\u5b9a\u8981\u5c06\u54ea\u4e9b\u5bf9\u8c61\u8fc1\u79fb\u5230 NDS \u4e2d\u3002" }, 
		{ "MIGRATE_EDIT_CLASS_DLG_TITLE", " \u7c7b\u641c\u7d22\u6807\u51c6" }, 
		{ "MIGRATE_EDIT_CLASS_DLG_HINT", "\u5c06\u4ece\u4ee5\u4e0b\u8def\u5f84\u5f00\u59cb\u8fc1\u79fb\u7c7b\u201c{0}\u201d\u7684\u5bf9\u8c61\u3002" }, 
		{ "MIGRATE_EDIT_CLASS_SCOPE_GB_TITLE", " \u8fc1\u79fb\u8303\u56f4" }, 
		{ "MIGRATE_SCOPE_ALL", "\u6240\u6709\u540e\u4ee3\u9879(&A)" }, 
		{ "MIGRATE_SCOPE_KIDS_ONLY", "\u4ec5\u5b50\u9879(&C)" }, 
		{ "MIGRATE_EDIT_ATTR_DLG_WARNING_MSG", "\u5fc5\u987b\u4e3a\u7279\u6027\u201c{0}\u201d\u8f93\u5165\u4e00\u4e2a\u503c\u3002" }, //$NON-NLS-1$ 
		{ "DSUTIL_CHANGING_REPLICA_TYPE", "\u6b63\u5728\u66f4\u6539\u590d\u672c\u7c7b\u578b" }, 
		{ "DSUTIL_CREATING_REPLICA", "\u6b63\u5728\u521b\u5efa\u590d\u672c" },
		{ "DSUTIL_DEL_SNAPIN_ERROR_PATTERN", "\u4e0d\u80fd\u5220\u9664\u5bf9\u8c61\u201c''{0}''\u201d\u3002" }, 
		{ "DSUTIL_DEL_NSOBJ_VETOED", "\u5220\u9664\u5bf9\u8c61\u5df2\u88ab\u5426\u51b3\u3002" }, 
		{ "DSUTIL_READXMLDATA", "\u8bfb XML \u6570\u636e\u65f6\u51fa\u73b0\u9519\u8bef\u3002\n"
		+ "XML \u6570\u636e\u53ef\u80fd\u5df2\u635f\u574f\u6216\u4e0d\u5b8c\u6574\u3002" }, //$NON-NLS-1$ 
		{ "DSUTIL_SHORTREADXMLDATA", "\u8bfb XML \u6570\u636e\u65f6\u51fa\u73b0\u9519\u8bef\u3002" }, //$NON-NLS-1$ 
		{ "DSUTIL_TITLE", "DirXML \u7ba1\u7406\u54ac\u63a5\u6a21\u5757" }, //$NON-NLS-1$ 
		{ "XMLUTIL_NO_DESC", "\u6ca1\u6709\u8bf4\u660e\u3002" }, //$NON-NLS-1$ 
		{ "MAKE_RW_REPLICA1", "\u540d\u4e3a\u201c''{3}''\u201d\u7684\u201c''{2}''\u201d\u4e0a\uff0c\u540d\u4e3a\u201c{1}\u201d\u7684\u201c''{0}''\u201d\u7684\u5206\u533a\u590d\u672c\u5fc5\u987b\u662f\u5b8c\u5168\u8bfb/\u5199\u590d\u672c\u624d\u80fd\u6267\u884c DirXML \u64cd\u4f5c\u3002\u662f\u5426\u73b0\u5728\u5c06\u5176\u8f6c\u6362\u6210\u5b8c\u5168\u8bfb/\u5199\u590d\u672c\uff1f" }, //$NON-NLS-1$ 
		{ "MAKE_RW_REPLICA2", "\u540d\u4e3a\u201c''{4}''\u201d\u7684\u201c''{3}''\u201d\u4e0a\uff0c\u540d\u4e3a\u201c''{2}''\u201d\u7684\u201c{1}\u201d\u7684\u5206\u533a\u201c''{0}''\u201d\u7684\u590d\u672c\u5fc5\u987b\u662f\u5b8c\u5168\u8bfb/\u5199\u590d\u672c\u624d\u80fd\u6267\u884c DirXML \u64cd\u4f5c\u3002\u662f\u5426\u73b0\u5728\u5c06\u5176\u8f6c\u6362\u6210\u5b8c\u5168\u8bfb/\u5199\u590d\u672c\uff1f" }, //$NON-NLS-1$
		{ "REPLICA_TITLE", "DirXML \u7ba1\u7406\u54ac\u63a5\u6a21\u5757" }, //$NON-NLS-1$
		{ "EXCLUDED_QUERY_DIALOG_TITLE", "\u6b63\u5728\u68c0\u7d22\u5df2\u6392\u9664\u7684\u7528\u6237" }, //$NON-NLS-1$
		{ "EXCLUDED_USERS_ANALYZE_MSG", "\u7b2c 2 \u6b65\uff08\u5171 2 \u6b65\uff09\uff1a\u6b63\u5728\u5206\u6790\u5df2\u6392\u9664\u7684\u7528\u6237\uff08\u53ef\u4ee5\u53d6\u6d88\u6b64\u6b65\u64cd\u4f5c\uff09..." }, //$NON-NLS-1$
		{ "EXCLUDED_USERS_SNAPIN_MENU_NAME", "\u5df2\u6392\u9664\u7684\u7528\u6237" }, //$NON-NLS-1$
		{ "EXCLUDED_USERS_SNAPIN_NAME", "\u9a71\u52a8\u7a0b\u5e8f\uff1a\u5df2\u6392\u9664\u7684\u7528\u6237\u54ac\u63a5\u6a21\u5757\u540d" }, //$NON-NLS-1$
		{ "EXCLUDED_USERS_SNAPIN_DESC", "\u9a71\u52a8\u7a0b\u5e8f\uff1a\u5df2\u6392\u9664\u7684\u7528\u6237\u54ac\u63a5\u6a21\u5757\u8bf4\u660e" }, //$NON-NLS-1$
		{ "EXCLUDED_USERS_HINT", "\u5df2\u6392\u9664\u7528\u6237\u7684\u6570\u636e\u5c06\u4e0d\u4f1a\u590d\u5236\u5230\u201c{0}\u201d\u6240\u4ee3\u8868\u7684\u5e94\u7528\u7a0b\u5e8f\u4e2d\u3002" }, //$NON-NLS-1$
		{ "EXCLUDED_USER_SUGGESTION", "Example Software \u5f3a\u70c8\u5efa\u8bae\u5c06\u6240\u6709\u4ee3\u8868\u201c\u7ba1\u7406\u89d2\u8272\u201d\u7684\u5bf9\u8c61\uff08\u5982\u201cAdmin\u201d\u5bf9\u8c61\uff09\u6dfb\u52a0\u5230\u8be5\u5217\u8868\u4e2d\u3002" }, //$NON-NLS-1$
		{ "EXCLUDED_USERS_SEARCH_MSG", "\u7b2c 1 \u6b65\uff08\u5171 2 \u6b65\uff09\uff1a\u6b63\u5728\u641c\u7d22\u5df2\u6392\u9664\u7684\u7528\u6237\uff08\u4e0d\u80fd\u53d6\u6d88\u6b64\u6b65\u64cd\u4f5c\uff09..." }, //$NON-NLS-1$
		{ "EXCLUDED_USERS_SAVING_MSG", "\u6b63\u5728\u4fdd\u5b58\u66f4\u6539 ..." },  //$NON-NLS-1$

		// Image file names
		{ "VRDIMAGE", "VRDriver.gif" }, 
		{ "PUBIMAGE", "Publisher.gif" },  
		{ "SUBIMAGE", "Subscriber.gif" },  
		{ "PARTITION", "partition.gif" },

		// Snap-in collection properties
		{ "Snapin-Collection-Name", "DirXML \u7ba1\u7406\u54ac\u63a5\u6a21\u5757" },
		{ "Snapin-Collection-Description", "\u7528\u4e8e\u7ba1\u7406\u548c\u63a7\u5236 DirXML \u7684\u54ac\u63a5\u6a21\u5757" },  //$NON-NLS-1$
		{ "Snapin-Collection-Copyright", "Copyright (c) 1999, 2000 Example Software, Inc. \u7248\u6743\u6240\u6709\u3002" },  //$NON-NLS-1$
		{ "Snapin-Collection-Vendor-Name", "Example Software, Inc." },
		{ "Snapin-Collection-Vendor-Address", "100 Example Street, Example City, EX  00000" },
		{ "Snapin-Collection-Vendor-Support-URL", "www.vendor.example/products/NDS" },
		{ "Snapin-Collection-Vendor-Support-Phone", "1-800-555-0100" },
		{ "REMOVE_CLASS", "\u53bb\u9664\u7c7b(&R)" }
	};
}
