// Stand-in for Google Mobile Ads' AdMob adapter, an ad service that no registry here serves; the
// app only names this class as the key of its request extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
