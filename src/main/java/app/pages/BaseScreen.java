package app.pages;

/**
 * A screen of the game: its soft keys are pressed in update() and drawn in paint().
 */
public class BaseScreen {
    /* The band at the bottom that holds the soft keys. */
    public static int footerHeight = 26;

    public MenuItem leftItem;
    public MenuItem rightItem;
    public MenuItem travelItem;

    public void onEnter() {
    }

    public void unload() {
    }

    /**
     * Activates the left, right and travel keys in that order, skipping any that is null.
     */
    public void update() {
        if (leftItem != null) {
            leftItem.activate();
        }
        if (rightItem != null) {
            rightItem.activate();
        }
        if (travelItem != null) {
            travelItem.activate();
        }
    }

    /**
     * Draws the keys in the same order, so a later key paints over an earlier one where they
     * overlap.
     */
    public void paint(Renderer g) {
        if (leftItem != null) {
            leftItem.draw(g);
        }
        if (rightItem != null) {
            rightItem.draw(g);
        }
        if (travelItem != null) {
            travelItem.draw(g);
        }
    }
}
