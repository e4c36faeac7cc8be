// Stand-in for the console's check-box list: a JList of NCheckBoxListNode. A mouse click on a
// node's check-box icon toggles the node (even when the node is disabled) and then tells the
// CheckListeners; other clicks only select. The space key does not toggle.
package com.novell.application.console.widgets;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import com.novell.application.console.widgets.events.CheckEvent;
import com.novell.application.console.widgets.events.CheckListener;

/**
 * Mouse presses toggle a node only when the list is enabled, the left button is used, and the
 * point's x falls in the node's left inset plus its icon width (13 when it has no icon). A toggle
 * then repaints that cell and sends one CheckEvent to each CheckListener held in the list's
 * listenerList. Each node is its own cell renderer, recoloured for selection.
 */
public class NCheckBoxList extends JList {
   private final DefaultListModel nodes;

   public NCheckBoxList() {
      super(new DefaultListModel());
      nodes = (DefaultListModel) getModel();
      setCellRenderer(new ListCellRenderer() {
         public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,
               boolean focus) {
            NCheckBoxListNode n = (NCheckBoxListNode) value;
            n.setOpaque(true);
            n.setBackground(selected ? list.getSelectionBackground() : list.getBackground());
            n.setForeground(selected ? list.getSelectionForeground() : list.getForeground());
            return n;
         }
      });
      addMouseListener(new MouseAdapter() {
         public void mousePressed(MouseEvent e) {
            toggleAt(e);
         }
      });
   }

   public void addElementAt(int index, NCheckBoxListNode node) {
      nodes.add(index, node);
   }

   public void addElement(NCheckBoxListNode node) {
      nodes.addElement(node);
   }

   public void removeAllElements() {
      nodes.removeAllElements();
   }

   /** All nodes, in list order. */
   public Vector getAllNodes() {
      Vector v = new Vector();
      for (int i = 0; i < nodes.getSize(); i++) {
         v.addElement(nodes.getElementAt(i));
      }
      return v;
   }

   /** The checked nodes, in list order. */
   public Vector getCheckedNodes() {
      Vector v = new Vector();
      for (int i = 0; i < nodes.getSize(); i++) {
         NCheckBoxListNode n = (NCheckBoxListNode) nodes.getElementAt(i);
         if (n.isChecked()) {
            v.addElement(n);
         }
      }
      return v;
   }

   public void addCheckListener(CheckListener l) {
      listenerList.add(CheckListener.class, l);
   }

   public void removeCheckListener(CheckListener l) {
      listenerList.remove(CheckListener.class, l);
   }

   protected void fireCheckEvent(NCheckBoxListNode node) {
      CheckEvent e = new CheckEvent(this, node);
      CheckListener[] ls = listenerList.getListeners(CheckListener.class);
      for (int i = 0; i < ls.length; i++) {
         ls[i].stateChanged(e);
      }
   }

   private void toggleAt(MouseEvent e) {
      if (!isEnabled() || e.getButton() != MouseEvent.BUTTON1) {
         return;
      }
      int index = locationToIndex(e.getPoint());
      if (index < 0) {
         return;
      }
      Rectangle cell = getCellBounds(index, index);
      if (cell == null || !cell.contains(e.getPoint())) {
         return;
      }
      NCheckBoxListNode node = (NCheckBoxListNode) nodes.getElementAt(index);
      Icon icon = node.getIcon();
      Insets in = node.getInsets();
      int left = cell.x + (in == null ? 0 : in.left);
      int right = left + (icon == null ? 13 : icon.getIconWidth());
      if (e.getX() < left || e.getX() >= right) {
         return;
      }
      node.setChecked(!node.isChecked());
      repaint(cell);
      fireCheckEvent(node);
   }
}
