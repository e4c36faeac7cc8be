/*
 * Wraps a byte array so that directory APIs needing an InputStreamFactory can read it as a stream.
 */
package ambassador;

import com.novell.admin.ns.InputStreamFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

// AmbassadorStreamFactory provides an InputStream over a byte array.
public final class AmbassadorStreamFactory implements InputStreamFactory {
   //-------------------- constants --------------------
   private static final String fileName = "snapins.ambassador.AmbassadorStreamFactory";

   //-------------------- instance fields --------------------
   private byte[] m_stream;

   //-------------------- methods --------------------
   public AmbassadorStreamFactory(byte[] stream) {
      m_stream = stream;
   }

   public InputStream getInputStream() {
      // Each call returns a fresh stream that starts at byte 0. Because the caller's array is
      // stored as is, later changes to it show in new streams.
      return new ByteArrayInputStream(m_stream);
   }
}
