/*
 * Wraps a JDK Base64 encoder; the shared base64 instance uses the standard alphabet, with padding
 * and no line breaks.
 */
package encoding;

import java.util.Base64;

public final class ByteEncoding {
    public static final ByteEncoding base64 = new ByteEncoding(Base64.getEncoder());
    public final Base64.Encoder encoder;

    public ByteEncoding(Base64.Encoder encoder) {
        this.encoder = encoder;
    }

    public String encode(byte[] bytes) {
        return encoder.encodeToString(bytes);
    }
}
