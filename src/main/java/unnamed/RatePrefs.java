package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * A kept flag that asks for a store rating at the next chance, once.
 */
public class RatePrefs {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rate_prefs", Context.MODE_PRIVATE);
    }

    public static void putFlag(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** When the flag is up, lowers it and asks the user to rate the app. */
    public static void checkRatePrompt(String key, final Activity activity) {
        if (!prefs(activity).getBoolean(key, false)) {
            return;
        }
        putFlag(key, false, activity);
        new AlertDialog.Builder(activity)
                .setTitle("Rate " + AppInfo.appName)
                .setMessage("Did the app find your files? Please rate it on the store.")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppInfo.storeUrl)));
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
