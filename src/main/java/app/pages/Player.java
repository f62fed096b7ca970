/*
 * Holds the local player as a static built when the class loads; current() and getInstance()
 * return the same object, and after clears() both return null until initStatics() runs again.
 */
package app.pages;

import java.util.Vector;

/**
 * A player of the world; current() and getInstance() are the local one.
 */
public final class Player {
    private static Player local;

    public int id;
    public int x, y, height;
    public int worldX, worldY, screenX;
    public int fuel, mode, state;
    public Item[] items = new Item[0];
    public Vector nodes = new Vector();

    static {
        Static.regClass(129);
        initStatics();
    }

    public static void initStatics() {
        local = new Player();
    }

    public static void clears() {
        local = null;
    }

    public static Player current() {
        return local;
    }

    public static Player getInstance() {
        return local;
    }
}
