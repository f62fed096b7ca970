/*
 * Records one tile's position, image name, health, destructible flag and state. The main
 * constructor turns a tile kind from 0 to 6 into a tileId by looking it up in a static table; any
 * other kind leaves tileId at 0. The no-argument constructor leaves every field at its default.
 */
package app.pages;

public final class TileInfo {
    private static int[] constants;

    public int tileId;

    public int x;

    public int y;

    public String image;

    public int health;

    public boolean destructible;

    public int state;

    static {
        Static.regClass(114);
        initStatics();
    }

    public TileInfo(int tile, int xPos, int yPos, String image, int health, boolean destructible) {
        switch (tile) {
            case 0:
                this.tileId = constants[0];
                break;
            case 1:
                this.tileId = constants[1];
                break;
            case 2:
                this.tileId = constants[2];
                break;
            case 3:
                this.tileId = constants[3];
                break;
            case 4:
                this.tileId = constants[4];
                break;
            case 5:
                this.tileId = constants[5];
                break;
            case 6:
                this.tileId = constants[6];
                break;
        }
        this.x = xPos;
        this.y = yPos;
        this.image = image;
        this.health = health;
        this.destructible = destructible;
    }

    public static void initStatics() {
        constants = new int[7];
        constants[0] = 647;
        constants[1] = 1182;
        constants[2] = 1181;
        constants[3] = 643;
        constants[4] = 645;
        constants[5] = 676;
        constants[6] = 1119;
    }

    public TileInfo() {
    }

    /**
     * After this, constructing with a tile kind from 0 to 6 throws NullPointerException until
     * initStatics runs again.
     */
    public static void clears() {
        constants = null;
    }
}
