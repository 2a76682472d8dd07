/*
 * Colour settings whose defaults are a black dominant colour, a background parsed from a fixed hex
 * string, no palette and default Specifics.
 */
package app.config

import android.graphics.Color
import palette.ColorPalette

data class PaletteData(
    val dominantColor:Int=Color.BLACK,
    val bgColor:Int=Color.parseColor("#262625"),
    val palette:ColorPalette?=null,
    val specifics:Specifics=Specifics()
) {}
