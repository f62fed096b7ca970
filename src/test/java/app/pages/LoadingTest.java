/*
 * Tests how listings find their owners and how ThreadSignals decides that loading is done and
 * wakes its waiting threads. Each test starts from empty listings, players and titles. The local
 * player is id 1 at the origin, and one other player, id 2, sits in Engine.players. The wait tests
 * release the waiter from a second thread after a short sleep.
 */
package app.pages;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class LoadingTest {
    /**
     * Rebuilt before each test, so its position starts fresh.
     */
    static Player other;

    @BeforeClass
    public static void boot() throws Exception {
        Emulator.boot(false);
    }

    @Before
    public void world() {
        Engine.listings.removeAllElements();
        Engine.players.removeAllElements();
        Requirements.titles.removeAllElements();
        Player.getInstance().id = 1;
        Player.getInstance().x = 0;
        Player.getInstance().y = 0;
        other = new Player();
        other.id = 2;
        Engine.players.addElement(other);
    }

    @Test
    public void listingsResolveAndDetachTheirOwners() {
        // Owners resolve by id: 1 to the local player, 2 to the other player, and 9, which no
        // player has, to null. The test expects byte 3 to give type 643 and byte 7 to give 0.
        Listing mine = new Listing(1, (byte) 3, "mine", true);
        Listing theirs = new Listing(2, (byte) 0, "theirs", true);
        Listing stranger = new Listing(9, (byte) 7, "stranger", true);
        assertSame(Player.getInstance(), mine.owner);
        assertSame(other, theirs.owner);
        assertNull(stranger.owner);
        assertEquals(643, mine.type);
        assertEquals(0, stranger.type);
        Engine.listings.addElement(mine);
        Engine.listings.addElement(theirs);

        // After detach(2) the listing owned by player 2 has no owner; with no players left,
        // resolveOwners cannot find it again but still resolves the local player.
        Listing.detach(2);
        assertNull(theirs.owner);
        Engine.players.removeAllElements();
        Listing.resolveOwners();
        assertNull(theirs.owner);
        assertSame(Player.getInstance(), mine.owner);
        Engine.players.addElement(other);
        Listing.resolveOwners();
        assertSame(other, theirs.owner);
    }

    @Test
    public void everyTitleMustBeListedAndItsOwnerNear() {
        Requirements.titles.addElement("sword");
        Requirements.titles.addElement("shield");
        Engine.listings.addElement(new Listing(2, (byte) 0, "sword", true));
        // Only the sword is listed, so not every title is loaded yet.
        assertFalse(ThreadSignals.allLoaded());
        Engine.listings.addElement(new Listing((byte) 1, 0, "shield", 1));
        assertTrue(ThreadSignals.allLoaded());
        // the shield has no owner
        assertFalse(ThreadSignals.allLoadedWithinLimit());
        Engine.listings.removeElementAt(1);
        // Replaces the ownerless shield with one owned by player 2.
        Engine.listings.addElement(new Listing(2, (byte) 1, "shield", true));
        // (60, 80) is within the limit and (60, 85), 5 px farther down, is not, so the limit lies
        // between them.
        other.x = 60;
        other.y = 80;
        assertTrue(ThreadSignals.allLoadedWithinLimit());
        other.y = 85;
        assertFalse(ThreadSignals.allLoadedWithinLimit());
    }

    @Test
    public void aReleaseWakesTheWaiter() throws Exception {
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                }
                ThreadSignals.releaseI();
            }
        }.start();
        long start = System.currentTimeMillis();
        // The release after 200 ms makes the wait return true well within 3 s instead of waiting
        // out its full time.
        assertTrue(ThreadSignals.waitSevenSeconds());
        assertTrue(System.currentTimeMillis() - start < 3000);
    }

    @Test
    public void aReleaseThatCameWhileTheWaiterWasSettingUpDoesNotStrandIt() throws Exception {
        // The lock is private and is reached by reflection, so the test can hold its monitor.
        Field field = ThreadSignals.class.getDeclaredField("lock");
        field.setAccessible(true);
        Thread waiter = new Thread() {
            public void run() {
                ThreadSignals.waitIndefinitely();
            }
        };
        // While the test holds the lock, the waiter blocks on entering it, so this release arrives
        // before the waiter has begun to wait.
        synchronized (field.get(null)) {
            waiter.start();
            while (waiter.getState() != Thread.State.BLOCKED) {
                Thread.sleep(10);
            }
            ThreadSignals.releaseG();
        }
        // Once the waiter waits, a second release must end it within the 2 s join.
        while (waiter.getState() != Thread.State.WAITING) {
            Thread.sleep(10);
        }
        ThreadSignals.releaseG();
        waiter.join(2000);
        boolean stranded = waiter.isAlive();
        // Interrupted before the assertion, so a stranded thread does not stay waiting after the
        // test.
        waiter.interrupt();
        assertFalse(stranded);
    }

    @Test
    public void aCancelledWaitReportsFalseOnce() {
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                }
                Control.cancelled = true;
                ThreadSignals.releaseP();
            }
        }.start();
        // The cancel flag set before the release makes the wait report false, and the wait clears
        // the flag so the next wait is not cancelled too.
        assertFalse(ThreadSignals.waitTwentySeconds());
        assertFalse(Control.cancelled);
    }

    @Test
    public void waitingForLoadingEndsAtOnceWithoutRequirementsOrWhenAllAreThere() throws Exception {
        Requirements.current = null;
        Requirements.titles.addElement("missing");
        // Both waits must return at once: first with no current requirements even though a title
        // is missing, then with every title listed; together they take under a second.
        long start = System.currentTimeMillis();
        ThreadSignals.waitUntilLoadedTimeout();
        Requirements.current = new Requirements();
        Requirements.titles.removeAllElements();
        Requirements.titles.addElement("sword");
        Engine.listings.addElement(new Listing(2, (byte) 0, "sword", true));
        ThreadSignals.waitUntilLoadedTimeout();
        assertTrue(System.currentTimeMillis() - start < 1000);
        // Reset so later tests start without requirements.
        Requirements.current = null;
    }
}
