/*
 * Holds a response stream and its declared length; the stream can be taken raw through source or
 * read once as a UTF-8 string.
 */
package http;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import buffers.BufferedInput;

public final class HttpBody {
    public final InputStream in;
    public final long length;

    public HttpBody(InputStream in, long length) {
        this.in = in;
        this.length = length;
    }

    public BufferedInput source() {
        return new BufferedInput(in);
    }

    /**
     * Returns -1 when the server sent no length, as HttpCall passes it through.
     */
    public long contentLength() {
        return length;
    }

    public String string() throws IOException {
        // The stream is closed after reading, so the body can be consumed only once.
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
