/*
 * Converts between sp, dp and pixel sizes using a context's display metrics, and caches the screen
 * size and density in static fields for Java callers. Every converter returns zero when the
 * context is null. The sp converters cap the font scale at max.
 */
package app.utils

import android.content.Context
import app.logging.TimberLogger
import kotlin.math.min

internal object DisplayUtils {

    /**
     * All three fields stay at -1 until initMetrics runs with a non-null context.
     */
    @JvmField
    var screenWidth = -1
    @JvmField
    var screenHeight = -1
    @JvmField
    var density = -1f

    @JvmStatic
    fun initMetrics(context: Context?) {
        // A null context leaves the cached values unchanged.
        if (context == null) {
            TimberLogger.d("DisHlpr", "[ERROR] Cannot get the DisplayMetrics initialize a null context")
            return
        }
        val displayMetrics = context.resources.displayMetrics
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels
        density = displayMetrics.density
    }

    @JvmStatic
    fun spToPx(sp: Float, context: Context?, max: Float): Int {
        if (context != null) {
            // Example: sp 10, scaledDensity 3.0 and max 2.0 give 20. toInt truncates, so 10.5 px
            // becomes 10.
            val scaledSP = min(context.resources.displayMetrics.scaledDensity, max)
            return (sp * scaledSP).toInt()
        }
        return 0

    }

    @JvmStatic
    fun dpToPx(context: Context?, dpValue: Float): Float {
        if (context != null) {
            // Uses the plain density with no cap, unlike the sp converters.
            val scale = context.resources.displayMetrics.density
            return dpValue * scale
        }
        return 0f
    }

    @JvmStatic
    fun spToPxFloat(context: Context?, sp: Float, max: Float): Float {
        if (context != null) {
            val scaledSP = min(context.resources.displayMetrics.scaledDensity, max)
            return sp * scaledSP
        }
        return 0f
    }


    @JvmStatic
    fun pxToSp(context: Context?, px: Float, max: Float): Float {
        if (context != null) {
            val scaledSP = min(context.resources.displayMetrics.scaledDensity, max)
            return px / scaledSP
        }
        return 0f
    }

}
