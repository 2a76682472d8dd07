// Stand-in for the GreedyGame SDK's utils (utils.BitmapLoader, utils.BitmapProcessor, utils.DeviceUtils).
package utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import java.io.File

object BitmapLoader {
    /** Decodes the local file a file uri (or plain path) points at; null if there is none. */
    fun load(uri: String): Bitmap? {
        val file = Uri.parse(uri).path?.let { File(it) } ?: return null
        if (!file.isFile) return null
        return file.inputStream().use { BitmapFactory.decodeStream(it) }
    }
}

object BitmapProcessor {
    /** A copy of the bitmap with the colour laid over it at half strength; null without a bitmap. */
    fun blendWithColor(context: Context?, bitmap: Bitmap?, color: Int): Bitmap? {
        bitmap ?: return null
        val blended = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val overlay = Color.argb(128, Color.red(color), Color.green(color), Color.blue(color))
        Canvas(blended).drawColor(overlay)
        return blended
    }
}

object DeviceUtils {
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
