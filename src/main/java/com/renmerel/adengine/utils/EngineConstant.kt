/*
 * Holds process-wide mutable ad settings in one singleton: placeholder app IDs and CMS token, ad
 * unit IDs that start empty, network name strings and display counters.
 */
package com.renmerel.adengine.utils

object EngineConstant {

    var TEST_MODE = false
    var userHasPro: Boolean = false
    var fullAdLoaded = false
    var onAdClosed = false

    val CMS_TOKEN = "YOUR_CMS_TOKEN"
    val CMS_VERSION = "15"

    val UNITY_APP_ID = "YOUR_UNITY_APP_ID"
    val INMOBI_APP_ID = "YOUR_INMOBI_APP_ID"
    val GREEDY_APP_ID = "YOUR_GREEDY_APP_ID"

    var INTERSTIAL_AD_ID = ""
    var BANNER_AD_ID = ""
    var REWARDED_AD_ID = ""
    var NATIVE_AD_ID = ""
    var APP_OPEN_AD_ID = ""

    var AD_TYPE = ""
    var splashImageUrl = ""

    val ADMOB: String = "Admob"
    val METAAD: String = "Meta"
    val UNITY: String = "Unity"
    val INMOBI: String = "InMobi"
    val GREEDY: String = "Greedy"
    /**
     * InMobi IDs are Long placement numbers, unlike the String IDs above.
     */
    var INTERSTIAL_AD_ID_INMOBI: Long = 0L
    var BANNER_AD_ID_INMOBI: Long = 0L
    var REWARDED_AD_ID_INMOBI: Long = 0L

    //for count

    var INTERSTIAL_COUNT = 0
    var REWARDED_COUNT = 0
    var LOCAL_AD_COUNT = 0
    var APP_OPEN_COUNT = 0

    /**
     * Pre-increment: the first call returns 1, and LOCAL_AD_COUNT keeps the returned value.
     */
    fun adCountLocal(): Int {
        return ++LOCAL_AD_COUNT
    }



    var hasNotificationPermissionGranted: Boolean = false

}
