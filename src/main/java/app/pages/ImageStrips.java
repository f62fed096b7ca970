/*
 * Splits an image into equal horizontal bands stacked top to bottom and draws one band at a time
 * through a Renderer. The constructor works out each band's top edge, and drawStrip picks a band
 * by its index.
 */
package app.pages;

import javax.microedition.lcdui.Image;

public final class ImageStrips {
	private int stripHeight;
	private Image image;
	private int stripWidth;
	private int[] stripOffsets;
	private int imageHeight;
	private int stripCount;
	private static int[] constants;

	public ImageStrips(Image image, int stripWidth, int stripHeight) {
		this.image = image;
		this.stripWidth = stripWidth;
		this.stripHeight = stripHeight;
		imageHeight = image.getHeight();
		// Integer division drops leftover rows: a 100-pixel image with 30-pixel strips gives 3
		// strips at offsets 0, 30 and 60, and the last 10 rows are never drawn. A stripHeight of 0
		// throws ArithmeticException.
		stripCount = imageHeight / stripHeight;
		stripOffsets = new int[stripCount];
		for (int i = constants[0]; i < stripCount; ++i) {
			stripOffsets[i] = i * stripHeight;
		}
	}

	public final void drawStrip(int strip, int x, int y, int transform, int anchor, Renderer g) {
		// An out-of-range index draws nothing rather than reading past stripOffsets.
		if (strip < 0 || strip >= stripCount) {
			return;
		}
		// The source x expression always evaluates to 0, so every strip starts at the image's left
		// edge and is stripWidth wide.
		g.drawRegion(image, (constants[0] | 0) & (0 & constants[0]), stripOffsets[strip], stripWidth, stripHeight, transform, x, y, anchor);
	}

	public static void initStatics() {
		constants = new int[1];
		int base = 15;
		constants[0] = (base & (base ^ -1));
	}

	public static void clears() {
		constants = null;
	}

	static {
		Static.regClass(27);
		initStatics();
	}

}
