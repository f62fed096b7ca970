package app.pages;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import unnamed.Pointer;

/**
 * The world map's data: the area panel, the node labels (/labels.txt, one a line), the node the
 * player is at, and the travel request.
 */
public final class Overlay {
    public static Image panelImage;
    public static String[] labels;
    public static int currentIndex;
    public static int lastIndex;
    public static Vector pickups;
    public static String hudLabel;
    public static String overrideText;

    static {
        Static.regClass(132);
        initStatics();
    }

    /**
     * The panel and labels are not read here; load() reads them.
     */
    public static void initStatics() {
        currentIndex = 0;
        lastIndex = 0;
        pickups = new Vector();
        hudLabel = "";
        overrideText = null;
    }

    public static void clears() {
        panelImage = null;
        labels = null;
        pickups = null;
        hudLabel = null;
        overrideText = null;
    }

    public static void load() {
        panelImage = Pointer.loadImage("/u/panel.png");
        // trim() drops a trailing newline, so the last label is never empty; with \r\n lines every
        // label but the last keeps its \r.
        labels = StringUtil.split(GameMidlet.readResource("labels.txt").trim(), "\n");
        // currentIndex must lie within the labels just read.
        hudLabel = labels[currentIndex];
    }

    public static void release() {
        panelImage = null;
        labels = null;
    }

    /* Asks to travel to the node: it stays the picked one (Engine.pickIndex) until another is picked. */
    public static void openNode(int index) {
        // No range check; any index is kept as the pick.
        Engine.pickedIndex = index;
    }
}
