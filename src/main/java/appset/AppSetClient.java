/*
 * Creates a random UUID on the first request and returns that same id in every later pending task.
 */
package appset;

import java.util.UUID;

import tasks.PendingTask;

// Hands out this app's set ID (made once); fallback is the client to retry with.
public final class AppSetClient {
    public AppSetClient fallback;
    public String id;

    public PendingTask requestInfo() {
        if (id == null) id = UUID.randomUUID().toString();
        return new PendingTask(id, null);
    }
}
