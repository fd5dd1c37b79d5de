/*
 * Encrypts and decrypts strings with AES in CBC mode. A fresh IV is packed in front of the cipher
 * text, and the pair is Base64-encoded with the flag in CipherConfig.
 */
package crypto;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

// AES/CBC/PKCS7Padding; the text is Base64 of the IV followed by the cipher text.
public final class AesCipher {
   public String encrypt(String text, SecretKey key) {
      try {
         Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
         // Initializing without an IV lets the provider generate a random one, so encrypting the
         // same text twice gives different output.
         cipher.init(Cipher.ENCRYPT_MODE, key);
         byte[] iv = cipher.getIV();
         byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
         // copyOf copies the IV and grows the array in one step: a 16-byte IV and 32 cipher bytes
         // give a 48-byte buffer with the cipher bytes starting at index 16.
         byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
         System.arraycopy(sealed, 0, out, iv.length, sealed.length);
         return Base64.encodeToString(out, CipherConfig.mode);
      } catch (GeneralSecurityException e) {
         // Checked crypto failures surface as unchecked IllegalStateException.
         throw new IllegalStateException(e);
      }
   }

   public String decrypt(String text, SecretKey key) {
      try {
         byte[] in = Base64.decode(text, CipherConfig.mode);
         Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
         // The first 16 bytes, one AES block, are read back as the IV that encrypt placed there;
         // the cipher text starts after them.
         cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, 16));
         return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
      } catch (GeneralSecurityException e) {
         throw new IllegalStateException(e);
      }
   }
}
