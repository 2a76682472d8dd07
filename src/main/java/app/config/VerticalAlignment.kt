/*
 * Vertical alignment values that Moshi reads from the JSON names center, top and bottom; fromValue
 * maps plain strings the same way.
 */
package app.config

import com.squareup.moshi.Json

enum class VerticalAlignment(val label: String) {
    @Json(name = "center") CENTER("center"),
    @Json(name = "top") TOP("top"),
    @Json(name = "bottom") BOTTOM("bottom");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Top" or any unknown text yields CENTER.
         */
        fun fromValue(value: String): VerticalAlignment {
            return when (value) {
                "center" -> CENTER
                "top" -> TOP
                "bottom" -> BOTTOM
                else -> CENTER
            }
        }
    }
}
