// Stand-in for the directory's class definition: adds superclasses and the container/auxiliary kind.
package com.novell.admin.ns.nds;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.DefaultClassDefinition;

public class NDSClassDefinition extends DefaultClassDefinition {
   protected String[] superClasses;
   protected boolean container;
   protected boolean auxiliary;

   public NDSClassDefinition(String name, String[] superClasses, AttributeDefinition[] mandatoryAttributes,
         AttributeDefinition[] optionalAttributes, String[] containmentClasses, boolean container, boolean auxiliary) {
      super(name, mandatoryAttributes, optionalAttributes, containmentClasses);
      this.superClasses = superClasses == null ? new String[0] : superClasses;
      this.container = container;
      this.auxiliary = auxiliary;
   }

   /** Direct superclasses; "Top" has none. */
   public String[] getSuperClasses() {
      return superClasses;
   }

   public boolean isContainer() {
      return container;
   }

   public boolean isAuxiliary() {
      return auxiliary;
   }
}
