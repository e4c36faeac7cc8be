// Stand-in for the directory layer's schema: classes and attributes.
package com.novell.admin.ns;

public interface SchemaDefinition {
   /** null when unknown. */
   AttributeDefinition getAttributeDefinition(String attrName);

   AttributeDefinition[] getAttributeDefinitions();

   /** Expanded (with inherited attributes); unknown -> NamespaceException. */
   ClassDefinition getClassDefinition(String className) throws NamespaceException;
}
