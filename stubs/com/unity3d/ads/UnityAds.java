// Stand-in for Unity Ads' UnityAds (com.unity3d.ads): loads and shows plain full-screen ads by placement id.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    /** Placements loaded and not shown yet. */
    private static final Set<String> loadedPlacements = new HashSet<>();

    private UnityAds() {
    }

    /** Reports on the main looper: loaded, or a failure for an empty placement id. */
    public static void load(String placementId, IUnityAdsLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INVALID_ARGUMENT,
                        "Empty placement id");
                return;
            }
            loadedPlacements.add(placementId);
            listener.onUnityAdsAdLoaded(placementId);
        });
    }

    /**
     * A loaded placement reports start, then completed, on the main looper and is used up; any
     * other placement reports a NOT_READY failure.
     */
    public static void show(Activity activity, String placementId, UnityAdsShowOptions showOptions,
                            IUnityAdsShowListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        boolean ready = loadedPlacements.remove(placementId);
        main.post(() -> {
            if (!ready) {
                listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY,
                        "Placement " + placementId + " is not ready");
                return;
            }
            listener.onUnityAdsShowStart(placementId);
            main.post(() -> listener.onUnityAdsShowComplete(placementId,
                    UnityAdsShowCompletionState.COMPLETED));
        });
    }

    public enum UnityAdsLoadError {
        INVALID_ARGUMENT
    }

    public enum UnityAdsShowError {
        NOT_READY
    }

    public enum UnityAdsShowCompletionState {
        SKIPPED,
        COMPLETED
    }
}
