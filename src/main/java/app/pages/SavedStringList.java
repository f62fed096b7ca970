/*
 * Keeps a list of distinct strings in memory and mirrors it to the storage record "V6PKS".
 * initStatics loads the record when the class is set up. add and remove change the list and
 * rewrite the whole record through save, but only when something changed; clearAll always rewrites
 * it. The record holds an int count followed by that many writeUTF strings.
 */
package app.pages;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public final class SavedStringList {
    private static Vector entries;

    static {
        Static.regClass(19);
        initStatics();
    }

    public static void initStatics() {
        entries = new Vector();
        entries.removeAllElements();
        try {
            byte[] bytes = Storage.load("V6PKS");
            ByteArrayInputStream bs = new ByteArrayInputStream(bytes);
            DataInputStream ds = new DataInputStream(bs);

            // Any failure, such as a missing or short record, is printed and ends loading. Strings
            // read before the failure stay in the list.
            int count = ds.readInt();
            for (int i = 0; i < count; i++) {
                entries.addElement(ds.readUTF());
            }
            ds.close();
            bs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The count is written first so that initStatics knows how many strings to read back. A
     * failure is only printed, and the in-memory list keeps the change.
     */
    private static void save() {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DataOutputStream dataOut = new DataOutputStream(byteOut);
        try {
            dataOut.writeInt(entries.size());

            for (int i = 0; i < entries.size(); i++) {
                dataOut.writeUTF((String) entries.elementAt(i));
            }
            dataOut.flush();
            byteOut.flush();

            Storage.save("V6PKS", byteOut.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefixes each entry with its zero-based position, so entries a and b give "0. a" and "1. b".
     * The stored entries are not changed.
     */
    public static Vector numberedList() {
        Vector result = new Vector();
        for (int i = 0; i < entries.size(); i++)
            result.addElement(i + ". " + entries.elementAt(i));
        return result;
    }

    public static void clearAll() {
        entries.removeAllElements();
        save();
    }

    public static void add(String text) {
        // Vector.contains compares with String.equals, so a text already present is neither added
        // again nor saved.
        if (!entries.contains(text)) {
            entries.addElement(text);
            save();
        }
    }

    public static void remove(String text) {
        // removeElement drops the first equal entry. An absent text causes no write.
        if (entries.contains(text)) {
            entries.removeElement(text);
            save();
        }
    }

    public static boolean contains(String text) {
        return entries.contains(text);
    }

    public static void clears() {
        // Every other method uses entries, so they fail after this until initStatics runs again.
        entries = null;
    }
}
