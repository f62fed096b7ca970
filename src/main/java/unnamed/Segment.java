/*
 * Holds a start and end pair whose current value begins at end, plus a kind that starts at 3 and
 * an active flag that starts false.
 */
package unnamed;

import app.pages.Static;

public final class Segment {
    private static int[] tuning;
    public boolean active;
    public int end;
    public int start;
    public int current;
    public int kind = tuning[0];

    public Segment(int start, int end) {
        this.start = start;
        this.end = end;
        this.current = end;
        this.active = tuning[1] != 0;
    }


    static {
        Static.regClass(109);

        initStatics();
    }

    public static void clears() {
        tuning = null;
    }

    public static void initStatics() {
        tuning = new int[2];
        tuning[0] = 3;
        // 94 ^ -1 is ~94, so this is 0 and new segments start inactive.
        tuning[1] = 94 & (94 ^ -1);
    }
}
