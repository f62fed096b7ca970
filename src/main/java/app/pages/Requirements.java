package app.pages;

import java.util.Vector;

/**
 * The requirements of the quest on hand: the titles of what must be loaded.
 */
public final class Requirements {
    public static Requirements current;
    public static Vector titles;

    static {
        Static.regClass(130);
        initStatics();
    }

    public static void initStatics() {
        current = null;
        titles = new Vector();
    }

    public static void clears() {
        current = null;
        titles = null;
    }

    /* Whether the current requirements name the item, by its id. */
    public static boolean includes(Item item) {
        // Titles hold ids as strings, so item 7 matches "7"; false while there are no current
        // requirements.
        return current != null && titles.contains(String.valueOf(item.id));
    }
}
