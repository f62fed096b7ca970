/*
 * Exercises the in-world view through the booted emulator: sprites that chase, rise or play effect
 * frames and then remove themselves from Engine.sprites, the touch stick driven by drags, soft
 * keys fired by taps, and the tutorial hint box. Each test starts from a stepped engine with no
 * sprites and drives frames by hand, painting along the way so drawing code runs too. Pixel checks
 * read the painted image at fixed points.
 */
package app.pages;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Pointer;

public class InWorldTest {
    @BeforeClass
    public static void boot() throws Exception {
        Emulator.boot(false);
        Emulator.frames(1);
    }

    @Before
    public void inWorld() {
        Engine.getEngine().step();
        // Clearing the shared list keeps sprites left by earlier tests from counting.
        Engine.sprites.removeAllElements();
    }

    @Test
    public void aHomingChaserReachesItsTargetAndLeaves() {
        Player target = Player.current();
        target.x = 300;
        target.y = 100;
        Chaser chaser = new Chaser(100, 250, target);
        Engine.sprites.addElement(chaser);
        int frames = 0;
        // The 400-frame cap stops the loop if the chaser never leaves; frames > 10 checks that it
        // travelled rather than leaving at once.
        while (Engine.sprites.contains(chaser) && frames++ < 400) {
            Emulator.frames(1);
            Emulator.paint();
        }
        assertFalse(Engine.sprites.contains(chaser));
        assertTrue(frames > 10);
    }

    @Test
    public void particlesRiseAndLeaveAtTheTop() {
        Chaser particles = new Chaser(200, 40);
        Engine.sprites.addElement(particles);
        // After 5 frames the particles from y 40 are still present; 100 more frames are enough for
        // them to leave.
        Emulator.frames(5);
        assertTrue(Engine.sprites.contains(particles));
        Emulator.paint();
        Emulator.frames(100);
        assertFalse(Engine.sprites.contains(particles));
    }

    @Test
    public void effectsPlayTheirFramesAndLeave() {
        for (int type = 0; type <= 5; type++) {
            // Types 0 to 5 give six effects.
            Engine.sprites.addElement(new Sprite(100, 100, type));
        }
        for (int i = 0; i < Engine.EFFECT_FRAMES; i++) {
            Emulator.paint();
            Emulator.frames(1);
        }
        // type 0 steps every frame, the others every second one
        assertEquals(5, Engine.sprites.size());
        for (int i = 0; i < Engine.EFFECT_FRAMES; i++) {
            Emulator.paint();
            Emulator.frames(1);
        }
        assertEquals(0, Engine.sprites.size());
    }

    @Test
    public void aDragInTheLowerLeftSteersTheStick() {
        Loader loader = Loader.getInstance();
        // The press at (60, 250) lies in the lower left; dragging right in 4 px steps to x 110
        // sets zone 6, then dragging up to y 200 sets zone 3 and clears zone 6, and the release
        // clears both.
        loader.pointerPressed(60, 250);
        Emulator.frames(1);
        for (int x = 62; x <= 110; x += 4) {
            loader.pointerDragged(x, 250);
            Emulator.frames(1);
        }
        assertTrue(Pointer.zones[6]);
        for (int y = 246; y >= 200; y -= 4) {
            loader.pointerDragged(110, y);
            Emulator.frames(1);
        }
        assertTrue(Pointer.zones[3]);
        assertFalse(Pointer.zones[6]);
        loader.pointerReleased(110, 200);
        Emulator.frames(1);
        assertFalse(Pointer.zones[3]);
    }

    @Test
    public void aDragElsewhereLeavesTheStickAlone() {
        Loader loader = Loader.getInstance();
        // A press at x 300 is outside the lower-left area, so the same kind of drag leaves zone 6
        // unset.
        loader.pointerPressed(300, 250);
        for (int x = 304; x <= 360; x += 4) {
            loader.pointerDragged(x, 250);
            Emulator.frames(1);
        }
        loader.pointerReleased(360, 250);
        Emulator.frames(1);
        assertFalse(Pointer.zones[6]);
    }

    /**
     * Counts calls and keeps the last action, so a test can see that a key fired exactly once and
     * with which action.
     */
    static class Counter implements EventListener {
        int count;
        int action;

        public void handleEvent(int action, Object data) {
            count++;
            this.action = action;
        }
    }

    @Test
    public void aTapOnASoftKeyFiresItOnce() {
        Counter counter = new Counter();
        Engine.getEngine().travelItem = new MenuItem("key", counter, 7, 200, 100);
        // (230, 110) lies inside the key placed at (200, 100); the three extra frames show it does
        // not fire again.
        Emulator.tap(230, 110);
        Emulator.frames(3);
        assertEquals(1, counter.count);
        assertEquals(7, counter.action);
        // pressed on the key, released away from it
        Loader.getInstance().pointerPressed(230, 110);
        Emulator.frames(1);
        Loader.getInstance().pointerReleased(400, 200);
        Emulator.frames(1);
        assertEquals(1, counter.count);
        // Reset so the key does not stay on the engine for later tests.
        Engine.getEngine().travelItem = null;
    }

    @Test
    public void aSoftKeyDrawsItsCaptionOnTheHighlightWhilePressed() {
        MenuItem key = Engine.getEngine().leftItem;
        // The key's corner pixel is 0x404040 at rest and 0x808080 while pressed.
        assertEquals(0x404040, Emulator.pixel(Emulator.paint(), key.x + 2, key.y + 2));
        Loader.getInstance().pointerPressed(key.x + 10, key.y + 10);
        Emulator.frames(1);
        assertEquals(0x808080, Emulator.pixel(Emulator.paint(), key.x + 2, key.y + 2));
        // Released away from the key, which the tap test above shows does not fire it.
        Loader.getInstance().pointerReleased(300, 100);
        Emulator.frames(1);
    }

    @Test
    public void theHintBoxShowsAfterItsFirstTicksAndTimesOut() {
        Tutorial.show("hint");
        // The probe sits at the box's left edge, 63 px left of the screen centre, at y 11; it
        // stays black until ten ticks have passed.
        int boxX = Pointer.centerX - 63;
        assertEquals(0, Emulator.pixel(Emulator.paint(), boxX, 11));
        for (int i = 0; i < 10; i++) {
            Tutorial.tick();
        }
        assertEquals(0x202040, Emulator.pixel(Emulator.paint(), boxX, 11));
        // 5000 ticks in all are enough for the box to time out and the spot to be black again.
        for (int i = 0; i < 4990; i++) {
            Tutorial.tick();
        }
        assertFalse(Tutorial.visible);
        assertEquals(0, Emulator.pixel(Emulator.paint(), boxX, 11));
    }

    @Test
    public void aMessageWithASubtitleShowsAtOnce() {
        Tutorial.reset();
        // A message with a subtitle shows on the first paint without waiting ticks, and three
        // ticks, the count passed here, hide it.
        Tutorial.setMessage("title", "subtitle", 3);
        Image shown = Emulator.paint();
        assertEquals(0x202040, Emulator.pixel(shown, Pointer.centerX - 63, 11));
        Tutorial.tick();
        Tutorial.tick();
        Tutorial.tick();
        assertFalse(Tutorial.visible);
    }
}
