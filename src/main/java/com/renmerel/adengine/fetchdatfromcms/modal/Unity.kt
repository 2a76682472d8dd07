package com.renmerel.adengine.fetchdatfromcms.modal

/**
 * Every setting, including the count and test mode flags, arrives as a String.
 */
data class Unity (
    val AdType               : String,
    val Banner               : String,
    val Interstitial         : String,
    val Interstitial_Count    : String,
    val Test_Mode            : String
)
