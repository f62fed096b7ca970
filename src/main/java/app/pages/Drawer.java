/*
 * Caches sprite images by numeric id in one shared table. drawSprite() sets the table up on first
 * use, so after release() drops every image, the next draw loads them again from their paths.
 */
package app.pages;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

import unnamed.Pointer;

/**
 * Draws numbered sprites, each loaded once from /s/<id>.png and kept until release().
 */
public final class Drawer {
    private static Hashtable images;

    public static void setup() {
        if (images == null) {
            images = new Hashtable();
        }
    }

    public static void release() {
        images = null;
    }

    public static void drawSprite(Renderer g, int id, int x, int y, int transform, int anchor) {
        setup();
        Integer key = new Integer(id);
        Image image = (Image) images.get(key);
        if (image == null) {
            image = Pointer.loadImage("/s/" + id + ".png");
            images.put(key, image);
        }
        // The whole image is drawn as one region, so the transform (rotation or mirror) applies to
        // all of it.
        g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), transform, x, y, anchor);
    }
}
