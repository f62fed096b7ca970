/*
 * Euclidean distance between two points, rounded down through MathUtil.sqrt.
 */
package app.pages;

public final class Geometry {
    public static int distance(int x1, int y1, int x2, int y2) {
        int dx = x2 - x1;
        int dy = y2 - y1;
        return MathUtil.sqrt(dx * dx + dy * dy);
    }
}
