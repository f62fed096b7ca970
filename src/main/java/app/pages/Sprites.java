/*
 * Names the world map's images and fonts in one place. The image sets only record their paths
 * here; each one loads when a screen calls load() and can be released again, so the map's images
 * need not stay in memory. The two label fonts are built at once, white plain and white bold.
 */
package app.pages;

import javax.microedition.lcdui.Font;

/**
 * The world map's image sets and label fonts.
 */
public final class Sprites {
    public static ImageSet bgSprites, starSprites, mapSprites, hudSprites, gateSprites, dockSprites, iconSprites,
            questSprites, outpostSprites, navSprites, fleetSprites, beaconSprites, pilotSprites, effectSprites;
    public static Fonts labels;
    public static Fonts nodeLabels;
    /**
     * An RGB value kept apart from the fonts, whose own colour is white.
     */
    public static int textColor;

    static {
        Static.regClass(131);
        initStatics();
    }

    public static void initStatics() {
        bgSprites = new ImageSet("/m/bg.png");
        starSprites = new ImageSet("/m/star.png");
        mapSprites = new ImageSet("/m/map.png");
        hudSprites = new ImageSet("/m/hud.png");
        gateSprites = new ImageSet("/m/gate.png");
        dockSprites = new ImageSet("/m/dock.png");
        iconSprites = new ImageSet("/m/icon.png");
        questSprites = new ImageSet("/m/quest.png");
        outpostSprites = new ImageSet("/m/outpost.png");
        navSprites = new ImageSet("/m/nav.png");
        fleetSprites = new ImageSet("/m/fleet.png");
        beaconSprites = new ImageSet("/m/beacon.png");
        pilotSprites = new ImageSet("/m/pilot.png");
        effectSprites = new ImageSet("/m/effect.png");
        labels = new Fonts(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0xFFFFFF);
        nodeLabels = new Fonts(Font.STYLE_BOLD, Font.SIZE_SMALL, 0xFFFFFF);
        textColor = 0xFFFF00;
    }

    /**
     * Only the references are dropped; textColor keeps its value.
     */
    public static void clears() {
        bgSprites = starSprites = mapSprites = hudSprites = gateSprites = dockSprites = iconSprites = null;
        questSprites = outpostSprites = navSprites = fleetSprites = beaconSprites = pilotSprites = effectSprites = null;
        labels = null;
        nodeLabels = null;
    }
}
