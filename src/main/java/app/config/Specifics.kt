/*
 * Mutable text colours and theme flag, defaulting to white text in a dark theme.
 */
package app.config

import android.graphics.Color

data class Specifics(
    var textColor:Int=Color.WHITE,
    var ctaTextColor:Int=Color.WHITE,
    var darkTheme:Boolean=true
){
    /**
     * Prints darkTheme under the label isDarkTheme.
     */
    override fun toString(): String {
        return "Specifics(textColor=$textColor, ctaTextColor=$ctaTextColor, isDarkTheme=$darkTheme)"
    }}
