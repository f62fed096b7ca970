package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import app.pages.MathUtil;
import app.pages.Renderer;
import app.pages.Static;

/**
 * The pointer and keys as the game canvas (app.pages.Loader) last saw them, and the screen size.
 * x, pointerX and targetX are the pointer's position, tapX the position of the last press.
 * pressed holds while the pointer is down (a reader may consume it). A release sets released,
 * until a reader consumes it, and dragging and recenter for one frame; moved tells of any pointer
 * event in the frame. centerX and viewX are the middle of the screen, viewY too.
 */
public final class Pointer {
    public static final class Point {
        public int x, y;
    }

    /**
     * Loader clears dragging, moved and recenter after every frame.
     */
    public static boolean pressed, released, dragging, moved, recenter, showMenu;
    public static int x, y, pointerX, pointerY, targetX, targetY, tapX, tapY;
    public static int screenWidth, screenHeight, centerX, viewX, viewY, tick;
    /* The last three positions, newest first. */
    public static Point[] trail;
    public static boolean[] zones, lastZones, keysDown;

    static {
        Static.regClass(136);
        initStatics();
    }

    public static void initStatics() {
        // Three points, trail[0] the newest, all starting at (0, 0).
        trail = new Point[] {new Point(), new Point(), new Point()};
        // Ten entries each, one per key index 0 to 9 from the loader.
        zones = new boolean[10];
        lastZones = new boolean[10];
        keysDown = new boolean[10];
        pressed = released = dragging = moved = recenter = false;
    }

    /**
     * Key and pointer events would fail until initStatics() runs again.
     */
    public static void clears() {
        trail = null;
        zones = lastZones = keysDown = null;
    }

    /* Whether the pointer lies in the rectangle, its edges included. */
    public static boolean contains(int x, int y, int w, int h) {
        // Edges included, so a width of w covers w + 1 pixels.
        return MathUtil.inRect(x, y, w, h, Pointer.x, Pointer.y);
    }

    public static Image loadImage(String path) {
        try {
            // A file that cannot be read is printed and gives null to the caller.
            return Image.createImage(path);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /* The ring around the node the player is at. */
    public static void drawMarker(int x, int y, Renderer g) {
        g.setColor(0xFF0000);
        // A ring of diameter 12 centred on (x, y).
        g.graphics.drawArc(x - 6, y - 6, 12, 12, 0, 360);
    }

    /* The hint's mark: a small dot. */
    public static void draw(int x, int y, Renderer g) {
        g.setColor(0xFFFF00);
        // (x, y) is the dot's top-left corner, not its centre as in drawMarker().
        g.graphics.fillArc(x, y, 8, 8, 0, 360);
    }
}
