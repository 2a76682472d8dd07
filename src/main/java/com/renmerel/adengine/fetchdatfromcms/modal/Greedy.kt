/*
 * Gson model for the Greedy block, with counts held as Strings.
 */
package com.renmerel.adengine.fetchdatfromcms.modal

/**
 * None of the fields is annotated, so the JSON keys must match these property names exactly.
 */
data class Greedy(
    val AdType: String,
    val Banner: String,
    val Interstitial: String,
    val Interstitial_Count: String,
    val Rewarded: String,
    val Rewarded_Count: String
)
