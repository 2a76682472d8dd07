// Stand-in for the GreedyGame SDK's ad view sizing in ads.init: AdViewMapper, AdHeightCalculator, dpToPixels.
package ads.init

import android.content.Context
import android.util.DisplayMetrics
import kotlin.math.roundToInt

/** Fits a bound ad view to its slot. */
interface AdViewMapper {
    fun adjustLayout()
}

object AdHeightCalculator {
    /** Height in dp of a native ad of the given width in dp: a 16:9 media area. */
    fun heightForWidth(context: Context?, widthDp: Int): Int = widthDp * 9 / 16
}

/** dp to px with the given metrics; without metrics the value is returned unchanged. */
fun dpToPixels(dp: Int, metrics: DisplayMetrics?): Int = metrics?.let { (dp * it.density).roundToInt() } ?: dp
