package app.pages;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The Renderer under the name the screens use.
 */
public class Graphics2 extends Renderer {
    public Graphics2(Graphics graphics) {
        super(graphics);
    }

    public static int imageWidth(Image image) {
        return width(image);
    }

    public static int imageHeight(Image image) {
        return height(image);
    }
}
