/*
 * Animates a small effect at a fixed position. update advances the frame counter at a rate chosen
 * by type, and draw picks one of six SpriteId images by type and passes one frame region of it to
 * the Renderer. initStatics fills the constants table when the class is set up, and both methods
 * read it.
 */
package app.pages;

public final class Sprite extends Scene {
    /**
     * x and y fix where the effect is drawn, type selects the rate and the image, and tick counts
     * updates for the slower types.
     */
    private int x, y, type, tick;
    public int frame;

    public Sprite(int x, int y, int type) {
        frame = 0;
        tick = 0;
        this.x = x;
        this.y = y;
        this.type = type;
    }

    public final void update() {
        // type 0 advances every tick, the others every second tick
        if (type == constants[1]) {
            tick += constants[1];
            if (tick % constants[2] == 0) frame += constants[1];
        } else if (type == 0) {
            frame += constants[1];
        } else if (type == constants[2] || type == constants[3] || type == constants[4] || type == constants[5]) {
            tick += constants[1];
            if (tick % constants[2] == 0) frame += constants[1];
        }
    }

    public final void draw(Renderer g) {
        // The third argument is frame times a per-type step: 3 for type 0, 20 for type 1, 15 for
        // type 2, 8 through frame << 3 for types 3 and 4, and 14 for type 5. For example, type 1
        // at frame 2 passes 40.
        if (type == 0) {
            g.drawRegion(SpriteId.dotEffect, 0, frame * constants[3], constants[3], constants[3], 0, x, y, constants[0]);
        } else if (type == constants[1]) {
            g.drawRegion(SpriteId.largeEffect, constants[0], frame * constants[6], constants[6], constants[6], constants[0], x, y, constants[7]);
        } else if (type == constants[2]) {
            // Types 2 to 5 draw 20 to the right of x and 4 below y, while types 0 and 1 draw at x
            // and y.
            g.drawRegion(SpriteId.mediumEffect, constants[0], frame * constants[8], constants[9], constants[8], constants[0], x + constants[6], y + constants[4], constants[6]);
        } else if (type == constants[3]) {
            g.drawRegion(SpriteId.smallEffect, constants[0], frame << constants[3], constants[10], constants[10], constants[0], x + constants[6], y + constants[4], constants[6]);
        } else if (type == constants[4]) {
            g.drawRegion(SpriteId.miniEffect, constants[0], frame << constants[3], constants[10], constants[10], constants[0], x + constants[6], y + constants[4], constants[6]);
        } else if (type == constants[5]) {
            g.drawRegion(SpriteId.squareEffect, constants[0], frame * constants[9], constants[9], constants[9], constants[0], x + constants[6], y + constants[4], constants[6]);
        }
    }

    private static int[] constants;

    public static void clears() {
        constants = null;
    }

    static {
        Static.regClass(26);
        initStatics();
    }

    public static void initStatics() {
        // Index k holds k for 0 to 5, so constants[1] to constants[5] double as the type numbers.
        // The remaining entries feed draw's arguments.
        constants = new int[]{0, 1, 2, 3, 4, 5, 20, 33, 15, 14, 8};
    }
}
