package com.startapp.sdk.adsbase;

/**
 * Stand-in for the StartApp ad SDK's AutoInterstitialPreferences: keeps the pacing it is given.
 */
public class AutoInterstitialPreferences {
    public int secondsBetweenAds;
    public int activitiesBetweenAds;

    public AutoInterstitialPreferences setSecondsBetweenAds(int seconds) {
        secondsBetweenAds = seconds;
        return this;
    }

    public AutoInterstitialPreferences setActivitiesBetweenAds(int activities) {
        activitiesBetweenAds = activities;
        return this;
    }
}
