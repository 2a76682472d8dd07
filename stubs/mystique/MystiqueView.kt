// Stand-in for the GreedyGame SDK's template host view (mystique.MystiqueView).
package mystique

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

/** Hosts the rendered native ad view; dominantColor is the creative's main colour. */
class MystiqueView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var nativeAdView: ViewGroup? = null
    var dominantColor: Int = Color.BLACK

    fun setViewLayoutParams(params: ViewGroup.LayoutParams) {
        layoutParams = params
    }
}
