/*
 * Keeps a list of distinct names in storage: initStatics() loads it when the class loads, and
 * every change through add(), remove() or clearAll() rewrites the whole stored record at once. The
 * record is an int count followed by that many UTF strings.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import app.pages.Static;
import app.pages.Storage;

public final class NameList {

    private static Vector entries;
    
    static {
        Static.regClass(19);
        initStatics();
    }

    public static void add(String name) {
        // A name already present is ignored and causes no write, so the list holds each name once.
        if (!hasEntry(name)) {
            entries.addElement(name);
            save();
        }
    }
    
    public static boolean hasEntry(String name) {
        return entries.contains(name);
    }
    
    public static void remove(String name) {
        if (entries.contains(name)) {
            entries.removeElement(name);
            save();
        }
    }
    
    /**
     * Numbering starts at 0, so a list of "a" and "b" gives "0. a" and "1. b".
     */
    public static Vector numberedEntries() {
        Vector result = new Vector();
        for (int i = 0; i < entries.size(); i++)
            result.addElement(i + ". " + entries.elementAt(i));
        return result;
    }
    
    public static void clearAll() {
        entries.removeAllElements();
        save();
    }
    
    public static void initStatics() {
        entries = new Vector();
        entries.removeAllElements();
        try {
            DataInputStream input = new DataInputStream(new ByteArrayInputStream(Storage.load("V6PKS")));
            // If the record is missing or shorter than its count, the exception is caught and its
            // stack trace printed, leaving whatever names were read before the failure.
            for (int count = input.readInt(),i = 0; i < count; i++)
                entries.addElement(input.readUTF());
            input.close();
        } catch (Exception e) { e.printStackTrace(); }
    }
    
    private static void save() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            dos.writeInt(entries.size());
            for (int i = 0; i < entries.size(); i++)
                dos.writeUTF((String) entries.elementAt(i));
            dos.flush();
            bos.flush();
            // Rewrites the whole list under the same key that initStatics() reads.
            Storage.save("V6PKS",bos.toByteArray());
        } catch (Exception e) { e.printStackTrace(); }
    }
    
    public static void clears() {
        entries = null;
    }
    
}
