// Stand-in for the console's snap-in context marker interface.
package com.novell.application.console.snapin.context;

public interface SnapinContext {
}
