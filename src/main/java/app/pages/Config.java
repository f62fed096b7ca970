package app.pages;

/**
 * Launch configuration; state is set by the MIDlet before the loader starts.
 */
public final class Config {
    /**
     * 0 until assigned, as for any static int.
     */
    public static int state;
}
