/*
 * Holds ad settings as plain strings for Gson; the annotations map the capitalized JSON keys onto
 * lowercase properties, while AdType matches its key as named.
 */
package com.renmerel.adengine.fetchdatfromcms.modal

import com.google.gson.annotations.SerializedName

data class Unity (
    val AdType               : String,
    @SerializedName("Banner") val banner               : String,
    @SerializedName("Interstitial") val interstitial         : String,
    @SerializedName("Interstitial_Count") val interstitial_Count    : String,
    @SerializedName("Test_Mode") val test_Mode            : String
)
