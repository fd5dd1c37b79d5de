package download;

/**
 * Mutable download progress: the total content length, the bytes read so far, and a listener.
 */
public final class ProgressTracker {
    public Object listener;
    public long contentLength;
    public long bytesRead;
}
