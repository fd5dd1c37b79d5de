/*
 * Holds an input stream and hands the same stream back to readers.
 */
package buffers;

import java.io.InputStream;

public final class BufferedInput {
    public final InputStream in;

    public BufferedInput(InputStream in) {
        this.in = in;
    }

    public InputStream inputStream() {
        return in;
    }
}
