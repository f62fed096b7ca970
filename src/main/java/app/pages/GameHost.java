package app.pages;

import javax.microedition.lcdui.Displayable;

/**
 * The game canvas that is shown again after another screen (the text box) closes.
 */
public final class GameHost {
    /**
     * Set when the loader canvas is built; null before then.
     */
    public static Displayable canvas;
}
