/*
 * Wraps a single engine reference that is fixed at construction.
 */
package app.worker;

public final class EngineHost {
  public final Engine engine;

  public EngineHost(Engine engine) {
    this.engine = engine;
  }
}
