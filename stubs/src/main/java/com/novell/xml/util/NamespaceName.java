// Replacement for the XML library's namespace name (a namespace URI), over plain strings.
package com.novell.xml.util;

public final class NamespaceName {
   /** No namespace (URI ""). */
   public static final NamespaceName NULL_NAMESPACE = new NamespaceName("");

   private final String uri;

   public NamespaceName(String uri) {
      this.uri = uri == null ? "" : uri;
   }

   /** "" for NULL_NAMESPACE. */
   public String getURI() {
      return uri;
   }

   public boolean equals(Object o) {
      return o instanceof NamespaceName && ((NamespaceName) o).uri.equals(uri);
   }

   public int hashCode() {
      return uri.hashCode();
   }

   public String toString() {
      return uri;
   }
}
