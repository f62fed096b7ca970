package app.pages;

import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Boots MicroEmulator headless in this JVM with the game's MIDlet on a 480x320 touch screen, as
 * the emulator starts it. Without the loop, the test runs the frames itself.
 */
final class Emulator {
    static void boot(boolean loop) throws InterruptedException {
        // Set before the MIDlet starts; boot(true) leaves it false so the MIDlet's own start can
        // set it.
        Loader.started = !loop;
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "480", "320", "app.pages.GameMidlet"});
        // Waits at most 100 × 50 ms = 5 s and returns even if the MIDlet has not appeared.
        for (int i = 0; i < 100 && GameMidlet.instance == null; i++) {
            Thread.sleep(50);
        }
    }

    static void frames(int count) {
        for (int i = 0; i < count; i++) {
            Loader.getInstance().frame();
        }
    }

    static void tap(int x, int y) {
        // A frame follows the press and another the release, so each is handled in its own frame.
        Loader.getInstance().pointerPressed(x, y);
        frames(1);
        Loader.getInstance().pointerReleased(x, y);
        frames(1);
    }

    /* Paints the screen on show, as the canvas does, into an image of the screen's size. */
    static Image paint() {
        Image image = Image.createImage(480, 320);
        Bootstrap.getInstance().screen.paint(new Renderer(image.getGraphics()));
        return image;
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // The alpha byte is dropped, so callers compare plain 0xRRGGBB values.
        return rgb[0] & 0xFFFFFF;
    }
}
