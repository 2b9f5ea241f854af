package com.startapp.sdk.adsbase;

/**
 * Stand-in for the StartApp ad SDK's StartAppAd: keeps the auto-interstitial settings it is given
 * and shows no ad.
 */
public class StartAppAd {
    public static boolean autoInterstitialEnabled;
    public static AutoInterstitialPreferences autoInterstitialPreferences;

    public static void enableAutoInterstitial() {
        autoInterstitialEnabled = true;
    }

    public static void setAutoInterstitialPreferences(AutoInterstitialPreferences preferences) {
        autoInterstitialPreferences = preferences;
    }
}
