package app.pages;

import java.util.Vector;

/**
 * The game's list type.
 */
public class ObjectList extends Vector {
}
