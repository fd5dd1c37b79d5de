/*
 * Wraps an input stream and adds every byte delivered through read to a shared ProgressTracker, so
 * progress reads as bytesRead against contentLength.
 */
package progress;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import download.ProgressTracker;

// Counts the bytes read into the tracker.
public final class ProgressStream extends FilterInputStream {
    public final ProgressTracker tracker;

    public ProgressStream(InputStream in, ProgressTracker tracker, long contentLength) {
        super(in);
        this.tracker = tracker;
        // Overwrites the tracker's length, so reusing a tracker for another stream replaces its
        // total but keeps its bytesRead.
        tracker.contentLength = contentLength;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b >= 0) tracker.bytesRead++;
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = super.read(buffer, offset, length);
        // End of stream (-1) and empty reads add nothing.
        if (n > 0) tracker.bytesRead += n;
        return n;
    }
}
