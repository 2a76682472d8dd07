// Stand-in for InMobi's InMobiInterstitial (com.inmobi.ads): a plain full-screen ad.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

public class InMobiInterstitial {
    private final long placementId;
    private final InterstitialAdEventListener listener;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** Reports on the main looper: loaded, or a failure for an unset (0) placement id. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == 0L) {
                listener.onAdLoadFailed(this, new InMobiAdRequestStatus(
                        InMobiAdRequestStatus.StatusCode.REQUEST_INVALID, "Invalid placement id"));
                return;
            }
            ready = true;
            listener.onAdLoadSucceeded(this, new AdMetaInfo());
        });
    }

    /**
     * A loaded ad reports displayed, then dismissed, on the main looper and is used up; without
     * one the display fails.
     */
    public void show() {
        Handler main = new Handler(Looper.getMainLooper());
        boolean wasReady = ready;
        ready = false;
        main.post(() -> {
            if (!wasReady) {
                listener.onAdDisplayFailed(this);
                return;
            }
            listener.onAdDisplayed(this, new AdMetaInfo());
            main.post(() -> listener.onAdDismissed(this));
        });
    }
}
