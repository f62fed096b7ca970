package lib;

/**
 * The game's text box: MIDP's own, from the host.
 */
public class TextBox extends javax.microedition.lcdui.TextBox {
    public TextBox(String title, String text, int maxSize, int constraints) {
        super(title, text, maxSize, constraints);
    }
}
