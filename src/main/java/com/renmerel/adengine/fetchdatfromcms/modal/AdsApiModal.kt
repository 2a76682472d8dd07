package com.renmerel.adengine.fetchdatfromcms.modal

/**
 * Holds one config block per ad network; all five are required.
 */
data class AdsApiModal(
    val Admob: AdmobX,
    val Greedy: GreedyX,
    val InMobi: InMobi,
    val Meta: Meta,
    val Unity: Unity
)
