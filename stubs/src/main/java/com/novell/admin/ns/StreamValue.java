// Stand-in for the directory layer's stream value (e.g. XML held in a stream attribute).
package com.novell.admin.ns;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import com.novell.admin.common.exceptions.SPIException;

public class StreamValue extends ValueComponent {
   protected InputStreamFactory factory;

   public StreamValue(Syntax syntax, InputStreamFactory factory) {
      super(syntax);
      this.factory = factory;
   }

   public InputStreamFactory getInputStreamFactory() {
      return factory;
   }

   /** A new java.io.InputStream over the whole value. */
   public Object getValue() throws SPIException {
      InputStream in = factory == null ? null : factory.getInputStream();
      if (in == null) {
         throw new SPIException("stream value cannot be read");
      }
      return in;
   }

   /** The whole value (empty when it cannot be read). */
   public byte[] getBytes() {
      if (factory == null) {
         return new byte[0];
      }
      try (InputStream in = factory.getInputStream()) {
         if (in == null) {
            return new byte[0];
         }
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         byte[] buf = new byte[8192];
         int n;
         while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
         }
         return out.toByteArray();
      } catch (IOException e) {
         return new byte[0];
      }
   }

   /** Same bytes. */
   public boolean equals(Object o) {
      return o instanceof StreamValue && Arrays.equals(getBytes(), ((StreamValue) o).getBytes());
   }

   public int hashCode() {
      return Arrays.hashCode(getBytes());
   }

   /** The value decoded as UTF-8. */
   public String toString() {
      return new String(getBytes(), java.nio.charset.StandardCharsets.UTF_8);
   }
}
