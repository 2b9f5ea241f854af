/*
 * Home screen that asks for storage and contacts permissions, then for ad consent, before the
 * start button is bound. onCreate calls hasRequiredPermissions, which shows a dialog and requests
 * any missing permissions with request code 300; onRequestPermissionsResult calls setupGdpr once
 * all four are granted. ConsentManager reports back through the Callback methods, which pass the
 * choice to the ad SDK and call refreshState, where initViews binds the start button that opens
 * SelectContactOrFilesToRecoverActivity. The options menu resets consent, rates, shares, and opens
 * the privacy policy or more-apps links only when a network is connected.
 */
package tordatia.recoverdeletedfiles;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.michaelflisar.gdprdialog.GDPRSetup;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AdNetworks;
import unnamed.AppInfo;
import unnamed.BaseActivity;
import unnamed.ConsentManager;
import unnamed.ConsentRequest;
import unnamed.ConsentState;
import unnamed.ConsentType;
import unnamed.ContextHelper;
import unnamed.LocationCheck;
import unnamed.MessageDialog;
import unnamed.StandardDialog;

public class MainActivity extends BaseActivity implements View.OnClickListener, ConsentManager.Callback {

    public ImageView startButton;
    /**
     * Set by loadPackageName during refreshState; it stays empty until a consent callback has run.
     */
    public static String packageName = "";
    /**
     * Kept so that onConsentNeedsToBeRequested can show the dialog with the same setup that was
     * passed to checkConsent.
     */
    public GDPRSetup gdprSetup;
    /**
     * True for 2 seconds after a first back press; a second press inside that window exits.
     */
    public boolean exitPending = false;

    /**
     * Passes the choice to the ad SDK with the current time as its timestamp, shows a toast naming
     * the choice, then calls refreshState so the start button gets bound.
     */
    public final void setAdsConsent(boolean isAdsPersonalized) {
        StartAppSDK.setUserConsent(
                MainActivity.this,
                "pas", System.currentTimeMillis(),
                isAdsPersonalized);

        if (isAdsPersonalized) {
            Toast.makeText(MainActivity.this, "Consented for Personalized ads", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(MainActivity.this, "Consented for non Personalized ads", Toast.LENGTH_LONG).show();
        }

        refreshState();
    }



    /**
     * Finds and initializes views
     */
    public final void initViews() {
        startButton= findViewById(R.id.ivStart);
        startButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            Toast.makeText(MainActivity.this, "click BACK again to exit", Toast.LENGTH_LONG).show();

            // The handler is created on the main thread here; after 2000 ms it clears the flag, so
            // a later press counts as a first press again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivStart:
                   openSelection();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // When a permission is missing, the dialog is shown and false comes back, so GDPR setup
        // waits for onRequestPermissionsResult.
        if (hasRequiredPermissions()) {
            setupGdpr();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "onDestroy");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.consent:
                // Clears the stored consent and then runs the same consent check as at startup.
                ConsentManager.getInstance().resetConsent();
                setupGdpr();
                break;
            case R.id.rate:
                rateApp();

                break;
            case R.id.share:
                shareApp();
                break;
            case R.id.privacy_policy:
                // Both network-dependent items check connectivity first and only show a toast when
                // offline.
                if (isNetworkAvailable()) {
                    startActivity(new Intent(getApplicationContext(), WebviewActivity.class));

                } else {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();

                }


                break;
            case R.id.more:
                if (isNetworkAvailable()) {
                    openMoreApps();


                } else {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();

                }

                break;
            default:
                break;

        }

        // Returns true for every item, including unknown ones, so each selection counts as handled
        // here.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e("MainActivity", "Permission callback called-------");


        // 300 is the request code that hasRequiredPermissions passes to requestPermissions.
        if (requestCode == 300) {
            // Prefilled with PERMISSION_GRANTED, so a permission left out of this request because it
            // was already held counts as granted.
            Map<String, Integer> perms = new HashMap<>();

            perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.WRITE_CONTACTS, PackageManager.PERMISSION_GRANTED);

            // An empty result array is ignored, so neither a dialog nor the GDPR step follows.
            if (grantResults.length > 0) {
                // The results overwrite the prefilled entries; permissions and grantResults are
                // parallel arrays. For example, if only READ_CONTACTS was requested and denied,
                // the map holds GRANTED for the other three and DENIED for it, so the else branch
                // runs.
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }

                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED
                        ) {

                    Log.e("MainActivity", "sms & location services permission granted");
                    setupGdpr();
                    // Permissions granted.
                } else {
                    Log.e("MainActivity", "Some permissions are not granted ask again ");
                    //permission is denied (this is the first time, when "never ask again" is not checked) so ask again explaining the usage of permission
                    //shouldShowRequestPermissionRationale will return true
                    if (ActivityHelper.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityHelper.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            || ActivityHelper.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS) || ActivityHelper.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_CONTACTS)
                            ) {
                        // OK calls hasRequiredPermissions again, which shows its dialog for
                        // whatever is still missing; its return value is not used here, and Cancel
                        // does nothing.
                        showPermissionDialog("Storage and Contact Permissions are required for this app", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    hasRequiredPermissions();
                                }

                            }
                        });


                    }
                    //permission is denied (and never ask again is  checked)
                    //shouldShowRequestPermissionRationale will return false
                    else {
                        Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                .show();

                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Initializes GDPR
     */
    public final void setupGdpr() {
        // Create a GDPR Setup
        gdprSetup = new GDPRSetup(AdNetworks.STARTAPP)
                .a(WebviewActivity.PRIVACY_POLICY_URL)
                .a(true)
                .b(true)
                .a(LocationCheck.CONFIGURED)
                .c(true)
                .d(true)
                .a(false)
                .e(true);

        // Show the GDPR Consent Dialog
        ConsentManager.getInstance().checkConsent(MainActivity.this, gdprSetup);
    }

    /**
     * Checks and gets required permissions
     *
     * @return true if all required permissions are obtained
     */
    public final boolean hasRequiredPermissions() {


        // Each of the four permissions is checked, and only those not yet granted go into the
        // request list, so the system prompt asks for just those.
        int writeStoragePermission = ContextHelper.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readStoragePermission = ContextHelper.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int readContactsPermission = ContextHelper.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        int writeContactsPermission = ContextHelper.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS);


        List<String> listPermissionsNeeded = new ArrayList<>();

        if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (readContactsPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_CONTACTS);
        }

        if (writeContactsPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_CONTACTS);
        }


        // If there are permissions to display in the dialog which were not previously accepted.
        if (!listPermissionsNeeded.isEmpty()) {
            // Built as not cancelable, so the user answers through its two buttons.
            StandardDialog dialog = new StandardDialog(this, StandardDialog.ButtonsOrientation.VERTICAL)
                    .setTopColorRes(R.color.colorPrimary)
                    .setButtonsColorRes(R.color.colorPrimary)
                    .setIcon(R.drawable.ic_info_outline)
                    .setTitle("Grant Permission?")
                    .setCancelable(false)
                    .setMessage(R.string.notify_permission_info);


            dialog.setPositiveButton("Accept", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The answer comes back in onRequestPermissionsResult with code 300.
                    ActivityHelper.requestPermissions(MainActivity.this,
                            listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                            300);
                }
            });

            dialog.setNegativeButton("Decline", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Declining finishes the activity without making any permission request.
                    Toast.makeText(MainActivity.this, "Permission not granted!", Toast.LENGTH_SHORT).show();
                    MainActivity.this.finish();
                }
            });

            dialog.show();

            // Returns false as soon as the dialog is shown; the answer arrives later through the
            // button listeners, so a caller must not treat false as a denial.
            return false;
        } else {
            return true;
        }
    }


    public final void openSelection(){
        Intent intent = new Intent(this, SelectContactOrFilesToRecoverActivity.class);
        startActivity(intent);
    }

    /**
     * Stores the package name in the static field as well as returning it; refreshState does not
     * use the return value.
     */
    public String loadPackageName() {
        packageName = getPackageName();
        return packageName;
    }

    public void rateApp() {
        Uri uri = Uri.parse(AppInfo.storeUrl);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Starts the store page with NEW_TASK and CLEAR_TASK, so the task it opens in is cleared
        // first.
        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Counts a network that is still connecting as available, and returns false when there is no
     * active network.
     */
    public boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Refreshes state based on new condition
     */
    public final void refreshState() {
        // Runs on every consent result and binds the start button each time, setting the same
        // listener again.
        loadPackageName();
        initViews();
    }

    /**
     * Refreshes state after the user's consent choice
     */
    public final void refreshOnConsent(boolean isAdsPersonalized) {
        // The argument is not used: this only refreshes and does not pass the choice to the ad SDK
        // as setAdsConsent does.
        refreshState();
    }

    /**
     * Opens link to all app
     */
    public final void openMoreApps() {
        Uri uri = Uri.parse(AppInfo.moreAppsUrl);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shares app
     */
    public final void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The text ends with the store URL so that receivers get a link.
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                AppInfo.appName + " is the best app to recover all your deleted files and also contacts. So what are you waiting for, download now. :" + AppInfo.storeUrl);
        startActivity(Intent.createChooser(sendIntent, "Share using"));
    }

    /**
     * Displays permission dialog
     *
     * @param message The string to be displayed
     * @param listener A listener that listens the selections
     */
    public final void showPermissionDialog(String message,
                                      DialogInterface.OnClickListener listener) {
        // OK and Cancel share one listener, which tells them apart by its which argument, as the
        // caller in onRequestPermissionsResult does with BUTTON_POSITIVE.
        MessageDialog.Builder builder = new MessageDialog.Builder(this);

        builder.setMessage(message);
        builder.setPositiveButton("OK", listener);
        builder.setNegativeButton("Cancel", listener);
        builder.create().show();
    }

    @Override
    public void onConsentNeedsToBeRequested(ConsentRequest result) {
        // Show Dialog to ask for user conset

        ConsentManager.getInstance().showDialog(MainActivity.this, gdprSetup, result.getLocation());
    }

    @Override
    public void onConsentInfoUpdate(ConsentState status, boolean userConsent) {

        // With userConsent the choice goes to the ad SDK through setAdsConsent; otherwise only
        // refreshOnConsent runs. Automatic and explicit personal consent fall through to the same
        // call, and any other consent value matches no case and does nothing.
        if (userConsent) {

            switch (status.getConsent()) {
                case AUTOMATIC_PERSONAL_CONSENT:

                case PERSONAL_CONSENT:
                    setAdsConsent(status.getConsent().isPersonal());
                    break;

                case NON_PERSONAL_CONSENT_ONLY:
                    // The comparison is false in this case because the consent is
                    // NON_PERSONAL_CONSENT_ONLY, so setAdsConsent(false) runs.
                    setAdsConsent(ConsentType.PERSONAL_CONSENT == status.getConsent());
                    break;
            }
        } else {
            switch (status.getConsent()) {
                case AUTOMATIC_PERSONAL_CONSENT:

                case PERSONAL_CONSENT:
                case NON_PERSONAL_CONSENT_ONLY:

                    refreshOnConsent(status.getConsent().isPersonal());
                    break;
            }
        }
    }
}
