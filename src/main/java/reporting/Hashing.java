/*
 * Hashes text with a named MessageDigest algorithm and renders the digest as lower-case hex.
 */
package reporting;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Hashing {
   // Lower-case hex of the digest of the UTF-8 text, or null for an unknown algorithm.
   public static String digest(String text, String algorithm) {
      try {
         StringBuilder hex = new StringBuilder();
         for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
            // %02x pads each byte to two unsigned digits: 10 gives 0a, -1 gives ff, and the 16
            // bytes of MD5 give 32 characters.
            hex.append(String.format("%02x", b));
         }
         return hex.toString();
      } catch (NoSuchAlgorithmException e) {
         return null;
      }
   }
}
