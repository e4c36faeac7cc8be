// Stand-in for the console's vertical flow layout: children stacked top-down with a gap, each at
// its preferred height; with fill they are stretched to the container's width, except children
// added with the constraint "Left", which keep their preferred width, left-aligned.
package com.novell.application.console.widgets;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Size queries sum the preferred or minimum heights of visible children plus vgap between them,
 * and take the widest child plus insets and both pads. For example, three visible children 20 high
 * with vgap 5 need 70 plus insets. Layout stacks visible children downward at preferred height,
 * each as wide as the space inside insets and pads, or, for "Left" children or without fill, their
 * preferred width capped at that space.
 */
public class NVerticalFlowLayout implements LayoutManager2 {
   public static final String LEFT = "Left";

   private final boolean fill;
   private final int vgap;
   private int padLeft;
   private int padRight;
   private final Map<Component, Object> constraints = new HashMap<Component, Object>();

   public NVerticalFlowLayout() {
      this(true, 5);
   }

   public NVerticalFlowLayout(boolean fill, int vgap) {
      this.fill = fill;
      this.vgap = vgap;
   }

   public void setExternalPadLeft(int px) {
      padLeft = px;
   }

   public void setExternalPadRight(int px) {
      padRight = px;
   }

   public int getExternalPadLeft() {
      return padLeft;
   }

   public int getExternalPadRight() {
      return padRight;
   }

   public void addLayoutComponent(Component comp, Object constraint) {
      synchronized (constraints) {
         if (constraint == null) {
            constraints.remove(comp);
         } else {
            constraints.put(comp, constraint);
         }
      }
   }

   public void addLayoutComponent(String name, Component comp) {
      addLayoutComponent(comp, name);
   }

   public void removeLayoutComponent(Component comp) {
      synchronized (constraints) {
         constraints.remove(comp);
      }
   }

   public Dimension preferredLayoutSize(Container parent) {
      return size(parent, true);
   }

   public Dimension minimumLayoutSize(Container parent) {
      return size(parent, false);
   }

   public Dimension maximumLayoutSize(Container target) {
      return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
   }

   public float getLayoutAlignmentX(Container target) {
      return 0f;
   }

   public float getLayoutAlignmentY(Container target) {
      return 0f;
   }

   public void invalidateLayout(Container target) {
   }

   private Dimension size(Container parent, boolean preferred) {
      synchronized (parent.getTreeLock()) {
         Insets in = parent.getInsets();
         int w = 0;
         int h = 0;
         int n = 0;
         for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponent(i);
            if (!c.isVisible()) {
               continue;
            }
            Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
            w = Math.max(w, d.width);
            h += d.height;
            n++;
         }
         if (n > 1) {
            h += vgap * (n - 1);
         }
         return new Dimension(w + in.left + in.right + padLeft + padRight, h + in.top + in.bottom);
      }
   }

   public void layoutContainer(Container parent) {
      synchronized (parent.getTreeLock()) {
         Insets in = parent.getInsets();
         int x = in.left + padLeft;
         int avail = Math.max(0, parent.getWidth() - in.left - in.right - padLeft - padRight);
         int y = in.top;
         boolean first = true;
         for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponent(i);
            if (!c.isVisible()) {
               continue;
            }
            if (!first) {
               y += vgap;
            }
            first = false;
            Dimension d = c.getPreferredSize();
            Object con;
            synchronized (constraints) {
               con = constraints.get(c);
            }
            boolean left = LEFT.equals(con);
            int w = (fill && !left) ? avail : Math.min(d.width, avail);
            c.setBounds(x, y, w, d.height);
            y += d.height;
         }
      }
   }
}
