/*
 * A shared on/off flag; reset() turns it off.
 */
package app.pages;

public final class Scheduler {
    public static boolean active;

    public static void reset() {
        active = false;
    }
}
