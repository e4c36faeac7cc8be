// Stand-in for the directory's attribute definition: name, syntax, single/multi-valued.
package com.novell.admin.ns.nds;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.Syntax;

public class NDSAttributeDefinition implements AttributeDefinition {
   protected String name;
   protected NDSSyntax syntax;
   protected boolean singleValued;

   public NDSAttributeDefinition(String name, NDSSyntax syntax, boolean singleValued) {
      this.name = name;
      this.syntax = syntax;
      this.singleValued = singleValued;
   }

   public String getName() {
      return name;
   }

   public Syntax getSyntax() {
      return syntax;
   }

   public boolean isSingleValued() {
      return singleValued;
   }

   public String toString() {
      return name;
   }
}
