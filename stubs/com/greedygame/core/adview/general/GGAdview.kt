// Stand-in for GreedyGame's banner view (com.greedygame.core.adview.general.GGAdview): a plain view showing "Ad".
package com.greedygame.core.adview.general

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class GGAdview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The tallest the ad may be, in px; 0 or less means no limit. */
    var adsMaxHeight: Int = 0

    init {
        val label = TextView(context)
        label.text = "Ad"
        label.gravity = Gravity.CENTER
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
