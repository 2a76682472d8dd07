// Stand-in for Google Mobile Ads' AppOpenAd (com.google.android.gms.ads.appopen): a plain full-screen app-open ad.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseFullScreenAd;

public class AppOpenAd extends BaseFullScreenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private AppOpenAd() {
    }

    /** Reports on the main looper: a plain ad, or a failure for an empty ad unit id. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation,
                            AppOpenAdLoadCallback loadCallback) {
        load(adUnitId, AppOpenAd::new, loadCallback);
    }

    /** Reports shown, then dismissed, on the main looper; an ad shows only once. */
    public void show(Activity activity) {
        show((Runnable) null);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
