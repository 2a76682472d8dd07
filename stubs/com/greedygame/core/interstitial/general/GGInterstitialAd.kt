// Stand-in for GreedyGame's interstitial (com.greedygame.core.interstitial.general.GGInterstitialAd); no network.
package com.greedygame.core.interstitial.general

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.greedygame.core.models.general.AdErrors

class GGInterstitialAd(private val context: Context, val unitId: String) {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var listener: GGInterstitialEventsListener? = null

    var isAdLoaded: Boolean = false
        private set

    fun setListener(listener: GGInterstitialEventsListener) {
        this.listener = listener
    }

    /** Reports on the main looper: loaded for a unit id, failed for an empty one. */
    fun loadAd() {
        mainHandler.post {
            if (unitId.isEmpty()) {
                isAdLoaded = false
                listener?.onAdLoadFailed(AdErrors.INVALID_UNIT_ID)
            } else {
                isAdLoaded = true
                listener?.onAdLoaded()
            }
        }
    }

    /** A loaded ad opens, then closes, and is used up; without one showing fails. */
    fun show() {
        mainHandler.post {
            if (!isAdLoaded) {
                listener?.onAdShowFailed()
                return@post
            }
            isAdLoaded = false
            listener?.onAdOpened()
            listener?.onAdClosed()
        }
    }
}
