/*
 * Boots the emulator with its own loop and checks that the MIDlet prints its start line, shows
 * Loader, advances Bootstrap.frame on its own and shows the engine.
 */
package app.pages;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Display;

import org.junit.Test;

public class StartTest {
    @Test
    public void theEmulatorStartsTheMidletAndItsLoop() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Emulator.boot(true);
        } finally {
            // Restored in finally so a failed boot does not leave System.out redirected.
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("AGENT: agent, PROVIDER: 1"));
        int frame = Bootstrap.frame;
        Thread.sleep(500);
        assertSame(Loader.getInstance(), Display.getDisplay(GameMidlet.instance).getCurrent());
        // boot(true) sets Loader.started to false first, so true here means the MIDlet set it.
        assertTrue(Loader.started);
        assertTrue(Bootstrap.frame > frame);
        assertSame(Engine.getEngine(), Bootstrap.getInstance().screen);
    }
}
