// Stand-in for the console's node list: a scrolling JList of NListNode (text + icon). Key and
// mouse listeners added to the NList also hear the inner list (events re-sourced to the NList).
package com.novell.application.console.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Node and selection calls pass through to a DefaultListModel and a JList shown in a scroll pane,
 * and sort() copies the nodes out, orders them by toString() ignoring case, then refills the
 * model. Each inner key or mouse event goes to the panel's own listeners as a copy: key events are
 * rebuilt with the panel as source, and mouse events are converted by SwingUtilities to panel
 * coordinates. The relaying flag blocks re-entry during that dispatch, and consuming the copy
 * consumes the original. The renderer draws each NListNode's text and icon.
 */
public class NList extends JPanel {
   private final DefaultListModel model = new DefaultListModel();
   private final JList list = new JList(model);
   private boolean relaying;

   public NList() {
      super(new BorderLayout());
      list.setCellRenderer(new NodeRenderer());
      add(new JScrollPane(list), BorderLayout.CENTER);
      list.addKeyListener(new KeyListener() {
         public void keyTyped(KeyEvent e) {
            relayKey(e);
         }

         public void keyPressed(KeyEvent e) {
            relayKey(e);
         }

         public void keyReleased(KeyEvent e) {
            relayKey(e);
         }
      });
      list.addMouseListener(new MouseListener() {
         public void mouseClicked(MouseEvent e) {
            relayMouse(e);
         }

         public void mousePressed(MouseEvent e) {
            relayMouse(e);
         }

         public void mouseReleased(MouseEvent e) {
            relayMouse(e);
         }

         public void mouseEntered(MouseEvent e) {
            relayMouse(e);
         }

         public void mouseExited(MouseEvent e) {
            relayMouse(e);
         }
      });
   }

   /** The inner list; its model elements are the NListNode objects. */
   public JList getList() {
      return list;
   }

   public void addNode(NListNode node) {
      model.addElement(node);
   }

   public void addNode(String text, ImageIcon icon) {
      addNode(new NListNode(text, icon));
   }

   /** Appends every NListNode of the vector. */
   public void addNodes(Vector nodes) {
      if (nodes == null) {
         return;
      }
      for (int i = 0; i < nodes.size(); i++) {
         model.addElement(nodes.elementAt(i));
      }
   }

   public NListNode getNodeAt(int index) {
      return (NListNode) model.getElementAt(index);
   }

   public NListNode[] getNodes() {
      NListNode[] nodes = new NListNode[model.getSize()];
      for (int i = 0; i < nodes.length; i++) {
         nodes[i] = (NListNode) model.getElementAt(i);
      }
      return nodes;
   }

   public int getNumNodes() {
      return model.getSize();
   }

   public NListNode[] getSelectedNodes() {
      int[] idx = list.getSelectedIndices();
      NListNode[] nodes = new NListNode[idx.length];
      for (int i = 0; i < idx.length; i++) {
         nodes[i] = (NListNode) model.getElementAt(idx[i]);
      }
      return nodes;
   }

   public int getNumSelectedNodes() {
      return list.getSelectedIndices().length;
   }

   /** The selected node (first one), or null. */
   public Object getSelectedValue() {
      return list.getSelectedValue();
   }

   public int getSelectedIndex() {
      return list.getSelectedIndex();
   }

   public void setSelectedIndex(int index) {
      list.setSelectedIndex(index);
      if (index >= 0) {
         list.ensureIndexIsVisible(index);
      }
   }

   public void clearSelection() {
      list.clearSelection();
   }

   /** A ListSelectionModel mode (0 single, 2 multiple intervals). */
   public void setSelectionMode(int mode) {
      list.setSelectionMode(mode);
   }

   public void removeNode(NListNode node) {
      model.removeElement(node);
   }

   public void removeNodeAt(int index) {
      model.removeElementAt(index);
   }

   public void removeAllNodes() {
      model.removeAllElements();
   }

   /** Sorts the nodes by toString(), ignoring case. */
   public void sort() {
      List<Object> nodes = new ArrayList<Object>();
      for (int i = 0; i < model.getSize(); i++) {
         nodes.add(model.getElementAt(i));
      }
      Collections.sort(nodes, new Comparator<Object>() {
         public int compare(Object a, Object b) {
            return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
         }
      });
      model.removeAllElements();
      for (int i = 0; i < nodes.size(); i++) {
         model.addElement(nodes.get(i));
      }
   }

   public void setEnabled(boolean enabled) {
      super.setEnabled(enabled);
      list.setEnabled(enabled);
   }

   public void requestFocus() {
      list.requestFocus();
   }

   public boolean requestFocusInWindow() {
      return list.requestFocusInWindow();
   }

   private void relayKey(KeyEvent e) {
      KeyListener[] ls = getKeyListeners();
      if (ls.length == 0 || relaying) {
         return;
      }
      KeyEvent k = new KeyEvent(this, e.getID(), e.getWhen(), e.getModifiersEx(), e.getKeyCode(), e.getKeyChar(),
            e.getKeyLocation());
      relaying = true;
      try {
         for (int i = 0; i < ls.length; i++) {
            switch (e.getID()) {
            case KeyEvent.KEY_TYPED:
               ls[i].keyTyped(k);
               break;
            case KeyEvent.KEY_PRESSED:
               ls[i].keyPressed(k);
               break;
            case KeyEvent.KEY_RELEASED:
               ls[i].keyReleased(k);
               break;
            default:
               break;
            }
         }
      } finally {
         relaying = false;
      }
      if (k.isConsumed()) {
         e.consume();
      }
   }

   private void relayMouse(MouseEvent e) {
      MouseListener[] ls = getMouseListeners();
      if (ls.length == 0 || relaying) {
         return;
      }
      MouseEvent m = SwingUtilities.convertMouseEvent(list, e, this);
      relaying = true;
      try {
         for (int i = 0; i < ls.length; i++) {
            switch (e.getID()) {
            case MouseEvent.MOUSE_CLICKED:
               ls[i].mouseClicked(m);
               break;
            case MouseEvent.MOUSE_PRESSED:
               ls[i].mousePressed(m);
               break;
            case MouseEvent.MOUSE_RELEASED:
               ls[i].mouseReleased(m);
               break;
            case MouseEvent.MOUSE_ENTERED:
               ls[i].mouseEntered(m);
               break;
            case MouseEvent.MOUSE_EXITED:
               ls[i].mouseExited(m);
               break;
            default:
               break;
            }
         }
      } finally {
         relaying = false;
      }
      if (m.isConsumed()) {
         e.consume();
      }
   }

   /** Shows node.getText() and node.getIcon(). */
   private static final class NodeRenderer extends DefaultListCellRenderer {
      public Component getListCellRendererComponent(JList l, Object value, int index, boolean selected,
            boolean focus) {
         super.getListCellRendererComponent(l, value, index, selected, focus);
         if (value instanceof NListNode) {
            NListNode n = (NListNode) value;
            setText(n.getText());
            setIcon(n.getIcon());
         }
         return this;
      }
   }
}
