/*
 * Holds one public flag, which is true once initStatics has run at class load and false after
 * clears.
 */
package app.pages;

public final class FeatureFlags {
	public static boolean enabled;
	private static int[] values;

	public static void initStatics() {
		values = new int[1];
		values[0] = 1;
		enabled = values[0] != 0;
	}

	public static void clears() {
		values = null;
		enabled = false;
	}

	static {
		Static.regClass(12);
		initStatics();
	}

}
