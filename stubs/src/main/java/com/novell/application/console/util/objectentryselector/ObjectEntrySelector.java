// Stand-in for the console's object browser: a modal dialog to pick one or more tree entries,
// optionally only of some classes.
package com.novell.application.console.util.objectentryselector;

import javax.swing.JFrame;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.widgets.NDialog;

public class ObjectEntrySelector extends NDialog {
   protected ObjectEntry initialContext;
   /** ListSelectionModel values: 0 single, 2 multiple. */
   protected int selectionMode;
   protected String nameFilter;
   protected String[] classFilter;
   protected boolean rootSelectable = true;
   protected int federationMode;
   protected ObjectEntry[] selected;

   public ObjectEntrySelector(JFrame parent) {
      this(parent, null);
   }

   public ObjectEntrySelector(JFrame parent, ObjectEntry initialContext) {
      super(parent, "Select Object", true);
      this.initialContext = initialContext;
   }

   public void setSelectionMode(int mode) {
      selectionMode = mode;
   }

   /** Only entries of these types are selectable; nameFilter is always "". */
   public void setFilter(String nameFilter, ObjectType[] types) {
      String[] names = null;
      if (types != null) {
         names = new String[types.length];
         for (int i = 0; i < types.length; i++) {
            names[i] = types[i] == null ? null : types[i].getName();
         }
      }
      setFilter(nameFilter, names);
   }

   /** Only entries of these classes are selectable. */
   public void setFilter(String nameFilter, String[] classNames) {
      this.nameFilter = nameFilter;
      this.classFilter = classNames;
   }

   /** The container where browsing starts. */
   public void setInitialContext(ObjectEntry container) {
      initialContext = container;
   }

   public void setRootSelectable(boolean selectable) {
      rootSelectable = selectable;
   }

   public void setFederationMode(int mode) {
      federationMode = mode;
   }

   /** Modal; returns when the user closed the dialog. */
   public void show() {
      // TODO phase 2
      selected = null;
   }

   /** null when cancelled; otherwise the chosen entries (may be empty). */
   public ObjectEntry[] getSelectedObjectEntries() {
      return selected;
   }
}
