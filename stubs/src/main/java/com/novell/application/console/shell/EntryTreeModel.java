// Part of the console stand-in: a tree model over the entries of a namespace, filled lazily
// (a container's children are read with NamespaceSnapin.getChildren when it is first expanded).
// Used by the console window and by the object browser.
package com.novell.application.console.shell;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinException;

public class EntryTreeModel extends DefaultTreeModel {

   /** A tree node holding one ObjectEntry; containers may have children. */
   public static class EntryNode extends DefaultMutableTreeNode {
      boolean loaded;

      public EntryNode(ObjectEntry oe) {
         super(oe, oe.getObjectType() == null || oe.getObjectType().isContainer());
      }

      public ObjectEntry getEntry() {
         return (ObjectEntry) getUserObject();
      }
   }

   public EntryTreeModel(ObjectEntry root) {
      super(new EntryNode(root), true);
   }

   /** The entry of a tree path (or null). */
   public static ObjectEntry entryOf(TreePath path) {
      if (path == null || !(path.getLastPathComponent() instanceof EntryNode)) {
         return null;
      }
      return ((EntryNode) path.getLastPathComponent()).getEntry();
   }

   /**
    * Makes this the tree's model and lets the tree read a node's children when it is about to
    * expand (the root, which setModel shows expanded, is read at once).
    */
   public void install(JTree tree) {
      tree.setModel(this);
      loadChildren((EntryNode) getRoot());
      tree.addTreeWillExpandListener(new TreeWillExpandListener() {
         public void treeWillExpand(TreeExpansionEvent e) {
            Object last = e.getPath().getLastPathComponent();
            if (last instanceof EntryNode) {
               loadChildren((EntryNode) last);
            }
         }

         public void treeWillCollapse(TreeExpansionEvent e) {
         }
      });
   }

   /** Reads the node's children once. */
   public void loadChildren(EntryNode node) {
      if (node.loaded || !node.getAllowsChildren()) {
         return;
      }
      node.loaded = true;
      ObjectEntry oe = node.getEntry();
      NamespaceSnapin ns = oe.getNamespace();
      if (ns != null) {
         try {
            Enumeration children = ns.getChildren(oe, null);
            while (children != null && children.hasMoreElements()) {
               node.add(new EntryNode((ObjectEntry) children.nextElement()));
            }
         } catch (SnapinException e) {
            System.out.println("Cannot read the children of " + oe.getFullName() + ": " + e.getMessage());
         }
      }
      if (node.getChildCount() > 0) {
         int[] indices = new int[node.getChildCount()];
         for (int i = 0; i < indices.length; i++) {
            indices[i] = i;
         }
         nodesWereInserted(node, indices);
      }
   }

   /** Reads the node's children again (sub-trees below it are dropped). */
   public void reload(EntryNode node) {
      node.removeAllChildren();
      node.loaded = false;
      nodeStructureChanged(node);
      loadChildren(node);
   }

   /** The path to the entry, reading the containers on the way; null when it is not in the tree. */
   public TreePath pathTo(ObjectEntry oe) {
      if (oe == null) {
         return null;
      }
      List<ObjectEntry> chain = new ArrayList<ObjectEntry>();
      for (ObjectEntry e = oe; e != null; e = e.getParent()) {
         chain.add(0, e);
      }
      EntryNode node = (EntryNode) getRoot();
      if (!node.getEntry().equals(chain.get(0))) {
         return null;
      }
      for (int i = 1; i < chain.size(); i++) {
         loadChildren(node);
         EntryNode next = null;
         for (int c = 0; c < node.getChildCount(); c++) {
            EntryNode child = (EntryNode) node.getChildAt(c);
            if (child.getEntry().equals(chain.get(i))) {
               next = child;
               break;
            }
         }
         if (next == null) {
            return null;
         }
         node = next;
      }
      return new TreePath(node.getPath());
   }

   /** The already-read node of the entry, or null. */
   public EntryNode findLoaded(ObjectEntry oe) {
      Enumeration e = ((EntryNode) getRoot()).breadthFirstEnumeration();
      while (e.hasMoreElements()) {
         EntryNode n = (EntryNode) e.nextElement();
         if (n.getEntry().equals(oe)) {
            return n;
         }
      }
      return null;
   }
}
