// Stand-in for the directory layer's class definition: name, attributes and containment.
package com.novell.admin.ns;

public class DefaultClassDefinition implements ClassDefinition {
   protected String name;
   protected AttributeDefinition[] mandatoryAttributes;
   protected AttributeDefinition[] optionalAttributes;
   protected String[] containmentClasses;

   public DefaultClassDefinition(String name, AttributeDefinition[] mandatoryAttributes,
         AttributeDefinition[] optionalAttributes, String[] containmentClasses) {
      this.name = name;
      this.mandatoryAttributes = mandatoryAttributes == null ? new AttributeDefinition[0] : mandatoryAttributes;
      this.optionalAttributes = optionalAttributes == null ? new AttributeDefinition[0] : optionalAttributes;
      this.containmentClasses = containmentClasses == null ? new String[0] : containmentClasses;
   }

   public String getName() {
      return name;
   }

   public String[] getContainmentClasses() {
      return containmentClasses;
   }

   public AttributeDefinition[] getMandatoryAttributes() {
      return mandatoryAttributes;
   }

   public AttributeDefinition[] getOptionalAttributes() {
      return optionalAttributes;
   }

   public String toString() {
      return name;
   }
}
