package app.pages;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Pointer;

public class MapScreenTest {
    @BeforeClass
    public static void boot() throws Exception {
        Emulator.boot(false);
        Emulator.frames(1);
    }

    /* Opens the map from the in-world view's right soft key. */
    @Before
    public void openMap() {
        // step() shows the world view, whose default item opens the map.
        Engine.getEngine().step();
        MenuItem key = Engine.getEngine().defaultItem;
        Emulator.tap(key.x + 30, key.y + 10);
        assertSame(MapScreen.getInstance(), Bootstrap.getInstance().screen);
        // the map lays out its soft keys in its first frame
        Emulator.frames(1);
    }

    /* The map keeps its cursor, hover, origin and scroll in static fields. */
    static int get(String name) throws Exception {
        // Reads a private static int by reflection.
        Field field = MapScreen.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(null);
    }

    /**
     * Keys 4 and 6 move the cursor left and right, and keys 2 and 8 move it up and down, once per
     * frame while held.
     */
    static void hold(int key, int frames) {
        Pointer.keysDown[key] = true;
        Emulator.frames(frames);
        Pointer.keysDown[key] = false;
    }

    @Test
    public void toggleTheAreaPanelMoveOntoANodeTravelAndClose() throws Exception {
        MapScreen map = MapScreen.getInstance();
        // the soft keys are drawn where they respond, out of the map's offset
        assertEquals(0x404040, Emulator.pixel(Emulator.paint(), map.leftItem.x + 1, map.leftItem.y + 1));
        // The first tap hides the area panel and its travel key; the second shows them again.
        Emulator.tap(map.rightItem.x + 30, map.rightItem.y + 10);
        assertNull(map.travelItem);
        assertNotNull(Emulator.paint());
        Emulator.tap(map.rightItem.x + 30, map.rightItem.y + 10);
        assertNotNull(map.travelItem);

        // node 1 stands at (156, 68) from the origin; the cursor starts at node 0's (1, 1)
        int originX = get("originX");
        // This tap places the cursor on node 0.
        Emulator.tap(originX + 1, 1);
        assertEquals(0, get("hoveredIndex"));
        // At 4 px a frame, 39 frames move the cursor 156 px right and 17 frames move it 68 px
        // down, onto node 1.
        hold(6, 39);
        hold(8, 17);
        assertEquals(1, get("hoveredIndex"));
        assertNotNull(Emulator.paint());

        Emulator.tap(map.travelItem.x + 30, map.travelItem.y + 10);
        assertEquals(1, Engine.pickIndex());
        assertNotNull(Emulator.paint());

        // The left key closes the map, returns to the world view and drops the panel image.
        Emulator.tap(map.leftItem.x + 30, map.leftItem.y + 10);
        assertSame(Engine.getEngine(), Bootstrap.getInstance().screen);
        assertNull(Overlay.panelImage);
    }

    @Test
    public void aTapMovesTheCursorThereAndADragScrollsWithinBounds() throws Exception {
        // The cursor lands 8 px left of and above the tap: (222, 76) gives (214, 68), on node 1.
        Emulator.tap(222, 76);
        assertEquals(214, get("cursorX"));
        assertEquals(68, get("cursorY"));
        assertEquals(1, get("hoveredIndex"));
        // A tap on empty map clears the hover to -1.
        Emulator.tap(400, 250);
        assertEquals(-1, get("hoveredIndex"));

        Loader loader = Loader.getInstance();
        loader.pointerPressed(200, 200);
        Emulator.frames(1);
        loader.pointerDragged(200, 100);
        loader.pointerReleased(200, 100);
        Emulator.frames(1);
        // a 340 px map on a 320 px high screen scrolls 20 px at most, and not sideways on 480 px
        assertEquals(20, get("scrollY"));
        assertEquals(0, get("scrollX"));
    }

    @Test
    public void theCursorStopsAtTheMapsBounds() throws Exception {
        int originX = get("originX");
        // The cursor ranges from originX - 10 to originX + 320 across and from -10 to 300 down,
        // however long a key is held.
        hold(4, 40);
        assertEquals(originX - 10, get("cursorX"));
        hold(2, 40);
        assertEquals(-10, get("cursorY"));
        hold(6, 200);
        assertEquals(330 + originX - 10, get("cursorX"));
        hold(8, 200);
        assertEquals(310 - 10, get("cursorY"));

        // on the area panel the cursor goes down to the panel's height plus 40, less 10
        Overlay.panelImage = Image.createImage(240, 300);
        MapScreen map = MapScreen.getInstance();
        Emulator.tap(map.rightItem.x + 30, map.rightItem.y + 10);
        hold(8, 200);
        // For the 300 px panel image: 300 + 40 - 10 = 330.
        assertEquals(330, get("cursorY"));
    }
}
