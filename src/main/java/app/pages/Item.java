/*
 * An item known only by its numeric id; Requirements matches it against the text form of that id.
 */
package app.pages;

public final class Item {
    public int id;

    public Item(int id) {
        this.id = id;
    }
}
