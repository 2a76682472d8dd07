// Stand-in for the GreedyGame SDK's ad unit settings (adunit.UnitConfig).
package adunit

import android.view.ViewGroup

/** width is in px; layoutParams are the ones the publisher gave the ad view, if any. */
class UnitConfig(
    val unitId: String,
    val width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    val layoutParams: ViewGroup.LayoutParams? = null
)
