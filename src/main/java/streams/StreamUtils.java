/*
 * Wraps raw streams into BufferedInput and can add a BufferedInputStream layer.
 */
package streams;

import java.io.BufferedInputStream;
import java.io.InputStream;

import buffers.BufferedInput;

public final class StreamUtils {
    public static BufferedInput fromStream(InputStream in) {
        return new BufferedInput(in);
    }

    public static BufferedInput buffered(BufferedInput source) {
        // The new BufferedInput reads through source.in, so both share one underlying stream.
        return new BufferedInput(new BufferedInputStream(source.in));
    }
}
