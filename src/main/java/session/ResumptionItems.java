/*
 * An empty class whose instances serve only as a value to hand on.
 */
package session;

public final class ResumptionItems {
}
