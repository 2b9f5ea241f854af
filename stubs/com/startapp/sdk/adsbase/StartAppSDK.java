package com.startapp.sdk.adsbase;

import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK's StartAppSDK: keeps the last user consent it is given and
 * sends it nowhere.
 */
public class StartAppSDK {
    public static String consentType;
    public static long consentTimestamp;
    public static Boolean consentGiven;

    public static void setUserConsent(Context context, String type, long timestamp, boolean given) {
        consentType = type;
        consentTimestamp = timestamp;
        consentGiven = given;
    }
}
