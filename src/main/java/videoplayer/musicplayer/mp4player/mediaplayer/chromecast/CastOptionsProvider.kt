/*
 * Supplies the Cast framework's setup: a media notification with skip, play/pause and stop-casting
 * actions, an image picker for artwork, and the expanded controls screen as both notification
 * target and expanded controller. It also sets launch options that relaunch the receiver and reads
 * the receiver application ID from a string resource. The framework calls getCastOptions and
 * getAdditionalSessionProviders; the second adds no other session types.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.chromecast

import android.content.Context
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.gms.common.images.WebImage
import expandedcontrols.ExpandedControlsActivity
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

class CastOptionsProvider : OptionsProvider {
   override fun getCastOptions(context: Context): CastOptions {
       // The int array gives the indices of the actions shown in the compact notification, here
       // toggle playback and stop casting.
       val notificationOptions = NotificationOptions.Builder()
           .setActions(listOf("com.google.android.gms.cast.framework.action.SKIP_NEXT","com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK","com.google.android.gms.cast.framework.action.STOP_CASTING"), intArrayOf(1, 2))
           .setTargetActivityClassName(ExpandedControlsActivity::class.java.name)
           .build()
       val mediaOptions = CastMediaOptions.Builder()
           .setImagePicker(CastImagePicker())
           .setNotificationOptions(notificationOptions)
           .setExpandedControllerActivityClassName(ExpandedControlsActivity::class.java.name)
           .build()
       // Relaunching means the receiver app restarts even if it is already running on the device.
       val launchOptions = LaunchOptions.Builder()
           .setRelaunchIfRunning(true)
           .build()
       return CastOptions.Builder()
           .setLaunchOptions(launchOptions)
           .setReceiverApplicationId(context.getString(R.string.app_id))
           .setCastMediaOptions(mediaOptions)
           .build()
   }
   override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider>? {
       return null
   }
   // Uses the first image when there is only one or the hint type is 0, otherwise the second.
   private class CastImagePicker : ImagePicker() {
       override fun onPickImage(
           mediaMetadata: MediaMetadata,
           imageHints: ImageHints
       ): WebImage? {
           val type = imageHints.type
           if (!mediaMetadata.hasImages()) {
               return null
           }
           val images = mediaMetadata.images
           // hasImages above rules out an empty list; with three images and hint type 2, the
           // second image is returned.
           return if (images.size == 1) {
               images[0]
           } else if (type == 0) {
               images[0]
           } else images[1]
       }

   }
}
