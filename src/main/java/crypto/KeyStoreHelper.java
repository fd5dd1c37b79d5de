/*
 * Opens either a file-backed BKS key store in the app's files directory or the platform
 * AndroidKeyStore. The file store is read from keys.bks when that file exists and starts empty
 * otherwise. Nothing here writes the file back, so any changes last only until a caller stores the
 * key store.
 */
package crypto;

import android.content.Context;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public final class KeyStoreHelper {
   public final File keyStoreFile;
   public final char[] password;

   public KeyStoreHelper(Context context) {
      keyStoreFile = new File(context.getFilesDir(), "keys.bks");
      password = context.getPackageName().toCharArray();
   }

   public KeyStore fileKeyStore() throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException {
      KeyStore store = KeyStore.getInstance("BKS");
      if (keyStoreFile.exists()) {
         try (InputStream in = new FileInputStream(keyStoreFile)) {
            // A wrong password or a corrupt file makes load throw IOException; the try block
            // closes the stream either way.
            store.load(in, password);
         }
      } else {
         // Loading with a null stream initializes an empty store, and a KeyStore must be loaded
         // before any other use.
         store.load(null, password);
      }
      return store;
   }

   public KeyStore androidKeyStore() throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException {
      KeyStore store = KeyStore.getInstance("AndroidKeyStore");
      // AndroidKeyStore takes no stream or password; load(null) only makes it ready for use.
      store.load(null);
      return store;
   }
}
