// Stand-in for the GreedyGame SDK's ad provider callback (provider.ProviderCallback).
package provider

import ads.init.AdContainer
import adunit.UnitConfig

interface ProviderCallback {
    fun notifyAdPrepared(unitConfig: UnitConfig, adContainer: AdContainer)
    fun notifyFailed(unitConfig: UnitConfig, message: String)
    fun notifyComplete(unitConfig: UnitConfig)
}
