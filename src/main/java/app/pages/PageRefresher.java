/*
 * Walks the local player's items and requests each one that Requirements.includes accepts, passing
 * 1 as the second argument. Any exception stops the walk and is printed instead of leaving run.
 */
package app.pages;

public final class PageRefresher implements Runnable {
	private static int[] constants;

	public final void run() {
		try {
			Player player = Player.getInstance();
			for (int i = constants[0]; i < player.items.length; ++i) {
				Item item = player.items[i];
				if (Requirements.includes(item)) {
					Client.getInstance().requestItem(item.id, constants[1]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	PageRefresher() {
	}

	public static void initStatics() {
		constants = new int[2];
		// (3 ^ 49) is 50, and 50 & ~50 is 0, so the item loop starts at index 0.
		constants[0] = (3 ^ 49) & (50 ^ -1);
		constants[1] = 1;
	}

	public static void clears() {
		constants = null;
	}

	static {
		Static.regClass(117);
		initStatics();
	}

}
