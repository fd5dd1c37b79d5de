/*
 * An empty class whose instances are passed along and compared by identity.
 */
package settings;

public final class SettingsStore {
}
