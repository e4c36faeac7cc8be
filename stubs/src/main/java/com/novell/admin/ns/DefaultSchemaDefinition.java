// Stand-in for the directory layer's schema: a set of class and attribute definitions.
package com.novell.admin.ns;

public class DefaultSchemaDefinition implements SchemaDefinition {
   protected ClassDefinition[] classDefinitions;
   protected AttributeDefinition[] attributeDefinitions;

   public DefaultSchemaDefinition(ClassDefinition[] classDefinitions, AttributeDefinition[] attributeDefinitions) {
      this.classDefinitions = classDefinitions == null ? new ClassDefinition[0] : classDefinitions;
      this.attributeDefinitions = attributeDefinitions == null ? new AttributeDefinition[0] : attributeDefinitions;
   }

   /** All classes. */
   public ClassDefinition[] getClassDefinitions() {
      return classDefinitions;
   }

   public AttributeDefinition[] getAttributeDefinitions() {
      return attributeDefinitions;
   }

   /** Looked up ignoring case; null when unknown. */
   public AttributeDefinition getAttributeDefinition(String attrName) {
      for (int i = 0; i < attributeDefinitions.length; i++) {
         if (attributeDefinitions[i].getName().equalsIgnoreCase(attrName)) {
            return attributeDefinitions[i];
         }
      }
      return null;
   }

   /** Looked up ignoring case; unknown -> NamespaceException. */
   public ClassDefinition getClassDefinition(String className) throws NamespaceException {
      for (int i = 0; i < classDefinitions.length; i++) {
         if (classDefinitions[i].getName().equalsIgnoreCase(className)) {
            return classDefinitions[i];
         }
      }
      throw new NamespaceException("Unknown class: " + className);
   }
}
