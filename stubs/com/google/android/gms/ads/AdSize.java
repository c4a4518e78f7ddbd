// Stand-in for Google Mobile Ads, an ad service that no registry here serves: there is no ad network.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
