// Stand-in for the console's UI helper: icons by file name. A "<name>" (or "images/<name>")
// class-path resource is used when present; otherwise getImageIcon gives null and the image
// getters a blank 16x16 placeholder.
package com.novell.admin.common.ui;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public final class uicommon {
   private static final Map<String, Image> cache = new HashMap<String, Image>();
   private static Image placeholder;

   private uicommon() {
   }

   /** The icon, or null when there is no such resource. Never throws. */
   public static ImageIcon getImageIcon(String gifName) {
      Image img = load(gifName);
      return img == null ? null : new ImageIcon(img);
   }

   /** The image (cached), or a blank placeholder when missing; never null. */
   public static Image getCachedImage(String gifName) {
      Image img = load(gifName);
      return img != null ? img : getPlaceholder();
   }

   /** Like getCachedImage; never null. */
   public static Image getCachedImageAsync(String gifName) {
      return getCachedImage(gifName);
   }

   private static synchronized Image load(String name) {
      if (name == null) {
         return null;
      }
      if (cache.containsKey(name)) {
         return cache.get(name);
      }
      Image img = null;
      try {
         URL url = find(name);
         if (url != null) {
            ImageIcon icon = new ImageIcon(url);
            if (icon.getIconWidth() > 0) {
               img = icon.getImage();
            }
         }
      } catch (Throwable t) {
         img = null;
      }
      cache.put(name, img);
      return img;
   }

   private static URL find(String name) {
      ClassLoader cl = uicommon.class.getClassLoader();
      String[] paths = { name, "images/" + name };
      for (int i = 0; i < paths.length; i++) {
         URL url = cl == null ? ClassLoader.getSystemResource(paths[i]) : cl.getResource(paths[i]);
         if (url != null) {
            return url;
         }
      }
      return null;
   }

   private static synchronized Image getPlaceholder() {
      if (placeholder == null) {
         placeholder = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
      }
      return placeholder;
   }
}
