/*
 * Checks the Cast options the app hands to the Cast framework, and gets them the way the framework
 * does: it reads the provider class name from the manifest meta-data, builds that class by
 * reflection and asks it for options. One test checks the notification actions and their two
 * compact slots, the expanded-controls activity, relaunch and the receiver id. The other test
 * drives the options' image picker with zero, one and two images. Both tests use the Robolectric
 * application context, so the app's own manifest and string resources are what get checked.
 */
package chromecast

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.common.images.WebImage
import expandedcontrols.ExpandedControlsActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

@RunWith(RobolectricTestRunner::class)
class CastOptionsProviderTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /** As the Cast framework does: the provider class named by the manifest's meta-data. */
    private fun castOptionsFromManifest(): CastOptions {
        // Without GET_META_DATA the returned metaData is null, and the lookup below would fail
        // with a null pointer rather than a clear message.
        val metaData = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        // The !! makes the test fail at this point when the manifest names no provider.
        val providerName =
            metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME")!!
        // This needs a public no-argument constructor, as the framework does. The cast fails if
        // the named class is not an OptionsProvider.
        val provider = Class.forName(providerName).getDeclaredConstructor().newInstance() as OptionsProvider
        return provider.getCastOptions(context)
    }

    @Test
    fun optionsFromManifestProvider() {
        val options = castOptionsFromManifest()
        val media = options.castMediaOptions
        val notification = media.notificationOptions

        assertEquals(3, notification.actions.size)
        // compactActionIndices index into actions. Here [1, 2] picks the second and third of the
        // three actions, and the next assertion pins those two to toggle playback and stop
        // casting.
        assertArrayEquals(intArrayOf(1, 2), notification.compatActionIndices)
        assertEquals(
            listOf(
                "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
                "com.google.android.gms.cast.framework.action.STOP_CASTING"
            ),
            notification.compatActionIndices.map { notification.actions[it] }
        )
        val expanded = ExpandedControlsActivity::class.java.name
        // A tap on the notification and the expanded controller must lead to the same activity.
        assertEquals(expanded, notification.targetActivityClassName)
        assertEquals(expanded, media.expandedControllerActivityClassName)
        // The activity the options name is declared, so the framework can start it.
        context.packageManager.getActivityInfo(ComponentName(context, expanded), 0)
        assertTrue(options.launchOptions.relaunchIfRunning)
        // The expected receiver id is read from the string resource, so changing app_id needs no
        // change here.
        assertEquals(context.getString(R.string.app_id), options.receiverApplicationId)
    }

    @Test
    fun imagePickerChoosesByCountAndHintType() {
        val picker = castOptionsFromManifest().castMediaOptions.imagePicker
        val first = WebImage(Uri.parse("http://127.0.0.1/first.png"))
        val second = WebImage(Uri.parse("http://127.0.0.1/second.png"))
        // Hint types: 0 = unknown, 2 = mini controller thumbnail.
        val unknown = ImageHints(0, 100, 100)
        val thumbnail = ImageHints(2, 100, 100)

        // Metadata with no images gives null.
        assertNull(picker.onPickImage(MediaMetadata(), thumbnail))

        val one = MediaMetadata().apply { addImage(first) }
        // With one image, the thumbnail hint still gets that image.
        assertSame(first, picker.onPickImage(one, thumbnail))

        val two = MediaMetadata().apply { addImage(first); addImage(second) }
        assertSame(first, picker.onPickImage(two, unknown))
        // With two images, an unknown hint takes the first and a thumbnail hint takes the second.
        assertSame(second, picker.onPickImage(two, thumbnail))
    }
}
