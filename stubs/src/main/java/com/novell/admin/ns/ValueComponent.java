// Stand-in for the directory layer's attribute value: equal by value, toString = value text.
package com.novell.admin.ns;

public abstract class ValueComponent {
   protected Syntax syntax;

   protected ValueComponent(Syntax syntax) {
      this.syntax = syntax;
   }

   public Syntax getSyntax() {
      return syntax;
   }

   /** Value equality (case-insensitive for strings and DNs). */
   public abstract boolean equals(Object o);

   public abstract int hashCode();

   /** The value as text (a DN value: the unrooted DN). */
   public abstract String toString();
}
