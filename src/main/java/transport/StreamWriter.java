/*
 * Appends the method and path pseudo-header lines, then one line per header entry, to a stream's
 * state.
 */
package transport;

import metadata.Headers;

public final class StreamWriter {
    public static void writeHeaders(ClientStream.State state, Headers headers, String path) {
        // Callers must already hold state.lock; without it this throws before anything is written.
        if (!Thread.holdsLock(state.lock)) throw new IllegalStateException("state.lock not held");
        state.lines.add(":method: " + state.httpMethod());
        state.lines.add(":path: " + path);
        headers.values.forEach((k, v) -> state.lines.add(k + ": " + v));
    }
}
