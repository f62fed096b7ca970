/*
 * The in-world screen: a singleton built on first use that Bootstrap shows when no screen is set,
 * and the holder of the world's shared lists as statics. Its soft keys carry action codes that
 * reach handleEvent() through send(), which passes them to whichever screen Bootstrap has on show.
 * Each update() ticks the soft keys, the stick and the tutorial, then advances every scene and
 * drops each effect sprite that has run past its frames. paint() clears to black, draws the
 * scenes, the stick ring and knob and the tutorial, and finally the soft keys.
 */
package app.pages;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import unnamed.Pointer;

/**
 * The in-world view and the world's lists. Its soft keys: the left one opens the text box, the
 * right one (defaultItem) the world map.
 */
public final class Engine extends BaseScreen implements EventListener {
    public static final int OPEN_TEXT = 1;
    public static final int OPEN_MAP = 2;
    /* Frames in each effect image; a Sprite leaves the view after its last one. */
    public static final int EFFECT_FRAMES = 4;

    private static Engine engine;
    public static Vector listings, sprites, units, ships, players;
    public static Image normalBg, highlightBg;
    public static int state;
    public static boolean paused;
    /**
     * Set by Overlay.openNode(); stays -1 until a node is picked.
     */
    static int pickedIndex;

    public MenuItem defaultItem;
    private final Tutorial stick = new Tutorial();
    private boolean hintShown;

    static {
        Static.regClass(134);
        initStatics();
    }

    public static void initStatics() {
        engine = null;
        listings = new Vector();
        sprites = new Vector();
        units = new Vector();
        ships = new Vector();
        players = new Vector();
        normalBg = Pointer.loadImage("/u/key.png");
        highlightBg = Pointer.loadImage("/u/key2.png");
        state = 0;
        paused = false;
        pickedIndex = -1;
    }

    public static void clears() {
        engine = null;
        listings = sprites = units = ships = players = null;
        normalBg = highlightBg = null;
    }

    public static Engine getEngine() {
        if (engine == null) {
            engine = new Engine();
        }
        return engine;
    }

    /**
     * The bus is the same singleton, so send() always goes through the one Engine.
     */
    public static Engine getEventBus() {
        return getEngine();
    }

    /* Hands an action to the screen on show. */
    public void send(int action, Object data) {
        // Events go to the screen on show, not to this one; an action is dropped when that screen
        // is not an EventListener.
        BaseScreen screen = Bootstrap.getInstance().screen;
        if (screen instanceof EventListener) {
            ((EventListener) screen).handleEvent(action, data);
        }
    }

    /* Closes the screen on show and returns to the in-world view. */
    public void step() {
        // show() unloads the screen on show and calls onEnter() here again, which rebuilds both
        // soft keys.
        Bootstrap.getInstance().show(this);
    }

    /* The node picked to travel to, or -1. */
    public static int pickIndex() {
        return pickedIndex;
    }

    /* The ships come from the server; nothing is kept here to refresh them from. */
    public static void refreshShips() {
    }

    public static Player findPlayer(int id) {
        for (int i = 0; i < players.size(); i++) {
            Player player = (Player) players.elementAt(i);
            if (player.id == id) {
                return player;
            }
        }
        return null;
    }

    public void onEnter() {
        // Both keys sit defaultHeight above the bottom; the right one is inset by its width plus
        // one, e.g. on a 240-wide screen x = 240 - 72 - 1 = 167.
        int top = Pointer.screenHeight - Layout.defaultHeight;
        leftItem = new MenuItem(R.chatText, null, OPEN_TEXT, 1, top);
        rightItem = defaultItem = new MenuItem(R.mapModeText, null, OPEN_MAP, Pointer.screenWidth - Layout.defaultWidth - 1, top);
        // The flag belongs to the instance, so the default hint shows once per Engine and not on
        // each return from the map.
        if (!hintShown) {
            hintShown = true;
            Tutorial.showDefault();
        }
    }

    public void handleEvent(int action, Object data) {
        if (action == OPEN_MAP) {
            Bootstrap.getInstance().show(MapScreen.getInstance());
        } else if (action == OPEN_TEXT) {
            // The box takes at most 100 characters; its OK and back commands go to a
            // TextInputListener given the game canvas and the box.
            TextBox box = new TextBox(R.chatText, "", 100, TextField.ANY);
            box.addCommand(new Command(R.okLabel, Command.OK, 1));
            box.addCommand(new Command(R.closeText, Command.BACK, 1));
            box.setCommandListener(new TextInputListener(Loader.getInstance(), box));
            Display.getDisplay(GameMidlet.instance).setCurrent(box);
        }
    }

    public void update() {
        super.update();
        stick.update();
        Tutorial.tick();
        // Walks backwards so that removing the current element does not skip the next one.
        for (int i = sprites.size() - 1; i >= 0; i--) {
            Scene scene = (Scene) sprites.elementAt(i);
            scene.update();
            // Only Sprite scenes expire: with 4 frames, one whose frame reaches 4 is removed.
            if (scene instanceof Sprite && ((Sprite) scene).frame >= EFFECT_FRAMES) {
                sprites.removeElement(scene);
            }
        }
    }

    public void paint(Renderer g) {
        g.setColor(0);
        g.fillRect(0, 0, Pointer.screenWidth, Pointer.screenHeight);
        for (int i = 0; i < sprites.size(); i++) {
            ((Scene) sprites.elementAt(i)).draw(g);
        }
        g.setColor(0x808080);
        // The ring is 56 px across, centred on the stick's centre; the knob is 16 px across,
        // centred on its position.
        g.graphics.drawArc(stick.centerX - 28, stick.centerY - 28, 56, 56, 0, 360);
        g.graphics.fillArc(stick.knobX - 8, stick.knobY - 8, 16, 16, 0, 360);
        Tutorial.render(g);
        // Drawn last so the soft keys sit above the scene.
        super.paint(g);
    }
}
