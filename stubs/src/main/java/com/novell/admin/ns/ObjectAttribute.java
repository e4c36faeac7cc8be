// Stand-in for the directory layer's attribute of a detached object: a definition and its values
// (local changes until the namespace's update). Listeners hear every value change.
package com.novell.admin.ns;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

public class ObjectAttribute {
   /** Property name of the change events. */
   public static final String VALUES_PROPERTY = "values";

   /** One local change, as the namespace's update replays it on the stored object. */
   public static final class Change {
      public static final int ADD = 0;
      public static final int REMOVE = 1;
      public static final int REPLACE = 2;
      public static final int REMOVE_ALL = 3;

      public final int kind;
      /** The added or removed value; for REPLACE the old one; null for REMOVE_ALL. */
      public final ValueComponent value;
      /** For REPLACE the new value, else null. */
      public final ValueComponent newValue;

      Change(int kind, ValueComponent value, ValueComponent newValue) {
         this.kind = kind;
         this.value = value;
         this.newValue = newValue;
      }
   }

   protected AttributeDefinition attributeDefinition;
   protected Vector values = new Vector();
   /** Change elements since the object was read or last updated. */
   protected Vector changes = new Vector();
   protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

   /** An attribute without values. */
   public ObjectAttribute(AttributeDefinition def) {
      this.attributeDefinition = def;
   }

   /** A second view of the same attribute: shares values, changes and listeners. */
   protected ObjectAttribute(ObjectAttribute shared) {
      this.attributeDefinition = shared.attributeDefinition;
      this.values = shared.values;
      this.changes = shared.changes;
      this.changeSupport = shared.changeSupport;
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

   /**
    * Adds a value; a single-valued attribute that already has one -> NamespaceException. A value
    * already present is not added twice locally; the update reports it (-614).
    */
   public void addComponent(ValueComponent vc) throws NamespaceException {
      if (vc == null) {
         throw new NamespaceException("no value");
      }
      if (attributeDefinition != null && attributeDefinition.isSingleValued() && !values.isEmpty()) {
         throw new NamespaceException(getName() + " is single-valued and already has a value");
      }
      if (!values.contains(vc)) {
         values.addElement(vc);
      }
      changed(new Change(Change.ADD, vc, null));
   }

   /** Removes the equal value (if any); the update reports a value the directory lacks (-602). */
   public void removeComponent(ValueComponent vc) {
      if (vc == null) {
         return;
      }
      values.removeElement(vc);
      changed(new Change(Change.REMOVE, vc, null));
   }

   /** Replaces the value equal to oldVc with newVc (oldVc absent -> NamespaceException). */
   public void replaceComponent(ValueComponent oldVc, ValueComponent newVc) throws NamespaceException {
      int i = values.indexOf(oldVc);
      if (i < 0 || newVc == null) {
         throw new NamespaceException("no such value in " + getName() + ": " + oldVc);
      }
      values.setElementAt(newVc, i);
      changed(new Change(Change.REPLACE, oldVc, newVc));
   }

   public void removeAllComponents() {
      values.removeAllElements();
      changed(new Change(Change.REMOVE_ALL, null, null));
   }

   public void addPropertyChangeListener(PropertyChangeListener l) {
      changeSupport.addPropertyChangeListener(l);
   }

   public void removePropertyChangeListener(PropertyChangeListener l) {
      changeSupport.removePropertyChangeListener(l);
   }

   /** The local changes not yet applied by an update (Change elements, in order). */
   public Change[] getChanges() {
      Change[] c = new Change[changes.size()];
      changes.copyInto(c);
      return c;
   }

   /** Forgets the local changes: the current values become the baseline (done by update). */
   public void clearChanges() {
      changes.removeAllElements();
   }

   /** Text of the first value, or "" when there is none. */
   public String toString() {
      return values.isEmpty() ? "" : String.valueOf(values.firstElement());
   }

   private void changed(Change c) {
      changes.addElement(c);
      changeSupport.firePropertyChange(new PropertyChangeEvent(this, VALUES_PROPERTY, null, null));
   }
}
