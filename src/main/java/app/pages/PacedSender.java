/*
 * Sends a message count times with message code 124, pausing one second after each send, using
 * codes filled when the class loads.
 */
package app.pages;

public final class PacedSender implements Runnable {
	private int count;
	private static int[] codes;
	private String message;

	public final void run() {
		// A count of 2 sends twice and returns after about two seconds. A count of zero or less
		// sends nothing, and an interrupted sleep just moves on to the next send.
		for (int i = codes[0]; i < count; ++i) {
			Client.getInstance().send((short) codes[1], message);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
		}
	}

	public static void initStatics() {
		initCodes();
	}

	private static void initCodes() {
		codes = new int[2];
		int base = 1;
		// Anything ANDed with 0 is 0, so the loop starts at zero.
		codes[0] = (base | base | base) & (base & 0);
		codes[1] = 124;
	}

	PacedSender(int count, String message) {
		this.count = count;
		this.message = message;
	}

	public static void clears() {
	}

	static {
		Static.regClass(95);
		initStatics();
	}

}
