/*
 * Represents one tappable menu entry: a caption or icon at a position and size, plus an action
 * code and optional data passed on when it is triggered. A caller polls activate, which uses
 * isPressed to test the shared Pointer state against the item's bounds and, on a hit, calls fire.
 * fire hands the action to the item's own listener if it has one, else to the engine event bus.
 * draw paints either the icon, or a background and caption with the background chosen by the
 * highlight that isPressed maintains.
 */
package app.pages;

import javax.microedition.lcdui.Image;

import unnamed.Pointer;

public final class MenuItem {

    private static int[] constants;

    public String caption;

    public Image icon;

    /**
     * Read from the static table, which the static block fills before any instance exists; the
     * value is 0.
     */
    public int x = constants[0];

    /**
     * Only positive values are delivered by fire; 0 or less makes the item inert.
     */
    public int action;

    public int y;

    public int width;

    public int height;

    public String[] lines;

    private boolean highlighted;

    public EventListener listener;

    public Object data;

    static {
        Static.regClass(25);
        initStatics();
    }

    public MenuItem(String caption, int x, int y) {
        this.y = constants[0];
        this.width = Layout.defaultWidth;
        this.height = Layout.defaultHeight;
        this.highlighted = constants[0] != 0;
        this.caption = caption;
        this.action = constants[0];
        this.x = x;
        this.y = y;
    }

    /**
     * Items built without coordinates keep x and y at 0, so activate never fires them until they
     * are positioned.
     */
    public MenuItem(String caption, int action) {
        this.y = constants[0];
        this.width = Layout.defaultWidth;
        this.height = Layout.defaultHeight;
        this.highlighted = constants[0] != 0;
        this.caption = caption;
        this.action = action;
    }

    public MenuItem(String caption, int action, Object source) {
        this.y = constants[0];
        this.width = Layout.defaultWidth;
        this.height = Layout.defaultHeight;
        this.highlighted = constants[0] != 0;
        this.caption = caption;
        this.action = action;
        this.data = source;
    }

    public MenuItem(String caption, EventListener listener, int action, int x, int y) {
        this.y = constants[0];
        this.width = Layout.defaultWidth;
        this.height = Layout.defaultHeight;
        this.highlighted = constants[0] != 0;
        this.caption = caption;
        this.action = action;
        this.listener = listener;
        this.data = null;
        this.x = x;
        this.y = y;
        this.width = Layout.defaultWidth;
        this.height = Layout.defaultHeight;
    }

    public MenuItem(String caption, EventListener listener, int action, Object source) {
        this.y = constants[0];
        this.width = Layout.defaultWidth;
        this.height = Layout.defaultHeight;
        this.highlighted = constants[0] != 0;
        this.caption = caption;
        this.action = action;
        this.listener = listener;
        this.data = source;
    }

    /**
     * The listener takes precedence: when set, the event bus is not used.
     */
    public final void fire() {
        if (this.action > 0) {
            if (this.listener != null) {
                this.listener.handleEvent(this.action, this.data);
                return;
            }
            Engine.getEventBus().send(this.action, this.data);
        }
    }

    public final void activate() {
        if (this.x > 0 && this.y > 0 && isPressed()) {
            fire();
            // Clearing the shared Pointer.pressed flag makes later checks of it in the same pass
            // see no press.
            Pointer.pressed = constants[0] != 0;
            this.highlighted = constants[0] != 0;
        }
    }

    /* Updates the highlight and reports whether the pointer was released over the item. */
    public final boolean isPressed() {
        // The highlight is reset on every call and set again only while the pointer is pressed
        // inside the area.
        this.highlighted = constants[0] != 0;
        // The hit area extends 3 pixels beyond each edge: an item at (10, 20) sized 100 by 30
        // tests the rectangle (7, 17, 106, 36).
        if (Pointer.contains(this.x - constants[2], this.y - constants[2], this.width + constants[4], this.height + constants[4])) {
            if (Pointer.pressed) {
                this.highlighted = constants[5] != 0;
            }
            if (Pointer.dragging && Pointer.moved) {
                return constants[5] != 0;
            }
        }
        return constants[0] != 0;
    }

    public final void draw(Renderer g) {
        if (this.icon != null) {
            // An icon replaces the caption entirely; it is placed at the item origin offset by
            // half the image size.
            g.drawImage(this.icon, this.x + (Renderer.width(this.icon) / constants[1]), this.y + (Renderer.height(this.icon) / constants[1]), constants[2]);
            return;
        }
        if (this.caption != "") {
            if (!this.highlighted) {
                g.drawImage(Engine.normalBg, this.x, this.y, constants[0]);
            } else {
                g.drawImage(Engine.highlightBg, this.x, this.y, constants[0]);
            }
        }
        // The caption is drawn 36 right of and 6 below the item origin, after any background.
        Fonts.font.drawText(g, this.caption, this.x + constants[3], this.y + constants[4], constants[1]);
    }

    public static void initStatics() {
        constants = new int[6];
        // Evaluates to 0; used both as the zero default and, compared with 0, as false.
        constants[0] = 0x20 & (0x20 ^ -1);
        constants[1] = 2;
        constants[2] = 3;
        constants[3] = 36;
        constants[4] = 6;
        constants[5] = 1;
    }

    public static void clears() {
        constants = null;
    }
}
