// Stand-in for the console's multi-valued edit field, one row high like a text field: a combo
// box whose drop-down lists the values and whose edit field is the input, with Add (the typed
// text) and Remove (the value chosen in the box) beside it. User changes set the modified flag
// and notify the MvedListeners; setValues/clear (programmatic) do neither.
package com.novell.application.console.widgets;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicComboBoxEditor;

import com.novell.application.console.widgets.events.MvedEvent;
import com.novell.application.console.widgets.events.MvedListener;

public class NMved extends JPanel {
   private final DefaultComboBoxModel values = new DefaultComboBoxModel();
   private final JComboBox valueBox = new JComboBox(values);
   private final NTextField input;
   private final JButton addButton = new JButton("+");
   private final JButton removeButton = new JButton("-");
   private boolean modified;
   private boolean editable = true;

   public NMved() {
      this(new NTextField(20));
   }

   /** Subclasses pass their own input field (e.g. a length-limited one). */
   protected NMved(NTextField inputField) {
      super(new BorderLayout(2, 0));
      input = inputField;
      valueBox.setEditable(true);
      valueBox.setEditor(new BasicComboBoxEditor() {
         protected JTextField createEditorComponent() {
            return input;
         }

         public void setItem(Object value) {
            super.setItem(value);
            input.setCaretPosition(0);
         }

         /** Enter in the input adds the value (below); the box does not pass it on to the dialog. */
         public void addActionListener(ActionListener l) {
         }
      });
      JPanel buttons = new JPanel(new GridLayout(1, 0, 2, 0));
      buttons.add(addButton);
      buttons.add(removeButton);
      addButton.setMargin(new Insets(0, 4, 0, 4));
      removeButton.setMargin(new Insets(0, 4, 0, 4));
      addButton.setName("Add");
      removeButton.setName("Remove");
      add(valueBox, BorderLayout.CENTER);
      add(buttons, BorderLayout.EAST);

      ActionListener add = new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            addFromInput();
         }
      };
      addButton.addActionListener(add);
      input.addActionListener(add);
      removeButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            removeSelected();
         }
      });
      valueBox.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            updateButtons();
         }
      });
      updateButtons();
   }

   public void addMvedListener(MvedListener l) {
      listenerList.add(MvedListener.class, l);
   }

   public void removeMvedListener(MvedListener l) {
      listenerList.remove(MvedListener.class, l);
   }

   /** The values, in order. */
   public String[] getValues() {
      String[] v = new String[values.getSize()];
      for (int i = 0; i < v.length; i++) {
         v[i] = (String) values.getElementAt(i);
      }
      return v;
   }

   /** Replaces the values (the first one shows); no event, modified flag unchanged. */
   public void setValues(String[] newValues) {
      values.removeAllElements();
      if (newValues != null) {
         for (int i = 0; i < newValues.length; i++) {
            if (newValues[i] != null) {
               values.addElement(newValues[i]);
            }
         }
      }
      updateButtons();
   }

   /** Removes all values; no event, modified flag unchanged. */
   public void clear() {
      values.removeAllElements();
      input.setText("");
      updateButtons();
   }

   public boolean isModified() {
      return modified;
   }

   public void setModified(boolean modified) {
      this.modified = modified;
   }

   public boolean isEditable() {
      return editable;
   }

   public void setEditable(boolean editable) {
      this.editable = editable;
      input.setEditable(editable);
      updateButtons();
   }

   public void setEnabled(boolean enabled) {
      super.setEnabled(enabled);
      valueBox.setEnabled(enabled);
      updateButtons();
   }

   public void requestFocus() {
      input.requestFocus();
   }

   public boolean requestFocusInWindow() {
      return input.requestFocusInWindow();
   }

   protected void fireMvedChanged() {
      MvedEvent e = new MvedEvent(this);
      MvedListener[] ls = listenerList.getListeners(MvedListener.class);
      for (int i = 0; i < ls.length; i++) {
         ls[i].mvedChanged(e);
      }
   }

   private void addFromInput() {
      if (!editable || !isEnabled()) {
         return;
      }
      String text = input.getText().trim();
      if (text.length() == 0) {
         return;
      }
      values.addElement(text);
      valueBox.setSelectedIndex(values.getSize() - 1);
      input.selectAll();   // the added value shows; typing the next one replaces it
      input.requestFocusInWindow();
      modified = true;
      updateButtons();
      fireMvedChanged();
   }

   private void removeSelected() {
      if (!editable || !isEnabled()) {
         return;
      }
      int idx = valueBox.getSelectedIndex();
      if (idx < 0) {
         return;
      }
      values.removeElementAt(idx);
      valueBox.setSelectedIndex(Math.min(idx, values.getSize() - 1));
      modified = true;
      updateButtons();
      fireMvedChanged();
   }

   private void updateButtons() {
      boolean on = editable && isEnabled();
      addButton.setEnabled(on);
      removeButton.setEnabled(on && valueBox.getSelectedIndex() >= 0);
   }
}
