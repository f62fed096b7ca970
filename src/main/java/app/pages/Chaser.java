/*
 * Animates a short-lived scene object in one of two modes, each advanced by update once per frame
 * and painted by draw. Mode 1 starts at a point, rises to a random height, then homes in on a
 * Player and removes itself from Engine.sprites when it arrives or its countdown runs out. Mode 2
 * keeps five particles drifting upward and swaying sideways in a band around a base point, and
 * removes itself once one passes the top. Both modes read a static table filled by initStatics;
 * clears nulls it, so no instance can be built or updated until initStatics runs again.
 */
package app.pages;

public final class Chaser extends Scene {

    private static int[] constants;

    /**
     * In mode 2, the center of the band the particles sway in: they turn back at baseX plus or
     * minus 20.
     */
    private int baseX;

    private Player target;

    /**
     * In mode 1, the height y must rise to before chasing starts; in mode 2, particles start 10
     * above it.
     */
    private int baseY;

    private int x;

    private int y;

    /**
     * Mode 1 only: 1 while rising, 2 while chasing.
     */
    private int phase;

    /* 1: a single sprite that homes in on the target, 2: a group of floating particles. */
    private int mode;

    private int[] particleX;

    private int[] particleY;

    private int[] directions;

    /**
     * Mode 1 counts down from 100 once chasing starts; once it is negative the sprite sits on the
     * target, and it is removed when it drops below -5.
     */
    private int timer;

    static {
        Static.regClass(40);
        initStatics();
    }

    /**
     * Mode 2 builds five particles with random x within 20 of baseX, all 10 above baseY; even
     * indices start with direction +1, odd ones with -1.
     */
    public Chaser(int baseX, int baseY) {
        this.phase = constants[2];
        this.mode = constants[3];
        this.baseX = baseX;
        this.baseY = baseY;
        this.particleX = new int[constants[4]];
        this.particleY = new int[constants[4]];
        this.directions = new int[constants[4]];
        this.timer = constants[5];
        for (int i = constants[6]; i < this.particleX.length; i++) {
            this.particleX[i] = MathUtil.randomBetween(baseX - constants[1], baseX + constants[1]);
            this.particleY[i] = baseY - constants[7];
            this.directions[i] = i % constants[3] == 0 ? constants[2] : constants[8];
        }
    }

    /**
     * Both modes alternate between two sprites by frame: when Bootstrap.frame % 5 is 3 or 4 the
     * first is drawn, for 0 to 2 the second.
     */
    public final void draw(Renderer g) {
        if (this.mode == constants[2]) {
            if (Bootstrap.frame % constants[4] > constants[3]) {
                Drawer.drawSprite(g, constants[14], this.x, this.y, constants[6], constants[9]);
            } else {
                Drawer.drawSprite(g, constants[15], this.x, this.y, constants[6], constants[9]);
            }
        } else {
            for (int i = constants[6]; i < this.particleX.length; i++) {
                if (Bootstrap.frame % constants[4] > constants[3]) {
                    Drawer.drawSprite(g, constants[14], this.particleX[i], this.particleY[i], constants[6], constants[9]);
                } else {
                    Drawer.drawSprite(g, constants[15], this.particleX[i], this.particleY[i], constants[6], constants[9]);
                }
            }
        }
    }

    public final void update() {
        if (this.mode == constants[2]) {
            // A mode 1 chaser with no target removes itself at once.
            if (this.target == null) {
                Engine.sprites.removeElement(this);
                return;
            }
            if (this.phase == constants[2]) {
                // Rise until the start height is reached, then begin chasing.
                if (this.y > this.baseY) {
                    this.y -= constants[3];
                    // For a non-negative frame count, x wobbles by 1 - frame % 3, that is +1, 0 or
                    // -1 per frame, while y rises 2 per frame.
                    this.x += constants[2] - Bootstrap.frame % constants[9];
                } else {
                    this.phase = constants[3];
                }
                // Reset on every rising frame, so the 100-frame countdown starts only when chasing
                // begins.
                this.timer = constants[10];
                return;
            }
            this.timer -= constants[2];
            // Near on either axis (under 50) the step is a quarter of the gap, otherwise a tenth;
            // a gap of 80 in x with 20 in y moves x by 20. Integer division gives no step for gaps
            // smaller than the divisor.
            if (MathUtil.abs(this.target.x - this.x) < constants[11] || MathUtil.abs(this.target.y - this.y) < constants[11]) {
                this.x += (this.target.x - this.x) / constants[12];
                this.y += (this.target.y - this.y) / constants[12];
            } else {
                this.x += (this.target.x - this.x) / constants[7];
                this.y += (this.target.y - this.y) / constants[7];
            }
            // When the countdown expires the sprite snaps onto the target's vertical middle, its y
            // minus half its height.
            if (this.timer < 0) {
                this.x = this.target.x;
                this.y = this.target.y - (this.target.height / constants[3]);
                if (this.timer < constants[13]) {
                    Engine.sprites.removeElement(this);
                }
            } else if (MathUtil.abs(this.target.x - this.x) < constants[7] && MathUtil.abs(this.target.y - this.y) < constants[7]) {
                Engine.sprites.removeElement(this);
            }
        } else if (this.mode == constants[3]) {
            for (int i = constants[6]; i < this.particleX.length; i++) {
                // Each particle rises 0 to 4 per frame by Bootstrap.frame % 5, so all five move up
                // by the same amount in a frame.
                this.particleY[i] = this.particleY[i] - (Bootstrap.frame % constants[4]);
                if (this.directions[i] == constants[8]) {
                    this.particleX[i] = this.particleX[i] - constants[2];
                } else {
                    this.particleX[i] = this.particleX[i] + constants[2];
                }
                // The direction flips once the particle has stepped onto either edge of the band.
                if (this.particleX[i] <= this.baseX - constants[1] || this.particleX[i] >= this.baseX + constants[1]) {
                    this.directions[i] = -this.directions[i];
                }
                // The whole group is removed once any single particle goes above 0.
                if (this.particleY[i] < 0) {
                    Engine.sprites.removeElement(this);
                }
            }
        }
    }

    public Chaser(int x, int y, Player target) {
        this.x = x;
        this.y = y;
        this.baseX = x;
        // baseY lies above y by MathUtil.random(40) plus 20, so the rise height varies per chaser.
        this.baseY = y - (MathUtil.random(constants[0]) + constants[1]);
        this.phase = constants[2];
        this.mode = constants[2];
        this.target = target;
    }

    public static void initStatics() {
        constants = new int[16];
        constants[0] = 40;
        constants[1] = 20;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 5;
        constants[5] = 300;
        constants[6] = 0;
        constants[7] = 10;
        constants[8] = -1;
        constants[9] = 3;
        constants[10] = 100;
        constants[11] = 50;
        constants[12] = 4;
        constants[13] = -5;
        constants[14] = 1433;
        constants[15] = 1434;
    }

    public static void clears() {
        constants = null;
    }
}
