// Stand-in for GreedyGame's AppConfig (com.greedygame.core.AppConfig): the settings the SDK runs with.
package com.greedygame.core

import ads.init.AssetCache
import android.content.Context

/** adTestTimeout is in seconds; 0 means requests are never cut short. */
class AppConfig(
    private val context: Context,
    val adTestTimeout: Int = 0,
    val assetCache: AssetCache = AssetCache()
) {
    fun context(): Context = context
}
