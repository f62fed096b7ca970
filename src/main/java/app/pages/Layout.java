package app.pages;

/**
 * Soft key size: the caption is centred at x + 36, the keys stand 26 px above the bottom.
 */
public final class Layout {
    /**
     * Engine places the right key this far plus 1 px from the right edge.
     */
    public static int defaultWidth = 72;
    public static int defaultHeight = 26;
}
