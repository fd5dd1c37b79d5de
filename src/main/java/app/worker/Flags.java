/*
 * Named settings, each with a default, plus a per-engine table of overrides that replace those
 * defaults when an override is present.
 */
package app.worker;

import java.util.HashMap;

// A setting with a default value; get(override) gives the override when there is one.
public final class Flags {
  /**
   * Defaults are boxed as Boolean, Integer or Long; the L suffix keeps cleanupMaxAge's product,
   * 2,592,000,000, from overflowing int.
   */
  public static final Flags cleanupEnabled = new Flags(true), cleanupByAge = new Flags(true),
      cleanupBatchLimit = new Flags(10), cleanupMaxAge = new Flags(30L * 24 * 3600 * 1000),
      cleanupIterations = new Flags(10), cleanupFollowUp = new Flags(true);
  public final Object value;

  public Flags(Object value) {
    this.value = value;
  }

  public Object get(Object override) {
    return override != null ? override : value;
  }

  // An engine's overrides of the flags (one set for every app).
  public static final class Config {
    public final HashMap<Flags, Object> overrides = new HashMap<>();

    public boolean getBoolean(String app, Flags flag) {
      // The cast throws ClassCastException if the default or the override is not a Boolean.
      return (Boolean) flag.get(overrides.get(flag));
    }

    public int getInt(String app, Flags flag) {
      // Reading cleanupMaxAge here throws ClassCastException, because its default is a Long, not
      // an Integer.
      return (Integer) flag.get(overrides.get(flag));
    }
  }
}
