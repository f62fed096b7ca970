package app.pages;

/**
 * One entry of a quest script (ScriptParser.entries).
 */
public final class Entry {
}
