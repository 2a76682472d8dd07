/*
 * Holds Firebase Analytics event names and logs any of them by name with no parameters.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.firebase

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalytic {

    val GAME_DASH = "CV_GAME_DASH"
    val YOUTUBE_DASH = "CV_YOUTUBE_DASH"
    val MEDIA_DASH = "CV_MEDIA_DASH"
    /**
     * Unlike the other names this one is a var, so code can swap the category event at runtime.
     */
    var CATEGORY_DASH = "CV_MAKEUP"
    val GAME_PLAY_DASH = "CV_GAME_PLAY_DASH"
    val VIDEO_PLAY_DASH = "CV_VIDEO_PLAY_DASH"
    val SHORT_DASH = "CV_SHORTS_DASH"
    val DOWNLOAD_CLICK_DASH = "CV_Battery_optimise"
    val GAME_PLAY_GAMEPAGE = "CV_lock_App"
    val PASTE_LINK = "CV_PASTE_URL_LINK"
    val DOWNLOAD_CLICK = "CV_DOWNLOAD_VIDEO"
    val DOWNLOAD_PLAY_VIDEO = "CV_DOWNLOAD_PLAY_VIDEO"

    val INTERSTIAL_AD_WATCH = "CV_Ad_watch"
    val APP_SETTNGS = "CV_App_settings"
    val INTRUDER_WATCH = "CV_Intuder_watch"
    val APP_RATE_US = "CV_App_rate"
    val APP_SHARE = "CV_Share"
    val APP_CONTACT_US = "CV_Contact"
    val STORE = "CV_Store"


    fun addEvents(context: Context,event:String){
        // getInstance returns the app's shared analytics instance; the null bundle logs the event
        // without parameters.
        var mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        mFirebaseAnalytics.logEvent(event, null)
    }
}
