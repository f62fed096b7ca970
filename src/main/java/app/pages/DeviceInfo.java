package app.pages;

/**
 * What the platform says of the device at launch.
 */
public final class DeviceInfo {
    public String platform;

    public static DeviceInfo detect() {
        DeviceInfo info = new DeviceInfo();
        // Null when the platform does not define the property.
        info.platform = System.getProperty("microedition.platform");
        return info;
    }
}
