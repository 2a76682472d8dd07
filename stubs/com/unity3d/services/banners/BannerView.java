// Stand-in for Unity Ads' BannerView (com.unity3d.services.banners): a plain banner view showing "Ad".
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import standin.AdLabel;

public class BannerView extends RelativeLayout {
    private final String placementId;
    private final UnityBannerSize size;
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    public IListener getListener() {
        return listener;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /** Reports on the main looper: loaded with an "Ad" label, or a failure for an empty placement id. */
    public void load() {
        // This stub loads even if Unity Ads was never initialised; the real BannerView needs a
        // successful UnityAds.initialize first.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                if (listener != null) {
                    listener.onBannerFailedToLoad(this, new BannerErrorInfo("Empty placement id"));
                }
                return;
            }
            AdLabel.show(this);
            if (listener != null) {
                listener.onBannerLoaded(this);
            }
        });
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerClick(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerAdView);
    }
}
