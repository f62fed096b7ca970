/*
 * Base for per-frame scene objects, which implement update and draw. It also holds four shared
 * Vectors that initStatics creates and clears nulls, so they exist only between those calls.
 */
package app.pages;

import java.util.Vector;

public abstract class Scene {

    public static Vector slotA;

    public static Vector slotB;

    public static Vector slotC;

    public static Vector slotD;

    public abstract void update();

    public abstract void draw(Renderer g);

    static {
        Static.regClass(20);
        initStatics();
    }

    public static void initStatics() {
        slotD = new Vector();
        slotA = new Vector();
        slotB = new Vector();
        slotC = new Vector();
    }

    public static void clears() {
        slotA = null;
        slotB = null;
        slotC = null;
        slotD = null;
    }
}
