// Stand-in for GreedyGame's template view types (com.greedygame.mystique2.models.NativeAdViewTypes): view tags.
package com.greedygame.mystique2.models

enum class NativeAdViewTypes(val value: String) {
    MEDIA_VIEW("media_view")
}
