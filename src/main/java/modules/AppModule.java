package modules;

/**
 * Creates an object of the requested kind from any supplied parts.
 */
public interface AppModule {
   Object provide(int kind, Object... parts);
}
