/*
 * Uses the same scheme as a separate class with its own seed and key constant. The property name
 * is decrypted once at class initialization, and run then reads that property. Setup errors escape
 * through sneakyThrow, so a failed decrypt leaves the class unable to initialize.
 */
package com.jetbrains.sysprops;

import app.table.ChainNode;

import java.security.PrivilegedAction;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

class SystemPropertyReaderAlt implements PrivilegedAction {
   /**
    * This field is declared before the static block, so it is already set when the key is built,
    * because static initializers run in textual order.
    */
   private static final long seed = ChainNode.combine(-8900083622479925585L, -943047422533393308L, null).advance(119363337031250L);
   final ConfigHolder owner;
   private static final String propertyName;

   // Decrypts the name of the property to read, using a DES key derived from the seed.
   static {
      try {
         SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(new byte[]{(byte)((int)((seed ^ 0x1f88e16cec32L) >>> 56)), (byte)((int)((seed ^ 0x1f88e16cec32L) << 8 >>> 56)), (byte)((int)((seed ^ 0x1f88e16cec32L) << 16 >>> 56)), (byte)((int)((seed ^ 0x1f88e16cec32L) << 24 >>> 56)), (byte)((int)((seed ^ 0x1f88e16cec32L) << 32 >>> 56)), (byte)((int)((seed ^ 0x1f88e16cec32L) << 40 >>> 56)), (byte)((int)((seed ^ 0x1f88e16cec32L) << 48 >>> 56)), (byte)((int)((seed ^ 0x1f88e16cec32L) << 56 >>> 56))}));
         IvParameterSpec iv = new IvParameterSpec(new byte[]{0, 0, 0, 0, 0, 0, 0, 0});
         Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
         cipher.init(2, key, iv);
         propertyName = decodeUtf8(cipher.doFinal("".getBytes("ISO-8859-1"))).intern();
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   SystemPropertyReaderAlt(ConfigHolder owner) {
      this.owner = owner;
   }

   public Object run() {
      long l = seed ^ 0x7b09e54b94fdL;
      return System.getProperty(propertyName);
   }

   // Decodes bytes in (modified) UTF-8 form into a string.
   private static String decodeUtf8(byte[] input) {
      int length = input.length;
      char[] result = new char[length];
      int pos = 0;

      for(int i = 0; i < length; ++i) {
         int b = input[i] & 255;
         // Bytes below 192, including stray continuation bytes, are copied as single chars.
         if (b < 192) {
            result[pos++] = (char)b;
         } else if (b < 224) {
            result[pos++] = (char)((b & 31) << 6 | input[++i] & 63);
         } else if (i < length - 2) {
            // The three-byte form is taken only when two more bytes remain: 0xE2 0x82 0xAC gives
            // (2 << 12) | (2 << 6) | 0x2C = 0x20AC. A lead byte with too few followers is dropped.
            result[pos++] = (char)((b & 15) << 12 | (input[++i] & 63) << 6 | input[++i] & 63);
         }
      }

      return new String(result, 0, pos);
   }

   /**
    * The cast to T is erased, so checked exceptions pass through without a throws clause. The
    * RuntimeException return type only lets callers write throw.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
      throw (T)exception;
   }
}
