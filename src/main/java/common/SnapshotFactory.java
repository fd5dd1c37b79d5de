/*
 * Supplies an untyped object from its newSnapshot method.
 */
package common;

public interface SnapshotFactory {
    Object newSnapshot();
}
