// Stand-in for the GreedyGame SDK's model mappers (app.mappers): partner to mediation type, ad to template processor.
package app.mappers

import com.greedygame.core.network.model.responses.Ad
import com.greedygame.core.network.model.responses.Partner

enum class MediationType { ADMOB, FACEBOOK, S2S }

/** What a template renderer fills in for one ad. */
class AdProcessor(val ad: Ad)

fun Partner.toMediationType(): MediationType = when (name?.lowercase()) {
    "admob" -> MediationType.ADMOB
    "facebook" -> MediationType.FACEBOOK
    else -> MediationType.S2S
}

fun Ad.toProcessor(): AdProcessor = AdProcessor(this)
