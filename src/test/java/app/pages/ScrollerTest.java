/*
 * Tests Scroller's touch handling: drags that move the list, flings that ease to rest within
 * bounds, and taps and long presses that report a row. It also covers presses outside the view and
 * counting by columns. Each test feeds pointer events to the Loader canvas, then calls update to
 * read a ScrollFrame or advance to step the motion.
 */
package app.pages;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.ScrollFrame;

/**
 * A list of 10 rows of 40 px in a view of 100 x 200 at (0, 0), scrolled by the pointer's y.
 */
public class ScrollerTest {
    Scroller list;
    Loader canvas;

    @BeforeClass
    public static void boot() throws Exception {
        Emulator.boot(false);
    }

    @Before
    public void start() {
        canvas = Loader.getInstance();
        list = new Scroller();
        // 10 rows of 40 px in a 100 x 200 view at (0, 0); true scrolls by y, with one column.
        list.start(10, 40, 0, 0, 100, 200, true, 1);
    }

    @Test
    public void aFlickFlingsAndEasesToRestWithinBounds() {
        canvas.pointerPressed(50, 150);
        list.update();
        for (int y = 130; y >= 70; y -= 20) {
            canvas.pointerDragged(50, y);
            // Each drag step marks the frame stuck while the pointer holds the list; 80 px of drag
            // upward moves it to 80.
            assertTrue(list.update().stuck);
        }
        assertEquals(80, list.currentX);
        canvas.pointerReleased(50, 70);
        ScrollFrame released = list.update();
        assertFalse(released.stuck);
        // A release after a drag is no tap, so the position is -1, and the list keeps moving on
        // its own.
        assertEquals(-1, released.position);
        list.advance();
        assertTrue(list.currentX > 80);
        for (int i = 0; i < 100; i++) {
            list.advance();
        }
        // each step keeps 9/10 of the speed: 10 + 9 + 8 + ... px
        assertEquals(161, list.currentX);
        // 400 px of rows in a 200 px view scroll 200 px at most
        list.setEdge(1000);
        for (int i = 0; i < 100; i++) {
            list.advance();
        }
        assertEquals(200, list.currentX);
    }

    @Test
    public void aTapGivesTheRowUnderIt() {
        list.setEdge(160);
        for (int i = 0; i < 100; i++) {
            list.advance();
        }
        canvas.pointerPressed(50, 30);
        list.update();
        // The 5 px move between press and release still counts as a tap.
        canvas.pointerReleased(50, 35);
        ScrollFrame tap = list.update();
        assertTrue(tap.finished);
        // setEdge centres 160: offset 160 - (200 - 40) / 2 = 80, so y 35 is row (80 + 35) / 40
        assertEquals(2, tap.position);
    }

    @Test
    public void aTapWhileDraggedPastTheTopEasesBackOnEitherAxis() {
        // a drag of 18 px down at the top pulls the rows 18 px past it, and is still a tap
        canvas.pointerPressed(50, 100);
        list.update();
        canvas.pointerDragged(50, 118);
        list.update();
        assertEquals(-18, list.currentX);
        canvas.pointerReleased(50, 118);
        assertTrue(list.update().finished);
        for (int i = 0; i < 100; i++) {
            list.advance();
        }
        assertEquals(0, list.currentX);

        // With false the list scrolls by x and keeps its offset in currentY; the same 18 px pull
        // eases back to 0.
        list.start(10, 40, 0, 0, 200, 100, false, 1);
        canvas.pointerPressed(100, 50);
        list.update();
        canvas.pointerDragged(118, 50);
        list.update();
        canvas.pointerReleased(118, 50);
        assertTrue(list.update().finished);
        for (int i = 0; i < 100; i++) {
            list.advance();
        }
        assertEquals(0, list.currentY);
    }

    @Test
    public void aLongPressSelectsOnce() {
        canvas.pointerPressed(50, 90);
        list.update();
        ScrollFrame frame = null;
        // Held still for six updates, the press selects row 2 under y 90, and the release reports
        // the same row as finished.
        for (int i = 0; i < 6; i++) {
            frame = list.update();
        }
        assertEquals(2, frame.position);
        canvas.pointerReleased(50, 90);
        frame = list.update();
        assertTrue(frame.finished);
        assertEquals(2, frame.position);
    }

    @Test
    public void aPressOutsideTheViewIsIgnored() {
        // x 150 lies right of the 100 px wide view.
        canvas.pointerPressed(150, 50);
        assertFalse(list.update().stuck);
        canvas.pointerReleased(150, 50);
        assertFalse(list.update().finished);
    }

    @Test
    public void columnsCountInTheTappedIndex() {
        // 30 items in 3 columns; row 2 and column 1 give index 2 * 3 + 1 = 7.
        list.start(30, 40, 0, 0, 120, 200, true, 3);
        canvas.pointerPressed(50, 90);
        list.update();
        canvas.pointerReleased(50, 90);
        // row 2, column 1
        assertEquals(7, list.update().position);
    }
}
