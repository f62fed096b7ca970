/*
 * Text helpers for splitting and quoting.
 */
package app.pages;

import java.util.Vector;

public final class StringUtil {
    /* Every piece between separators, empty ones included. */
    public static String[] split(String text, String separator) {
        Vector pieces = new Vector();
        int start = 0;
        int end;
        // Works with separators of any length, e.g. split("a\n\nb", "\n") gives "a", "", "b"; an
        // empty text gives one empty piece.
        while ((end = text.indexOf(separator, start)) >= 0) {
            pieces.addElement(text.substring(start, end));
            start = end + separator.length();
        }
        pieces.addElement(text.substring(start));
        String[] result = new String[pieces.size()];
        pieces.copyInto(result);
        return result;
    }

    /**
     * No escaping: quotes inside the text are left as they are.
     */
    public static String quote(String text) {
        return "\"" + text + "\"";
    }
}
