/*
 * Wraps one named attribute of a directory object, together with a new value, and turns that value
 * into an ObjectAttribute of integer, case-ignore string or distinguished-name syntax. The
 * constructor reads the object's current attribute and decides whether anything has to be written.
 * getNumericOA or getStringOA then fills the attribute, and saveNumericOA or saveStringOA add it
 * to the object only when it was newly built. The static methods act on a whole object: they look
 * for an auxiliary class by name, attach that class or the collected attributes, and commit the
 * object through the namespace. NamespaceException and SnapinVetoException become AdminError,
 * while SPIException in those static methods is shown in a message box and goes no further.
 */
package ambassador;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;

// AmbassadorOASaveHelper consists of various methods for simplifying the saving of object attributes.
// It is constructed for each attribute.
public class AmbassadorOASaveHelper {
   //-------------------- constants --------------------
   private static final String fileName = "snapins.ambassador.AmbassadorOASaveHelper";

   /**
    * Selectors for the type argument of getNumericOA and saveNumericOA; a type matching no case
    * adds no component, so the method returns null.
    */
   public static final int NUMBERS_AS_INTEGER = 0;
   public static final int NUMBERS_AS_LONG = 1;
   /**
    * Selectors for getStringOA and saveStringOA; they reuse the values 0 and 1 of the numeric
    * selectors, so each pair only has meaning for its own method.
    */
   public static final int STRINGS_AS_CI_STRING = 0;
   public static final int STRINGS_AS_DIST_NAME = 1;

   //-------------------- instance fields --------------------
   private boolean m_hasOA = false;
   /**
    * True when the object already has the attribute, or when the value is a non-empty String, a
    * non-empty String[], an Integer or a Long; when false, both get*OA methods do nothing and
    * return null.
    */
   private boolean m_needsOA = false;
   private NSObject m_nameSpaceObject;
   private Object m_value;
   /**
    * Holds the object's existing attribute, or the one the get*OA methods build, so
    * getObjectAttribute returns the filled attribute even when those methods return null.
    */
   private ObjectAttribute m_value_OA;
   private SchemaDefinition m_schema;
   private String m_attribute;

   //-------------------- methods --------------------
   public AmbassadorOASaveHelper(SchemaDefinition schema, NSObject obj, String attribute, Object value) {
      m_schema = schema;
      m_nameSpaceObject = obj;
      m_attribute = attribute;
      m_value = value;

      m_value_OA = m_nameSpaceObject.getAttribute(m_attribute);
      // An existing attribute always needs rewriting, even for an empty or null value, so that its
      // old components can be cleared.
      m_hasOA = m_needsOA = (m_value_OA != null);

      if (!m_hasOA) {
         if (value instanceof String) {
            String stringValue = (String)value;
            m_needsOA = (stringValue != null) && (stringValue.length() > 0);

         } else
         if (value instanceof String[]) {
            String[] stringValue = (String[])value;
            m_needsOA = (stringValue != null) && (stringValue.length > 0);

         } else
         if (value instanceof Integer || value instanceof Long) {
            m_needsOA = true;
         }
      }
   }

   /**
    * A Long is narrowed with intValue, so 4294967297L (2^32 + 1) comes back as 1; any type other
    * than Integer or Long gives null.
    */
   public Integer getInteger() {
      return
       (m_value instanceof Integer) ? ((Integer)m_value) : 
         ((m_value instanceof Long) ? (new Integer(((Long)m_value).intValue())) : (null));
   }

   /**
    * An Integer is widened to a Long without loss; any other type gives null.
    */
   public Long getLong() {
      return
       ((m_value instanceof Long) ? ((Long)m_value) : 
         ((m_value instanceof Integer) ? (new Long(((Integer)m_value).intValue())) : (null)));
   }

   public ObjectAttribute getNumericOA(int type) {
      try {
         ObjectAttribute result = null;

         if (m_needsOA) {
            // A new attribute is built from the schema definition and handed back to the caller to
            // add. An existing one is emptied and refilled in place, so the method returns null
            // for it.
            boolean isNewOA = (m_value_OA == null);
            int count = 0;

            if (isNewOA) {
               AttributeDefinition ad = m_schema.getAttributeDefinition(m_attribute);
               m_value_OA = new ObjectAttribute(ad);

            } else {
               m_value_OA.removeAllComponents();
            }

            // When the value is not numeric, the method returns null here, after an existing
            // attribute has already had its components removed.
            if ((m_value instanceof Integer) || (m_value instanceof Long)) {
               switch (type) {
                case NUMBERS_AS_INTEGER:
                   final Integer intValue = getInteger();

                   count++;
                   m_value_OA.addComponent(((Syntax)NDSSyntax.SYN_INTEGER).createValueComponent(intValue));
                   break;

                case NUMBERS_AS_LONG:
                   final Long longValue = getLong();

                   count++;
                   // Both selectors use the integer syntax; they differ only in whether an Integer
                   // or a Long is passed to createValueComponent.
                   m_value_OA.addComponent(((Syntax)NDSSyntax.SYN_INTEGER).createValueComponent(longValue));
                   break;
               }
            } else {
               return result;
            }

            // Non-null only for a newly built attribute that received a component, which tells
            // saveNumericOA whether the object still needs it added.
            result = (isNewOA && (count > 0)) ? (m_value_OA) : (result);
         }

         return result;

      } catch(NamespaceException e) {
         throw new AdminError(AmbassadorExceptions.NAMESPACE_EXCEPTION, fileName);

      } catch(ComponentCreationException e) {
         throw new AdminError(AmbassadorExceptions.COMPONENT_CREATION_EXCEPTION, fileName);
      }
   }

   public Object getObject() {
      return m_value;
   }

   public ObjectAttribute getObjectAttribute() {
      return m_value_OA;
   }

   public String getString() {
      return (m_value instanceof String) ? ((String)m_value) : (null);
   }

   public ObjectAttribute getStringOA(int type) {
      try {
         ObjectAttribute result = null;

         if (m_needsOA) {
            boolean isNewOA = (m_value_OA == null);
            int count = 0;

            if (isNewOA) {
               AttributeDefinition ad = m_schema.getAttributeDefinition(m_attribute);
               m_value_OA = new ObjectAttribute(ad);

            } else {
               // Clearing first means that an empty string for an existing attribute leaves it
               // with no components.
               m_value_OA.removeAllComponents();
            }

            if (m_value instanceof String) {
               final String str = (String)m_value;

               if ((str != null) && (str.length() > 0)) {
                  switch (type) {
                   case STRINGS_AS_CI_STRING:
                      count++;
                      m_value_OA.addComponent(((Syntax)NDSSyntax.SYN_CI_STRING).createValueComponent(str));
                      break;

                   case STRINGS_AS_DIST_NAME:
                      count++;
                      m_value_OA.addComponent(((Syntax)NDSSyntax.SYN_DIST_NAME).createValueComponent(str));
                      break;
                  }
               }
            } else
            if (m_value instanceof String[]) {
               final String[] strArr = (String[])m_value;

               if ((strArr != null) && (strArr.length > 0)) {
                  // Each array element becomes its own component, with no check on individual
                  // elements, so {"a", "b"} with STRINGS_AS_CI_STRING adds two components and sets
                  // count to 2.
                  for (int i = 0; i < strArr.length; i++) {
                     switch (type) {
                      case STRINGS_AS_CI_STRING:
                         count++;
                         m_value_OA.addComponent(((Syntax)NDSSyntax.SYN_CI_STRING).createValueComponent(strArr[i]));
                         break;

                      case STRINGS_AS_DIST_NAME:
                         count++;
                         m_value_OA.addComponent(((Syntax)NDSSyntax.SYN_DIST_NAME).createValueComponent(strArr[i]));
                         break;
                     }
                  }
               }
            } else {
               return result;
            }

            result = (isNewOA && (count > 0)) ? (m_value_OA) : (result);
         }

         return result;

      } catch(NamespaceException e) {
         throw new AdminError(AmbassadorExceptions.NAMESPACE_EXCEPTION, fileName);

      } catch(ComponentCreationException e) {
         throw new AdminError(AmbassadorExceptions.COMPONENT_CREATION_EXCEPTION, fileName);
      }
   }

   public String[] getStrings() {
      return (m_value instanceof String[]) ? ((String[])m_value) : (null);
   }

   public boolean hasOA() {
      return m_hasOA;
   }

   /**
    * Returns true when any of the object's class definitions has exactly this name; the comparison
    * uses equals, so it is case-sensitive.
    */
   public static boolean isAuxClassDefined(NSObject object, String className) {
      final ClassDefinition[] classDef = object.getClassDefinitions();
      boolean hasAux = false;

      for (int i = 0; i < classDef.length; i++) {
         if (classDef[i].getName().equals(className)) {
            hasAux = true;
            break;
         }
      }

      return hasAux;
   }

   public boolean needsOA() {
      return m_needsOA;
   }

   public void saveNumericOA(int type) {
      try {
         // An existing attribute was already refilled in place by getNumericOA, so only a newly
         // built one is added to the object here.
         if (getNumericOA(type) != null) {
            m_nameSpaceObject.addAttribute(m_value_OA);
         }
      } catch(NamespaceException e) {
         throw new AdminError(AmbassadorExceptions.NAMESPACE_EXCEPTION, fileName);
      }
   }

   public static void saveObjectAttributes(Shell shell, ClassDefinition classDef, NDSNamespace namespace,
                                           NSObject object, String className, ObjectAttribute[] oaArr) {
      try {
         // A null array is treated as empty: nothing is added, but the object is still committed.
         final int length = (oaArr == null) ? (0) : (oaArr.length);

         // When the auxiliary class is already present, each non-null attribute is added by
         // itself. Otherwise the class is attached together with the attributes.
         if (isAuxClassDefined(object, className)) {
            for (int i = 0; i < length; i++) {
               if (oaArr[i] != null) {
                  object.addAttribute(oaArr[i]);
               }
            }
         } else {
            int count = 0;

            for (int i = 0; i < length; i++) {
               if (oaArr[i] != null) {
                  count++;
               }
            }

            ObjectAttribute[] newOAArr = null;

            // Null entries are compacted out before attaching the class: [a, null, b] gives count
            // 2 and the array [a, b]. An array with no nulls is passed on unchanged.
            if (count != length) {
               int index = 0;
               newOAArr = new ObjectAttribute[count];

               for (int i = 0; i < length; i++) {
                  if (oaArr[i] != null) {
                     newOAArr[index] = oaArr[i];
                     index++;
                  }
               }
            } else {
               newOAArr = oaArr;
            }

            object.addAuxiliaryClassDefinition(classDef, newOAArr);
         }

         ((AdminNamespace)namespace).update(object);

      } catch(NamespaceException e) {
         throw new AdminError(AmbassadorExceptions.NAMESPACE_EXCEPTION, fileName);

      } catch(SnapinVetoException e) {
         throw new AdminError(AmbassadorExceptions.SNAPIN_VETO_EXCEPTION, fileName);

      } catch(SPIException e) {
         new NSPIExceptionMsgBox(shell, e).setVisible(true);
      }
   }

   /**
    * Same flow as saveNumericOA: only an attribute newly built by getStringOA is added to the
    * object.
    */
   public void saveStringOA(int type) {
      try {
         if (getStringOA(type) != null) {
            m_nameSpaceObject.addAttribute(m_value_OA);
         }
      } catch(NamespaceException e) {
         throw new AdminError(AmbassadorExceptions.NAMESPACE_EXCEPTION, fileName);
      }
   }

   public static void validateAuxClass(Shell shell, NDSNamespace namespace, NSObject object,
                                       ClassDefinition classDef, String className) {

      try {
         if (!isAuxClassDefined(object, className)) {
            // Attaches the auxiliary class with no attributes and commits the object, and only
            // when the class is missing, so calling it again causes no further update.
            object.addAuxiliaryClassDefinition(classDef, new ObjectAttribute[] {});
            ((AdminNamespace)namespace).update(object);
         }
      } catch(NamespaceException e) {
         throw new AdminError(AmbassadorExceptions.NAMESPACE_EXCEPTION, fileName);

      } catch(SnapinVetoException e) {
         throw new AdminError(AmbassadorExceptions.SNAPIN_VETO_EXCEPTION, fileName);

      } catch(SPIException e) {
         new NSPIExceptionMsgBox(shell, e).setVisible(true);
      }
   }
}
