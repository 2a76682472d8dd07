package com.renmerel.adengine.listeners

/**
 * Called once the ad step is over (ad dismissed or failed, or no ad due), so the caller moves on.
 */
interface OnAdShownListener {
    fun toLaunchPageInAfterAd()
}
