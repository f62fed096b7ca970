/*
 * Tests that the client's senders, the page refresher and the text box each put the expected
 * messages on the socket. A loopback server is opened before the emulator boots, so the client
 * finds it listening. A background thread accepts one connection and records every message as
 * "code text" in a shared vector, which each test empties first and then polls until enough
 * entries arrive. Item requests are read as two ints, every other code as one UTF string.
 */
package app.pages;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The client reaches GameMidlet.hosts[0] through stubs/hosts, on this machine, where the test
 * listens in place of the game's server and keeps each message as "code text".
 */
public class ClientTest {
    static ServerSocket server;
    /**
     * Vector's methods are synchronized, so the reader thread can append while a test reads or
     * clears it.
     */
    static final Vector received = new Vector();

    @BeforeClass
    public static void boot() throws Exception {
        // Bound to loopback only, with a backlog of 5, on the port from GameMidlet.limits[0].
        server = new ServerSocket(GameMidlet.limits[0], 5, InetAddress.getLoopbackAddress());
        new Thread() {
            public void run() {
                try {
                    // Only one connection is accepted; the loop ends silently on any IOException,
                    // such as end of stream or the socket being closed in stop.
                    Socket socket = server.accept();
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    while (true) {
                        short code = in.readShort();
                        String text = code == Client.ITEM_REQUEST ? in.readInt() + " " + in.readInt() : in.readUTF();
                        received.addElement(code + " " + text);
                    }
                } catch (IOException e) {
                }
            }
        }.start();
        Emulator.boot(false);
        Emulator.frames(1);
    }

    @AfterClass
    public static void stop() throws IOException {
        server.close();
    }

    @Before
    public void clear() {
        received.removeAllElements();
    }

    /**
     * Polls every 20 ms for at most 100 rounds, about 2 s, and returns the vector whether or not
     * count was reached, so a missing message shows as a shorter list in the assertion and an
     * expected silence costs the full wait.
     */
    static Vector arrived(int count) throws InterruptedException {
        for (int i = 0; i < 100 && received.size() < count; i++) {
            Thread.sleep(20);
        }
        return received;
    }

    @Test
    public void eachSenderSendsItsTextCountTimesWithItsCode() throws Exception {
        new MessageSender(2, "hello").run();
        new DelayedSender(1, "later").run();
        new PacedSender(1, "paced").run();
        new RepeatedSender(1, "again").run();
        // A count of 0 sends nothing, so only five entries are expected, in the order the senders
        // ran.
        new MessageSender(0, "never").run();
        assertEquals("[118 hello, 118 hello, 125 later, 124 paced, 123 again]", arrived(5).toString());
    }

    @Test
    public void thePageRefresherRequestsTheItemsTheRequirementsInclude() throws Exception {
        Player.getInstance().items = new Item[] {new Item(5), new Item(7)};
        Requirements.titles.addElement("7");
        new PageRefresher().run();
        // Before Requirements.current is set here, the refresher sends nothing.
        assertEquals(0, arrived(1).size());
        Requirements.current = new Requirements();
        new PageRefresher().run();
        // Item 5 is not among the titles, so only item 7 is requested.
        assertEquals("[126 7 1]", arrived(1).toString());
    }

    @Test
    public void theLeftSoftKeyOpensTheTextBoxAndOkSendsTheText() throws Exception {
        MenuItem key = Engine.getEngine().leftItem;
        Emulator.tap(key.x + 30, key.y + 10);
        // The sleep lets the display switch to the text box before it is read.
        Thread.sleep(200);
        Display display = Display.getDisplay(GameMidlet.instance);
        TextBox box = (TextBox) display.getCurrent();
        box.setString("hi all");
        // The BACK command with the close label sends nothing, as the later assertion finds only
        // the OK text.
        new TextInputListener(Loader.getInstance(), box).commandAction(new Command(R.closeText, Command.BACK, 1), box);
        box.setString("sent");
        new TextInputListener(Loader.getInstance(), box).commandAction(new Command(R.okLabel, Command.OK, 1), box);
        assertEquals("[118 sent]", arrived(1).toString());
        // After OK the display goes back to the Loader canvas in full screen.
        Thread.sleep(200);
        assertSame(Loader.getInstance(), display.getCurrent());
        assertTrue(Loader.getInstance().fullScreen);
    }
}
