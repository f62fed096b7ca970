/*
 * Sends one message count times using message code 123 and sleeps a second after each send. Codes
 * is prepared when the class loads, before any instance can run.
 */
package app.pages;

public final class RepeatedSender implements Runnable {
	private int count;
	private static int[] codes;
	private String message;

	private static void initCodes() {
		codes = new int[2];
		int base = 79;
		// 79 AND 0 is 0, so run's loop counts from zero up to count.
		codes[0] = (base | base | base) & (base & 0);
		codes[1] = 123;
	}

	public final void run() {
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

	RepeatedSender(int count, String message) {
		this.count = count;
		this.message = message;
	}

	public static void clears() {
	}

	static {
		Static.regClass(78);
		initStatics();
	}

}
