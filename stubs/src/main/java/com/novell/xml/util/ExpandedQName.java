// Replacement for the XML library's expanded name (namespace + local name), like
// javax.xml.namespace.QName.
package com.novell.xml.util;

public final class ExpandedQName {
   private final NamespaceName namespace;
   private final String localName;

   public ExpandedQName(NamespaceName namespace, String localName) {
      this.namespace = namespace == null ? NamespaceName.NULL_NAMESPACE : namespace;
      this.localName = localName;
   }

   public NamespaceName getNamespace() {
      return namespace;
   }

   public String getLocalName() {
      return localName;
   }

   public boolean equals(Object o) {
      if (!(o instanceof ExpandedQName)) {
         return false;
      }
      ExpandedQName q = (ExpandedQName) o;
      return namespace.equals(q.namespace) && (localName == null ? q.localName == null : localName.equals(q.localName));
   }

   public int hashCode() {
      return namespace.hashCode() * 31 + (localName == null ? 0 : localName.hashCode());
   }

   /** "local" without namespace, else "{uri}local". */
   public String toString() {
      return namespace.getURI().length() == 0 ? localName : "{" + namespace.getURI() + "}" + localName;
   }
}
