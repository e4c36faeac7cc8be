// Stand-in for the directory layer's attribute definition (schema).
package com.novell.admin.ns;

public interface AttributeDefinition {
   String getName();

   Syntax getSyntax();

   boolean isSingleValued();
}
