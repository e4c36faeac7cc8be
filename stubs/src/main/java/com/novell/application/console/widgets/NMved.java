// Stand-in for the console's multi-valued edit field: a panel with an input field, a list of
// the values and Add/Remove buttons. User changes set the modified flag and notify the
// MvedListeners; setValues/clear (programmatic) do neither.
package com.novell.application.console.widgets;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.novell.application.console.widgets.events.MvedEvent;
import com.novell.application.console.widgets.events.MvedListener;

public class NMved extends JPanel {
   private final DefaultListModel values = new DefaultListModel();
   private final JList valueList = new JList(values);
   private final NTextField input;
   private final JButton addButton = new JButton("Add");
   private final JButton removeButton = new JButton("Remove");
   private boolean modified;
   private boolean editable = true;

   public NMved() {
      this(new NTextField(20));
   }

   /** Subclasses pass their own input field (e.g. a length-limited one). */
   protected NMved(NTextField inputField) {
      super(new BorderLayout(4, 4));
      input = inputField;
      valueList.setVisibleRowCount(3);
      JPanel top = new JPanel(new BorderLayout(4, 0));
      top.add(input, BorderLayout.CENTER);
      top.add(addButton, BorderLayout.EAST);
      JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 4));
      buttons.add(removeButton);
      JPanel east = new JPanel(new BorderLayout());
      east.add(buttons, BorderLayout.NORTH);
      add(top, BorderLayout.NORTH);
      add(new JScrollPane(valueList), BorderLayout.CENTER);
      add(east, BorderLayout.EAST);
      Dimension ab = addButton.getPreferredSize();
      Dimension rb = removeButton.getPreferredSize();
      int w = Math.max(ab.width, rb.width);
      addButton.setPreferredSize(new Dimension(w, ab.height));
      removeButton.setPreferredSize(new Dimension(w, rb.height));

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
      valueList.addListSelectionListener(new ListSelectionListener() {
         public void valueChanged(ListSelectionEvent e) {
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

   /** Replaces the values; no event, modified flag unchanged. */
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
      input.setEnabled(enabled);
      valueList.setEnabled(enabled);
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
      input.setText("");
      modified = true;
      updateButtons();
      fireMvedChanged();
   }

   private void removeSelected() {
      if (!editable || !isEnabled()) {
         return;
      }
      int[] idx = valueList.getSelectedIndices();
      if (idx.length == 0) {
         return;
      }
      for (int i = idx.length - 1; i >= 0; i--) {
         values.removeElementAt(idx[i]);
      }
      modified = true;
      updateButtons();
      fireMvedChanged();
   }

   private void updateButtons() {
      boolean on = editable && isEnabled();
      addButton.setEnabled(on);
      removeButton.setEnabled(on && valueList.getSelectedIndex() >= 0);
   }
}
