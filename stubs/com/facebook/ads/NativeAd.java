// Stand-in for Meta Audience Network's NativeAd (com.facebook.ads): a native ad for a placement.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }
}
