// Stand-in for the directory's schema: classes with and without inherited attributes.
package com.novell.admin.ns.nds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.DefaultSchemaDefinition;
import com.novell.admin.ns.NamespaceException;

public class NDSSchemaDefinition extends DefaultSchemaDefinition {
   /** Naming attribute per lower-cased class name (classes not listed are named by CN). */
   private final Map<String, String> namingAttributes = new HashMap<String, String>();

   /** classDefinitions: NDSClassDefinition elements with their OWN attributes only. */
   public NDSSchemaDefinition(ClassDefinition[] classDefinitions, AttributeDefinition[] attributeDefinitions) {
      super(classDefinitions, attributeDefinitions);
   }

   /** Expanded: an NDSClassDefinition with the attributes of all superclasses too. */
   public ClassDefinition getClassDefinition(String className) throws NamespaceException {
      NDSClassDefinition own = (NDSClassDefinition) super.getClassDefinition(className);
      List<AttributeDefinition> mandatory = new ArrayList<AttributeDefinition>();
      List<AttributeDefinition> optional = new ArrayList<AttributeDefinition>();
      String[] containment = own.getContainmentClasses();
      List<String> seen = new ArrayList<String>();
      List<NDSClassDefinition> todo = new ArrayList<NDSClassDefinition>();
      todo.add(own);
      while (!todo.isEmpty()) {
         NDSClassDefinition c = todo.remove(0);
         if (seen.contains(c.getName())) {
            continue;
         }
         seen.add(c.getName());
         addAll(mandatory, c.getMandatoryAttributes());
         addAll(optional, c.getOptionalAttributes());
         if (containment.length == 0) {
            containment = c.getContainmentClasses();
         }
         String[] supers = c.getSuperClasses();
         for (int i = 0; i < supers.length; i++) {
            todo.add((NDSClassDefinition) super.getClassDefinition(supers[i]));
         }
      }
      optional.removeAll(mandatory);
      return new NDSClassDefinition(own.getName(), own.getSuperClasses(),
            mandatory.toArray(new AttributeDefinition[0]), optional.toArray(new AttributeDefinition[0]),
            containment, own.isContainer(), own.isAuxiliary());
   }

   /** Only the class's own attributes (an NDSClassDefinition); unknown -> NamespaceException. */
   public ClassDefinition getUnexpandedClassDefinition(String className) throws NamespaceException {
      return super.getClassDefinition(className);
   }

   void setNamingAttribute(String className, String attrName) {
      namingAttributes.put(className.toLowerCase(Locale.ROOT), attrName);
   }

   /** The attribute holding an object's name (CN unless the data file says otherwise). */
   String getNamingAttribute(String className) {
      String a = namingAttributes.get(className.toLowerCase(Locale.ROOT));
      return a == null ? "CN" : a;
   }

   private static void addAll(List<AttributeDefinition> to, AttributeDefinition[] defs) {
      for (int i = 0; i < defs.length; i++) {
         if (!to.contains(defs[i])) {
            to.add(defs[i]);
         }
      }
   }
}
