/*
 * Empty type passed to the track initialized and released callbacks.
 */
package audio;

public final class TrackConfig {
}
