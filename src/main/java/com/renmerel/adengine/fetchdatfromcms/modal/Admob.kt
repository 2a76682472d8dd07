/*
 * Gson model for the Admob block, in which every value, counts included, is a String.
 */
package com.renmerel.adengine.fetchdatfromcms.modal

import com.google.gson.annotations.SerializedName

/**
 * Unannotated fields such as App_Open_Count and Native bind to JSON keys spelled exactly like the
 * property name.
 */
data class Admob(
    @SerializedName("App_Open") val app_Open: String,
    val App_Open_Count: String,
    @SerializedName("Banner") val banner: String,
    @SerializedName("Interstitial") val interstitial: String,
    @SerializedName("Interstitial_Count") val interstitial_Count: String,
    val Native: String,
    @SerializedName("Rewarded") val rewarded: String,
    val Rewarded_Count: String
)
