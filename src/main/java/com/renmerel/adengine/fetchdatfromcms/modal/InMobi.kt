package com.renmerel.adengine.fetchdatfromcms.modal

/**
 * Same shape as GreedyX; the counts are Strings that need parsing.
 */
data class InMobi(
    val AdType: String,
    val Banner: String,
    val Interstitial: String,
    val Interstitial_Count: String,
    val Rewarded: String,
    val Rewarded_Count: String
)
