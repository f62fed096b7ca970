package app.pages;

import java.util.Random;

public final class MathUtil {
    private static Random random;

    static {
        Static.regClass(125);
        initStatics();
    }

    public static void initStatics() {
        random = new Random();
    }

    public static void clears() {
        random = null;
    }

    public static int abs(int value) {
        // Integer.MIN_VALUE stays negative, as its negation overflows.
        return value < 0 ? -value : value;
    }

    /* Integer square root, rounded down. */
    public static int sqrt(int value) {
        // A negative value gives 0, since the cast turns NaN into 0.
        return (int) Math.sqrt(value);
    }

    /* Direction of (dx, dy) in screen coordinates, in degrees from 1 to 360: 360 is right, 90 down, 270 up. */
    public static int angle(int dx, int dy) {
        int degrees = (int) Math.toDegrees(Math.atan2(dy, dx));
        // atan2 gives -180 to 180: (0, -1) is -90, so 270; (1, 0) is 0, so 360.
        return degrees <= 0 ? degrees + 360 : degrees;
    }

    /* Whether (px, py) lies in the rectangle, its edges included. */
    public static boolean inRect(int x, int y, int w, int h, int px, int py) {
        return px >= x && px <= x + w && py >= y && py <= y + h;
    }

    /* 0 to n - 1. */
    public static int random(int n) {
        // n must be positive, or nextInt throws IllegalArgumentException.
        return random.nextInt(n);
    }

    /* a to b, both included. */
    public static int randomBetween(int a, int b) {
        // b must not be below a; 3 to 5 draws random(3) and adds 3.
        return a + random(b - a + 1);
    }
}
