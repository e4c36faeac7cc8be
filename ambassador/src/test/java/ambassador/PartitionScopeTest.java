/*
 * Tests a server's partition-scope page, a JTree of partitions with a check box on each. Checking
 * a box asks for a replica type, unchecking asks to confirm removal, and OK on the book stores the
 * replica changes. Outcomes are read back through replica(), which loads a new NDSNamespace from
 * the data file. It therefore sees only what the console has saved. The helpers locate nodes by
 * breadth-first search of the tree model, and they post mouse and window events through later, so
 * a dialog that the event opens can be answered afterwards.
 */
package ambassador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.novell.admin.ns.Replica;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSReplica;
import com.novell.application.console.shell.PropertyBookDialog;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NList;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

/** NCP Server ▸ DirXML ▸ Partition Scope. */
public class PartitionScopeTest extends ConsoleTestCase {
   /**
    * As the first assertions show, SRV2 starts with replicas of TREE and Acme. SRV1 holds the
    * master replica of DRIVER_SET, which the last test relies on.
    */
   private static final String SRV1 = "SRV1.Acme";
   private static final String SRV2 = "SRV2.Acme";
   private static final String TREE = "ACME_TREE";
   private static final String DRIVER_SET = "DriverSet.DirXML.Acme";

   /**
    * The test checks DRIVER_SET as read/write, unchecks Acme and confirms, then changes the type
    * of the tree root's replica. For the root, only the type prefix is checked, not its state.
    */
   @Test
   public void checkingUncheckingAndRetypingPartitionsCreatesDeletesAndChangesReplicasOnOk() throws Exception {
      PropertyBookDialog book = openBook(SRV2);
      S_PartitionScopePanel page = showPage(book, S_PartitionScopePanel.class);
      JTree tree = find(page, JTree.class, null);
      select(tree, DRIVER_SET);
      assertEquals("[" + TREE + ", Acme]", checkedPartitions(tree));

      clickCheckBox(tree, DRIVER_SET);
      chooseReplicaType("REPLICA_TYPE_RW");
      clickCheckBox(tree, "Acme");
      answer(acommon.getString("REPLICAREMOVE"), "Yes");
      // The page's list shows the partitions that are checked at this point, root first.
      assertEquals("[" + TREE + ", " + DRIVER_SET + "]", Arrays.toString(listed(find(page, NList.class, null))));
      select(tree, TREE);
      // REPLICACHANGE acts on the selected partition, so the root is selected before it is
      // pressed.
      click(button(page, text("REPLICACHANGE")));
      chooseReplicaType("REPLICA_TYPE_RW");

      okBook(book);

      assertEquals("Read/Write On", replica(DRIVER_SET, SRV2));
      assertNull(replica("Acme", SRV2));
      assertTrue(replica(TREE, SRV2).startsWith("Read/Write "));
   }

   @Test
   public void closingTheReplicaTypeDialogByItsWindowControlLeavesThePartitionUnchecked() throws Exception {
      PropertyBookDialog book = openBook(SRV2);
      S_PartitionScopePanel page = showPage(book, S_PartitionScopePanel.class);
      JTree tree = find(page, JTree.class, null);
      clickCheckBox(tree, DRIVER_SET);
      JDialog dlg = awaitDialog(acommon.getString("SELECT_REPLICA_TYPE"));
      // A WINDOW_CLOSING event stands for the dialog's window control rather than any of its
      // buttons. The checked set must then match the initial one.
      later(() -> dlg.dispatchEvent(new WindowEvent(dlg, WindowEvent.WINDOW_CLOSING)));
      awaitClosed(dlg);

      assertEquals("[" + TREE + ", Acme]", checkedPartitions(tree));
   }

   @Test
   public void uncheckingACollapsedPartitionAsksOnceForItAndItsDescendantsAndDeletesAllOnYes() throws Exception {
      PropertyBookDialog book = openBook(SRV2);
      S_PartitionScopePanel page = showPage(book, S_PartitionScopePanel.class);
      JTree tree = find(page, JTree.class, null);
      // path() returns the root before it reaches expandPath, because the root is the first node
      // of the breadth-first walk. The root therefore stays collapsed for the assertion below.
      TreePath root = path(tree, TREE);
      assertTrue(onEdt(() -> tree.isCollapsed(root)));
      // The root's question covers the root and its descendants. It is shown once: No keeps both
      // partitions checked, and Yes clears both, so both replicas are gone after OK.
      String question = acommon.getFormattedString("REPREM_SELF_PLUS_DESCENDANTS_RUSURE", new Object[] { TREE });

      clickCheckBox(tree, root);
      JDialog box = awaitDialog(acommon.getString("REPLICAREMOVE"));
      assertEquals(question, find(box, JTextArea.class, null).getText());
      click(button(box, "No"));
      awaitClosed(box);
      assertEquals("[" + TREE + ", Acme]", checkedPartitions(tree));

      clickCheckBox(tree, root);
      answer(acommon.getString("REPLICAREMOVE"), "Yes");
      assertEquals("[]", checkedPartitions(tree));
      okBook(book);

      assertNull(replica(TREE, SRV2));
      assertNull(replica("Acme", SRV2));
   }

   @Test
   public void aReplicaChangeTheServerRefusesIsReportedOnOk() throws Exception {
      // Removing SRV1's replica of DRIVER_SET is confirmed on the page, but the save fails. The
      // error text must mention the master replica. The book still closes, and the stored replica
      // stays "Master On".
      PropertyBookDialog book = openBook(SRV1);
      S_PartitionScopePanel page = showPage(book, S_PartitionScopePanel.class);
      JTree tree = find(page, JTree.class, null);
      clickCheckBox(tree, DRIVER_SET);
      answer(acommon.getString("REPLICAREMOVE"), "Yes");

      click(button(book, "ok"));
      JDialog box = awaitDialog("Error");
      assertTrue(find(box, JTextArea.class, null).getText().contains("master replica"));
      click(button(box, "OK"));
      awaitClosed(book);

      assertEquals("Master On", replica(DRIVER_SET, SRV1));
   }

   // ---- helpers

   /** The path of the partition with this name; expands the tree down to it. */
   private static TreePath path(JTree tree, String name) throws Exception {
      // The walk expands every node it passes before the match. Breadth-first order visits all
      // ancestors of a node before the node, so the returned row is visible and getPathBounds has
      // bounds for it. A name that is absent throws AssertionError.
      return onEdt(() -> {
         DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
         for (Enumeration e = root.breadthFirstEnumeration(); e.hasMoreElements();) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
            TreePath p = new TreePath(n.getPath());
            if (name.equals(n.getUserObject().toString())) {
               return p;
            }
            tree.expandPath(p);
         }
         throw new AssertionError("no partition " + name + " in the tree");
      });
   }

   private static void select(JTree tree, String name) throws Exception {
      TreePath p = path(tree, name);
      onEdt(() -> {
         tree.setSelectionPath(p);
         return null;
      });
   }

   /** The partitions the tree now shows checked (without expanding it). */
   private static String checkedPartitions(JTree tree) throws Exception {
      // Walks every node of the model, expanded or not, so each node's user object must be a
      // partitionNode. Names come in breadth-first order, which is why the tree name comes before
      // Acme in the expected strings.
      return onEdt(() -> {
         List<String> names = new ArrayList<String>();
         DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
         for (Enumeration e = root.breadthFirstEnumeration(); e.hasMoreElements();) {
            partitionNode n = (partitionNode) ((DefaultMutableTreeNode) e.nextElement()).getUserObject();
            if (n.getChecked()) {
               names.add(n.toString());
            }
         }
         return names.toString();
      });
   }

   private static void clickCheckBox(JTree tree, String name) throws Exception {
      clickCheckBox(tree, path(tree, name));
   }

   /** Selects the partition and clicks its check box (it may open a dialog). */
   private static void clickCheckBox(JTree tree, TreePath p) throws Exception {
      // The point two pixels inside the row's top-left corner is where this helper expects the
      // row's check box. The click is posted through later, so a dialog it opens can be awaited by
      // the caller. The empty onEdt call follows the queued click.
      Rectangle r = onEdt(() -> {
         tree.setSelectionPath(p);
         return tree.getPathBounds(p);
      });
      later(() -> tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
            r.x + 2, r.y + 2, 1, false)));
      onEdt(() -> null);
   }

   private static void chooseReplicaType(String typeKey) throws Exception {
      // typeKey is a resource key. The button is found by its translated text, and the dialog must
      // close after OK.
      JDialog dlg = awaitDialog(acommon.getString("SELECT_REPLICA_TYPE"));
      click(button(dlg, text(typeKey)));
      click(button(dlg, text("OK")));
      awaitClosed(dlg);
   }

   /** "type state" of the server's replica of the partition, as the data file holds it; null when none. */
   private String replica(String partition, String server) throws Exception {
      // The tree root has no name to look up, so TREE maps to getRoot(). Other partitions are
      // looked up by unrooted DN below the root. The first replica stored on the server gives the
      // result, for example "Read/Write On".
      NDSNamespace fresh = NDSNamespace.load(dataFile);
      ObjectEntry p = TREE.equals(partition) ? fresh.getRoot() : fresh.getObjectEntry(fresh.getRoot(), partition);
      for (Replica r : fresh.getPartitionService(p).getPartitionReplicaList(p, null)) {
         if (server.equals(r.getStoredOnServer())) {
            NDSReplica n = (NDSReplica) r;
            return n.getReplicaType().getName() + " " + n.getReplicaState().getStateName();
         }
      }
      return null;
   }
}
