/*
 * A node linked upward to a parent, which may be left unset.
 */
package common;

public class Node {
    public Node parent;
}
