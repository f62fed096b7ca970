package app.pages;

/**
 * Receives the action of a soft key or of the event bus.
 */
public interface EventListener {
    /**
     * data may be null; what it holds depends on the action.
     */
    void handleEvent(int action, Object data);
}
