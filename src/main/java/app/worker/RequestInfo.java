package app.worker;

import java.util.Map;

/** Holds a label, a count and an optional map of extra values. */
public final class RequestInfo {

  // region Fields

  public String label;
  public int count;
  /**
   * Raw Map, so no key or value types are enforced.
   */
  public Map extras;

  // endregion

  public RequestInfo(String request, int duration) {
    this.label = request;
    this.count = duration;
  }

  // region Lifecycle

  public RequestInfo() {}

  // endregion
}
