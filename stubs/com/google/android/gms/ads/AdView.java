// Stand-in for Google Mobile Ads' AdView (com.google.android.gms.ads): a plain banner view showing "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import standin.AdLabel;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports on the main looper, as the SDK does: loaded with an "Ad" label, or failed for an empty ad unit id. */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (EmptyAdUnitId.reported(adUnitId, adListener)) {
                return;
            }
            AdLabel.show(this);
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
