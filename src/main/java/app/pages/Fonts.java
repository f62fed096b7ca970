/*
 * Pairs a system font with a default colour and draws text through the game's Renderer. The three
 * shared fonts are built when the class loads and dropped by clears(). measure() gives the pixel
 * width for layout. Each draw sets both the font and the colour first, because the Graphics is
 * shared by all drawing in the frame.
 */
package app.pages;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A font with its colour. Alignment: 0 left, 1 right, 2 centre; y is the top of the text.
 */
public final class Fonts {
    public static Fonts font;
    public static Fonts titleFont;
    public static Fonts hintFont;

    private final Font face;
    private final int color;

    static {
        Static.regClass(126);
        initStatics();
    }

    public static void initStatics() {
        font = new Fonts(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0xFFFFFF);
        titleFont = new Fonts(Font.STYLE_BOLD, Font.SIZE_MEDIUM, 0xFFFF00);
        hintFont = new Fonts(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0xC0C0C0);
    }

    public static void clears() {
        font = null;
        titleFont = null;
        hintFont = null;
    }

    public Fonts(int style, int size, int color) {
        face = Font.getFont(Font.FACE_SYSTEM, style, size);
        this.color = color;
    }

    public int measure(String text) {
        return face.stringWidth(text);
    }

    public void drawText(Renderer g, String text, int x, int y, int align) {
        draw(g, text, x, y, align, color);
    }

    /**
     * Same as drawText(): both use the font's own colour.
     */
    public void draw(Renderer g, String text, int x, int y, int align) {
        draw(g, text, x, y, align, color);
    }

    public void draw(Renderer g, String text, int x, int y, int align, int rgb) {
        // Any align other than 1 or 2 falls back to left, e.g. align 5 draws left-aligned.
        int anchor = align == 1 ? Graphics.RIGHT : align == 2 ? Graphics.HCENTER : Graphics.LEFT;
        g.graphics.setFont(face);
        g.setColor(rgb);
        g.graphics.drawString(text, x, y, anchor | Graphics.TOP);
    }
}
