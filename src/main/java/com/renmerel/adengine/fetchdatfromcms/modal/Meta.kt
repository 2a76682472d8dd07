package com.renmerel.adengine.fetchdatfromcms.modal

import com.google.gson.annotations.SerializedName

/**
 * Adds Native to the Greedy shape; the counts are Strings.
 */
data class Meta(
    val AdType: String,
    @SerializedName("Banner") val banner: String,
    @SerializedName("Interstitial") val interstitial: String,
    @SerializedName("Interstitial_Count") val interstitial_Count: String,
    @SerializedName("Native") val native: String,
    @SerializedName("Rewarded") val rewarded: String,
    @SerializedName("Rewarded_Count") val rewarded_Count: String
)
