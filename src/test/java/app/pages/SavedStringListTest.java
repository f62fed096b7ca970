/*
 * Checks that SavedStringList keeps each name once in the record store. The list survives a reload
 * through initStatics, reads the same through NameList, and is empty after clearAll.
 */
package app.pages;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.NameList;

public class SavedStringListTest {
    @BeforeClass
    public static void boot() throws Exception {
        Emulator.boot(false);
    }

    @Test
    public void namesAreKeptOnceInTheRecordStore() {
        SavedStringList.clearAll();
        SavedStringList.add("an");
        SavedStringList.add("binh");
        // The second add of the same name leaves a single entry.
        SavedStringList.add("an");
        SavedStringList.add("chi");
        SavedStringList.remove("binh");
        assertEquals("[0. an, 1. chi]", SavedStringList.numberedList().toString());

        // Reloading from the store gives the same list, so the removal and the single entry were
        // saved, not just kept in memory.
        SavedStringList.initStatics();
        assertTrue(SavedStringList.contains("an"));
        assertFalse(SavedStringList.contains("binh"));
        assertEquals("[0. an, 1. chi]", SavedStringList.numberedList().toString());
        // the repeat in unnamed reads the same store
        NameList.initStatics();
        assertEquals("[0. an, 1. chi]", NameList.numberedEntries().toString());

        SavedStringList.clearAll();
        SavedStringList.initStatics();
        assertEquals(0, SavedStringList.numberedList().size());
    }
}
