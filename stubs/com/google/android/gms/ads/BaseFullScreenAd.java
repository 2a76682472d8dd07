// Helper of the Google Mobile Ads stand-ins, no SDK class: the load-and-show logic of AppOpenAd, InterstitialAd and RewardedAd.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import java.util.function.Supplier;

public abstract class BaseFullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    /** Reports on the main looper: the ad {@code create} makes, or a failure for an empty ad unit id. */
    protected static <T> void load(String adUnitId, Supplier<T> create, AdLoadCallback<T> loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (EmptyAdUnitId.is(adUnitId)) {
                loadCallback.onAdFailedToLoad(EmptyAdUnitId.error());
            } else {
                loadCallback.onAdLoaded(create.get());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * Reports shown, the reward (if there is one), then dismissed, on the main looper; an ad shows
     * only once. Without a reward, nothing is reported unless a callback is set.
     */
    protected void show(Runnable reward) {
        Handler main = new Handler(Looper.getMainLooper());
        boolean again = shown;
        shown = true;
        main.post(() -> {
            if (reward == null && fullScreenContentCallback == null) {
                return;
            }
            if (again) {
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdFailedToShowFullScreenContent(
                            new AdError(1, "The ad has already been shown", "com.google.android.gms.ads"));
                }
                return;
            }
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
            }
            main.post(() -> {
                if (reward != null) {
                    reward.run();
                }
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdDismissedFullScreenContent();
                }
            });
        });
    }
}
