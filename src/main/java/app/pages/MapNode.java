package app.pages;

/**
 * A map node that the player holds a mark on.
 */
public final class MapNode {
    public int index;

    /**
     * Stored as given, with no range check.
     */
    public MapNode(int index) {
        this.index = index;
    }
}
