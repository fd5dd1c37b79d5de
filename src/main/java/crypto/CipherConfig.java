/*
 * One constant shared so that encrypt and decrypt apply matching Base64 flags.
 */
package crypto;

import android.util.Base64;

public final class CipherConfig {
   // Base64 flags of the cipher text.
   public static final int mode = Base64.NO_WRAP;
}
