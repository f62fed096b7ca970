package app.pages;

public abstract class Scene {

    public static ObjectList slotA;

    public static ObjectList slotB;

    public static ObjectList slotC;

    public static ObjectList slotD;

    public abstract void update();

    public abstract void draw(Renderer g);

    static {
        Static.regClass(20);
        cinitclone();
    }

    public static void cinitclone() {
        // The four lists are shared by all scenes. clears nulls them, so they must be rebuilt
        // before they are used again.
        slotD = new ObjectList();
        slotA = new ObjectList();
        slotB = new ObjectList();
        slotC = new ObjectList();
    }

    public static void clears() {
        slotA = null;
        slotB = null;
        slotC = null;
        slotD = null;
    }
}
