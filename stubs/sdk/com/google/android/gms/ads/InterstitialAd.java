// Stand-in for the Google Mobile Ads SDK's interstitial ad: a type only, as the app never shows one.
package com.google.android.gms.ads;

public final class InterstitialAd {
}
