package lib;

/**
 * The game's canvas base: MIDP's own, from the host.
 */
public abstract class Canvas extends javax.microedition.lcdui.Canvas {
}
