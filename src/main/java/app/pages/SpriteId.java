/*
 * Loads the six effect images as soon as the class loads; clears() drops them and initStatics()
 * loads them again. A failed load leaves that field null, because Pointer.loadImage prints the
 * error and returns null.
 */
package app.pages;

import javax.microedition.lcdui.Image;

import unnamed.Pointer;

/**
 * The effect images; each holds its frames stacked vertically.
 */
public final class SpriteId {
    public static Image dotEffect;
    public static Image largeEffect;
    public static Image mediumEffect;
    public static Image smallEffect;
    public static Image miniEffect;
    public static Image squareEffect;

    static {
        Static.regClass(128);
        initStatics();
    }

    public static void initStatics() {
        dotEffect = Pointer.loadImage("/e/dot.png");
        largeEffect = Pointer.loadImage("/e/large.png");
        mediumEffect = Pointer.loadImage("/e/medium.png");
        smallEffect = Pointer.loadImage("/e/small.png");
        miniEffect = Pointer.loadImage("/e/mini.png");
        squareEffect = Pointer.loadImage("/e/square.png");
    }

    public static void clears() {
        dotEffect = null;
        largeEffect = null;
        mediumEffect = null;
        smallEffect = null;
        miniEffect = null;
        squareEffect = null;
    }
}
