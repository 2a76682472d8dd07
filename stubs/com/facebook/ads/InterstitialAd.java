// Stand-in for Meta Audience Network's InterstitialAd (com.facebook.ads): a plain full-screen ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    /** Reports on the main looper: loaded, or an error for an empty placement id. */
    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.adListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                if (listener != null) {
                    listener.onError(this, new AdError(1001, "Empty placement id"));
                }
                return;
            }
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    /**
     * A loaded ad reports displayed, then dismissed, on the main looper and is used up; without a
     * loaded ad this returns false and reports an error.
     */
    public boolean show() {
        Handler main = new Handler(Looper.getMainLooper());
        if (!loaded) {
            main.post(() -> {
                if (listener != null) {
                    listener.onError(this, new AdError(2001, "Ad not loaded"));
                }
            });
            return false;
        }
        loaded = false;
        main.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
            main.post(() -> listener.onInterstitialDismissed(this));
        });
        return true;
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener adListener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(adListener);
        }
    }

    public static class InterstitialLoadAdConfig {
        private final InterstitialAdListener adListener;

        private InterstitialLoadAdConfig(InterstitialAdListener adListener) {
            this.adListener = adListener;
        }
    }
}
