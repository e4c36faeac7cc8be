// Stand-in for the directory's attribute of a detached object (what NSObject.getAttribute returns).
package com.novell.admin.ns.nds;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;

public class NDSObjectAttribute extends ObjectAttribute {
   /** An attribute without values. */
   public NDSObjectAttribute(NDSAttributeDefinition def) {
      super(def);
   }

   /** An attribute with these values (in order). */
   public NDSObjectAttribute(AttributeDefinition def, ValueComponent[] values) throws NamespaceException {
      super(def);
      if (values != null) {
         for (int i = 0; i < values.length; i++) {
            addComponent(values[i]);
         }
      }
   }

   private NDSObjectAttribute(ObjectAttribute shared) {
      super(shared);
   }

   /** attr itself when it is an NDSObjectAttribute, else a view sharing its values and listeners. */
   public static NDSObjectAttribute viewOf(ObjectAttribute attr) {
      return attr instanceof NDSObjectAttribute ? (NDSObjectAttribute) attr : new NDSObjectAttribute(attr);
   }
}
