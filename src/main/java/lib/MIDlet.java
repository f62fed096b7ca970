package lib;

/**
 * The MIDlet base of the game: MIDP's own, from the host.
 */
public abstract class MIDlet extends javax.microedition.midlet.MIDlet {
}
