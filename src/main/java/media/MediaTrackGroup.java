package media;

/**
 * Empty type with no fields or behavior of its own.
 */
public final class MediaTrackGroup {
}
