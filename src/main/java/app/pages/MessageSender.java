/*
 * Sends one message count times under message code 118, waiting one second after every send. The
 * code table is built at class load, and the constructor fixes the count and the text.
 */
package app.pages;

public final class MessageSender implements Runnable {
	private int count;
	private static int[] codes;
	private String message;

	public final void run() {
		for (int i = codes[0]; i < count; ++i) {
			Client.getInstance().send((short) codes[1], message);
			try {
				// The pause also follows the last send, so count 4 blocks for about four seconds.
				// A swallowed interrupt only shortens one pause.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
		}
	}

	public static void initStatics() {
		initCodes();
	}

	MessageSender(int count, String message) {
		this.count = count;
		this.message = message;
	}

	private static void initCodes() {
		codes = new int[2];
		int base = 81;
		// Evaluates to 0, since 81 & ~81 is 0, so the send loop starts at zero.
		codes[0] = (base & (base ^ -1) & (81 | base));
		codes[1] = 118;
	}

	public static void clears() {
	}

	static {
		Static.regClass(91);
		initStatics();
	}

}
