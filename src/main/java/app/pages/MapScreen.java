/*
 * Draws and drives a world-map screen with two views: a background image with named nodes, and a
 * travel view that scales world positions onto a panel image by dividing them by 12. onEnter loads
 * images, the overlay and the sprite sets, calls initLayout to set scroll limits and place the
 * cursor, and then calls updateHover; unload releases the same resources. Each frame, update moves
 * the cursor from held keys, eases the scroll toward a target, follows pointer drags and taps, and
 * places the three menu items, and paint reads the same static state to draw. Node coordinates and
 * most numeric settings come from the constants table that initStatics builds, so initStatics must
 * run before the constructor or onEnter.
 */
package app.pages;

import javax.microedition.lcdui.Image;

import unnamed.Pointer;

// worldmap gui
public final class MapScreen extends BaseScreen implements EventListener {

	/**
	 * Most of the map state is static, so it outlives any one MapScreen instance and is only reset
	 * by clears() or initStatics().
	 */
	private static Image bgImage;
	/**
	 * Drawn with anchor argument constants[6] on the picked node, on each ship, on each of the
	 * player's listed nodes, and in the top-left corner whenever a target is shown.
	 */
	private static Image targetImage;
	/**
	 * Loaded together with bgImage in onEnter and drawn 2 px left of the cursor position in both
	 * views. Unlike the other two images, unload keeps this reference.
	 */
	private static Image cursorImage;
	/**
	 * Node positions relative to the map origin, indexed by node number. initStatics sizes both
	 * arrays to 193 entries. paint skips the current node's marker and label when that node sits
	 * at (1,1).
	 */
	private static int[] nodeX;
	private static int[] nodeY;

	/**
	 * Screen offset added to every node position. It stays 0 unless onEnter finds the screen
	 * larger than the background on that axis.
	 */
	private static int originX;
	private static int originY;
	private static int cursorX; // worldmap cursor X
	private static int cursorY; // worldmap cursor Y
	/**
	 * Upper cursor limit set by initLayout and already reduced by 10 there. The lower limit is the
	 * origin minus 10, applied in update.
	 */
	private int maxCursorX;
	private int maxY; // worldmap cursor max Y
	private boolean travelMode; // true = full map overlay with panel
	/**
	 * Refreshed each frame from Engine.pickIndex(). A negative value means nothing is picked, and
	 * paint then labels the current node instead.
	 */
	private static int selectedIndex;
	/**
	 * Index of the first node within 10 px of the cursor on both axes, or -1 (from constants[256])
	 * when there is none. handleEvent passes it unchanged to Overlay.openNode.
	 */
	private static int hoveredIndex;
	/**
	 * Top-left of the panel image. initLayout centres it on the screen above a 20 px strip and
	 * clamps it to 0.
	 */
	private int panelX;
	private int panelY;

	/**
	 * Scroll bounds from initLayout, never below 0. update uses them to clamp both the eased
	 * scroll and a dragged target.
	 */
	private static int maxScrollX;
	private static int maxScrollY;
	/**
	 * Scroll position that update eases toward. Keys set it from the cursor and drags set it from
	 * pointer motion.
	 */
	private static int targetX;
	private static int targetY;
	private static int scrollX;
	private static int scrollY;
	/**
	 * Velocity in sixteenths of a pixel. After each step only the low four bits remain, which
	 * carry the remainder lost by the shift into the next frame.
	 */
	private static int velX;
	private static int velY;
	/**
	 * Twice the remaining distance to the target, added to the velocity each frame.
	 */
	private static int accelX;
	private static int accelY;

	/**
	 * Size of bgImage, cached when it first loads. It is compared with the screen size to choose
	 * the origin and where the background is drawn.
	 */
	private static int bgWidth;
	private static int bgHeight;
	/**
	 * Pointer position at the previous drag step, so each frame moves the target only by the new
	 * motion.
	 */
	private int lastDragY;
	private int lastDragX;
	/**
	 * Set when a press lands above the footer and cleared after a tap. Drag scrolling only happens
	 * while it is set.
	 */
	private boolean autoScroll;
	/**
	 * Counts up by 1 per update and wraps to 0 once it passes 10000.
	 */
	private static int animTimer;

	/**
	 * Single screen object handed out by getInstance. clears() drops it.
	 */
	private static MapScreen instance;
	/**
	 * 257-entry table from initConstants. clears() nulls it, after which the constructor, update,
	 * paint and layout all fail until initStatics runs again.
	 */
	private static int[] constants;

	static {
		// initStatics() builds the constants table here, before any instance exists. The
		// constructor reads constants, so this must run first.
		Static.regClass(15);
		initStatics();
	}

	/**
	 * Lazily creates the single screen. After clears() has nulled constants, initStatics() must run
	 * again before this is called, or the constructor fails on constants[0].
	 */
	public static MapScreen getInstance() {
		if (instance == null) {
			instance = new MapScreen();
		}
		return instance;
	}

	public MapScreen() {
		// Starts without drag scrolling. The three items carry the event ids 1000, 1001 and 14004
		// that handleEvent switches on.
		autoScroll = constants[0] != 0;
		leftItem = new MenuItem(R.closeText, this, constants[242], null);
		rightItem = new MenuItem(R.mapModeText, this, constants[243], null);
		travelItem = new MenuItem("Chuyển đến", this, constants[244], null);
	}

	/**
	 * Close (1000): when the player's fuel is 0 or less, or the player's mode equals 14, the right
	 * item is swapped for the engine's default item and fuel is reset to 0; Engine.step() runs in
	 * every case. Map mode (1001) flips the view and lays the screen out again. Travel (14004)
	 * opens the hovered node, which may be -1 when the cursor is over no node.
	 */
	@Override
	public void handleEvent(int action, Object source) {
		switch (action) {
			case 1000: {
				if (Player.current().fuel <= 0 || Player.current().mode == constants[27]) {
					rightItem = Engine.getEngine().defaultItem;
					Player.current().fuel = constants[0];
				}
				Engine.getEngine().step();
				break;
			}
			case 1001: { // map mode
				// When travelMode is true this evaluates (0 & 1) != 0, which is false; when it is
				// false it evaluates (1 & 1) != 0, which is true. Each event therefore toggles the
				// view.
				travelMode = travelMode ? (constants[0] & 1) != 0 : (constants[2] & 1) != 0;
				// Re-layout is needed because the scroll limits, the cursor position and the
				// travel item all depend on the current view.
				initLayout();
				break;
			}
			case 14004: {
				Overlay.openNode(hoveredIndex);
				break;
			}
		}
	}

	/**
	 * Releases what onEnter loaded. Nulling bgImage makes the next onEnter reload all three
	 * images, because its load block is guarded only by bgImage being null.
	 */
	@Override
	public void unload() {
		super.unload();
		bgImage = null;
		targetImage = null;
		System.gc();
		Overlay.release();
		Drawer.release();
		Sprites.bgSprites.release();
		Sprites.starSprites.release();
		Sprites.mapSprites.release();
		Sprites.hudSprites.release();
		Sprites.hudSprites.release();
		Sprites.gateSprites.release();
		Sprites.dockSprites.release();
		Sprites.iconSprites.release();
		Sprites.questSprites.release();
		Sprites.outpostSprites.release();
		Sprites.navSprites.release();
		Sprites.fleetSprites.release();
		Sprites.beaconSprites.release();
		Sprites.pilotSprites.release();
		Sprites.effectSprites.release();
	}

	/**
	 * Per-frame step in a fixed order: timer, eased scroll, key cursor, node pick, drag, tap, then
	 * menu placement. The tap step runs after the drag step, so a recentered cursor uses the
	 * scroll value the drag has just set.
	 */
	@Override
	public void update() {
		super.update();
		animTimer += constants[2];
		if (animTimer > constants[254]) {
			animTimer = constants[0];
		}
		// Worked example: scroll 0, target 100 and velocity 0 give accel 200, velocity 200, scroll
		// 12 and a kept velocity of 8. The next frame gives accel 176, velocity 184, scroll 23 and
		// a kept velocity of 8, so the steps shrink as the gap closes.
		if (scrollX != targetX || scrollY != targetY) {
			// inertial scrolling
			accelX = (targetX - scrollX) << constants[2];
			accelY = (targetY - scrollY) << constants[2];
			velX += accelX;
			scrollX += (velX >> constants[8]);
			velX &= constants[29];
			velY += accelY;
			scrollY += (velY >> constants[8]);
			velY &= constants[29];
			// Scroll stays within 0 to maxScroll even when the target, which is set from the
			// cursor without clamping, lies outside that range.
			if (scrollX < 0) {
				scrollX = constants[0];
			}
			if (scrollX > maxScrollX) {
				scrollX = maxScrollX;
			}
			if (scrollY < 0) {
				scrollY = constants[0];
			}
			if (scrollY > maxScrollY) {
				scrollY = maxScrollY;
			}
		}

		// keyboard cursor
		boolean keyCursor = constants[0] != 0;
		if (Pointer.keysDown[constants[4]]) {
			cursorY -= constants[8];
			// The lower bound is the origin minus 10 on each axis; the upper bounds come from
			// initLayout.
			if (cursorY < originY - constants[19]) {
				cursorY = originY - constants[19];
			}
			keyCursor = constants[2] != 0;
		}
		if (Pointer.keysDown[constants[16]]) {
			cursorY += constants[8];
			if (cursorY > maxY) {
				cursorY = maxY;
			}
			keyCursor = constants[2] != 0;
		}
		if (Pointer.keysDown[constants[8]]) {
			cursorX -= constants[8];
			if (cursorX < originX - constants[19]) {
				cursorX = originX - constants[19];
			}
			keyCursor = constants[2] != 0;
		}
		if (Pointer.keysDown[constants[12]]) {
			cursorX += constants[8];
			if (cursorX > maxCursorX) {
				cursorX = maxCursorX;
			}
			keyCursor = constants[2] != 0;
		}
		if (keyCursor) {
			// scroll the view towards the cursor
			targetX = cursorX - Pointer.viewX;
			targetY = cursorY - Pointer.viewY;
			updateHover();
		}

		// node pick
		Engine.getEngine();
		// The pick is read every frame, so paint always labels and marks the node that is
		// currently picked.
		selectedIndex = Engine.pickIndex();

		// touch/drag
		if (Pointer.pressed && Pointer.pointerY < Pointer.screenHeight - BaseScreen.footerHeight) {
			Pointer.pressed = constants[0] != 0;
			autoScroll = constants[2] != 0;
			lastDragX = Pointer.pointerX;
			lastDragY = Pointer.pointerY;
		} else if (Pointer.dragging && autoScroll) {
			targetX -= Pointer.pointerX - lastDragX;
			targetY -= Pointer.pointerY - lastDragY;
			if (targetX < 0) {
				targetX = constants[0];
			}
			if (targetY < 0) {
				targetY = constants[0];
			}
			if (targetX > maxScrollX) {
				targetX = maxScrollX;
			}
			if (targetY > maxScrollY) {
				targetY = maxScrollY;
			}
			scrollX = targetX;
			scrollY = targetY;
			lastDragX = Pointer.pointerX;
			lastDragY = Pointer.pointerY;
		}

		// a short tap moves the cursor to the tapped point
		if (Pointer.recenter) {
			int dx = Pointer.tapX - Pointer.pointerX;
			int dy = Pointer.tapY - Pointer.pointerY;
			// Moves the cursor only when tapX - pointerX and tapY - pointerY are both below 10.
			// Example: a tap at (50, 60) with scroll (0, 20) puts the cursor at (42, 72), 8 px up
			// and left of the tapped map point.
			if (dx < constants[19] && dy < constants[19]) {
				cursorX = scrollX + Pointer.tapX - constants[16];
				cursorY = scrollY + Pointer.tapY - constants[16];
				updateHover();
			}
			// Drag scrolling and the tap flag are cleared either way, so each tap is handled once.
			autoScroll = constants[0] != 0;
			Pointer.recenter = constants[0] != 0;
		}

		// On screens at least 320 px wide with the menu shown, the items sit 26 px above the
		// bottom and are placed around the screen centre: travel 160 px left of it, map mode 35 px
		// left of it, and close 88 px right of it.
		if (Pointer.showMenu && Pointer.screenWidth >= constants[255]) {
			// Map mode has no travel key.
			if (travelItem != null) {
				travelItem.x = Pointer.screenWidth / constants[4] - constants[193];
				travelItem.y = Pointer.screenHeight - constants[51];
			}
			rightItem.x = Pointer.screenWidth / constants[4] - constants[66];
			leftItem.x = Pointer.screenWidth / constants[4] + constants[138];
			rightItem.y = leftItem.y = Pointer.screenHeight - constants[51];
		}
	}

	/**
	 * Linear scan in index order, so among overlapping nodes the lowest index wins. The test is
	 * strict, so a node exactly 10 px away on either axis does not count. Node positions are
	 * shifted by the origin to match cursor space.
	 */
	private static void updateHover() {
		hoveredIndex = constants[256];
		for (int i = constants[0]; i < nodeX.length; i++) {
			int nx = originX + nodeX[i];
			int ny = originY + nodeY[i];
			if (MathUtil.abs(cursorX - nx) < constants[19] && MathUtil.abs(cursorY - ny) < constants[19]) {
				hoveredIndex = i;
				break;
			}
		}
	}

	/**
	 * Rebuilds the travel item, panel position, cursor limits, cursor and scroll for the current
	 * view. It reads Overlay.panelImage and Overlay.currentIndex, so Overlay.load() must have run
	 * first. Scroll restarts at 0 and the target is set from the new cursor, so update then eases
	 * the view across to it.
	 */
	private void initLayout() {
		if (travelMode) {
			travelItem = null;
		} else {
			travelItem = new MenuItem("Chuyển đến", this, constants[244], null);
		}
		int panelWidth = Renderer.width(Overlay.panelImage);
		// Example: a screen 240 px wide and a panel 300 px wide give (240 - 300) / 2 = -30, which
		// is clamped to 0 below.
		panelX = (Pointer.screenWidth - panelWidth) / constants[4];
		panelY = (Pointer.screenHeight - constants[39] - Renderer.height(Overlay.panelImage)) / constants[4];
		if (panelX < 0) {
			panelX = constants[0];
		}
		if (panelY < 0) {
			panelY = constants[0];
		}
		if (travelMode) {
			// Travel bounds are the panel plus a 20 px margin horizontally and a 40 px margin
			// vertically, minus the screen size.
			maxScrollX = panelWidth + constants[39] - Pointer.screenWidth;
			maxScrollY = Renderer.height(Overlay.panelImage) + constants[76] - Pointer.screenHeight;
			maxCursorX = panelWidth + constants[39];
			maxY = Renderer.height(Overlay.panelImage) + constants[76];
			// The cursor limits never fall below the screen edge (vertically, the screen height
			// minus 26 px), so the cursor can reach the whole screen even when the panel is small.
			if (maxY < Pointer.screenHeight - constants[51]) {
				maxY = Pointer.screenHeight - constants[51];
			}
			if (maxCursorX < Pointer.screenWidth) {
				maxCursorX = Pointer.screenWidth;
			}
			// The cursor starts on the player's world position scaled by 1/12 onto the panel. For
			// example, worldX 1200 gives panelX + 100.
			cursorX = panelX + Player.current().worldX / constants[23];
			cursorY = panelY + Player.current().worldY / constants[23];
		} else {
			// Map bounds use a 340 px extent on both axes. For example, a 240x320 screen gives
			// maxScrollX 100 and maxScrollY 20.
			maxScrollX = constants[245] - Pointer.screenWidth;
			maxScrollY = constants[245] - Pointer.screenHeight;
			// The cursor starts on the current node, so Overlay.currentIndex must be within the
			// 193-entry node arrays.
			cursorX = nodeX[Overlay.currentIndex] + originX;
			cursorY = nodeY[Overlay.currentIndex] + originY;
			maxCursorX = constants[246] + originX;
			maxY = constants[67] + originY;
		}
		// The 10 px pull-in applies to both views and mirrors the 10 px lower margin that update
		// applies.
		maxCursorX -= constants[19];
		maxY -= constants[19];
		if (maxScrollX < 0) {
			maxScrollX = constants[0];
		}
		if (maxScrollY < 0) {
			maxScrollY = constants[0];
		}
		// The chain leaves scroll and target at 0 before the target is recomputed from the cursor.
		scrollY = constants[0];
		scrollX = scrollY;
		targetY = scrollX;
		targetX = scrollX;
		targetX = cursorX - Pointer.viewX;
		targetY = cursorY - Pointer.viewY;
	}

	/**
	 * Builds the constants table first, since every following line reads it, then resets bgImage
	 * and the origin and fills both node arrays. Each assignment takes both its index and its
	 * value from the table. For instance, nodeX[constants[2]] = constants[3] sets node 1's x to
	 * 156, and nodeY[constants[2]] = constants[122] sets its y to 68. Other scroll state is left
	 * as it was.
	 */
	public static void initStatics() {
		initConstants();
		bgImage = null;
		originY = originX = constants[0];
		// Both arrays hold constants[1] = 193 entries, indices 0 to 192.
		nodeX = new int[constants[1]];
		nodeX[constants[0]] = constants[2];
		nodeX[constants[2]] = constants[3];
		nodeX[constants[4]] = constants[5];
		nodeX[constants[6]] = constants[7];
		nodeX[constants[8]] = constants[9];
		nodeX[constants[10]] = constants[11];
		nodeX[constants[12]] = constants[13];
		nodeX[constants[14]] = constants[15];
		nodeX[constants[16]] = constants[3];
		nodeX[constants[17]] = constants[18];
		nodeX[constants[19]] = constants[20];
		nodeX[constants[21]] = constants[22];
		nodeX[constants[23]] = constants[24];
		nodeX[constants[25]] = constants[26];
		nodeX[constants[27]] = constants[28];
		nodeX[constants[29]] = constants[30];
		nodeX[constants[31]] = constants[32];
		nodeX[constants[33]] = constants[34];
		nodeX[constants[35]] = constants[36];
		nodeX[constants[37]] = constants[38];
		nodeX[constants[39]] = constants[40];
		nodeX[constants[41]] = constants[42];
		nodeX[constants[43]] = constants[44];
		nodeX[constants[45]] = constants[46];
		nodeX[constants[47]] = constants[48];
		nodeX[constants[49]] = constants[50];
		nodeX[constants[51]] = constants[52];
		nodeX[constants[53]] = constants[54];
		nodeX[constants[55]] = constants[15];
		nodeX[constants[56]] = constants[57];
		nodeX[constants[58]] = constants[59];
		nodeX[constants[46]] = constants[60];
		nodeX[constants[61]] = constants[62];
		nodeX[constants[63]] = constants[64];
		nodeX[constants[65]] = constants[36];
		nodeX[constants[66]] = constants[67];
		nodeX[constants[68]] = constants[69];
		nodeX[constants[70]] = constants[71];
		nodeX[constants[72]] = constants[73];
		nodeX[constants[74]] = constants[75];
		nodeX[constants[76]] = constants[77];
		nodeX[constants[78]] = constants[79];
		nodeX[constants[80]] = constants[81];
		nodeX[constants[82]] = constants[83];
		nodeX[constants[84]] = constants[85];
		nodeX[constants[86]] = constants[87];
		nodeX[constants[88]] = constants[65];
		nodeX[constants[89]] = constants[90];
		nodeX[constants[91]] = constants[76];
		nodeX[constants[92]] = constants[93];
		nodeX[constants[94]] = constants[44];
		nodeX[constants[95]] = constants[96];
		nodeX[constants[90]] = constants[97];
		nodeX[constants[98]] = constants[99];
		nodeX[constants[100]] = constants[101];
		nodeX[constants[50]] = constants[102];
		nodeX[constants[103]] = constants[2];
		nodeX[constants[104]] = constants[105];
		nodeX[constants[106]] = constants[107];
		nodeX[constants[44]] = constants[108];
		nodeX[constants[109]] = constants[110];
		nodeX[constants[111]] = constants[112];
		nodeX[constants[75]] = constants[113];
		nodeX[constants[114]] = constants[45];
		nodeX[constants[115]] = constants[40];
		nodeX[constants[116]] = constants[117];
		nodeX[constants[118]] = constants[119];
		nodeX[constants[120]] = constants[121];
		nodeX[constants[122]] = constants[26];
		nodeX[constants[123]] = constants[39];
		nodeX[constants[124]] = constants[88];
		nodeX[constants[113]] = constants[124];
		nodeX[constants[125]] = constants[93];
		nodeX[constants[126]] = constants[4];
		// From here on, each remaining nodeX assignment stores 1, and the matching nodeY lines
		// store 1 as well, giving the (1,1) pair that paint checks for the current node.
		nodeX[constants[127]] = constants[2];
		nodeX[constants[128]] = constants[2];
		nodeX[constants[129]] = constants[2];
		nodeX[constants[130]] = constants[2];
		nodeX[constants[93]] = constants[2];
		nodeX[constants[131]] = constants[2];
		nodeX[constants[132]] = constants[2];
		nodeX[constants[52]] = constants[2];
		nodeX[constants[96]] = constants[2];
		nodeX[constants[133]] = constants[2];
		nodeX[constants[134]] = constants[2];
		nodeX[constants[135]] = constants[2];
		nodeX[constants[136]] = constants[2];
		nodeX[constants[137]] = constants[2];
		nodeX[constants[138]] = constants[2];
		nodeX[constants[139]] = constants[2];
		nodeX[constants[42]] = constants[2];
		nodeX[constants[140]] = constants[2];
		nodeX[constants[77]] = constants[2];
		nodeX[constants[141]] = constants[2];
		nodeX[constants[142]] = constants[2];
		nodeX[constants[143]] = constants[2];
		nodeX[constants[144]] = constants[2];
		nodeX[constants[145]] = constants[2];
		nodeX[constants[146]] = constants[2];
		nodeX[constants[81]] = constants[2];
		nodeX[constants[147]] = constants[2];
		nodeX[constants[148]] = constants[2];
		nodeX[constants[149]] = constants[2];
		nodeX[constants[150]] = constants[2];
		nodeX[constants[151]] = constants[2];
		nodeX[constants[152]] = constants[2];
		nodeX[constants[153]] = constants[2];
		nodeX[constants[154]] = constants[2];
		nodeX[constants[155]] = constants[2];
		nodeX[constants[156]] = constants[2];
		nodeX[constants[157]] = constants[2];
		nodeX[constants[54]] = constants[2];
		nodeX[constants[158]] = constants[2];
		nodeX[constants[159]] = constants[2];
		nodeX[constants[97]] = constants[2];
		nodeX[constants[160]] = constants[2];
		nodeX[constants[40]] = constants[2];
		nodeX[constants[79]] = constants[2];
		nodeX[constants[161]] = constants[2];
		nodeX[constants[162]] = constants[2];
		nodeX[constants[163]] = constants[2];
		nodeX[constants[164]] = constants[2];
		nodeX[constants[165]] = constants[2];
		nodeX[constants[166]] = constants[2];
		nodeX[constants[167]] = constants[2];
		nodeX[constants[13]] = constants[2];
		nodeX[constants[117]] = constants[2];
		nodeX[constants[168]] = constants[2];
		nodeX[constants[169]] = constants[2];
		nodeX[constants[170]] = constants[2];
		nodeX[constants[171]] = constants[2];
		nodeX[constants[172]] = constants[2];
		nodeX[constants[173]] = constants[2];
		nodeX[constants[174]] = constants[2];
		nodeX[constants[83]] = constants[2];
		nodeX[constants[175]] = constants[2];
		nodeX[constants[176]] = constants[2];
		nodeX[constants[177]] = constants[2];
		nodeX[constants[178]] = constants[2];
		nodeX[constants[179]] = constants[2];
		nodeX[constants[5]] = constants[2];
		nodeX[constants[180]] = constants[2];
		nodeX[constants[102]] = constants[2];
		nodeX[constants[181]] = constants[2];
		nodeX[constants[182]] = constants[2];
		nodeX[constants[183]] = constants[2];
		nodeX[constants[184]] = constants[2];
		nodeX[constants[110]] = constants[2];
		nodeX[constants[15]] = constants[2];
		nodeX[constants[185]] = constants[2];
		nodeX[constants[186]] = constants[2];
		nodeX[constants[187]] = constants[2];
		nodeX[constants[188]] = constants[2];
		nodeX[constants[189]] = constants[2];
		nodeX[constants[85]] = constants[2];
		nodeX[constants[190]] = constants[2];
		nodeX[constants[3]] = constants[2];
		nodeX[constants[191]] = constants[2];
		nodeX[constants[101]] = constants[2];
		nodeX[constants[192]] = constants[2];
		nodeX[constants[193]] = constants[2];
		nodeX[constants[194]] = constants[2];
		nodeX[constants[195]] = constants[2];
		nodeX[constants[196]] = constants[2];
		nodeX[constants[197]] = constants[2];
		nodeX[constants[198]] = constants[2];
		nodeX[constants[199]] = constants[2];
		nodeX[constants[200]] = constants[2];
		nodeX[constants[201]] = constants[2];
		nodeX[constants[202]] = constants[2];
		nodeX[constants[203]] = constants[2];
		nodeX[constants[204]] = constants[2];
		nodeX[constants[205]] = constants[2];
		nodeX[constants[18]] = constants[2];
		nodeX[constants[7]] = constants[2];
		nodeX[constants[87]] = constants[2];
		nodeX[constants[206]] = constants[2];
		nodeX[constants[207]] = constants[2];
		nodeX[constants[208]] = constants[2];
		nodeX[constants[99]] = constants[2];
		nodeX[constants[209]] = constants[2];
		nodeX[constants[210]] = constants[2];
		nodeX[constants[211]] = constants[2];
		nodeX[constants[212]] = constants[2];
		nodeX[constants[213]] = constants[2];
		nodeX[constants[214]] = constants[2];
		nodeX[constants[215]] = constants[2];
		nodeX[constants[57]] = constants[2];
		nodeX[constants[216]] = constants[2];
		nodeX[constants[217]] = constants[2];
		nodeX[constants[218]] = constants[2];
		nodeX[constants[219]] = constants[2];
		nodeX[constants[220]] = constants[2];
		// Uses the same index sequence as nodeX, so each line here pairs with the nodeX line at
		// the same position in its list.
		nodeY = new int[constants[1]];
		nodeY[constants[0]] = constants[2];
		nodeY[constants[2]] = constants[122];
		nodeY[constants[4]] = constants[128];
		nodeY[constants[6]] = constants[138];
		nodeY[constants[8]] = constants[132];
		nodeY[constants[10]] = constants[154];
		nodeY[constants[12]] = constants[137];
		nodeY[constants[14]] = constants[97];
		nodeY[constants[16]] = constants[176];
		nodeY[constants[17]] = constants[193];
		nodeY[constants[19]] = constants[201];
		nodeY[constants[21]] = constants[9];
		nodeY[constants[23]] = constants[221];
		nodeY[constants[25]] = constants[59];
		nodeY[constants[27]] = constants[222];
		nodeY[constants[29]] = constants[223];
		nodeY[constants[31]] = constants[224];
		nodeY[constants[33]] = constants[225];
		nodeY[constants[35]] = constants[226];
		nodeY[constants[37]] = constants[227];
		nodeY[constants[39]] = constants[54];
		nodeY[constants[41]] = constants[96];
		nodeY[constants[43]] = constants[131];
		nodeY[constants[45]] = constants[44];
		nodeY[constants[47]] = constants[201];
		nodeY[constants[49]] = constants[63];
		nodeY[constants[51]] = constants[55];
		nodeY[constants[53]] = constants[65];
		nodeY[constants[55]] = constants[86];
		nodeY[constants[56]] = constants[39];
		nodeY[constants[58]] = constants[100];
		nodeY[constants[46]] = constants[84];
		nodeY[constants[61]] = constants[37];
		nodeY[constants[63]] = constants[76];
		nodeY[constants[65]] = constants[109];
		nodeY[constants[66]] = constants[147];
		nodeY[constants[68]] = constants[87];
		nodeY[constants[70]] = constants[198];
		nodeY[constants[72]] = constants[83];
		nodeY[constants[74]] = constants[210];
		nodeY[constants[76]] = constants[20];
		nodeY[constants[78]] = constants[228];
		nodeY[constants[80]] = constants[229];
		nodeY[constants[82]] = constants[230];
		nodeY[constants[84]] = constants[59];
		nodeY[constants[86]] = constants[229];
		nodeY[constants[88]] = constants[11];
		nodeY[constants[89]] = constants[231];
		nodeY[constants[91]] = constants[232];
		nodeY[constants[92]] = constants[233];
		nodeY[constants[94]] = constants[234];
		nodeY[constants[95]] = constants[235];
		nodeY[constants[90]] = constants[236];
		nodeY[constants[98]] = constants[237];
		nodeY[constants[100]] = constants[48];
		nodeY[constants[50]] = constants[233];
		nodeY[constants[103]] = constants[4];
		nodeY[constants[104]] = constants[238];
		nodeY[constants[106]] = constants[239];
		nodeY[constants[44]] = constants[179];
		nodeY[constants[109]] = constants[31];
		nodeY[constants[111]] = constants[35];
		nodeY[constants[75]] = constants[228];
		nodeY[constants[114]] = constants[240];
		nodeY[constants[115]] = constants[241];
		nodeY[constants[116]] = constants[215];
		nodeY[constants[118]] = constants[163];
		nodeY[constants[120]] = constants[162];
		nodeY[constants[122]] = constants[175];
		nodeY[constants[123]] = constants[154];
		nodeY[constants[124]] = constants[13];
		nodeY[constants[113]] = constants[117];
		nodeY[constants[125]] = constants[15];
		nodeY[constants[126]] = constants[6];
		nodeY[constants[127]] = constants[2];
		nodeY[constants[128]] = constants[2];
		nodeY[constants[129]] = constants[2];
		nodeY[constants[130]] = constants[2];
		nodeY[constants[93]] = constants[2];
		nodeY[constants[131]] = constants[2];
		nodeY[constants[132]] = constants[2];
		nodeY[constants[52]] = constants[2];
		nodeY[constants[96]] = constants[2];
		nodeY[constants[133]] = constants[2];
		nodeY[constants[134]] = constants[2];
		nodeY[constants[135]] = constants[2];
		nodeY[constants[136]] = constants[2];
		nodeY[constants[137]] = constants[2];
		nodeY[constants[138]] = constants[2];
		nodeY[constants[139]] = constants[2];
		nodeY[constants[42]] = constants[2];
		nodeY[constants[140]] = constants[2];
		nodeY[constants[77]] = constants[2];
		nodeY[constants[141]] = constants[2];
		nodeY[constants[142]] = constants[2];
		nodeY[constants[143]] = constants[2];
		nodeY[constants[144]] = constants[2];
		nodeY[constants[145]] = constants[2];
		nodeY[constants[146]] = constants[2];
		nodeY[constants[81]] = constants[2];
		nodeY[constants[147]] = constants[2];
		nodeY[constants[148]] = constants[2];
		nodeY[constants[149]] = constants[2];
		nodeY[constants[150]] = constants[2];
		nodeY[constants[151]] = constants[2];
		nodeY[constants[152]] = constants[2];
		nodeY[constants[153]] = constants[2];
		nodeY[constants[154]] = constants[2];
		nodeY[constants[155]] = constants[2];
		nodeY[constants[156]] = constants[2];
		nodeY[constants[157]] = constants[2];
		nodeY[constants[54]] = constants[2];
		nodeY[constants[158]] = constants[2];
		nodeY[constants[159]] = constants[2];
		nodeY[constants[97]] = constants[2];
		nodeY[constants[160]] = constants[2];
		nodeY[constants[40]] = constants[2];
		nodeY[constants[79]] = constants[2];
		nodeY[constants[161]] = constants[2];
		nodeY[constants[162]] = constants[2];
		nodeY[constants[163]] = constants[2];
		nodeY[constants[164]] = constants[2];
		nodeY[constants[165]] = constants[2];
		nodeY[constants[166]] = constants[2];
		nodeY[constants[167]] = constants[2];
		nodeY[constants[13]] = constants[2];
		nodeY[constants[117]] = constants[2];
		nodeY[constants[168]] = constants[2];
		nodeY[constants[169]] = constants[2];
		nodeY[constants[170]] = constants[2];
		nodeY[constants[171]] = constants[2];
		nodeY[constants[172]] = constants[2];
		nodeY[constants[173]] = constants[2];
		nodeY[constants[174]] = constants[2];
		nodeY[constants[83]] = constants[2];
		nodeY[constants[175]] = constants[2];
		nodeY[constants[176]] = constants[2];
		nodeY[constants[177]] = constants[2];
		nodeY[constants[178]] = constants[2];
		nodeY[constants[179]] = constants[2];
		nodeY[constants[5]] = constants[2];
		nodeY[constants[180]] = constants[2];
		nodeY[constants[102]] = constants[2];
		nodeY[constants[181]] = constants[2];
		nodeY[constants[182]] = constants[2];
		nodeY[constants[183]] = constants[2];
		nodeY[constants[184]] = constants[2];
		nodeY[constants[110]] = constants[2];
		nodeY[constants[15]] = constants[2];
		nodeY[constants[185]] = constants[2];
		nodeY[constants[186]] = constants[2];
		nodeY[constants[187]] = constants[2];
		nodeY[constants[188]] = constants[2];
		nodeY[constants[189]] = constants[2];
		nodeY[constants[85]] = constants[2];
		nodeY[constants[190]] = constants[2];
		nodeY[constants[3]] = constants[2];
		nodeY[constants[191]] = constants[2];
		nodeY[constants[101]] = constants[2];
		nodeY[constants[192]] = constants[2];
		nodeY[constants[193]] = constants[2];
		nodeY[constants[194]] = constants[2];
		nodeY[constants[195]] = constants[2];
		nodeY[constants[196]] = constants[2];
		nodeY[constants[197]] = constants[2];
		nodeY[constants[198]] = constants[2];
		nodeY[constants[199]] = constants[2];
		nodeY[constants[200]] = constants[2];
		nodeY[constants[201]] = constants[2];
		nodeY[constants[202]] = constants[2];
		nodeY[constants[203]] = constants[2];
		nodeY[constants[204]] = constants[2];
		nodeY[constants[205]] = constants[2];
		nodeY[constants[18]] = constants[2];
		nodeY[constants[7]] = constants[2];
		nodeY[constants[87]] = constants[2];
		nodeY[constants[206]] = constants[2];
		nodeY[constants[207]] = constants[2];
		nodeY[constants[208]] = constants[2];
		nodeY[constants[99]] = constants[2];
		nodeY[constants[209]] = constants[2];
		nodeY[constants[210]] = constants[2];
		nodeY[constants[211]] = constants[2];
		nodeY[constants[212]] = constants[2];
		nodeY[constants[213]] = constants[2];
		nodeY[constants[214]] = constants[2];
		nodeY[constants[215]] = constants[2];
		nodeY[constants[57]] = constants[2];
		nodeY[constants[216]] = constants[2];
		nodeY[constants[217]] = constants[2];
		nodeY[constants[218]] = constants[2];
		nodeY[constants[219]] = constants[2];
		nodeY[constants[220]] = constants[2];
	}

	/**
	 * Prepares the screen each time it is shown. Overlay.load() runs before initLayout, which
	 * reads its panel image and current index, and initLayout runs before updateHover, which needs
	 * the cursor it places. Menu items are recreated on every entry; if travelMode is still set
	 * from the last visit, initLayout removes the travel item again.
	 */
	@Override
	public void onEnter() {
		super.onEnter();
		Drawer.setup();
		Overlay.load();

		leftItem = new MenuItem(R.closeText, this, constants[242], null);
		rightItem = new MenuItem(R.mapModeText, this, constants[243], null);

		travelItem = new MenuItem("Chuyển đến", this, constants[244], null);
		if (bgImage == null) {
			bgImage = Pointer.loadImage("/wm.png");
			targetImage = Pointer.loadImage("/u/x.png");
			cursorImage = Pointer.loadImage("/u/wpt1.png");
			bgWidth = Renderer.width(bgImage);
			bgHeight = Renderer.height(bgImage);
		}

		// The origin changes only when the screen is larger than the background. It then centres
		// the map on the view, 12 px further left horizontally. Otherwise it keeps its previous
		// value, 0 after initStatics().
		if (Pointer.screenWidth > bgWidth) {
			// Example: a viewX of 180 and a background 300 px wide give an origin of 180 - 150 -
			// 12 = 18.
			originX = Pointer.viewX - bgWidth / constants[4] - constants[23];
		}
		if (Pointer.screenHeight > bgHeight) {
			originY = Pointer.viewY - bgHeight / constants[4];
		}
		initLayout();
		updateHover();

		Sprites.bgSprites.load();
		Sprites.starSprites.load();
		Sprites.mapSprites.load();
		Sprites.hudSprites.load();
		Sprites.hudSprites.load();
		Sprites.gateSprites.load();
		Sprites.dockSprites.load();
		Sprites.iconSprites.load();
		Sprites.questSprites.load();
		Sprites.outpostSprites.load();
		Sprites.navSprites.load();
		Sprites.fleetSprites.load();
		Sprites.beaconSprites.load();
		Sprites.pilotSprites.load();
		Sprites.effectSprites.load();
		System.gc();
		// Records, in Overlay.lastIndex, the node that was current when the screen was entered.
		Overlay.lastIndex = Overlay.currentIndex;
	}

	/**
	 * Fills the 257-entry table. Entries serve as node indices, node coordinates, pixel offsets,
	 * event ids (242 to 244), map extents (245, 246), values passed to setColor (247 to 252), the
	 * label alignment threshold (253), the timer wrap (254), the minimum width for menu placement
	 * (255) and the no-hover index -1 (256). Entry 0 is 0x20 & ~0x20, which is 0.
	 */
	private static void initConstants() {
		constants = new int[257];
		constants[0] = 0x20 & (0x20 ^ -1);
		constants[1] = 193;
		constants[2] = 1;
		constants[3] = 156;
		constants[4] = 2;
		constants[5] = 140;
		constants[6] = 3;
		constants[7] = 174;
		constants[8] = 4;
		constants[9] = 196;
		constants[10] = 5;
		constants[11] = 195;
		constants[12] = 6;
		constants[13] = 125;
		constants[14] = 7;
		constants[15] = 148;
		constants[16] = 8;
		constants[17] = 9;
		constants[18] = 173;
		constants[19] = 10;
		constants[20] = 199;
		constants[21] = 11;
		constants[22] = 203;
		constants[23] = 12;
		constants[24] = 222;
		constants[25] = 13;
		constants[26] = 264;
		constants[27] = 14;
		constants[28] = 283;
		constants[29] = 15;
		constants[30] = 277;
		constants[31] = 16;
		constants[32] = 298;
		constants[33] = 17;
		constants[34] = 307;
		constants[35] = 18;
		constants[36] = 311;
		constants[37] = 19;
		constants[38] = 315;
		constants[39] = 20;
		constants[40] = 116;
		constants[41] = 21;
		constants[42] = 90;
		constants[43] = 22;
		constants[44] = 59;
		constants[45] = 23;
		constants[46] = 31;
		constants[47] = 24;
		constants[48] = 252;
		constants[49] = 25;
		constants[50] = 55;
		constants[51] = 26;
		constants[52] = 81;
		constants[53] = 27;
		constants[54] = 111;
		constants[55] = 28;
		constants[56] = 29;
		constants[57] = 187;
		constants[58] = 30;
		constants[59] = 219;
		constants[60] = 253;
		constants[61] = 32;
		constants[62] = 278;
		constants[63] = 33;
		constants[64] = 304;
		constants[65] = 34;
		constants[66] = 35;
		constants[67] = 310;
		constants[68] = 36;
		constants[69] = 284;
		constants[70] = 37;
		constants[71] = 309;
		constants[72] = 38;
		constants[73] = 294;
		constants[74] = 39;
		constants[75] = 62;
		constants[76] = 40;
		constants[77] = 92;
		constants[78] = 41;
		constants[79] = 117;
		constants[80] = 42;
		constants[81] = 99;
		constants[82] = 43;
		// Evaluates to 134.
		constants[83] = 3 + 14 - -17 + 100;
		constants[84] = 44;
		constants[85] = 154;
		constants[86] = 45;
		constants[87] = 175;
		constants[88] = 46;
		constants[89] = 47;
		constants[90] = 52;
		// Evaluates to 48.
		constants[91] = 1 ^ 0x31;
		constants[92] = 49;
		constants[93] = 78;
		constants[94] = 50;
		constants[95] = 51;
		constants[96] = 82;
		constants[97] = 114;
		constants[98] = 53;
		constants[99] = 179;
		constants[100] = 54;
		constants[101] = 158;
		constants[102] = 142;
		constants[103] = 56;
		constants[104] = 57;
		constants[105] = 215;
		constants[106] = 58;
		constants[107] = 291;
		constants[108] = 242;
		constants[109] = 60;
		constants[110] = 147;
		constants[111] = 61;
		constants[112] = 301;
		constants[113] = 71;
		constants[114] = 63;
		constants[115] = 64;
		constants[116] = 65;
		constants[117] = 126;
		constants[118] = 66;
		constants[119] = 305;
		constants[120] = 67;
		constants[121] = 286;
		constants[122] = 68;
		constants[123] = 69;
		constants[124] = 70;
		constants[125] = 72;
		constants[126] = 73;
		constants[127] = 74;
		constants[128] = 75;
		// 0x4e ^ 2 evaluates to 76.
		constants[129] = 0x4e ^ 2;
		constants[130] = 77;
		constants[131] = 79;
		constants[132] = 80;
		constants[133] = 83;
		constants[134] = 84;
		constants[135] = 85;
		constants[136] = 86;
		constants[137] = 87;
		constants[138] = 88;
		constants[139] = 89;
		constants[140] = 91;
		constants[141] = 93;
		constants[142] = 94;
		constants[143] = 95;
		constants[144] = 96;
		constants[145] = 97;
		constants[146] = 98;
		constants[147] = 100;
		constants[148] = 101;
		constants[149] = 102;
		constants[150] = 103;
		constants[151] = 104;
		constants[152] = 105;
		constants[153] = 106;
		constants[154] = 107;
		constants[155] = 108;
		constants[156] = 109;
		constants[157] = 110;
		constants[158] = 112;
		constants[159] = 113;
		constants[160] = 115;
		constants[161] = 118;
		constants[162] = 119;
		constants[163] = 120;
		constants[164] = 121;
		constants[165] = 122;
		constants[166] = 123;
		constants[167] = 124;
		// Evaluates to 127.
		constants[168] = 96 + 2 - 6 + 35;
		constants[169] = 128;
		constants[170] = 129;
		constants[171] = 130;
		constants[172] = 131;
		constants[173] = 132;
		constants[174] = 133;
		constants[175] = 135;
		constants[176] = 136;
		constants[177] = 137;
		constants[178] = 138;
		constants[179] = 139;
		constants[180] = 141;
		constants[181] = 143;
		constants[182] = 144;
		constants[183] = 145;
		constants[184] = 146;
		constants[185] = 149;
		constants[186] = 150;
		constants[187] = 151;
		constants[188] = 152;
		constants[189] = 153;
		constants[190] = 155;
		constants[191] = 157;
		constants[192] = 159;
		constants[193] = 160;
		constants[194] = 161;
		constants[195] = 162;
		constants[196] = 163;
		constants[197] = 164;
		constants[198] = 165;
		constants[199] = 166;
		constants[200] = 167;
		constants[201] = 168;
		constants[202] = 169;
		constants[203] = 170;
		constants[204] = 171;
		constants[205] = 172;
		// Evaluates to 176.
		constants[206] = 173 + 3;
		constants[207] = 177;
		constants[208] = 178;
		constants[209] = 180;
		constants[210] = 181;
		// Evaluates to 182.
		constants[211] = 147 + 2 - -5 + 28;
		constants[212] = 183;
		constants[213] = 184;
		constants[214] = 185;
		constants[215] = 186;
		constants[216] = 188;
		constants[217] = 189;
		constants[218] = 190;
		constants[219] = 191;
		constants[220] = 192;
		constants[221] = 216;
		constants[222] = 248;
		constants[223] = 265;
		constants[224] = 276;
		constants[225] = 260;
		constants[226] = 232;
		constants[227] = 204;
		constants[228] = 208;
		constants[229] = 221;
		constants[230] = 220;
		constants[231] = 217;
		constants[232] = 246;
		constants[233] = 244;
		constants[234] = 250;
		constants[235] = 263;
		constants[236] = 262;
		constants[237] = 241;
		constants[238] = 240;
		constants[239] = 197;
		constants[240] = 223;
		constants[241] = 239;
		constants[242] = 1000;
		constants[243] = 1001;
		constants[244] = 14004;
		constants[245] = 340;
		constants[246] = 330;
		constants[247] = 11184810;
		constants[248] = 16711680;
		constants[249] = 16776960;
		constants[250] = 16777215;
		constants[251] = 65280;
		constants[252] = 255;
		constants[253] = 200;
		constants[254] = 10000;
		constants[255] = 320;
		constants[256] = -1;
	}

	/**
	 * Clears the screen, shifts drawing by 10 px and then by the negative scroll, and draws one of
	 * the two views in scrolled space. It then resets the translation to 0, so the menu items from
	 * super.paint and the target hint are drawn in screen space.
	 */
	@Override
	public void paint(Renderer g) {
		boolean hasTarget = constants[0] != 0;
		g.setColor(constants[0]);
		g.fillRect(constants[0], constants[0], Pointer.screenWidth, Pointer.screenHeight);
		g.translate(constants[19], constants[19]);
		g.translate(-scrollX, -scrollY);

		if (travelMode) {
			// Full panel overlay
			g.drawImage(Overlay.panelImage, panelX, panelY, constants[0]);
			// Draw units on panel
			for (int i = constants[0]; i < Engine.units.size(); i++) {
				Unit u = (Unit) Engine.units.elementAt(i);
				// Units are scaled by 1/12 onto the panel and drawn as 3x3 squares centred on
				// their spot. The colour depends on whether a unit's screenX is more than 2 left
				// of the player's, more than 2 right of it, or within 2 of it.
				int ux = u.worldX / constants[23];
				int uy = u.worldY / constants[23];
				if (u.screenX < Player.current().screenX - constants[4]) {
					g.setColor(constants[247]);
				} else if (u.screenX > Player.current().screenX + constants[4]) {
					g.setColor(constants[248]);
				} else {
					g.setColor(constants[249]);
				}
				g.fillRect(panelX + ux - constants[2], panelY + uy - constants[2], constants[6], constants[6]);
			}
			// Draw other players
			for (int i = constants[0]; i < Engine.listings.size(); i++) {
				Listing p = (Listing) Engine.listings.elementAt(i);
				// Only listings whose owner is set and is not the current player are drawn. They
				// blink, showing while tick % 10 is below 8, as a 5x5 square with a 3x3 centre in
				// another colour.
				if (p.owner != null && p.owner != Player.current()) {
					int px = p.owner.worldX / constants[23];
					int py = p.owner.worldY / constants[23];
					if (Pointer.tick % constants[19] < constants[16]) {
						g.setColor(constants[250]);
						g.fillRect(panelX + px - constants[4], panelY + py - constants[4], constants[10], constants[10]);
						g.setColor(constants[251]);
						g.fillRect(panelX + px - constants[2], panelY + py - constants[2], constants[6], constants[6]);
					}
				}
			}
			// Draw fleet ships
			Engine.getEngine();
			// Ships are refreshed before drawing. Any ship present sets hasTarget, which later
			// shows the corner target hint and suppresses the HUD label.
			Engine.refreshShips();
			for (int i = constants[0]; i < Engine.ships.size(); i++) {
				Ship ship = (Ship) Engine.ships.elementAt(i);
				int fx = ship.worldX / constants[23];
				int fy = ship.worldY / constants[23];
				g.setColor(constants[250]);
				g.fillRect(panelX + fx - constants[4], panelY + fy - constants[4], constants[10], constants[10]);
				g.setColor(constants[251]);
				g.fillRect(panelX + fx - constants[2], panelY + fy - constants[2], constants[6], constants[6]);
				g.drawImage(targetImage, panelX + fx, panelY + fy, constants[6]);
				hasTarget = constants[2] != 0;
			}
			// Draw pickups
			for (int i = constants[0]; i < Overlay.pickups.size(); i = (byte) (i + constants[2])) {
				Pickup pick = (Pickup) Overlay.pickups.elementAt(i);
				// Pickups are drawn at the centre of their box, halved and then scaled by 1/12.
				// For example, left 100 and right 140 give 120 / 12 = 10.
				int px = (pick.left + pick.right) / constants[4] / constants[23];
				int py = (pick.top + pick.bottom) / constants[4] / constants[23];
				if (Pointer.tick % constants[19] < constants[16]) {
					g.setColor(constants[0]);
					g.fillRect(panelX + px - constants[4], panelY + py - constants[4], constants[10], constants[10]);
					g.setColor(constants[250]);
					g.fillRect(panelX + px - constants[2], panelY + py - constants[2], constants[6], constants[6]);
				}
			}
			// Draw current player
			int px = Player.current().worldX / constants[23];
			int py = Player.current().worldY / constants[23];
			g.setColor(constants[250]);
			g.fillRect(panelX + px - constants[4], panelY + py - constants[4], constants[10], constants[10]);
			// The player's centre square shows only while tick % 10 exceeds 5, four ticks in every
			// ten, on top of a 5x5 square that is drawn every frame.
			if (Pointer.tick % constants[19] > constants[10]) {
				g.setColor(constants[252]);
				g.fillRect(panelX + px - constants[2], panelY + py - constants[2], constants[6], constants[6]);
			}
			// Draw cursor
			g.drawImage(cursorImage, cursorX - constants[4], cursorY, constants[0]);
			// Negating the current translation returns the origin to the screen corner, whatever
			// the earlier translations added up to.
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			super.paint(g);
			if (!hasTarget) {
				Sprites.labels.draw(g, Overlay.hudLabel, constants[19], Pointer.screenHeight - constants[33], constants[0]);
			}
		} else {
			// world map mode
			int alignX;
			// Placement depends on which screen dimensions exceed the image's own. When neither
			// does, the background is drawn at the scrolled origin with anchor 0.
			if (Pointer.screenWidth > bgWidth && Pointer.screenHeight > bgHeight) {
				g.drawImage(bgImage, Pointer.viewX, Pointer.viewY, Anchor.topLeft);
			} else {
				if (Pointer.screenWidth > bgWidth) {
					g.drawImage(bgImage, Pointer.viewX, constants[0], Anchor.top);
				} else {
					if (Pointer.screenHeight > bgHeight) {
						g.drawImage(bgImage, constants[0], Pointer.viewY, Anchor.left);
					} else {
						g.drawImage(bgImage, constants[0], constants[0], constants[0]);
					}
				}
			}
			// All node drawing is skipped when the current index lies outside the labels array;
			// the cursor is still drawn afterwards.
			if (Overlay.currentIndex < Overlay.labels.length && Overlay.currentIndex >= 0) {
				alignX = constants[0];
				if (nodeX[Overlay.currentIndex] != constants[2] || nodeY[Overlay.currentIndex] != constants[2]) {
					// Alignment follows the node's x: below 100 gives 0, above 200 gives 1, and
					// anything else gives 2. For example, x 156 gives 2.
					alignX = nodeX[Overlay.currentIndex] < constants[147] ? constants[0]
										: nodeX[Overlay.currentIndex] > constants[253] ? constants[2] : constants[4];
					Pointer.drawMarker(nodeX[Overlay.currentIndex] + originX, nodeY[Overlay.currentIndex] + originY, g);
				}
				int labelAlign;
				int topY = constants[0];
				// topY records the top of the label already drawn, 20 px above its node, for the
				// overlap check below.
				if (selectedIndex >= 0) {
					labelAlign = nodeX[selectedIndex] < constants[147] ? constants[0]
										: nodeX[selectedIndex] > constants[253] ? constants[2] : constants[4];
					Sprites.labels.draw(g, Overlay.labels[selectedIndex], nodeX[selectedIndex] + originX,
							nodeY[selectedIndex] + originY - constants[39], labelAlign, Sprites.textColor);
					g.drawImage(targetImage, nodeX[selectedIndex] + originX, nodeY[selectedIndex] + originY, constants[6]);
					hasTarget = constants[2] != 0;
					topY = nodeY[selectedIndex] - constants[39];
				} else if (nodeX[Overlay.currentIndex] != constants[2] || nodeY[Overlay.currentIndex] != constants[2]) {
					topY = nodeY[Overlay.currentIndex] - constants[39];
					Sprites.nodeLabels.draw(g, Overlay.labels[Overlay.currentIndex], nodeX[Overlay.currentIndex] + originX,
							nodeY[Overlay.currentIndex] + originY - constants[39], alignX, Sprites.textColor);
				}
				for (int i = constants[0]; i < Player.current().nodes.size(); i++) {
					MapNode node = (MapNode) Player.current().nodes.elementAt(i);
					// Each of the player's listed nodes gets the target image; indices outside the
					// node arrays are skipped.
					if (node.index >= 0 && node.index < nodeX.length) {
						g.drawImage(targetImage, nodeX[node.index] + originX, nodeY[node.index] + originY, constants[6]);
					}
				}
				// The hovered label is added only when it names a different node from the one
				// already labelled: the current node when nothing is picked, otherwise the picked
				// node.
				if (hoveredIndex >= 0
						&& (selectedIndex < 0 && Overlay.currentIndex != hoveredIndex || selectedIndex >= 0
						&& hoveredIndex != selectedIndex)) {
					labelAlign = nodeX[hoveredIndex] < constants[147] ? constants[0]
							: nodeX[hoveredIndex] > constants[253] ? constants[2] : constants[4];
					int labelX = nodeX[hoveredIndex];
					int labelY;
					// keep the hovered label from overlapping the label above
					if ((labelY = nodeY[hoveredIndex] - constants[39]) > topY && labelY - topY < constants[58]) {
						labelY += 40;
					}
					if (labelY < topY && topY - labelY < constants[39]) {
						labelY -= 5;
					}
					Sprites.nodeLabels.draw(g, Overlay.labels[hoveredIndex], labelX + originX, labelY + originY, labelAlign,
							Sprites.textColor);
				}
			}
			g.drawImage(cursorImage, cursorX - constants[4], cursorY, constants[0]);
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			super.paint(g);
		}
		// Drawn in screen space after the translation reset: the target image at (10, 10) and the
		// hint text beside it.
		if (hasTarget) {
			g.drawImage(targetImage, constants[19], constants[19], constants[6]);
			Sprites.labels.draw(g, R.targetHintText, constants[39], constants[10], constants[0]);
		}

	}

	/**
	 * Drops the instance, images, tables and constants, and zeroes the scroll state. initStatics()
	 * must run before the screen is created or entered again.
	 */
	public static void clears() {
		// Instance fields such as travelMode and the panel position go with the dropped instance.
		// hoveredIndex and selectedIndex become 0 rather than -1 until the next updateHover or
		// update sets them.
		targetX = 0;
		accelY = 0;
		scrollX = 0;
		bgWidth = 0;
		bgImage = null;
		animTimer = 0;
		velX = 0;
		targetY = 0;
		maxScrollY = 0;
		cursorX = 0;
		accelX = 0;
		bgHeight = 0;
		originX = 0;
		originY = 0;
		instance = null;
		targetImage = null;
		scrollY = 0;
		hoveredIndex = 0;
		constants = null;
		nodeX = null;
		maxScrollX = 0;
		cursorImage = null;
		cursorY = 0;
		nodeY = null;
		velY = 0;
		selectedIndex = 0;
	}

}
