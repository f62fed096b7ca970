/*
 * Sends one message over and over with a fixed message code, with one second between sends. The
 * constructor sets the repeat count and the text, and the codes array is filled when the class
 * loads.
 */
package app.pages;

public final class DelayedSender implements Runnable {
	private int count;
	private static int[] codes;
	private String message;

	public static void initStatics() {
		initCodes();
	}

	public final void run() {
		// With count 3 this sends three times and blocks for about three seconds, because the
		// pause also follows the last send. A count of zero or less sends nothing.
		for (int i = codes[0]; i < count; ++i) {
			Client.getInstance().send((short) codes[1], message);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
		}
	}

	DelayedSender(int count, String message) {
		this.count = count;
		this.message = message;
	}

	private static void initCodes() {
		codes = new int[2];
		int base = 70;
		// Evaluates to 0: 70 ^ 2 is 68, and 68 & ~68 is 0, so run counts from zero.
		codes[0] = (base ^ 2) & (68 ^ -1);
		int messageCode = 125;
		codes[1] = (0 | messageCode | 0) & (messageCode | 0);
	}

	public static void clears() {
	}

	static {
		Static.regClass(118);
		initStatics();
	}

}
