package app.pages;

import javax.microedition.lcdui.Image;

import unnamed.Pointer;

/**
 * An image that is loaded while a screen needs it.
 */
public final class ImageSet {
    private final String path;
    public Image image;

    public ImageSet(String path) {
        this.path = path;
    }

    public void load() {
        // Loads only once; a failed load leaves null, and the next load() tries again.
        if (image == null) {
            image = Pointer.loadImage(path);
        }
    }

    public void release() {
        image = null;
    }
}
