// Stand-in for the directory's schema: classes with and without inherited attributes.
package com.novell.admin.ns.nds;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.DefaultSchemaDefinition;
import com.novell.admin.ns.NamespaceException;

public class NDSSchemaDefinition extends DefaultSchemaDefinition {
   /** classDefinitions: NDSClassDefinition elements with their OWN attributes only. */
   public NDSSchemaDefinition(ClassDefinition[] classDefinitions, AttributeDefinition[] attributeDefinitions) {
      super(classDefinitions, attributeDefinitions);
   }

   /** Expanded: an NDSClassDefinition with the attributes of all superclasses too. */
   public ClassDefinition getClassDefinition(String className) throws NamespaceException {
      // TODO phase 2
      return super.getClassDefinition(className);
   }

   /** Only the class's own attributes (an NDSClassDefinition); unknown -> NamespaceException. */
   public ClassDefinition getUnexpandedClassDefinition(String className) throws NamespaceException {
      return super.getClassDefinition(className);
   }
}
