// Stand-in for GreedyGame's ad error type (com.greedygame.core.models.general.AdErrors).
package com.greedygame.core.models.general

enum class AdErrors {
    INVALID_UNIT_ID
}
