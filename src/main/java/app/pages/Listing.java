/*
 * Describes one listing entry with a type code, a title and an owning player, looked up by key.
 * Both constructors map a type index from 0 to 6 onto a fixed code table. One constructor takes a
 * position and a count; the other takes a key and resolves the owner at once. resolveOwners sets
 * the owners of the listings in Engine.listings again from their keys, and detach drops one owner.
 */
package app.pages;

public final class Listing {
	public int key;
	public short type;
	public Player owner;
	public int count;
	public int position;
	private static int[] typeCodes;
	public String title;
	public boolean visible;

	public static void initStatics() {
		typeCodes = new int[8];
		typeCodes[0] = 647;
		typeCodes[1] = 1182;
		typeCodes[2] = 1181;
		typeCodes[3] = 643;
		typeCodes[4] = 645;
		typeCodes[5] = 676;
		typeCodes[6] = 1119;
		// Slot 7 is not a type code; it supplies 0 as the start index of both loops over
		// Engine.listings.
		typeCodes[7] = 0;
	}

	public static void detach(int key) {
		for (int i = typeCodes[7]; i < Engine.listings.size(); ++i) {
			Listing entry = (Listing) Engine.listings.elementAt(i);
			// Only the first listing with this key loses its owner, and any later listing with the
			// same key keeps its owner.
			if (entry.key == key) {
				entry.owner = null;
				break;
			}
		}
	}

	/**
	 * This form leaves key at 0, owner null and visible false; it is the only form that sets
	 * position and count.
	 */
	public Listing(byte typeIndex, int position, String title, int count) {
		// An index outside 0 to 6 matches no case and leaves type at 0.
		switch (typeIndex) {
			case 0:
				type = (short) typeCodes[0];
				break;
			case 1:
				type = (short) typeCodes[1];
				break;
			case 2:
				type = (short) typeCodes[2];
				break;
			case 3:
				type = (short) typeCodes[3];
				break;
			case 4:
				type = (short) typeCodes[4];
				break;
			case 5:
				type = (short) typeCodes[5];
				break;
			case 6:
				type = (short) typeCodes[6];
				break;
		}
		this.title = title;
		this.position = position;
		this.count = count;
	}

	public static void resolveOwners() {
		for (int i = typeCodes[7]; i < Engine.listings.size(); ++i) {
			Listing entry = (Listing) Engine.listings.elementAt(i);
			// Listings keyed to the local player keep whatever owner they had, and every other
			// listing gets its owner looked up again by key.
			if (entry.key != Player.getInstance().id) {
				entry.owner = Engine.findPlayer(entry.key);
			}
		}
	}

	public Listing(int key, byte typeIndex, String title, boolean visible) {
		this.key = key;
		this.visible = visible;
		switch (typeIndex) {
			case 0:
				type = (short) typeCodes[0];
				break;
			case 1:
				type = (short) typeCodes[1];
				break;
			case 2:
				type = (short) typeCodes[2];
				break;
			case 3:
				type = (short) typeCodes[3];
				break;
			case 4:
				type = (short) typeCodes[4];
				break;
			case 5:
				type = (short) typeCodes[5];
				break;
			case 6:
				type = (short) typeCodes[6];
				break;
		}
		this.title = title;
		// A key equal to the local player's id gets the player object itself, and any other key
		// goes through Engine.findPlayer.
		if (key == Player.getInstance().id) {
			owner = Player.getInstance();
		} else {
			owner = Engine.findPlayer(key);
		}
	}

	public static void clears() {
		typeCodes = null;
	}

	static {
		Static.regClass(60);
		initStatics();
	}

}
