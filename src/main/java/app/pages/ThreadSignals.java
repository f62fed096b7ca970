/*
 * Coordinates threads through one shared monitor. Each waitX call raises its own flag and waits on
 * the lock with a fixed timeout, and the matching releaseX calls notifyAll only when that flag is
 * up, then lowers it. Every wait uses the same lock, so any release or resetAll wakes all current
 * waiters, not only the matching one. Some waits report whether they woke early. Other methods
 * poll every two seconds until each title in Requirements.titles has a listing, optionally one
 * with an owner or with a nearby owner. The constants array gives 0 for false, 1 for true and 100
 * as the distance limit.
 */
package app.pages;

public final class ThreadSignals {
	private static int[] constants;
	public static boolean refreshed;
	private static boolean signalE;
	private static boolean signalC;
	private static boolean signalM;
	private static boolean signalO;
	private static boolean signalF;
	private static boolean signalG;
	private static boolean signalD;
	private static boolean signalJ;
	public static boolean ready;
	private static boolean signalI;
	private static boolean signalL;
	private static boolean signalN;
	private static boolean signalH;
	private static boolean signalP;
	private static boolean signalK;
	/**
	 * The single monitor behind every wait and notifyAll in this class.
	 */
	private static Object lock;
	/**
	 * Version seen at the start of the latest waitForVersionChange call; it is static, so it is
	 * shared by all callers.
	 */
	private static int lastVersion;

	public static void initStatics() {
		constants = new int[3];
		constants[0] = 0;
		constants[1] = 1;
		// Inclusive distance limit used by allLoadedWithinLimit.
		constants[2] = 100;
		signalD = constants[0] != 0;
		ready = constants[0] != 0;
		refreshed = constants[0] != 0;
		signalE = constants[0] != 0;
		signalC = constants[0] != 0;
		signalM = constants[0] != 0;
		signalO = constants[0] != 0;
		signalF = constants[0] != 0;
		signalJ = constants[0] != 0;
		signalG = constants[0] != 0;
		signalI = constants[0] != 0;
		signalL = constants[0] != 0;
		signalN = constants[0] != 0;
		signalH = constants[0] != 0;
		signalP = constants[0] != 0;
		signalK = constants[0] != 0;
		lock = new Object();
	}

	public static void releaseK() {
		// The flag is read outside the lock, so a release only has effect once the waiter has
		// raised its flag; a release that comes first is lost, and the waiter runs to its timeout.
		// The release lowers the flag, not the waiter, so after a timeout the flag stays up until
		// the next release or resetAll.
		if (signalK) {
			synchronized (lock) {
				lock.notifyAll();
			}
			signalK = constants[0] != 0;
		}
	}

	public static void waitHalfSecondK() {
		synchronized (lock) {
			// The flag is raised while holding the lock, and the lock is only given up by wait. So
			// a release that sees the flag can only notify once this thread is waiting.
			signalK = constants[1] != 0;
			try {
				// Returns after 500 ms, on any notifyAll on the shared lock, or on an interrupt,
				// which is swallowed without restoring the interrupt status.
				lock.wait(500);
			} catch (InterruptedException ie) {
			}
		}
	}

	public static void waitThreeSecondsN() {
		synchronized (lock) {
			signalN = constants[1] != 0;
			try {
				lock.wait(3000);
			} catch (InterruptedException ie) {
			}
		}
	}

	public static void waitTwoSecondsD() {
		synchronized (lock) {
			signalD = constants[1] != 0;
			try {
				lock.wait(2000);
			} catch (InterruptedException ie) {
			}
		}
	}

	public static void waitAllLoaded() throws InterruptedException {
		// With no current requirement there is nothing to wait for.
		if (Requirements.current == null) {
			return;
		}
		long startTime = System.currentTimeMillis();
		// Checks first and sleeps two seconds only after a failed check. It returns at the first
		// success, or when a check fails after 60 seconds have passed. The caller gets no result
		// and must call allLoaded again to know which. An interrupt during the sleep escapes as
		// InterruptedException.
		for (; !allLoaded() && System.currentTimeMillis() - startTime < 60000; Thread.sleep(2000)) {
		}
	}

	/**
	 * True when every required title exactly matches some listing title. An empty title list gives
	 * true, and the first title with no match gives false.
	 */
	public static boolean allLoaded() {
		for (int i = constants[0]; i < Requirements.titles.size(); ++i) {
			String title = (String) Requirements.titles.elementAt(i);
			boolean found = constants[0] != 0;
			for (int j = constants[0]; j < Engine.listings.size(); ++j) {
				Listing listing = (Listing) Engine.listings.elementAt(j);
				// Listing titles must be non-null, because equals is called on them.
				if (listing.title.equals(title)) {
					found = constants[1] != 0;
					break;
				}
			}
			if (found) {
				continue;
			}
			return constants[0] != 0;
		}
		return constants[1] != 0;
	}

	public static void releaseE() {
		if (signalE) {
			synchronized (lock) {
				lock.notifyAll();
			}
			signalE = constants[0] != 0;
		}
	}

	public static void resetAll() {
		// Wakes every thread waiting on the lock before lowering all the flags, so no current
		// waiter is left to its full timeout. Timed waits that measure elapsed time therefore see
		// an early wake.
		synchronized (lock) {
			lock.notifyAll();
		}
		refreshed = constants[0] != 0;
		signalE = constants[0] != 0;
		signalC = constants[0] != 0;
		signalM = constants[0] != 0;
		signalO = constants[0] != 0;
		signalF = constants[0] != 0;
		signalG = constants[0] != 0;
		signalD = constants[0] != 0;
		signalJ = constants[0] != 0;
		ready = constants[0] != 0;
		signalI = constants[0] != 0;
		signalL = constants[0] != 0;
		signalN = constants[0] != 0;
		signalH = constants[0] != 0;
		signalP = constants[0] != 0;
		signalK = constants[0] != 0;
		Scheduler.active = constants[0] != 0;
		Scheduler.reset();
	}

	public static void waitTwoSecondsC() {
		synchronized (lock) {
			signalC = constants[1] != 0;
			try {
				lock.wait(2000);
			} catch (InterruptedException ie) {
			}
		}
	}

	public static void waitUntilLoaded(long timeoutMs) throws InterruptedException {
		if (Requirements.current == null) {
			return;
		}
		long startTime = System.currentTimeMillis();
		// A timeout of zero or less still runs one check and then returns without sleeping,
		// because the check is evaluated before the time test.
		for (; !allLoadedWithinLimit() && System.currentTimeMillis() - startTime < timeoutMs; Thread.sleep(2000)) {
		}
	}

	// Every required title needs a listing whose owner is within range of the player.
	public static boolean allLoadedWithinLimit() {
		for (int i = constants[0]; i < Requirements.titles.size(); ++i) {
			String title = (String) Requirements.titles.elementAt(i);
			boolean found = constants[0] != 0;
			boolean nearby = constants[0] != 0;
			for (int j = constants[0]; j < Engine.listings.size(); ++j) {
				Listing listing = (Listing) Engine.listings.elementAt(j);
				if (listing.title.equals(title)) {
					found = constants[1] != 0;
					// Only the first listing with the title is judged. If it has no owner the
					// title counts as not nearby, and the whole check returns false.
					if (listing.owner == null) {
						break;
					}
					Player player = Player.getInstance();
					int distance = Geometry.distance(player.x, player.y, listing.owner.x, listing.owner.y);
					// A distance of exactly 100 passes, and 101 fails.
					if (distance <= constants[2]) {
						nearby = constants[1] != 0;
					}
					break;
				}
			}
			if (found && nearby) {
				continue;
			}
			return constants[0] != 0;
		}
		return constants[1] != 0;
	}

	public static void waitTwoSecondsJ() {
		synchronized (lock) {
			signalJ = constants[1] != 0;
			try {
				lock.wait(2000);
			} catch (InterruptedException ie) {
			}
		}
	}

	public static void releaseL() {
		if (signalL) {
			synchronized (lock) {
				lock.notifyAll();
			}
			signalL = constants[0] != 0;
		}
	}

	public static void releaseO() {
		if (signalO) {
			synchronized (lock) {
				lock.notifyAll();
			}
			signalO = constants[0] != 0;
		}
	}

	/**
	 * True when woken before 7000 ms pass, by any notifyAll on the lock or by an interrupt. False
	 * when the full wait ran out. For example, a release after 3 s gives 3000 < 7000, so true.
	 */
	public static boolean waitSevenSeconds() {
		long startTime = System.currentTimeMillis();
		synchronized (lock) {
			signalI = constants[1] != 0;
			try {
				lock.wait(7000);
			} catch (InterruptedException ie) {
			}
		}
		if (System.currentTimeMillis() - startTime < 7000) {
			return constants[1] != 0;
		}
		return constants[0] != 0;
	}

	public static void releaseF() {
		if (signalF) {
			synchronized (lock) {
				lock.notifyAll();
			}
			signalF = constants[0] != 0;
		}
	}

	public static void releaseM() {
		if (signalM) {
			synchronized (lock) {
				lock.notifyAll();
			}
			signalM = constants[0] != 0;
		}
	}

	/**
	 * Same pattern as waitSevenSeconds with a 500 ms limit, but its flag is the public refreshed
	 * field, which releaseB tests and lowers.
	 */
	public static boolean waitHalfSecondB() {
		long startTime = System.currentTimeMillis();
		synchronized (lock) {
			refreshed = constants[1] != 0;
			try {
				lock.wait(500);
			} catch (InterruptedException ie) {
			}
		}
		if (System.currentTimeMillis() - startTime < 500) {
			return constants[1] != 0;
		}
		return constants[0] != 0;
	}

	public static void releaseC() {
		if (signalC) {
			synchronized (lock) {
				lock.notifyAll();
			}
			signalC = constants[0] != 0;
		}
	}

	public static boolean waitForVersionChange() {
		// The baseline is 0 when no progress exists yet.
		lastVersion = Progress.current != null ? Progress.current.version : constants[0];
		synchronized (lock) {
			signalL = constants[1] != 0;
			try {
				lock.wait(3000);
			} catch (InterruptedException ie) {
			}
		}
		// True when progress vanished or its version grew during the wait. With a baseline of 4, a
		// version of 5 afterwards gives true, and a version still at 4 gives false. The version is
		// checked whether or not a release came.
		if (Progress.current == null || Progress.current.version > lastVersion) {
			return constants[1] != 0;
		}
		return constants[0] != 0;
	}

	public static void releaseB() {
		if (refreshed) {
			synchronized (lock) {
				lock.notifyAll();
			}
			refreshed = constants[0] != 0;
		}
	}

	/**
	 * Has no timeout, so it returns only on an interrupt, on resetAll, or on a release whose own
	 * flag was raised, which is not necessarily releaseG.
	 */
	public static void waitIndefinitely() {
		synchronized (lock) {
			signalG = constants[1] != 0;
			try {
				lock.wait();
			} catch (InterruptedException ie) {
			}
		}
	}

	public static void waitTwoSecondsM() {
		synchronized (lock) {
			signalM = constants[1] != 0;
			try {
				lock.wait(2000);
			} catch (InterruptedException ie) {
			}
		}
	}

	public static void waitTwoSecondsF() {
		synchronized (lock) {
			signalF = constants[1] != 0;
			try {
				lock.wait(2000);
			} catch (InterruptedException ie) {
			}
		}
	}

	public static void releaseG() {
		if (signalG) {
			synchronized (lock) {
				lock.notifyAll();
			}
			signalG = constants[0] != 0;
		}
	}

	public static boolean waitFiveSeconds() {
		long startTime = System.currentTimeMillis();
		synchronized (lock) {
			signalH = constants[1] != 0;
			try {
				lock.wait(5000);
			} catch (InterruptedException ie) {
			}
		}
		if (System.currentTimeMillis() - startTime < 5000) {
			return constants[1] != 0;
		}
		return constants[0] != 0;
	}

	public static void waitUntilLoadedTimeout() throws InterruptedException {
		if (Requirements.current == null) {
			return;
		}
		long startTime = System.currentTimeMillis();
		while (true) {
			boolean complete = constants[1] != 0;
			// complete starts true and is cleared at the first title that lacks a listing with an
			// owner; the labeled break then skips the remaining titles.
			perCheckloop: for (int i = constants[0]; i < Requirements.titles.size(); ++i) {
				String title = (String) Requirements.titles.elementAt(i);
				boolean found = constants[0] != 0;
				for (int j = constants[0]; j < Engine.listings.size(); ++j) {
					Listing listing = (Listing) Engine.listings.elementAt(j);
					if (listing.title.equals(title)) {
						// Unlike allLoaded, a matching listing without an owner does not count as
						// found.
						if (listing.owner == null) {
							break;
						}
						found = constants[1] != 0;
						break;
					}
				}
				if (found) {
					continue;
				}
				complete = constants[0] != 0;
				break perCheckloop;
			}
			// Ends on success or once 300000 ms (five minutes) have passed since the start. The
			// check comes before the sleep, so an empty title list returns at once.
			if (complete || System.currentTimeMillis() - startTime >= 300000) {
				return;
			}
			Thread.sleep(2000);
		}
	}

	public static void releaseD() {
		if (signalD) {
			synchronized (lock) {
				lock.notifyAll();
			}
			signalD = constants[0] != 0;
		}
	}

	public static void waitTwoSecondsO() {
		synchronized (lock) {
			signalO = constants[1] != 0;
			try {
				lock.wait(2000);
			} catch (InterruptedException ie) {
			}
		}
	}

	public static void releaseN() {
		if (signalN) {
			synchronized (lock) {
				lock.notifyAll();
			}
			signalN = constants[0] != 0;
		}
	}

	public static void releaseH() {
		if (signalH) {
			synchronized (lock) {
				lock.notifyAll();
			}
			signalH = constants[0] != 0;
		}
	}

	public static void releaseI() {
		if (signalI) {
			synchronized (lock) {
				lock.notifyAll();
			}
			signalI = constants[0] != 0;
		}
	}

	public static void releaseJ() {
		if (signalJ) {
			synchronized (lock) {
				lock.notifyAll();
			}
			signalJ = constants[0] != 0;
		}
	}

	public static boolean waitTwentySeconds() {
		if (20000 < 0) {
			synchronized (lock) {
				try {
					lock.wait();
				} catch (InterruptedException ie) {
				}
			}
			if (Control.cancelled) {
				Control.cancelled = constants[0] != 0;
				return constants[0] != 0;
			}
			return constants[1] != 0;
		}
		long startTime = System.currentTimeMillis();
		synchronized (lock) {
			signalP = constants[1] != 0;
			try {
				lock.wait(20000);
			} catch (InterruptedException ie) {
			}
		}
		// A set Control.cancelled wins over an early wake: it is cleared and false is returned, so
		// each cancellation is used up by exactly one call.
		if (Control.cancelled) {
			Control.cancelled = constants[0] != 0;
			return constants[0] != 0;
		}
		// Otherwise true means the thread was woken before 20000 ms, and false means the wait ran
		// out.
		if (System.currentTimeMillis() - startTime < 20000) {
			return constants[1] != 0;
		}
		return constants[0] != 0;
	}

	public static void releaseP() {
		if (signalP) {
			synchronized (lock) {
				lock.notifyAll();
			}
			signalP = constants[0] != 0;
		}
	}

	public static void waitTwoSecondsE() {
		synchronized (lock) {
			signalE = constants[1] != 0;
			try {
				lock.wait(2000);
			} catch (InterruptedException ie) {
			}
		}
	}

	/**
	 * After this the lock and constants are null, so any wait or release throws until initStatics
	 * runs again.
	 */
	public static void clears() {
		signalC = false;
		signalD = false;
		signalE = false;
		signalF = false;
		signalG = false;
		constants = null;
		ready = false;
		signalH = false;
		lock = null;
		signalI = false;
		signalJ = false;
		signalK = false;
		lastVersion = 0;
		signalL = false;
		signalM = false;
		signalN = false;
		refreshed = false;
		signalO = false;
		signalP = false;
	}

	static {
		Static.regClass(38);
		initStatics();
	}

}
