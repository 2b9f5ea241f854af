package com.michaelflisar.gdprdialog;

import unnamed.AdNetworks;
import unnamed.LocationCheck;

/**
 * Stand-in for the GDPR consent dialog library's setup: keeps the values the app passes, under the
 * method names the app calls.
 */
public class GDPRSetup {
    public final AdNetworks adNetworks;
    public String policyUrl;
    public boolean a, b, c, d, e;
    public LocationCheck locationCheck;

    public GDPRSetup(AdNetworks adNetworks) {
        this.adNetworks = adNetworks;
    }

    /** The privacy-policy address. */
    public GDPRSetup a(String policyUrl) {
        this.policyUrl = policyUrl;
        return this;
    }

    public GDPRSetup a(boolean value) {
        a = value;
        return this;
    }

    public GDPRSetup b(boolean value) {
        b = value;
        return this;
    }

    public GDPRSetup a(LocationCheck locationCheck) {
        this.locationCheck = locationCheck;
        return this;
    }

    public GDPRSetup c(boolean value) {
        c = value;
        return this;
    }

    public GDPRSetup d(boolean value) {
        d = value;
        return this;
    }

    public GDPRSetup e(boolean value) {
        e = value;
        return this;
    }
}
