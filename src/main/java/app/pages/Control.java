package app.pages;

/**
 * Set when the player cancels a wait; ThreadSignals consumes it.
 */
public final class Control {
    /**
     * False at launch; stays true until something clears it.
     */
    public static boolean cancelled;
}
