// Stand-in for the GreedyGame SDK's dimension helpers (dimension.dpToPx, dimension.pxToDp).
package dimension

import android.content.Context
import kotlin.math.roundToInt

/** Without a context the value is returned unchanged. */
fun dpToPx(dp: Int, context: Context?): Int {
    val density = context?.resources?.displayMetrics?.density ?: return dp
    return (dp * density).roundToInt()
}

fun pxToDp(px: Int, context: Context?): Int {
    val density = context?.resources?.displayMetrics?.density ?: return px
    return (px / density).roundToInt()
}
