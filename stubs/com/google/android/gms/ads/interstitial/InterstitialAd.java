// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads.interstitial): a plain full-screen ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseFullScreenAd;

public class InterstitialAd extends BaseFullScreenAd {
    private InterstitialAd() {
    }

    /** Reports on the main looper: a plain ad, or a failure for an empty ad unit id. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        load(adUnitId, InterstitialAd::new, loadCallback);
    }

    /** Reports shown, then dismissed, on the main looper; an ad shows only once. */
    public void show(Activity activity) {
        show((Runnable) null);
    }
}
