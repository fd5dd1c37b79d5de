/*
 * Registers an EventEmitter as a listener with whatever the implementation subscribes to.
 */
package subscription;

import stream.EventEmitter;

public interface Subscriber {
   void subscribe(EventEmitter listener);
}
