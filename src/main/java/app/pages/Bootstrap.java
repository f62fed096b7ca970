package app.pages;

/**
 * The game's frame state: the frame counter and the screen on show.
 */
public final class Bootstrap {
    public static Config config;
    public static int frame;
    private static Bootstrap instance;
    public BaseScreen screen;

    static {
        Static.regClass(133);
        initStatics();
    }

    public static void initStatics() {
        // Only the counter and the instance are reset; config keeps its value.
        frame = 0;
        instance = null;
    }

    public static void clears() {
        config = null;
        instance = null;
    }

    public static Bootstrap getInstance() {
        if (instance == null) {
            instance = new Bootstrap();
        }
        return instance;
    }

    /* One frame: the in-world view shows first. */
    public void update() {
        frame++;
        if (screen == null) {
            // The first frame shows the in-world view, so screen is never null below.
            show(Engine.getEngine());
        }
        screen.update();
    }

    public void show(BaseScreen next) {
        if (screen != null) {
            // The old screen unloads before the new one takes its place and enters.
            screen.unload();
        }
        screen = next;
        next.onEnter();
    }
}
