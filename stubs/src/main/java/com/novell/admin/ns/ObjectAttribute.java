// Stand-in for the directory layer's attribute of a detached object: a definition and its values
// (local changes until the namespace's update). Listeners hear every value change.
package com.novell.admin.ns;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

public class ObjectAttribute {
   /** Property name of the change events. */
   public static final String VALUES_PROPERTY = "values";

   protected AttributeDefinition attributeDefinition;
   protected Vector values = new Vector();
   protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

   /** An attribute without values. */
   public ObjectAttribute(AttributeDefinition def) {
      this.attributeDefinition = def;
   }

   public AttributeDefinition getAttributeDefinition() {
      return attributeDefinition;
   }

   /** The attribute name (getAttributeDefinition().getName()). */
   public String getName() {
      return attributeDefinition == null ? null : attributeDefinition.getName();
   }

   /** ValueComponent elements, a snapshot in stored order. */
   public Enumeration getValueComponents() {
      return ((Vector) values.clone()).elements();
   }

   public int size() {
      return values.size();
   }

   /** Adds a value; a single-valued attribute that already has one -> NamespaceException. */
   public void addComponent(ValueComponent vc) throws NamespaceException {
      // TODO phase 2
      values.addElement(vc);
   }

   /** Removes the equal value (if any). */
   public void removeComponent(ValueComponent vc) {
      // TODO phase 2
      values.removeElement(vc);
   }

   /** Replaces the value equal to oldVc with newVc. */
   public void replaceComponent(ValueComponent oldVc, ValueComponent newVc) throws NamespaceException {
      // TODO phase 2
      int i = values.indexOf(oldVc);
      if (i >= 0) {
         values.setElementAt(newVc, i);
      }
   }

   public void removeAllComponents() {
      // TODO phase 2
      values.removeAllElements();
   }

   public void addPropertyChangeListener(PropertyChangeListener l) {
      changeSupport.addPropertyChangeListener(l);
   }

   public void removePropertyChangeListener(PropertyChangeListener l) {
      changeSupport.removePropertyChangeListener(l);
   }

   /** Text of the first value, or "" when there is none. */
   public String toString() {
      return values.isEmpty() ? "" : String.valueOf(values.firstElement());
   }
}
