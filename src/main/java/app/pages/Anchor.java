package app.pages;

import javax.microedition.lcdui.Graphics;

/**
 * Anchors of the world map's background: centred on both axes, x centred at the top, y centred
 * at the left.
 */
public final class Anchor {
    /**
     * Centres the image on the point, horizontally and vertically.
     */
    public static final int topLeft = Graphics.HCENTER | Graphics.VCENTER;
    public static final int top = Graphics.HCENTER | Graphics.TOP;
    public static final int left = Graphics.LEFT | Graphics.VCENTER;
}
