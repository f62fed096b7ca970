/*
 * Combines an on-screen joystick with a timed banner message. Each instance's update reads the
 * shared Pointer state, places a stick center and knob, and converts the knob's angle into one of
 * five direction flags in Pointer.zones and Pointer.lastZones. It clears those flags when the
 * stick is let go or the pointer trail looks unsteady. The static side holds a single message:
 * setMessage, show or showDefault start it with a tick count, tick counts it down and calls reset
 * at zero, and render draws the box while it is visible.
 */
package app.pages;

import unnamed.Pointer;

public final class Tutorial {

    private boolean active;

    private int distance;

    int knobY;

    private int dx;

    private static String message;

    private int touchY;

    private int lastKnobY;

    int centerX;

    private int touchX;

    /**
     * Ticks left for the message; at 0 or below tick does nothing, so a message set with time 0
     * stays until reset.
     */
    private static int timer;

    /**
     * Half the side of the stick square: 28, so the knob moves within a 56 by 56 area around the
     * center. Read from the static table, so initStatics must run before any instance is made.
     */
    private int radius = constants[0];

    /**
     * Set by show and showDefault; it hides the banner for its first ten ticks and switches to the
     * icon-plus-text layout.
     */
    public static boolean hintMode;

    private static int[] constants;

    int knobX;

    private int distanceSquared;

    static boolean visible;

    private static String subtitle;

    private int lastKnobX;

    int centerY;

    private int angle;

    private int dy;

    static {
        Static.regClass(83);
        initStatics();
    }

    public Tutorial() {
        // A new stick starts inactive, so its first qualifying press sets the center.
        this.active = constants[1] != 0;
    }

    /* False when the recent pointer trail moved noticeably on both axes. */
    private static boolean isSteady() {
        // When the player's state is 3 the check is skipped and the pointer always counts as
        // steady.
        if (Player.current().state != constants[2]) {
            // Compares the trail pairs (2, 1) and (1, 0); a pair is unsteady only when both x and
            // y changed by more than 2.
            for (int i = constants[3]; i > 0; i--) {
                int yDelta;
                try {
                    if (MathUtil.abs(Pointer.trail[i].x - Pointer.trail[i - constants[4]].x) <= constants[3]) {
                        continue;
                    }
                    yDelta = MathUtil.abs(Pointer.trail[i].y - Pointer.trail[i - constants[4]].y);
                } catch (Exception e) {
                    e.printStackTrace();
                    return constants[4] != 0;
                }
                if (yDelta > constants[3]) {
                    return constants[1] != 0;
                }
            }
        }
        return constants[4] != 0;
    }

    public static void setMessage(String message, String subtitle, int currentTime) {
        // A null message is ignored, keeping the current banner and timer.
        if (message != null) {
            visible = constants[4] != 0;
            Tutorial.message = message;
            Tutorial.subtitle = subtitle;
            timer = currentTime;
        }
    }

    /* Virtual joystick: the first touch in the lower left area sets the center, dragging moves the knob. */
    public final void update() {
        if (Pointer.pressed && !Pointer.dragging) {
            this.touchX = Pointer.x;
            this.touchY = Pointer.y;
            // The stick only starts in the lower half and no further right than half the width
            // minus 100; on a 240-wide screen that is x up to 20.
            if (this.touchX <= (Pointer.screenWidth >> constants[4]) - constants[7] && this.touchY >= Pointer.screenHeight >> constants[4]) {
                // The center is fixed by the first press and kept while the stick stays active.
                if (!this.active) {
                    this.centerX = this.knobX = this.touchX;
                    this.centerY = this.knobY = this.touchY;
                }
                this.active = constants[4] != 0;
                // Offsets use Pointer.targetX and targetY, not the touch point just read.
                this.dx = Pointer.targetX - this.centerX;
                this.dy = Pointer.targetY - this.centerY;
                this.distanceSquared = (this.dx * this.dx) + (this.dy * this.dy);
                this.distance = MathUtil.sqrt(this.distanceSquared);
                // A dead zone: offsets of 4 or less on both axes change nothing, leaving the zones
                // as they were.
                if (Math.abs(this.dx) > constants[5] || Math.abs(this.dy) > constants[5]) {
                    this.angle = MathUtil.angle(this.dx, this.dy);
                    // Outside the square the knob is projected onto the circle of radius 28; for
                    // dx 60 and dy 80 the distance is 100 and the knob sits at offset (16, 22)
                    // after integer division.
                    if (!Pointer.contains(this.centerX - this.radius, this.centerY - this.radius, this.radius << constants[4], this.radius << constants[4])) {
                        if (this.distance != 0) {
                            // Clamp the knob to the edge of the stick area.
                            this.knobY = (this.dy * this.radius) / this.distance;
                            this.knobX = (this.dx * this.radius) / this.distance;
                            this.knobX += this.centerX;
                            this.knobY += this.centerY;
                            // If the projected point falls outside the square, the last valid knob
                            // position is kept.
                            if (!MathUtil.inRect(this.centerX - this.radius, this.centerY - this.radius, this.radius << constants[4], this.radius << constants[4], this.knobX, this.knobY)) {
                                this.knobX = this.lastKnobX;
                                this.knobY = this.lastKnobY;
                            } else {
                                this.lastKnobX = this.knobX;
                                this.lastKnobY = this.knobY;
                            }
                        } else {
                            this.knobX = this.lastKnobX;
                            this.knobY = this.lastKnobY;
                        }
                    } else {
                        // Inside the square the knob follows the pointer directly.
                        this.knobX = Pointer.targetX;
                        this.knobY = Pointer.targetY;
                    }
                    // Clearing first means at most one of the five zones is on after this call.
                    releaseZones();
                    // An unsteady trail leaves every zone released for this frame.
                    if (!isSteady()) {
                        releaseZones();
                        return;
                    }
                    // Map the stick angle to a direction zone.
                    if ((this.angle <= constants[8] && this.angle > constants[9]) || (this.angle > 0 && this.angle <= constants[10])) {
                        Engine.state = constants[1];
                        Pointer.zones[constants[6]] = constants[4] != 0;
                        Pointer.lastZones[constants[6]] = constants[4] != 0;
                        return;
                    }
                    if (this.angle > constants[11] && this.angle <= constants[9]) {
                        Engine.state = constants[1];
                        Pointer.zones[constants[2]] = constants[4] != 0;
                        Pointer.lastZones[constants[2]] = constants[4] != 0;
                        return;
                    }
                    if (this.angle > constants[12] && this.angle <= constants[11]) {
                        Engine.state = constants[1];
                        Pointer.zones[constants[3]] = constants[4] != 0;
                        Pointer.lastZones[constants[3]] = constants[4] != 0;
                        return;
                    }
                    if (this.angle > constants[13] && this.angle <= constants[12]) {
                        Engine.state = constants[1];
                        Pointer.zones[constants[4]] = constants[4] != 0;
                        Pointer.lastZones[constants[4]] = constants[4] != 0;
                        return;
                    }
                    if (this.angle > constants[10] && this.angle <= constants[13]) {
                        Engine.state = constants[1];
                        Pointer.zones[constants[5]] = constants[4] != 0;
                        Pointer.lastZones[constants[5]] = constants[4] != 0;
                        return;
                    }
                }
            }
        } else {
            // On release, the stick rests at (50, screenHeight - 50) and every zone is released.
            this.centerX = this.knobX = constants[14];
            this.centerY = this.knobY = Pointer.screenHeight - constants[14];
            // This branch also runs while Pointer.dragging is set, since the press branch requires
            // it clear; clearing active lets the next press choose a new center.
            this.active = constants[1] != 0;
            releaseZones();
        }
    }

    /**
     * Clears zones 1, 2, 3, 4 and 6; lastZones keeps its values, so it still records the last
     * direction set.
     */
    private static void releaseZones() {
        Pointer.zones[constants[4]] = constants[1] != 0;
        Pointer.zones[constants[3]] = constants[1] != 0;
        Pointer.zones[constants[2]] = constants[1] != 0;
        Pointer.zones[constants[5]] = constants[1] != 0;
        Pointer.zones[constants[6]] = constants[1] != 0;
    }

    public static void render(Renderer g) {
        String text = message;
        // Overlay.overrideText, when set, replaces the stored message but keeps the same layout.
        if (Overlay.overrideText != null) {
            text = Overlay.overrideText;
        }
        // In hint mode the banner stays hidden while timer is above 4990, that is for the first
        // ten ticks after show sets 5000; it is also hidden while the engine is paused.
        if (!visible || ((hintMode && timer > constants[16]) || Engine.paused)) {
            return;
        }
        // The box is 128 wide and 40 high, centered on Pointer.centerX, 10 from the top.
        Panel.drawBox(Pointer.centerX - constants[17], constants[18], constants[19], constants[20], g);
        if (hintMode) {
            // Hint layout: Pointer.draw is placed 10 left of where the centered text would start,
            // and the text itself is shifted 5 right of center.
            Pointer.draw((Pointer.centerX - (Fonts.titleFont.measure(text) / constants[3])) - constants[18], constants[21], g);
            Fonts.titleFont.drawText(g, text, Pointer.centerX + constants[22], constants[23], constants[3]);
        } else if (subtitle != null) {
            // With a subtitle, the title moves up to 18 and the subtitle sits at 32 in the hint
            // font.
            Fonts.titleFont.drawText(g, text, Pointer.centerX, constants[24], constants[3]);
            Fonts.hintFont.drawText(g, subtitle, Pointer.centerX, constants[25], constants[3]);
        } else {
            Fonts.titleFont.drawText(g, text, Pointer.centerX, constants[23], constants[3]);
        }
    }

    public static void tick() {
        if (timer <= 0) {
            return;
        }
        timer -= constants[4];
        // Only an exact 0 resets, which a positive count always reaches by steps of 1.
        if (timer == 0) {
            reset();
        }
    }

    public static void reset() {
        message = "";
        subtitle = null;
        hintMode = constants[1] != 0;
        // A timer of 0 makes tick a no-op until a new message is set.
        timer = constants[1];
        visible = constants[1] != 0;
    }

    public static void initStatics() {
        constants = new int[26];
        constants[0] = 28;
        constants[1] = 0;
        constants[2] = 3;
        constants[3] = 2;
        constants[4] = 1;
        constants[5] = 4;
        constants[6] = 6;
        constants[7] = 100;
        constants[8] = 360;
        constants[9] = 340;
        constants[10] = 90;
        constants[11] = 290;
        constants[12] = 250;
        constants[13] = 200;
        constants[14] = 50;
        constants[15] = 5000;
        constants[16] = 4990;
        constants[17] = 64;
        constants[18] = 10;
        constants[19] = 128;
        constants[20] = 40;
        constants[21] = 30;
        constants[22] = 5;
        constants[23] = 23;
        constants[24] = 18;
        constants[25] = 32;
    }

    public static void showDefault() {
        // Shows R.defaultHint for 5000 ticks in hint mode.
        setMessage(R.defaultHint, null, constants[15]);
        hintMode = constants[4] != 0;
    }

    public static void show(String message) {
        setMessage(message, null, constants[15]);
        // hintMode is set even when message is null and setMessage ignores it.
        hintMode = constants[4] != 0;
    }

    public static void clears() {
        // After this, creating an instance or calling any method that reads constants throws
        // NullPointerException until initStatics runs again.
        message = null;
        timer = 0;
        hintMode = false;
        constants = null;
        visible = false;
        subtitle = null;
    }
}
