/*
 * Keeps one shared instance whose preferences come from init, which must run before checkConsent,
 * showDialog or resetConsent; the asking activity must implement Callback, and a kept choice is
 * reported with userConsent false, a fresh dialog answer with true.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.michaelflisar.gdprdialog.GDPRSetup;

/**
 * Stand-in for the GDPR consent dialog library's manager: keeps the user's choice in
 * SharedPreferences and asks for it with a plain dialog.
 */
public class ConsentManager {
    private static final String KEY = "consent";
    private static ConsentManager instance;
    private SharedPreferences prefs;

    /** What the asking activity implements. */
    public interface Callback {
        void onConsentNeedsToBeRequested(ConsentRequest request);

        void onConsentInfoUpdate(ConsentState state, boolean userConsent);
    }

    public static ConsentManager getInstance() {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("gdpr_consent", Context.MODE_PRIVATE);
    }

    public void checkConsent(Activity activity, GDPRSetup setup) {
        Callback callback = (Callback) activity;
        String kept = prefs.getString(KEY, null);
        if (kept != null) {
            callback.onConsentInfoUpdate(new ConsentState(ConsentType.valueOf(kept)), false);
        } else {
            callback.onConsentNeedsToBeRequested(new ConsentRequest(setup.locationCheck));
        }
    }

    public void showDialog(final Activity activity, GDPRSetup setup, LocationCheck location) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ConsentType type = which == DialogInterface.BUTTON_POSITIVE
                        ? ConsentType.PERSONAL_CONSENT : ConsentType.NON_PERSONAL_CONSENT_ONLY;
                prefs.edit().putString(KEY, type.name()).apply();
                ((Callback) activity).onConsentInfoUpdate(new ConsentState(type), true);
            }
        };
        new AlertDialog.Builder(activity)
                .setTitle("Ads and your data")
                .setMessage("This app shows ads. May they be personalised to you? Privacy policy: "
                        + setup.policyUrl)
                .setCancelable(false)
                .setPositiveButton("Personalised ads", listener)
                .setNegativeButton("Non-personalised ads", listener)
                .show();
    }

    public void resetConsent() {
        prefs.edit().remove(KEY).apply();
    }
}
