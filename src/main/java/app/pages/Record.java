/*
 * Holds a label, a code and a priority, with an enabled flag that starts false from the defaults
 * table.
 */
package app.pages;

public final class Record {
	public short code;
	public boolean enabled;
	public String label;
	private static int[] defaults;
	public short priority;

	public static void initStatics() {
		defaults = new int[1];
		defaults[0] = 0;
	}

	public Record(String label, short code, short priority) {
		// Throws NullPointerException if a record is built after clears and before initStatics
		// runs again.
		enabled = defaults[0] != 0;
		this.code = code;
		this.priority = priority;
		this.label = label;
	}

	public static void clears() {
		defaults = null;
	}

	static {
		Static.regClass(93);
		initStatics();
	}

}
