package app.pages;

public final class Panel {
    /* A dark box with a light frame. */
    public static void drawBox(int x, int y, int w, int h, Renderer g) {
        g.setColor(0x202040);
        g.fillRect(x, y, w, h);
        g.setColor(0xC0C0C0);
        // w - 1 and h - 1 keep the frame within the filled area.
        g.graphics.drawRect(x, y, w - 1, h - 1);
    }
}
