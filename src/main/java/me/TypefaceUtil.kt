package me

import android.content.Context
import android.graphics.Typeface
import android.util.Log

/**
 * Replaces one of the default typefaces (the static fields DEFAULT, MONOSPACE, SERIF, SANS_SERIF of
 * [Typeface]) with a font from the app's assets, so views that use that default show the app font.
 */
object TypefaceUtil {
    @JvmStatic
    fun overrideFont(context: Context, defaultFontName: String, fontAssetName: String) {
        try {
            val customTypeface = Typeface.createFromAsset(context.assets, fontAssetName)
            val field = Typeface::class.java.getDeclaredField(defaultFontName)
            field.isAccessible = true
            field.set(null, customTypeface)
        } catch (e: Exception) {
            // A missing asset or field leaves the platform default in place.
            Log.e("TypefaceUtil", "Can not set custom font $fontAssetName instead of $defaultFontName", e)
        }
    }
}
