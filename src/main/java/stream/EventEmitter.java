/*
 * Marker interface; Subscriber.subscribe takes one as the listener to register.
 */
package stream;

public interface EventEmitter {
}
