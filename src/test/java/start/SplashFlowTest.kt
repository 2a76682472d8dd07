/*
 * Checks NewSplashActivity's start flow. With media permissions granted, the first launch goes to
 * IntroActivity and clears the intro flag in AppConfig.tinyDB; the intro's button leads to
 * TranslaunchActivity and then to DashBoradActivity, and a later launch waits 5 s before starting
 * TranslaunchActivity. Denied permissions bring up an alert whose OK asks again or, when no
 * rationale is due, opens this app's settings page, and whose negative button finishes the splash.
 * The main looper is paused, so timed and posted steps run only when idle or idleFor is called.
 */
package start

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.widget.Button
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers
import videoplayer.musicplayer.mp4player.mediaplayer.AppConfig
import videoplayer.musicplayer.mp4player.mediaplayer.DashBoradActivity
import videoplayer.musicplayer.mp4player.mediaplayer.NewSplashActivity
import videoplayer.musicplayer.mp4player.mediaplayer.adactivity.TranslaunchActivity
import videoplayer.musicplayer.mp4player.mediaplayer.intro.IntroActivity
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R
import java.time.Duration

/** The splash's permission step, the one-time intro and the launch ad. */
@RunWith(RobolectricTestRunner::class)
class SplashFlowTest {
    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun splash() = Robolectric.buildActivity(NewSplashActivity::class.java).setup().get()

    @Test
    fun firstLaunchShowsIntroOnceThenNextLaunchWaitsFiveSeconds() {
        shadowOf(app).grantPermissions(READ_MEDIA_AUDIO, READ_MEDIA_VIDEO)
        val first = splash()
        val toIntro = shadowOf(first).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, toIntro.component?.className)
        // The flag counts as true when absent; false shows the first splash stored that the intro
        // was shown, which is why the later splashes in this test skip it.
        assertFalse(AppConfig.tinyDB.getBoolean("FIRST_TIME_INTRO_2_WXPD", true))
        // Posted work runs here, after which the splash must be finishing.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(first.isFinishing)

        val intro = Robolectric.buildActivity(IntroActivity::class.java, toIntro).setup().get()
        intro.findViewById<Button>(R.id.intro_start_button).performClick()
        val toLaunch = shadowOf(intro).nextStartedActivity
        assertEquals(TranslaunchActivity::class.java.name, toLaunch.component?.className)

        // No ad network was loaded, so the launch ad step goes straight on to the dashboard.
        val launch = Robolectric.buildActivity(TranslaunchActivity::class.java, toLaunch).setup().get()
        assertEquals(DashBoradActivity::class.java.name, shadowOf(launch).nextStartedActivity.component?.className)

        // Left with Back before the five seconds: nothing starts after it.
        val left = Robolectric.buildActivity(NewSplashActivity::class.java).setup().pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        assertNull(shadowOf(left.get()).nextStartedActivity)

        val next = splash()
        // 4 900 ms falls just short of the delay, so nothing may start yet; the next 100 ms reach
        // exactly 5 000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900))
        assertNull(shadowOf(next).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(TranslaunchActivity::class.java.name, shadowOf(next).nextStartedActivity.component?.className)
        // A second read that is null shows that only one start was made.
        assertNull(shadowOf(next).nextStartedActivity)
        assertTrue(next.isFinishing)
    }

    @Test
    fun deniedMediaPermissionsShowDialog() {
        val activity = splash()
        val request = shadowOf(activity).lastRequestedPermission
        // With SDK_INT unchanged, both media permissions are asked for in one request.
        assertArrayEquals(arrayOf(READ_MEDIA_AUDIO, READ_MEDIA_VIDEO), request.requestedPermissions)
        val denied = intArrayOf(PERMISSION_DENIED, PERMISSION_DENIED)
        // Hands a result with request code 200 straight to the activity, presses one button of the
        // alert it showed, and idles so the click's work runs.
        fun denyAndPress(button: Int, results: IntArray = denied) {
            activity.onRequestPermissionsResult(200, request.requestedPermissions, results)
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertTrue(dialog.isShowing)
            dialog.getButton(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        // A rationale may be shown: OK asks again.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(READ_MEDIA_AUDIO, true)
        // With a rationale due for the audio permission, OK must make a new request, shown by a
        // different request object, for the same two permissions.
        denyAndPress(AlertDialog.BUTTON_POSITIVE)
        val again = shadowOf(activity).lastRequestedPermission
        assertNotSame(request, again)
        assertArrayEquals(request.requestedPermissions, again.requestedPermissions)
        // Only one of the two granted: the same dialog, and OK asks again.
        denyAndPress(AlertDialog.BUTTON_POSITIVE, intArrayOf(PERMISSION_GRANTED, PERMISSION_DENIED))
        assertNotSame(again, shadowOf(activity).lastRequestedPermission)

        // "Don't ask again": OK opens this app's settings page.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(READ_MEDIA_AUDIO, false)
        // With no rationale due, as after a lasting denial, OK starts the settings page for a
        // result instead of asking again.
        denyAndPress(AlertDialog.BUTTON_POSITIVE)
        val settings = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.fromParts("package", app.packageName, null), settings.data)

        // The negative button ends the splash instead.
        denyAndPress(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backFromSettingsAsksAgainOrGoesOnOnceGranted() {
        val activity = splash()
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(200, request.requestedPermissions, intArrayOf(PERMISSION_DENIED, PERMISSION_DENIED))
        // No rationale was set in this test, so OK opens settings, as the result below assumes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", app.packageName, null))
        // Delivers the settings result directly; with the permissions still denied, the splash
        // asks again.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null)
        assertNotSame(request, shadowOf(activity).lastRequestedPermission)
        shadowOf(app).grantPermissions(READ_MEDIA_AUDIO, READ_MEDIA_VIDEO)
        // Cleared so that only the start caused by the next result is read.
        shadowOf(activity).clearNextStartedActivities()
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null)
        // Once granted, the same result leads on to the intro, as on a first launch.
        assertEquals(IntroActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun olderApiLevelsAskForTheStoragePermission() {
        val sdk = Build.VERSION.SDK_INT
        try {
            for ((level, permission) in listOf(30 to READ_EXTERNAL_STORAGE, 29 to WRITE_EXTERNAL_STORAGE)) {
                // SDK_INT is overwritten by reflection for each level and restored in finally,
                // because the static field would otherwise stay changed; level 30 expects
                // READ_EXTERNAL_STORAGE and 29 WRITE_EXTERNAL_STORAGE.
                ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", level)
                assertArrayEquals(arrayOf(permission), shadowOf(splash()).lastRequestedPermission.requestedPermissions)
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }
}
