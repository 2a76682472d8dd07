// Stand-in for GreedyGame's core models (com.greedygame.core.models.core): BidModel, NativeMediatedAsset.
package com.greedygame.core.models.core

/** What an init (bid) request asks for. */
class BidModel(val unitId: String)

/** The creative assets of a mediated native ad. */
class NativeMediatedAsset(val mediaUrl: String? = null)
