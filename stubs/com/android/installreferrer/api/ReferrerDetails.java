// Stand-in for Play Install Referrer, a store service that no registry here serves: without a
// store there are no details, and InstallReferrerClient never hands one out.
package com.android.installreferrer.api;

public class ReferrerDetails {

    public String getInstallReferrer() {
        return "";
    }

    public long getReferrerClickTimestampSeconds() {
        return 0;
    }

    public long getInstallBeginTimestampSeconds() {
        return 0;
    }

    public boolean getGooglePlayInstantParam() {
        return false;
    }
}
