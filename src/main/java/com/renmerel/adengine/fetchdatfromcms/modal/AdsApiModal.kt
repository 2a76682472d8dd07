/*
 * Top-level Gson model that holds one settings object for each ad network.
 */
package com.renmerel.adengine.fetchdatfromcms.modal

import com.google.gson.annotations.SerializedName

data class AdsApiModal(
    @SerializedName("Admob") val admob: Admob,
    @SerializedName("Greedy") val greedy: Greedy,
    @SerializedName("InMobi") val inMobi: InMobi,
    @SerializedName("Meta") val meta: Meta,
    @SerializedName("Unity") val unity: Unity
)
