package unnamed;

import app.pages.Static;

public final class ScrollFrame {
    private static int[] tuning;
    /**
     * Defaults: position -1 (no selection), finished false.
     */
    public int position = tuning[0];
    public boolean finished = tuning[1] != 0;
    public boolean stuck;

    static {
        // initStatics() must run before any instance is built, because field initializers read
        // tuning.
        Static.regClass(71);

        initStatics();
    }

    public static void clears() {
        tuning = null;
    }

    public static void initStatics() {
        tuning = new int[2];
        tuning[0] = -1;
        tuning[1] = 0;
    }
}
