/*
 * Starts the application: the constructor detects the device, reads an agent string and a provider
 * number from bundled resources, creates the configuration, hands the bootstrap to the shared
 * Loader, then shows the Loader and starts its thread. Static fields hold settings shared with
 * other classes; initStatics() sets their defaults when the class loads, and openUrl() reaches the
 * platform through the single stored instance.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;

import app.pages.AppState;
import app.pages.Bootstrap;
import app.pages.Config;
import app.pages.DeviceInfo;
import app.pages.Loader;
import app.pages.Static;
import app.pages.Storage;

public class GameMidlet extends javax.microedition.midlet.MIDlet {

    public static GameMidlet instance;
    
    public static byte state,provider;
    public static int timeout;
    
    public static String agent,token;
    
    public static String[] hosts;
    public static int[] times,
        indices;
    public static byte[] hostFlags;

    public static byte actioned;
    
    static {
        Static.regClass(74);
        initStatics();
    }
    
    public static void initStatics() {
        // hosts, times, hostFlags and indices are parallel arrays of seven entries, so an index
        // valid in one is valid in all; only the first host is non-empty and only the fourth flag
        // is set.
        hosts = new String[] {"game-server.example","","","","","",""};
        times = new int[] {14444,14444,14444,14444,14444,14444,14444};
        hostFlags = new byte[] {0,0,0,1,0,0,0};
        indices = new int[] {0,1,2,3,4,5,0};
        actioned = 1;
        timeout = 14444;
        token = "";
        provider = 0;
        state = 0;
    }
    
    public GameMidlet() {
        AppState.getInstance().deviceInfo = DeviceInfo.detect();
        instance = this;
        agent = readResource("agent.txt");
        // Byte.parseByte throws NumberFormatException unless the resource text is a decimal number
        // from -128 to 127.
        provider = Byte.parseByte(readResource("provider.txt"));
        System.out.println("AGENT: " + agent + ", PROVIDER: " + provider);
        Config.state = 0;
        Bootstrap.config = new Config();
        Loader.getInstance().bootstrap = Bootstrap.getInstance();
        Loader loader = Loader.getInstance();
        Display.getDisplay(this).setCurrent(loader);
        // The main thread is started only once, guarded by Loader.started.
        if (!Loader.started) (new Thread(loader)).start();
    }
    
    // Opens the given URL on the platform and closes the application
    public static void openUrl(String url) {
        // An empty URL is ignored; if the platform refuses the request, the stack trace is printed
        // and the application keeps running because notifyDestroyed() is never reached.
        if (!url.equals("")) {
            try {
                instance.platformRequest(url);
                instance.notifyDestroyed();
            } catch (ConnectionNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
    
    protected void startApp() {
    }
    
    protected void pauseApp() {
    }
    
    protected void destroyApp(boolean unconditional) {
    }
    
    /**
     * Nulls every static field; any use after this, before initStatics() runs again, throws
     * NullPointerException.
     */
    public static void clears() {
        instance = null;
        state = provider = actioned = 0;
        timeout = 0;
        agent = token = null;
        hosts = null;
        times = indices = null;
        hostFlags = null;
    }
    
    /**
     * Returns "" on any failure, including a missing resource, because every exception is caught;
     * the finally block closes the stream and swallows any error from that.
     */
    private static String readResource(String fileName) {
        InputStream stream = Storage.getResourceStream("/" + fileName);
        try {
            byte[] data = new byte[stream.available()];
            stream.read(data);
            return new String(data,"UTF-8");
        } catch (Exception e) {
            return "";
        } finally {
            try {
                stream.close();
            } catch (Exception e) {
            }
        }
    }
}
