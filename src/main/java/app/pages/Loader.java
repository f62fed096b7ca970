/*
 * The game canvas and its loop share one thread: run() calls frame() and then sleeps 50 ms. Under
 * the canvas lock, frame() copies the screen size into Pointer, lets bootstrap update the screen
 * on show, then clears the one-frame pointer flags. The pointer and key callbacks take the same
 * lock, so each event lands wholly before or wholly after a frame's update. Repainting happens
 * outside the lock, and serviceRepaints() waits for paint() before the sleep. bootstrap must be
 * set before the loop starts, since frame() uses it directly.
 */
package app.pages;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.Pointer;

/**
 * The game canvas and its loop: each frame it hands the pointer and key state to the screen on
 * show (Bootstrap) and repaints it.
 */
public final class Loader extends Canvas implements Runnable {
    public static boolean started;
    private static Loader instance;
    public Bootstrap bootstrap;
    public boolean fullScreen;

    static {
        Static.regClass(135);
        initStatics();
    }

    public static void initStatics() {
        started = false;
        instance = null;
    }

    public static void clears() {
        instance = null;
    }

    public static Loader getInstance() {
        if (instance == null) {
            instance = new Loader();
        }
        return instance;
    }

    private Loader() {
        setFullScreenMode(true);
        fullScreen = true;
        // Kept in GameHost so this canvas can be shown again when the text box closes.
        GameHost.canvas = this;
    }

    public void run() {
        started = true;
        while (true) {
            frame();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
    }

    public void frame() {
        synchronized (this) {
            Pointer.screenWidth = getWidth();
            Pointer.screenHeight = getHeight();
            // centerX and viewX share the horizontal middle, e.g. on a 240x320 screen centerX =
            // viewX = 120 and viewY = 160.
            Pointer.centerX = Pointer.viewX = getWidth() / 2;
            Pointer.viewY = getHeight() / 2;
            // The menu shows only on devices that report pointer events.
            Pointer.showMenu = hasPointerEvents();
            Pointer.tick++;
            bootstrap.update();
            // a release, a move and a tap count for one frame
            Pointer.dragging = false;
            Pointer.moved = false;
            Pointer.recenter = false;
        }
        repaint();
        serviceRepaints();
    }

    protected void paint(Graphics g) {
        if (bootstrap != null && bootstrap.screen != null) {
            bootstrap.screen.paint(new Renderer(g));
        }
    }

    /* The text typed in the text box goes to the server once. */
    public void applyInput(String text) {
        // A new thread keeps the sending off the caller's thread.
        new Thread(new MessageSender(1, text)).start();
    }

    protected synchronized void pointerPressed(int x, int y) {
        Pointer.tapX = x;
        Pointer.tapY = y;
        // A press clears any release flag that is still unread.
        Pointer.released = false;
        Pointer.pressed = true;
        move(x, y);
    }

    protected synchronized void pointerDragged(int x, int y) {
        move(x, y);
    }

    protected synchronized void pointerReleased(int x, int y) {
        move(x, y);
        Pointer.pressed = false;
        Pointer.released = true;
        // dragging and recenter last one frame: frame() clears them after its next update.
        Pointer.dragging = true;
        Pointer.recenter = true;
    }

    private static void move(int x, int y) {
        Pointer.x = Pointer.pointerX = Pointer.targetX = x;
        Pointer.y = Pointer.pointerY = Pointer.targetY = y;
        // Shifts each trail point one place older, dropping the oldest, before storing this point
        // as the newest.
        for (int i = Pointer.trail.length - 1; i > 0; i--) {
            Pointer.trail[i].x = Pointer.trail[i - 1].x;
            Pointer.trail[i].y = Pointer.trail[i - 1].y;
        }
        Pointer.trail[0].x = x;
        Pointer.trail[0].y = y;
        Pointer.moved = true;
    }

    protected synchronized void keyPressed(int keyCode) {
        // Every key maps into the 10 slots; keys that are neither digits nor directions share slot
        // 0 with the 0 key.
        Pointer.keysDown[keyIndex(keyCode)] = true;
    }

    protected synchronized void keyReleased(int keyCode) {
        Pointer.keysDown[keyIndex(keyCode)] = false;
    }

    /* The digit of a number key, or of the direction a key stands for (2 up, 8 down, 4 left, 6 right); 0 for the rest. */
    private int keyIndex(int keyCode) {
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            return keyCode - KEY_NUM0;
        }
        switch (getGameAction(keyCode)) {
            case UP:
                return 2;
            case DOWN:
                return 8;
            case LEFT:
                return 4;
            case RIGHT:
                return 6;
        }
        return 0;
    }
}
