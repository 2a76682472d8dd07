// Stand-in for GreedyGame's server response models (com.greedygame.core.network.model.responses).
package com.greedygame.core.network.model.responses

import com.greedygame.core.models.core.NativeMediatedAsset

class Ad(
    val sessionId: String? = null,
    val campaignId: String? = null,
    val title: String? = null,
    val partner: Partner? = null,
    val nativeMediatedAsset: NativeMediatedAsset? = null,
    var templateMeta: TemplateMeta = TemplateMeta(),
    val uiiConfiguration: UiiConfiguration? = null,
    val isValidFillType: Boolean = true
)

class BidResponse(val mAdContainers: List<Ad>? = null)

/** The ad network that fills an ad; only mediated partners have a mediation url. */
class Partner(val name: String? = null, private val mediationUrl: String? = null) {
    fun baseMediationUrl(): String? = mediationUrl
}

class SignalResponse

/** Which template renders the ad: version "v1" or "v2" and its url; imagePath is where v1 writes its image. */
class TemplateMeta(val version: String? = null, val url: String = "", var imagePath: String? = null)

class UiiConfiguration(val style: Style? = null) {
    enum class Style { WRAP, WRAP_GRADIENT }
}
