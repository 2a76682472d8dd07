package playback

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import audio.Song
import java.lang.ref.WeakReference

/**
 * The track item menu (delete) of the music lists, and the app's rate and share links.
 */
object PlaybackController {

    const val REQUEST_DELETE = 123
    private const val MENU_DELETE = 2

    private var fragment: WeakReference<Fragment>? = null

    /** The list fragment that gets the delete result (request 123) of the item menu. */
    fun register(fragment: Fragment) {
        this.fragment = WeakReference(fragment)
    }

    fun showItemMenu(songs: List<Song>, activity: Activity, pos: Int, view: View) {
        // The delete answer goes to the list whose row holds the anchor view, not the last to register.
        register(FragmentManager.findFragment(view))
        val popupMenu = PopupMenu(activity, view)
        popupMenu.menu.add(0, MENU_DELETE, 1, "Delete")
        popupMenu.setOnMenuItemClickListener { item ->
            val uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songs[pos].id)
            if (item.itemId == MENU_DELETE) deleteSong(activity, uri)
            true
        }
        popupMenu.show()
    }

    /**
     * On Android 11 and up the system asks the user and answers the registered fragment; below
     * that the row is deleted at once and the fragment gets the same answer.
     */
    private fun deleteSong(activity: Activity, uri: Uri) {
        val target = fragment?.get() ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val pendingIntent = MediaStore.createDeleteRequest(activity.contentResolver, listOf(uri))
            target.startIntentSenderForResult(pendingIntent.intentSender, REQUEST_DELETE, null, 0, 0, 0, null)
        } else {
            activity.contentResolver.delete(uri, null, null)
            target.onActivityResult(REQUEST_DELETE, Activity.RESULT_OK, null)
        }
    }

    /** Opens the app's page in the store app, or on the store's web site without one. */
    fun rateApp(activity: Activity) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(activity))))
        }
    }

    fun shareApp(activity: Activity) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, storeLink(activity))
        activity.startActivity(Intent.createChooser(intent, "Share via"))
    }

    private fun storeLink(activity: Activity) =
        "https://play.google.com/store/apps/details?id=" + activity.packageName
}
