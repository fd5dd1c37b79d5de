// Stand-in for the device's "AndroidKeyStore" JCA provider (absent under Robolectric): in-memory AES keys.
package devicekeystore;

import android.security.keystore.KeyGenParameterSpec;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

public final class DeviceKeyStoreProvider extends Provider {
   /**
    * Keys live in this static map, shared by every Store and generator in the JVM and lost when it
    * exits. Only the spec's size and alias are used, and the key is a plain AES key. The device
    * AndroidKeyStore instead keeps keys in system storage outside the app and enforces their
    * declared purposes.
    */
   static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

   public DeviceKeyStoreProvider() {
      super("AndroidKeyStore", "1", "device key store stand-in");
      put("KeyStore.AndroidKeyStore", Store.class.getName());
      put("KeyGenerator.AES", AesGenerator.class.getName());
   }

   // Only a KeyGenParameterSpec sets up the generator; the key is kept under its alias.
   public static final class AesGenerator extends KeyGeneratorSpi {
      private KeyGenParameterSpec spec;

      protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) { spec = (KeyGenParameterSpec)params; }
      protected void engineInit(SecureRandom random) { throw new UnsupportedOperationException(); }
      protected void engineInit(int keySize, SecureRandom random) { throw new UnsupportedOperationException(); }

      protected SecretKey engineGenerateKey() {
         try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(spec.getKeySize());
            SecretKey key = generator.generateKey();
            KEYS.put(spec.getKeystoreAlias(), key);
            return key;
         } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
         }
      }
   }

   // Keys only, in memory: loading and storing move nothing; there are no certificates.
   public static final class Store extends KeyStoreSpi {
      public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
      public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
      public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
      public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
      public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
      public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
      public int engineSize() { return KEYS.size(); }
      public void engineLoad(InputStream stream, char[] password) { }
      public void engineStore(OutputStream stream, char[] password) { }
      public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
      public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
      public Certificate[] engineGetCertificateChain(String alias) { return null; }
      public Certificate engineGetCertificate(String alias) { return null; }
      public String engineGetCertificateAlias(Certificate cert) { return null; }
      public Date engineGetCreationDate(String alias) { return null; }
      public boolean engineIsCertificateEntry(String alias) { return false; }
   }
}
