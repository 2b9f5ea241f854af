package unnamed;

import android.app.Activity;

/**
 * Stand-in for the support library's activity helper: passes to the Activity's own methods.
 */
public class ActivityHelper {
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
