/*
 * Animates and draws one effect sprite: tick() advances a frame counter at a rate set by kind, and
 * draw() picks a sprite sheet by kind and scales a region coordinate by that counter. Every
 * constant comes from the shared params table, which initStatics() fills when the class loads and
 * clears() drops.
 */
package unnamed;

import app.pages.Renderer;
import app.pages.SpriteId;
import app.pages.Static;

public final class Actor
{
    private static int[] params;
    
    /**
     * Field initialisers read params, so constructing an Actor after clears() and before
     * initStatics() throws NullPointerException.
     */
    public int count = params[0];
    
    private int kind,posX,posY,ticks = params[0];
    
    static {
        Static.regClass(26);
        initStatics();
    }
    
    public static void initStatics() {
        params = new int[] {0,1,2,3,4,5,20,33,15,14,8};
    }
    
    public Actor(int x,int y,int kind) {
        posX = x;
        posY = y;
        this.kind = kind;
    }
    
    /**
     * Kind 0 advances count on every call, while kinds 1 to 5 advance it on every second call:
     * ticks goes 1, 2 and count rises only at 2. Any other kind leaves both unchanged.
     */
    public final void tick() {
        if (kind == params[1]) {
            ticks += params[1];
            if (ticks % params[2] == 0) count += params[1];
        } else if (kind == params[0]) {
            count += params[1];
        } else if (kind == params[2] || kind == params[3] || kind == params[4] || kind == params[5]) {
            ticks += params[1];
            if (ticks % params[2] == 0) count += params[1];
        }
    }

    /**
     * count multiplies the third argument, so kind 0 with a count of 2 gives 6; kinds 3 and 4
     * shift count left by 3, giving 16, and kinds 2 to 5 draw 20 right of and 4 below the
     * position.
     */
    public final void draw(Renderer g) {
        if (kind == params[0]) {
            g.drawRegion(SpriteId.dotEffect,params[0],count * params[3],params[3],params[3],params[0],posX,posY,params[0]);
        } else if (kind == params[1]) {
            g.drawRegion(SpriteId.largeEffect,params[0],count * params[6],params[6],params[6],params[0],posX,posY,params[7]);
        } else if (kind == params[2]) {
            g.drawRegion(SpriteId.mediumEffect,params[0],count * params[8],params[9],params[8],params[0],posX + params[6],posY + params[4],params[6]);
        } else if (kind == params[3]) {
            g.drawRegion(SpriteId.smallEffect,params[0],count << params[3],params[10],params[10],params[0],posX + params[6],posY + params[4],params[6]);
        } else if (kind == params[4]) {
            g.drawRegion(SpriteId.miniEffect,params[0],count << params[3],params[10],params[10],params[0],posX + params[6],posY + params[4],params[6]);
        } else if (kind == params[5]) {
            g.drawRegion(SpriteId.squareEffect,params[0],count * params[9],params[9],params[9],params[0],posX + params[6],posY + params[4],params[6]);
        }
    }
    
    public static void clears() {
        params = null;
    }
}
