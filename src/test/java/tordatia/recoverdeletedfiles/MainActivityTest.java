/*
 * Robolectric tests for app start, the permission and consent dialogs, the options menu, back
 * handling and the selection screen. setUp clears StartAppSDK.consentGiven, the static the tests
 * read to see what consent reached the ad SDK. The helpers idle and click are static and also used
 * by the other test classes. idle runs the paused main looper's queue, and click presses a dialog
 * button and then idles, so work posted by the click has run before the assertions. startGranted
 * grants every permission first, so MainActivity skips the permission dialog.
 */
package tordatia.recoverdeletedfiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The four storage and contact permissions the app requests; the result arrays passed to
     * onRequestPermissionsResult below line up with this order.
     */
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS};

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Cleared so each test sees only the consent passed during that test.
        StartAppSDK.consentGiven = null;
    }

    static void idle() {
        // Runs everything queued on the main looper, such as posted click handlers and AsyncTask
        // completions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a dialog button: android.R.id.button1 is the positive one, button2 the negative. */
    static void click(Dialog dialog, int buttonId) {
        dialog.findViewById(buttonId).performClick();
        idle();
    }

    private MainActivity startGranted() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        return Robolectric.setupActivity(MainActivity.class);
    }

    private void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network info makes the app's network check pass; null means no active
        // network.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void startRunsAdsHandlerAndOpensHomeBehindPermissionDialog() {
        // getApplication returns the manifest's application class, and AdsHandler's setup enables
        // auto interstitials every 30 seconds.
        assertTrue(app instanceof AdsHandler);
        assertTrue(StartAppAd.autoInterstitialEnabled);
        assertEquals(30, StartAppAd.autoInterstitialPreferences.secondsBetweenAds);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // With nothing granted, the start shows the permission dialog while the activity stays
        // open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void permissionDialogAcceptRequestsMissingWithCode300AndDeclineFinishes() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        click(ShadowDialog.getLatestDialog(), android.R.id.button1);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Accepting requests all four permissions with code 300, the code the result callback is
        // later called with.
        assertEquals(300, request.requestCode);
        assertEquals(4, request.requestedPermissions.length);
        assertFalse(activity.isFinishing());

        // Declining shows a toast and finishes the activity.
        click(ShadowDialog.getLatestDialog(), android.R.id.button2);
        assertEquals("Permission not granted!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionAnswerGrantedAsksConsentRefusedWithRationaleAsksAgainElseToasts() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // -1 is PackageManager.PERMISSION_DENIED; the new int[4] further down is all zeros, which
        // is PERMISSION_GRANTED.
        int[] refused = {-1, -1, -1, -1};
        activity.onRequestPermissionsResult(300, PERMISSIONS, refused);
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());

        // Once a contact permission needs a rationale, a refusal brings the rationale dialog, and
        // accepting it shows another dialog with a positive button.
        shadowOf(app.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        activity.onRequestPermissionsResult(300, PERMISSIONS, refused);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Storage and Contact Permissions are required for this app",
                shadowOf(rationale).getMessage().toString());
        click(rationale, android.R.id.button1);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1) != null);

        // With all four granted, the app moves on to the consent dialog, whose message carries the
        // privacy policy address.
        activity.onRequestPermissionsResult(300, PERMISSIONS, new int[4]);
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(consent).getMessage().toString().contains("https://policy.example/home"));
    }

    @Test
    public void consentPickReachesStartAppIsKeptAndCanBeReset() {
        MainActivity activity = startGranted();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        // The consent dialog cannot be dismissed without a choice.
        assertFalse(shadowOf(consent).isCancelable());
        // button2 chooses non-personalized ads, which reach the SDK as false.
        click(consent, android.R.id.button2);
        assertEquals(Boolean.FALSE, StartAppSDK.consentGiven);
        assertEquals("Consented for non Personalized ads", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ivStart).performClick();
        assertEquals(SelectContactOrFilesToRecoverActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The next start uses the kept choice without asking or passing it again.
        StartAppSDK.consentGiven = null;
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        // The latest dialog is still the one from the first start, so the second start showed no
        // consent dialog, yet its start button is wired.
        assertEquals(consent, ShadowDialog.getLatestDialog());
        assertTrue(again.findViewById(R.id.ivStart).hasOnClickListeners());

        // The consent menu item reopens the dialog so the choice can change; button1 chooses
        // personalized ads.
        shadowOf(again).clickMenuItem(R.id.consent);
        click(ShadowDialog.getLatestDialog(), android.R.id.button1);
        assertEquals(Boolean.TRUE, StartAppSDK.consentGiven);
        assertEquals("Consented for Personalized ads", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuOpensStoreShareAndPolicyAndNetworkItemsNeedNetwork() {
        ShadowActivity shadow = shadowOf(startGranted());
        shadow.clickMenuItem(R.id.rate);
        assertEquals(AppInfo.storeUrl, shadow.getNextStartedActivity().getDataString());
        shadow.clickMenuItem(R.id.share);
        // Share wraps the send intent in a chooser, so the intent carrying the text is the
        // chooser's EXTRA_INTENT.
        Intent send = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(AppInfo.storeUrl));

        // While offline, the policy and more-apps items start nothing and show the no-connection
        // toast instead.
        setNetwork(false);
        shadow.clickMenuItem(R.id.privacy_policy);
        shadow.clickMenuItem(R.id.more);
        assertNull(shadow.getNextStartedActivity());
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());

        setNetwork(true);
        shadow.clickMenuItem(R.id.more);
        assertEquals(AppInfo.moreAppsUrl, shadow.getNextStartedActivity().getDataString());
        shadow.clickMenuItem(R.id.privacy_policy);
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class,
                shadow.getNextStartedActivity()).setup().get();
        // WebviewActivity sets a bare WebView as its content, so it is the first child of the
        // content frame.
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://policy.example/home", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity activity = startGranted();
        // The first press only warns; the second press right after finishes the activity.
        activity.onBackPressed();
        assertEquals("click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectionScreenOpensTheThreeFlowsAndGoesBack() {
        SelectContactOrFilesToRecoverActivity activity =
                Robolectric.setupActivity(SelectContactOrFilesToRecoverActivity.class);
        // Each clickable item and the screen it should open are paired by index with the array
        // below.
        int[] items = {R.id.tvRecoverFiles, R.id.tvRecoverContacts, R.id.tvSyncContacts};
        Class<?>[] opened = {FirstActivity.class,
                tordatia.recoverdeletedfiles.recover_contacts.DeletedContacts.class,
                SynchronizeAccountActivity.class};
        for (int i = 0; i < items.length; i++) {
            activity.findViewById(items[i]).performClick();
            assertEquals(opened[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // The back row finishes the selection screen.
        activity.findViewById(R.id.llBackForRecoverySelection).performClick();
        assertTrue(activity.isFinishing());
    }
}
