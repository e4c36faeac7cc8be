// Stand-in for the directory layer's stream source for stream-syntax values.
package com.novell.admin.ns;

import java.io.InputStream;

public interface InputStreamFactory {
   /** A new stream over the whole content on each call. */
   InputStream getInputStream();
}
