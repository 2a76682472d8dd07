// Stand-in for InMobi's InMobiBanner (com.inmobi.ads): a plain banner view showing "Ad".
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import com.inmobi.ads.listeners.BannerAdEventListener;
import standin.AdLabel;

public class InMobiBanner extends RelativeLayout {
    private final long placementId;
    private BannerAdEventListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    /** Reports on the main looper: loaded with an "Ad" label, or a failure for an unset (0) placement id. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == 0L) {
                if (listener != null) {
                    listener.onAdLoadFailed(this, new InMobiAdRequestStatus(
                            InMobiAdRequestStatus.StatusCode.REQUEST_INVALID, "Invalid placement id"));
                }
                return;
            }
            AdLabel.show(this);
            if (listener != null) {
                AdMetaInfo info = new AdMetaInfo();
                listener.onAdFetchSuccessful(this, info);
                listener.onAdLoadSucceeded(this, info);
            }
        });
    }
}
