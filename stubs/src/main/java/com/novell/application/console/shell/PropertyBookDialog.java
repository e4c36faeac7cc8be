// Part of the console stand-in: the property book, a dialog with one tab per page snap-in of an
// object and OK / Apply / Cancel / Help. Component names for tests: the dialog "propertyBook",
// the tabs "tabs", the buttons "ok", "apply", "cancel", "help".
package com.novell.application.console.shell;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import com.novell.admin.common.ui.PropertyBook;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;

public class PropertyBookDialog extends JDialog implements PropertyBook {
   /** The initialised pages, in tab order. */
   private final List<PageSnapin> pages = new ArrayList<PageSnapin>();
   /** Pages whose component was built (shown at least once); only they are saved. */
   private final List<PageSnapin> built = new ArrayList<PageSnapin>();
   private final Map<PageSnapin, JPanel> holders = new HashMap<PageSnapin, JPanel>();
   private final JTabbedPane tabs = new JTabbedPane();
   private final JButton okButton = new JButton("OK");
   private final JButton applyButton = new JButton("Apply");
   private final JButton cancelButton = new JButton("Cancel");
   private final JButton helpButton = new JButton("Help");
   private int currentTab = -1;
   private boolean switching;
   private boolean closed;

   /**
    * Initialises the given (new) pages for the first object of objs; pages whose initSnapin
    * returns false are dropped. null entries are skipped.
    */
   public PropertyBookDialog(Shell shell, Window owner, final ObjectEntryCollection objs, PageSnapin[] candidates) {
      super(owner, "Properties", ModalityType.MODELESS);
      setName("propertyBook");
      ObjectEntry oe = (ObjectEntry) objs.getFirstElement();
      setTitle("Properties of " + (oe == null ? "" : oe.getName()));
      setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

      PageSnapinContext context = new PageSnapinContext() {
         public ObjectEntryCollection getObjectCollection() {
            return objs;
         }

         public PropertyBook getPropertyBook() {
            return PropertyBookDialog.this;
         }
      };
      for (int i = 0; candidates != null && i < candidates.length; i++) {
         PageSnapin page = candidates[i];
         if (page == null) {
            continue;
         }
         boolean ok;
         try {
            ok = page.initSnapin(new InitSnapinInfo(shell, context));
         } catch (RuntimeException | LinkageError e) {
            System.out.println("Page " + page.getClass().getName() + " failed to initialise: " + e);
            ok = false;
         }
         if (ok) {
            pages.add(page);
         }
      }

      Map<String, Integer> tabCount = new HashMap<String, Integer>();
      for (PageSnapin page : pages) {
         String tab = String.valueOf(page.getTabName());
         tabCount.put(tab, tabCount.containsKey(tab) ? tabCount.get(tab) + 1 : 1);
      }
      for (PageSnapin page : pages) {
         String tab = String.valueOf(page.getTabName());
         String title = tabCount.get(tab) > 1 && page.getMenuName() != null ? tab + " - " + page.getMenuName() : tab;
         JPanel holder = new JPanel(new BorderLayout());
         holders.put(page, holder);
         tabs.addTab(title, holder);
      }
      tabs.setName("tabs");
      tabs.addChangeListener(new ChangeListener() {
         public void stateChanged(ChangeEvent e) {
            tabChanged();
         }
      });

      okButton.setName("ok");
      applyButton.setName("apply");
      cancelButton.setName("cancel");
      helpButton.setName("help");
      applyButton.setEnabled(false);
      okButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            if (save()) {
               close();
            }
         }
      });
      applyButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            save();
         }
      });
      cancelButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            close();
         }
      });
      helpButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            PageSnapin page = getCurrentPage();
            if (page != null) {
               page.showHelp();
            }
         }
      });
      addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e) {
            close();
         }
      });

      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      buttons.add(okButton);
      buttons.add(applyButton);
      buttons.add(cancelButton);
      buttons.add(helpButton);
      JPanel content = new JPanel(new BorderLayout(0, 6));
      content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
      content.add(tabs, BorderLayout.CENTER);
      content.add(buttons, BorderLayout.SOUTH);
      setContentPane(content);
      getRootPane().setDefaultButton(okButton);

      if (!pages.isEmpty()) {
         tabs.setSelectedIndex(0);
         tabChanged();
      }
      pack();
      Dimension d = getSize();
      setSize(Math.max(d.width, 700), Math.max(d.height, 560));
      setLocationRelativeTo(owner);
   }

   /** The initialised pages, in tab order. */
   public List<PageSnapin> getPages() {
      return pages;
   }

   public JTabbedPane getTabs() {
      return tabs;
   }

   /** The page of the selected tab (or null). */
   public PageSnapin getCurrentPage() {
      int i = tabs.getSelectedIndex();
      return i < 0 ? null : pages.get(i);
   }

   /** PropertyBook: a page changed; enables Apply. */
   public void setModified(boolean modified, PageSnapin page) {
      if (modified) {
         applyButton.setEnabled(true);
      }
   }

   /** Builds the page of the selected tab on first show; a page that refuses to be left stays. */
   private void tabChanged() {
      if (switching) {
         return;
      }
      int next = tabs.getSelectedIndex();
      if (next == currentTab) {
         return;
      }
      if (currentTab >= 0 && !pages.get(currentTab).killActive()) {
         switching = true;
         tabs.setSelectedIndex(currentTab);
         switching = false;
         return;
      }
      currentTab = next;
      if (next < 0) {
         return;
      }
      PageSnapin page = pages.get(next);
      if (!built.contains(page)) {
         built.add(page);
         Component c = page.getSnapinPage();
         if (c != null) {
            holders.get(page).add(c, BorderLayout.CENTER);
            holders.get(page).revalidate();
         }
      }
      page.setActive(true);
   }

   /**
    * Apply: killActive() on the current page (false -> stay), canSave() on every shown page
    * (false -> show that page, stop), then saveData() on each (false -> show that page, stop).
    * True when all saved.
    */
   public boolean save() {
      PageSnapin current = getCurrentPage();
      if (current != null && !current.killActive()) {
         return false;
      }
      for (PageSnapin page : new ArrayList<PageSnapin>(built)) {
         if (!page.canSave()) {
            select(page);
            return false;
         }
      }
      for (PageSnapin page : new ArrayList<PageSnapin>(built)) {
         if (!page.saveData()) {
            select(page);
            return false;
         }
      }
      applyButton.setEnabled(false);
      return true;
   }

   private void select(PageSnapin page) {
      switching = true;
      tabs.setSelectedIndex(pages.indexOf(page));
      switching = false;
      currentTab = tabs.getSelectedIndex();
      page.setActive(true);
   }

   /** Closes the book: shutdownSnapin() on every page, then dispose. */
   public void close() {
      if (closed) {
         return;
      }
      closed = true;
      for (PageSnapin page : pages) {
         try {
            page.shutdownSnapin();
         } catch (RuntimeException e) {
            System.out.println("Page " + page.getClass().getName() + " failed to shut down: " + e);
         }
      }
      dispose();
   }
}
