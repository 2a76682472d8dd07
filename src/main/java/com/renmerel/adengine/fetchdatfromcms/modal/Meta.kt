package com.renmerel.adengine.fetchdatfromcms.modal

/**
 * Adds Native to the GreedyX shape; the counts are Strings.
 */
data class Meta(
    val AdType: String,
    val Banner: String,
    val Interstitial: String,
    val Interstitial_Count: String,
    val Native: String,
    val Rewarded: String,
    val Rewarded_Count: String
)
