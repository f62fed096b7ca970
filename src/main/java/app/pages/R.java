package app.pages;

/**
 * The game's texts.
 */
public final class R {
    public static String closeText;
    public static String mapModeText;
    public static String chatText;
    public static String okLabel;
    public static String targetHintText;
    public static String defaultHint;
    /* 0 joins the last field; 1 to 6 name the kinds 0 to 5 of a script line. */
    public static String[] scriptLabels;

    static {
        Static.regClass(127);
        initStatics();
    }

    public static void initStatics() {
        closeText = "Đóng";
        mapModeText = "Bản đồ";
        chatText = "Nhắn tin";
        okLabel = "OK";
        targetHintText = "Mục tiêu";
        defaultHint = "Kéo góc trái để đi";
        scriptLabels = new String[] {"x", ":", "giết", "thu thập", "nói chuyện với", ":", "đến"};
    }

    public static void clears() {
        closeText = null;
        mapModeText = null;
        chatText = null;
        okLabel = null;
        targetHintText = null;
        defaultHint = null;
        scriptLabels = null;
    }
}
