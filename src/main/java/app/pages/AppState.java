/*
 * Holds one shared AppState that getInstance() builds on first call; clears() drops it so the next
 * call builds a fresh one.
 */
package app.pages;

public final class AppState {
    private static AppState instance;
    public DeviceInfo deviceInfo;

    static {
        Static.regClass(122);
    }

    public static AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }

    public static void clears() {
        instance = null;
    }
}
