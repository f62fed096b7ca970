/*
 * Handles the commands of a text box shown over the game canvas. On the command labelled R.okLabel
 * the box's text goes to Loader.applyInput; any other command discards it. Either way the display
 * returns to GameHost.canvas in full-screen mode, and the loader's fullScreen flag is set to
 * match.
 */
package app.pages;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

public final class TextInputListener implements CommandListener {
    private Loader game;
    private static int[] numbers;
    private final TextBox input;

    static {
        Static.regClass(98);
        initStatics();
    }

    public static void initStatics() {
        numbers = new int[1];
        numbers[0] = 1;
    }

    public final void commandAction(Command cmd, Displayable disp) {
        if (cmd.getLabel().equals(R.okLabel)) {
            this.game.applyInput(this.input.getString());
        }
        Display.getDisplay(GameMidlet.instance).setCurrent(GameHost.canvas);
        ((Canvas) GameHost.canvas).setFullScreenMode(numbers[0] != 0);
        this.game.fullScreen = numbers[0] != 0;
    }

    TextInputListener(Loader game, TextBox input) {
        this.game = game;
        this.input = input;
    }

    public static void clears() {
        numbers = null;
    }
}
