package manifest;

/**
 * Empty type returned by SegmentIndex for a segment's location.
 */
public final class SegmentUri {
}
