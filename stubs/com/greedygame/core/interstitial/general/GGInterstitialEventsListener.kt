// Stand-in for GreedyGame's interstitial listener (com.greedygame.core.interstitial.general.GGInterstitialEventsListener).
package com.greedygame.core.interstitial.general

import com.greedygame.core.models.general.AdErrors

interface GGInterstitialEventsListener {
    fun onAdLoaded()
    fun onAdLoadFailed(cause: AdErrors)
    fun onAdShowFailed()
    fun onAdOpened()
    fun onAdClosed()
}
