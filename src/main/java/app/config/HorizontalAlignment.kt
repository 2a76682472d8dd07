/*
 * Horizontal alignment values that Moshi reads from the JSON names center, left and right;
 * fromValue does the same mapping for plain strings.
 */
package app.config

import com.squareup.moshi.Json

enum class HorizontalAlignment(val label: String) {
    @Json(name = "center") CENTER("center"),
    @Json(name = "left") LEFT("left"),
    @Json(name = "right") RIGHT("right");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Left" or any unknown text falls back to
         * CENTER.
         */
        fun fromValue(value: String): HorizontalAlignment {
            return when (value) {
                "center" -> CENTER
                "left" -> LEFT
                "right" -> RIGHT
                else -> CENTER // fallback
            }
        }
    }
}
