/*
 * Immutable holder for one untyped value, which may be null.
 */
package common;

public final class ResultValue {
    public final Object value;

    public ResultValue(Object value) {
        this.value = value;
    }
}
