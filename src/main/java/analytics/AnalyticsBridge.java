/*
 * Pairs an event source with a Runnable subscription handle, and both are set from outside.
 */
package analytics;

import measurement.EventSource;

public final class AnalyticsBridge {
   public EventSource connector;
   public Runnable subscription;
}
