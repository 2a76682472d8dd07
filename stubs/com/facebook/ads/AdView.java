// Stand-in for Meta Audience Network's AdView (com.facebook.ads): a plain banner view showing "Ad".
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import standin.AdLabel;

public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    /** Reports on the main looper: loaded with an "Ad" label, or an error for an empty placement id. */
    public void loadAd(AdViewLoadConfig config) {
        AdListener listener = config.adListener;
        // Unlike the real SDK, nothing is fetched: every non-empty placement id loads on the next
        // main-looper turn.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                if (listener != null) {
                    listener.onError(this, new AdError(1001, "Empty placement id"));
                }
                return;
            }
            AdLabel.show(this);
            if (listener != null) {
                listener.onAdLoaded(this);
                // The real SDK logs an impression only once the banner is seen on screen, not
                // right after loading as here.
                listener.onLoggingImpression(this);
            }
        });
    }

    public static class AdViewLoadConfigBuilder {
        private AdListener adListener;

        public AdViewLoadConfigBuilder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(adListener);
        }
    }

    public static class AdViewLoadConfig {
        private final AdListener adListener;

        private AdViewLoadConfig(AdListener adListener) {
            this.adListener = adListener;
        }
    }
}
