package app.worker;

import java.util.Map;

/** Holds a label, a count and an optional map of extra values. */
public final class RequestInfo {

  public String label;
  public int count;
  /**
   * Raw Map, so no key or value types are enforced.
   */
  public Map extras;

  public RequestInfo(String label, int count) {
    this.label = label;
    this.count = count;
  }

  public RequestInfo() {}
}
