/*
 * Turns pointer drags into scrolling along one axis and reports which item was picked. update()
 * reads the Pointer press and release state and follows a drag into posX or posY. On release it
 * either computes the index of the tapped or held item, or sets a fling velocity, and returns both
 * in a ScrollFrame. advance() moves the target by that velocity with decay and eases
 * currentX/currentY toward it, and the two apply methods translate a Renderer by those current
 * offsets. start() must run before update(), because update() divides by scale and clamps to the
 * bounds it sets.
 */
package app.pages;

import unnamed.Pointer;
import unnamed.ScrollFrame;

public final class Scroller {
    /**
     * Holds every constant the class reads, and is filled by initStatics(). Index 3 (-1) is the
     * snapTarget value meaning no item is chosen, which also matches ScrollFrame's default
     * position. Index 5 moves targetPos away from any press coordinate once a selection is made.
     */
    private static int[] tuning;

    /**
     * Field initializers read tuning, so creating an instance after clears() and before
     * initStatics() fails with a null dereference.
     */
    private boolean horizontal = tuning[1] != 0;
    /**
     * start() sets these. startX/startY are the view's left and top, endX/endY are its width and
     * height rather than its right and bottom, and scale is one item's size, which must not be
     * zero.
     */
    public int startX;
    public int startY;
    public int scale;
    public int endX;
    public int endY;
    /**
     * Offsets the renderer is translated by. advance() eases them toward posX/posY, and a drag
     * moves them directly, including past the bounds.
     */
    public int currentX;
    public int currentY;
    /**
     * The pointer coordinate at press. Once a hold selection is made it is set to -1000, so both
     * the hold check and the tap check fail for the rest of the press.
     */
    private int targetPos;
    /**
     * Target offset along the horizontal-mode axis, always clamped to 0..maxX.
     */
    private int posX;
    /**
     * Fling speed times 100. advance() adds velocity / 100 to the target on each call.
     */
    private int velocity;
    private int snapTarget;
    /**
     * The last three pointer coordinates along the active axis, newest at index 0.
     */
    private int[] history = new int[tuning[0]];
    /**
     * With more than one column, the picked index becomes row * columns + column.
     */
    private int columns;
    /**
     * True from a press inside the view until its release is handled. While it is true, advance()
     * leaves the positions alone.
     */
    private boolean flinging;
    private int deltaY;
    private int deltaX;
    /**
     * Counts update() calls during a press. More than 5 calls with the pointer unmoved counts as a
     * hold.
     */
    private int elapsed;
    private int posY;
    /**
     * The 4-bit remainder that advance() carries between easing steps.
     */
    private int velocitySubX;
    /**
     * True when a press arrived while a fling was still moving (velocity non-zero). It suppresses
     * tap and hold selection for that press.
     */
    private boolean settled;
    /**
     * Largest allowed offset, which is the content span minus the view size, floored at zero.
     */
    private int maxY;
    private int maxX;
    private int velocitySubY;

    public final ScrollFrame update() {
        ScrollFrame result;
        // The two branches mirror each other. Horizontal mode tracks Pointer.y and moves
        // posX/currentX within maxX, and the other mode tracks Pointer.x with posY/currentY and
        // maxY.
        if (this.horizontal) {
            if (Pointer.pressed) {
                // With no drag running, a press outside the view is ignored, and a press inside
                // starts a drag in the else branch.
                if (this.flinging || !Pointer.contains(startX, startY, endX, endY)) {
                    if (this.flinging) {
                        elapsed += tuning[1];
                        // Hold detection: more than 5 calls with the pointer still at the press
                        // coordinate, and the press did not stop a fling.
                        if (elapsed > tuning[4] && targetPos == Pointer.y && !settled) {
                            targetPos = tuning[5];
                            if (columns > tuning[1]) {
                                // Example: with posX 120, Pointer.y 70, startY 10 and scale 60,
                                // (120 + 70 - 10) / 60 = row 3.
                                int row = (posX + Pointer.y - startY) / scale;
                                int column = (posY + Pointer.x - startX) / scale;
                                snapTarget = row * columns + column;
                            } else {
                                snapTarget = (posX + Pointer.y - startY) / scale;
                            }
                        }

                        // Movement since the previous call. Any movement drops a pending selection
                        // back to -1.
                        int delta = Pointer.y - history[tuning[2]];
                        if (delta != 0 && snapTarget != tuning[3]) {
                            snapTarget = tuning[3];
                        }

                        // Shifts the samples toward the end and drops the oldest. With length 3,
                        // index 1 goes to 2, then 0 goes to 1.
                        for (int i = history.length - tuning[1]; i > 0; i--) {
                            history[i] = history[i - tuning[1]];
                        }

                        history[tuning[2]] = Pointer.y;
                        // The target follows the drag clamped to the bounds. The shown offset
                        // follows it unclamped, but past an edge each step is halved, giving
                        // resistance.
                        posX -= delta;
                        if (posX < 0) {
                            posX = tuning[2];
                        }
                        if (posX > maxX) {
                            posX = maxX;
                        }
                        if (currentX < 0 || currentX > maxX) {
                            delta /= tuning[6];
                        }
                        currentX -= delta;
                    }
                } else {
                    // seed the pointer history with the press position
                    for (int i = tuning[2]; i < history.length; i++) {
                        history[i] = Pointer.y;
                    }

                    targetPos = Pointer.y;
                    flinging = tuning[1] != 0;
                    snapTarget = tuning[3];
                    // tuning[1] & 1 is 1 and tuning[2] & 1 is 0, so settled is true exactly when
                    // velocity was non-zero. Zeroing velocity on the next line stops that fling.
                    settled = velocity != 0 ? (tuning[1] & 1) != 0 : (tuning[2] & 1) != 0;
                    velocity = tuning[2];
                }
            }

            // Becomes true, and is reported as finished, only when a release confirms a tap or an
            // earlier hold selection.
            boolean atEdge = tuning[2] != 0;
            if (Pointer.released && flinging) {
                int delta = Pointer.y - history[tuning[2]];
                // Clearing the flag consumes the release so it is handled once.
                Pointer.released = tuning[2] != 0;

                // Tap: the last step and the total distance from the press are both under 20, and
                // the press did not stop a fling.
                if (MathUtil.abs(delta) < tuning[7] && MathUtil.abs(Pointer.y - targetPos) < tuning[7] && !settled) {
                    velocity = tuning[2];
                    // Copying the shown offset into the target cancels any pending easing, so the
                    // index is computed from where the view actually sits.
                    posX = currentX;
                    if (posX < 0) {
                        posX = tuning[2];
                    }
                    if (posX > maxX) {
                        posX = maxX;
                    }
                    targetPos = tuning[5];
                    if (columns > tuning[1]) {
                        int row = (posX + Pointer.y - startY) / scale;
                        int column = (posY + Pointer.x - startX) / scale;
                        snapTarget = row * columns + column;
                    } else {
                        snapTarget = (posX + Pointer.y - startY) / scale;
                    }
                    elapsed = tuning[2];
                    atEdge = tuning[1] != 0;
                } else if (snapTarget == tuning[3] || elapsed <= tuning[4]) {
                    if (snapTarget == tuning[3] && !settled) {
                        // After dragging past an edge, the target is set to that edge and
                        // advance() eases back to it.
                        if (currentX < 0) {
                            posX = tuning[2];
                        } else if (currentX > maxX) {
                            posX = maxX;
                        } else {
                            // flick speed from the last pointer moves
                            int trend = Pointer.y - history[tuning[2]] + (history[tuning[2]] - history[tuning[1]]) + (history[tuning[1]] - history[tuning[6]]);
                            // The three differences telescope to Pointer.y - history[2], the
                            // movement across the last three samples.
                            int speed;
                            // Only direction counts. A trend above 10 gives speed 10, below -10
                            // gives -10, and anything else gives 0. For example, a trend of 25
                            // gives velocity -1000, so advance() first moves the target by -10.
                            if (trend > tuning[8]) {
                                speed = tuning[8];
                            } else if (trend < tuning[9]) {
                                speed = tuning[9];
                            } else {
                                speed = tuning[2];
                            }
                            velocity = -speed * tuning[10];
                        }
                    }
                } else {
                    elapsed = tuning[2];
                    atEdge = tuning[1] != 0;
                }

                // The drag ends here whatever the outcome, so stuck below is false once a release
                // is handled.
                flinging = tuning[2] != 0;
                elapsed = tuning[2];
                Pointer.released = tuning[2] != 0;
            }

            // position is the picked index or -1, finished marks a confirmed selection, and stuck
            // shows a drag still in progress.
            result = new ScrollFrame();
            result.position = snapTarget;
            result.finished = atEdge;
            result.stuck = flinging;
        } else {
            if (Pointer.pressed) {
                if (this.flinging || !Pointer.contains(startX, startY, endX, endY)) {
                    if (this.flinging) {
                        elapsed += tuning[1];
                        if (elapsed > tuning[4] && targetPos == Pointer.x && !settled) {
                            targetPos = tuning[5];
                            // This mode has no grid, so the index is just the offset along the
                            // axis divided by scale.
                            snapTarget = (posY + Pointer.x - startX) / scale;
                        }

                        int delta = Pointer.x - history[tuning[2]];
                        if (delta != 0 && snapTarget != tuning[3]) {
                            snapTarget = tuning[3];
                        }

                        for (int i = history.length - tuning[1]; i > 0; i--) {
                            history[i] = history[i - tuning[1]];
                        }

                        history[tuning[2]] = Pointer.x;
                        posY -= delta;
                        if (posY < 0) {
                            posY = tuning[2];
                        }
                        if (posY > maxY) {
                            posY = maxY;
                        }
                        if (currentY < 0 || currentY > maxY) {
                            delta /= tuning[6];
                        }
                        currentY -= delta;
                    }
                } else {
                    // seed the pointer history with the press position
                    for (int i = tuning[2]; i < history.length; i++) {
                        history[i] = Pointer.x;
                    }

                    targetPos = Pointer.x;
                    flinging = tuning[1] != 0;
                    snapTarget = tuning[3];
                    settled = velocity != 0 ? (tuning[1] & 1) != 0 : (tuning[2] & 1) != 0;
                    velocity = tuning[2];
                }
            }

            boolean atEdge = tuning[2] != 0;
            if (Pointer.released && flinging) {
                int delta = Pointer.x - history[tuning[2]];
                Pointer.released = tuning[2] != 0;

                if (MathUtil.abs(delta) < tuning[7] && MathUtil.abs(Pointer.x - targetPos) < tuning[7] && !settled) {
                    velocity = tuning[2];
                    posY = currentY;
                    if (posY < 0) {
                        posY = tuning[2];
                    }
                    if (posY > maxY) {
                        posY = maxY;
                    }
                    targetPos = tuning[5];
                    snapTarget = (posY + Pointer.x - startX) / scale;
                    elapsed = tuning[2];
                    atEdge = tuning[1] != 0;
                } else if (snapTarget == tuning[3] || elapsed <= tuning[4]) {
                    if (snapTarget == tuning[3] && !settled) {
                        if (currentY < 0) {
                            posY = tuning[2];
                        } else if (currentY > maxY) {
                            posY = maxY;
                        } else {
                            // flick speed from the last pointer moves
                            int trend = Pointer.x - history[tuning[2]] + (history[tuning[2]] - history[tuning[1]]) + (history[tuning[1]] - history[tuning[6]]);
                            int speed;
                            if (trend > tuning[8]) {
                                speed = tuning[8];
                            } else if (trend < tuning[9]) {
                                speed = tuning[9];
                            } else {
                                speed = tuning[2];
                            }
                            velocity = -speed * tuning[10];
                        }
                    }
                } else {
                    elapsed = tuning[2];
                    atEdge = tuning[1] != 0;
                }

                flinging = tuning[2] != 0;
                elapsed = tuning[2];
                Pointer.released = tuning[2] != 0;
            }

            result = new ScrollFrame();
            result.position = snapTarget;
            result.finished = atEdge;
            result.stuck = flinging;
        }

        return result;
    }

    /**
     * count items of segmentSize make up the content span. Horizontal mode subtracts the height
     * and the other mode the width, so 10 items of 40 with height 300 give maxX 100.
     */
    public final void start(int count, int segmentSize, int left, int top, int width, int height, boolean isHorizontal, int columnCount) {
        startX = left;
        startY = top;
        scale = segmentSize;
        endX = width;
        endY = height;
        horizontal = isHorizontal;
        columns = columnCount;

        int span = count * segmentSize;
        if (horizontal) {
            maxX = span - height;
        } else {
            maxY = span - width;
        }

        // Only the chosen axis's bound was recomputed; the other keeps its previous value unless
        // reset() ran.
        if (maxX < 0) {
            maxX = tuning[2];
        }
        if (maxY < 0) {
            maxY = tuning[2];
        }
    }

    public final void setEdge(int position) {
        if (horizontal) {
            // This centres the given position in the view: position - (view - item) / 2, clamped
            // to the valid range.
            posX = position - (endY - scale) / tuning[6];
            if (posX < 0) {
                posX = tuning[2];
            }
            if (posX > maxX) {
                posX = maxX;
            }
        } else {
            posY = position - (endX - scale) / tuning[6];
            if (posY < 0) {
                posY = tuning[2];
            }
            if (posY > maxY) {
                posY = maxY;
            }
        }
    }

    /**
     * Zeroes offsets, remainders, bounds and view size. velocity, flinging, history, snapTarget,
     * startX/startY and scale keep their values.
     */
    public final void reset() {
        posX = tuning[2];
        posY = tuning[2];
        currentX = tuning[2];
        currentY = tuning[2];
        deltaY = tuning[2];
        deltaX = tuning[2];
        velocitySubX = tuning[2];
        velocitySubY = tuning[2];
        maxX = tuning[2];
        maxY = tuning[2];
        endX = tuning[2];
        endY = tuning[2];
    }

    public final void applyToTransform(Renderer renderer, int left, int top, int width, int height) {
        // Clips to the given rectangle, one pixel shorter. It then translates by the negation of
        // the renderer's reported translation and then by the offsets, with currentY on the x axis
        // and currentX on the y axis.
        renderer.setClip(left, top, width, height - tuning[1]);
        renderer.translate(-renderer.getTranslateX(), -renderer.getTranslateY());
        renderer.translate(-currentY, -currentX);
    }

    public final void advance() {
        if (velocity != 0 && !flinging) {
            if (horizontal) {
                // Hitting a bound clamps the target without copying it into the shown offset, so
                // the easing below finishes the move.
                posX += velocity / tuning[10];
                if (posX < 0) {
                    posX = tuning[2];
                } else if (posX > maxX) {
                    posX = maxX;
                } else {
                    currentX = posX;
                }
            } else {
                posY += velocity / tuning[10];
                if (posY < 0) {
                    posY = tuning[2];
                } else if (posY > maxY) {
                    posY = maxY;
                } else {
                    currentY = posY;
                }
            }

            // Velocity decays to nine tenths on each call (1000, 900, 810, ...). Anything strictly
            // between -100 and 100 is zeroed, which ends the fling.
            velocity = (velocity * tuning[11]) / tuning[8];
            if (velocity < tuning[10] && velocity > tuning[12]) {
                velocity = tuning[2];
            }
        }

        // ease the shown offset toward the target, keeping the sub-step remainder
        if (currentY != posY && !flinging) {
            // Example with posY 100 and currentY 0: 400 is added, the offset moves by 400 >> 4 =
            // 25, and 0 is kept. On the next call 300 gives a move of 18 and keeps 12. Each call
            // covers about a quarter of the gap.
            deltaY = (posY - currentY) << tuning[6];
            velocitySubY += deltaY;
            currentY += velocitySubY >> tuning[13];
            velocitySubY &= tuning[14];
        }

        if (currentX != posX && !flinging) {
            deltaX = (posX - currentX) << tuning[6];
            velocitySubX += deltaX;
            currentX += velocitySubX >> tuning[13];
            velocitySubX &= tuning[14];
        }
    }

    public final void applyToView(Renderer renderer) {
        // The same transform as applyToTransform, but using the view rectangle stored by start().
        renderer.setClip(startX, startY, endX, endY - tuning[1]);
        renderer.translate(-renderer.getTranslateX(), -renderer.getTranslateY());
        renderer.translate(-currentY, -currentX);
    }


    static {
        Static.regClass(56);

        // Filling tuning at class load lets instances be created at all.
        initStatics();
    }

    public static void clears() {
        // After this, creating an instance or calling update() fails until initStatics() runs
        // again.
        tuning = null;
        instance = null;
    }

    public static void initStatics() {
        tuning = new int[15];
        tuning[0] = 3;
        tuning[1] = 1;
        // ^ is XOR, so 2 ^ 29 is 31 and ~31 & 31 is 0. Every clamp and reset that uses index 2
        // writes zero.
        tuning[2] = ~31 & (2 ^ 29);
        tuning[3] = -1;
        tuning[4] = 5;
        tuning[5] = -1000;
        tuning[6] = 2;
        tuning[7] = 20;
        tuning[8] = 10;
        tuning[9] = -10;
        tuning[10] = 100;
        tuning[11] = 9;
        tuning[12] = -100;
        tuning[13] = 4;
        tuning[14] = 15;
    }

    /**
     * clears() sets this to null, and nothing in this class assigns it otherwise.
     */
    public static Scroller instance;
}
