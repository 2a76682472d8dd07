package com.renmerel.adengine.fetchdatfromcms.modal

import com.google.gson.annotations.SerializedName

/**
 * Same shape as Greedy; the counts are Strings that need parsing.
 */
data class InMobi(
    val AdType: String,
    @SerializedName("Banner") val banner: String,
    @SerializedName("Interstitial") val interstitial: String,
    @SerializedName("Interstitial_Count") val interstitial_Count: String,
    @SerializedName("Rewarded") val rewarded: String,
    @SerializedName("Rewarded_Count") val rewarded_Count: String
)
