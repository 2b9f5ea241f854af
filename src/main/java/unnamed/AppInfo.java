package unnamed;

/**
 * The app's name and store addresses, and the once-per-process folder hint flag.
 */
public class AppInfo {
    public static String appName = "Recover Deleted Files";
    public static String storeUrl = "https://play.google.com/store/apps/details?id=tordatia.recoverdeletedfiles";
    public static String moreAppsUrl = "https://play.google.com/store/apps/developer?id=Tordatia";
    public static boolean folderHintShown;
}
