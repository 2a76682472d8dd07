// Stand-in for Google Mobile Ads' RewardedAd (com.google.android.gms.ads.rewarded): a plain full-screen ad that rewards.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseFullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends BaseFullScreenAd {
    private RewardedAd() {
    }

    /** Reports on the main looper: a plain ad, or a failure for an empty ad unit id. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            RewardedAdLoadCallback loadCallback) {
        load(adUnitId, RewardedAd::new, loadCallback);
    }

    /** Reports shown, the reward, then dismissed, on the main looper; an ad shows only once. */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        show(() -> rewardListener.onUserEarnedReward(new RewardItem() {
        }));
    }
}
