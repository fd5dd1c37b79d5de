/*
 * Immutable holder of a reference to a single node.
 */
package common;

public final class Snapshot {
    public final Node node;

    public Snapshot(Node node) {
        this.node = node;
    }
}
