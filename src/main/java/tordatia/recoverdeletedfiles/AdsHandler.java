/*
 * Application subclass whose onCreate initializes the consent manager and then turns on automatic
 * interstitial ads, configured with 30 seconds and 3 activities between ads.
 */
package tordatia.recoverdeletedfiles;

import android.app.Application;

import com.startapp.sdk.adsbase.AutoInterstitialPreferences;
import com.startapp.sdk.adsbase.StartAppAd;

import unnamed.ConsentManager;

public class AdsHandler extends Application {
    @Override
    public void onCreate(){
        super.onCreate();

        // Initializes the consent manager
        ConsentManager.getInstance().init(this);
        // Enables Auto Interstitial Ads
        StartAppAd.enableAutoInterstitial();
        // Sets AutoInterstitial Preferences
        StartAppAd.setAutoInterstitialPreferences(new AutoInterstitialPreferences()
                .setSecondsBetweenAds(30)
                .setActivitiesBetweenAds(3));
    }
}
