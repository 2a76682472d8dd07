// Stand-in for the GreedyGame SDK's media content (media.MediaContentLoader, media.MediaContentView).
package media

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import app.utils.FileStore

/** The media of an ad, read through the file store that cached it. */
class MediaContentLoader private constructor(val url: String, private val fileStore: FileStore) {

    val uri: Uri
        get() = fileStore.getUriForPath(url)

    companion object {
        internal fun fromUrl(url: String, fileStore: FileStore): MediaContentLoader = MediaContentLoader(url, fileStore)
    }
}

/** The view that plays an ad's media; it keeps the content it was given. */
class MediaContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var mediaContent: MediaContentLoader? = null
}
