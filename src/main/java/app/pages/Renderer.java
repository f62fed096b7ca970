/*
 * A thin pass-through over one frame's Graphics: each method hands its arguments on unchanged, and
 * callers reach the public graphics field for anything else.
 */
package app.pages;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game's drawing surface: a wrapper over the MIDP Graphics of the frame.
 */
public class Renderer {
    /**
     * Valid only for the paint call it wraps; Loader wraps a new Graphics on each paint.
     */
    public final Graphics graphics;

    public Renderer(Graphics graphics) {
        this.graphics = graphics;
    }

    public static int width(Image image) {
        return image.getWidth();
    }

    public static int height(Image image) {
        return image.getHeight();
    }

    public void drawRegion(Image image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        graphics.drawRegion(image, srcX, srcY, width, height, transform, x, y, anchor);
    }

    public void drawImage(Image image, int x, int y, int anchor) {
        graphics.drawImage(image, x, y, anchor);
    }

    public void setColor(int rgb) {
        graphics.setColor(rgb);
    }

    public void fillRect(int x, int y, int width, int height) {
        graphics.fillRect(x, y, width, height);
    }

    /**
     * Replaces the clip rather than narrowing it, as Graphics.setClip does.
     */
    public void setClip(int x, int y, int width, int height) {
        graphics.setClip(x, y, width, height);
    }

    /**
     * Adds to the current origin; getTranslateX/Y read it back so a caller can undo it.
     */
    public void translate(int x, int y) {
        graphics.translate(x, y);
    }

    public int getTranslateX() {
        return graphics.getTranslateX();
    }

    public int getTranslateY() {
        return graphics.getTranslateY();
    }
}
