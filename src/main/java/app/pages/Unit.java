/*
 * A unit's position in world coordinates, plus its x on screen.
 */
package app.pages;

public final class Unit {
    public int worldX, worldY, screenX;
}
