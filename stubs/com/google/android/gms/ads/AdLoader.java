// Stand-in for Google Mobile Ads' AdLoader (com.google.android.gms.ads): delivers one plain native ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeAdListener = builder.nativeAdListener;
        adListener = builder.adListener;
    }

    /** Reports on the main looper: a plain native ad, or a failure for an empty ad unit id. */
    public void loadAd(AdRequest adRequest) {
        // The request argument is ignored and nothing is fetched. Any non-empty ad unit id gets
        // the same fixed ad, whereas the SDK loads real creatives that can fail for other reasons.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (EmptyAdUnitId.reported(adUnitId, adListener)) {
                return;
            }
            if (nativeAdListener != null) {
                nativeAdListener.onNativeAdLoaded(new PlainNativeAd());
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    /** The plain ad: every asset present. */
    private static final class PlainNativeAd extends NativeAd {
        private final MediaContent mediaContent = new MediaContent() {
        };

        @Override
        public String getHeadline() {
            return "Ad";
        }

        @Override
        public String getBody() {
            return "Ad body";
        }

        @Override
        public String getCallToAction() {
            return "Open";
        }

        @Override
        public NativeAd.Image getIcon() {
            // Each call makes a new plain gray image, and every asset is present here, whereas the
            // SDK's icon and other assets may be null.
            return new NativeAd.Image() {
                @Override
                public Drawable getDrawable() {
                    return new ColorDrawable(Color.GRAY);
                }
            };
        }

        @Override
        public String getPrice() {
            return "Free";
        }

        @Override
        public String getStore() {
            return "Store";
        }

        @Override
        public Double getStarRating() {
            return 4.0;
        }

        @Override
        public String getAdvertiser() {
            return "Advertiser";
        }

        @Override
        public MediaContent getMediaContent() {
            return mediaContent;
        }
    }
}
