package app.pages;

import java.util.Vector;

/**
 * Records the id of every class whose static state has been built.
 */
public final class Static {
    private static final Vector classIds = new Vector();

    /**
     * Repeated ids are kept, not merged.
     */
    public static void regClass(int id) {
        classIds.addElement(new Integer(id));
    }
}
