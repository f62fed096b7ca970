/*
 * A ship's position in world coordinates.
 */
package app.pages;

public final class Ship {
    public int worldX, worldY;
}
