/*
 * Holds a key fixed at construction, plus a state and a version that the engine rewrites.
 */
package app.worker;

// An entry the engine keeps under its key; state is the last operation applied to it.
public final class Entry {
  public final String key;
  public String state;
  public int version;

  public Entry(String key) {
    this.key = key;
  }
}
