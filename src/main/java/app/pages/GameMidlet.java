/*
 * Holds the application's shared settings in static fields and starts the game. The static block
 * registers the class and fills the fields through initStatics. The constructor then reads the
 * agent and provider values from bundled resources, creates the Config, hands the Bootstrap to the
 * Loader, shows the Loader on the display and starts its thread. openUrl passes a URL to the
 * platform and then exits, while clears drops the shared state.
 */
package app.pages;

import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {
    public static  String  agentName;
    public static  byte    providerId;
    public static  GameMidlet instance;
    private static int[]                         constants;
    public static String[] hosts;

    public static int[]  limits;
    public static byte[] flags;
    public static int[]  indices;
    public static byte   level, mode;
    public static int    timeout;
    public static String query;

    static {
        Static.regClass(74);
        initStatics();
    }

    public static void initStatics() {
        // Entry 0 sizes every array at 7, and entries 1 to 7 hold 0 to 6 and serve as array
        // indices. Entry 8, 14444, fills every limit and the timeout.
        constants = new int[]{7, 0, 1, 2, 3, 4, 5, 6, 14444};
        hosts    = new String[constants[0]];
        // Only slot 0 gets a host name; slots 1 to 6 stay empty strings.
        hosts[constants[1]] = "server.example";
        hosts[constants[2]] = "";
        hosts[constants[3]] = "";
        hosts[constants[4]] = "";
        hosts[constants[5]] = "";
        hosts[constants[6]] = "";
        hosts[constants[7]] = "";
        limits   = new int[constants[0]];
        limits[constants[1]] = constants[8];
        limits[constants[2]] = constants[8];
        limits[constants[3]] = constants[8];
        limits[constants[4]] = constants[8];
        limits[constants[5]] = constants[8];
        limits[constants[6]] = constants[8];
        limits[constants[7]] = constants[8];
        flags    = new byte[constants[0]];
        // flags[3] becomes 1 and the other six slots stay 0.
        flags[constants[4]]  = (byte) constants[2];
        // indices[k] equals k for k from 1 to 5, while slots 0 and 6 keep the default 0.
        indices  = new int[constants[0]];
        indices[constants[2]] = constants[2];
        indices[constants[3]] = constants[3];
        indices[constants[4]] = constants[4];
        indices[constants[5]] = constants[5];
        indices[constants[6]] = constants[6];
        mode     = (byte) constants[2];
        timeout  = constants[8];
        query    = "";
        providerId = (byte) constants[1];
        level      = (byte) constants[1];
    }

    /**
     * Reads the resource with a single read of available() bytes and decodes it as UTF-8. Any
     * exception while reading yields the empty string instead of propagating, and the finally
     * block closes the stream while ignoring a failing close.
     */
    static String readResource(String path) {
        InputStream stream = Storage.getResourceStream("/" + path);
        try {
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            return new String(buffer, "UTF-8");
        } catch (Exception ex) {
            // missing or unreadable resource
            return "";
        } finally {
            try {
                stream.close();
            } catch (Exception ex) {
            }
        }
    }

    public static void openUrl(String url) {
        // An empty URL is ignored. After a successful platformRequest the MIDlet ends itself
        // through notifyDestroyed. If the platform cannot handle the URL, the exception is printed
        // and the application keeps running. The constructor must already have set instance.
        if (!url.equals("")) {
            try {
                instance.platformRequest(url);
                instance.notifyDestroyed();
            } catch (ConnectionNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public GameMidlet() {
        AppState.getInstance().deviceInfo = DeviceInfo.detect();
        instance  = this;

        agentName = readResource("agent.txt");
        // provider.txt must hold a decimal number in byte range, -128 to 127. Otherwise
        // Byte.parseByte throws NumberFormatException, and that includes the empty string that
        // readResource returns for an unreadable file.
        providerId   = Byte.parseByte(readResource("provider.txt"));
        System.out.println("AGENT: " + agentName + ", PROVIDER: " + providerId);

        // constants[1] is 0. This line reads the static table, so after clears() it fails until
        // initStatics has run again.
        Config.state = constants[1];

        Bootstrap.config = new Config();
        Loader.getInstance().bootstrap = Bootstrap.getInstance();

        Loader loader = Loader.getInstance();
        // The Loader becomes the current screen before its thread starts.
        Display.getDisplay(this).setCurrent(loader);
        // start the loader thread only once
        if (!Loader.started) {
            new Thread(loader).start();
        }
    }

    protected void startApp() {
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    /**
     * Releases all static state; initStatics() has to run before any of these fields is used again.
     */
    public static void clears() {
        // Numeric fields go back to 0 here, whereas initStatics sets mode to 1 and timeout to
        // 14444.
        mode = 0;
        agentName = null;
        instance = null;
        flags = null;
        level = 0;
        limits = null;
        query = null;
        hosts = null;
        indices = null;
        constants = null;
        providerId = 0;
        timeout = 0;
    }
}
