/*
 * Checks that ImageStrips cuts a 4 x 12 image into 4 x 4 strips and draws only the one asked for.
 */
package app.pages;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class ImageStripsTest {
    @BeforeClass
    public static void boot() throws Exception {
        Emulator.boot(false);
    }

    @Test
    public void drawsTheOneStripAskedFor() {
        int[] rows = new int[4 * 12];
        int[] colors = {0xFF0000, 0x00FF00, 0x0000FF};
        for (int i = 0; i < rows.length; i++) {
            // Each 16 pixels make four rows of width 4, so rows 0-3 are red, 4-7 green and 8-11
            // blue: strips 0, 1 and 2.
            rows[i] = 0xFF000000 | colors[i / 16];
        }
        ImageStrips strips = new ImageStrips(Image.createRGBImage(rows, 4, 12, false), 4, 4);
        Image target = Image.createImage(4, 4);
        Renderer g = new Renderer(target.getGraphics());
        strips.drawStrip(1, 0, 0, 0, Graphics.TOP | Graphics.LEFT, g);
        assertEquals(0x00FF00, Emulator.pixel(target, 0, 0));
        assertEquals(0x00FF00, Emulator.pixel(target, 3, 3));
        // There are only three strips, so index 3 draws nothing and the green from strip 1 stays.
        strips.drawStrip(3, 0, 0, 0, Graphics.TOP | Graphics.LEFT, g);
        assertEquals(0x00FF00, Emulator.pixel(target, 3, 3));
    }
}
