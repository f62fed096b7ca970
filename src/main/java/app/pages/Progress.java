package app.pages;

/**
 * The quest progress on hand; its version rises with each update from the server.
 */
public final class Progress {
    /**
     * Null until assigned.
     */
    public static Progress current;
    public int version;
}
