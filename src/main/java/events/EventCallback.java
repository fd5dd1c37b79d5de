package events;

// A measurement event listener.
public interface EventCallback {
}
