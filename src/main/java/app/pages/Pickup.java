package app.pages;

/**
 * An item lying in the world, by its bounds.
 */
public final class Pickup {
    /**
     * All four edges are 0 until set.
     */
    public int left, right, top, bottom;
}
