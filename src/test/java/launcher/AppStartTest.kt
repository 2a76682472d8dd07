/*
 * Drives the app under Robolectric from the manifest's launcher activity to the dashboard, with
 * stub CMS, CRM and downloader servers whose base URLs reach the app through system properties.
 * The test waits for the current activity to start another, builds that one, and repeats; when
 * nothing starts, it presses the first shown button instead. Once a shown RecyclerView has items,
 * it prints the chain of screens and the visible texts, draws the decor view into a PNG under
 * target/start, and then asserts. The helpers only run the looper or read the view tree and share
 * no state.
 */
package launcher

import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.CmsServer
import server.CrmServer
import server.DownloaderServer
import videoplayer.musicplayer.mp4player.mediaplayer.DashBoradActivity
import java.io.File
import java.time.Duration

/**
 * The app's start, with Robolectric as its host: the stub servers on 127.0.0.1, the launcher
 * activity of the manifest with the real Application, media permissions granted as a user would,
 * then every activity the app starts is started in turn until the dashboard shows. Prints the
 * dashboard's visible texts and writes a PNG of its window.
 * Run: mvn -B -q test -Dtest=AppStartTest -Dtest.redirect=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStartTest {

    /**
     * Runs the paused main looper in 100 ms steps of virtual time until ms of real time have
     * passed, sleeping 20 ms between steps so work posted from other threads can arrive; each step
     * adds 100 ms of virtual time but takes only a few real milliseconds, so virtual time advances
     * several times ms.
     */
    private fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Depth-first walk that collects each non-blank TextView that is shown and has a visible
     * rectangle on screen; a hidden or clipped group ends the walk for its whole subtree.
     */
    private fun visibleTexts(view: View, out: MutableList<String>) {
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) visibleTexts(view.getChildAt(i), out)
    }

    @Test
    fun startsIntoTheDashboard() {
        // Port 0 lets each stub pick a free port, and the returned base URL is stored as a
        // property before any activity is built; the one CMS URL serves three properties.
        val cms = CmsServer.start(0)
        listOf("cms.base.url", "cms.ad.url", "cms.splash.url").forEach { System.setProperty(it, cms) }
        System.setProperty("crm.base.url", CrmServer.start(0))
        val downloader = DownloaderServer.start(0)
        System.setProperty("downloader.allmedia.base.url", downloader)
        // One downloader server stands behind four properties, which differ only by the path added
        // here.
        System.setProperty("downloader.allmedia.advance.base.url", downloader + "rapid_download/")
        System.setProperty("downloader.youtube.base.url", downloader + "v2/video/")
        System.setProperty("downloader.instagram.base.url", downloader)

        val app = RuntimeEnvironment.getApplication()
        // Granted before the launcher starts, so the splash finds both media permissions already
        // held and goes on without a request.
        shadowOf(app).grantPermissions(READ_MEDIA_AUDIO, READ_MEDIA_VIDEO)
        // The first class comes from the manifest's launch intent, so the check on seen.first()
        // below also tests the manifest.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = Robolectric.buildActivity(
            Class.forName(launcher.component!!.className) as Class<out Activity>, launcher
        ).setup().get()
        val seen = mutableListOf(activity.javaClass.simpleName)
        // Each pass polls up to 100 rounds for the current activity to start another, then makes
        // that one current with setup and visible so its window lays out; seen keeps the chain for
        // the printout and the asserts.
        while (activity !is DashBoradActivity) {
            var next: Intent? = null
            for (step in 0 until 100) {
                idle(100)
                // nextStartedActivity removes the intent it returns, so a found intent is used at
                // once; continue keeps polling while none has been started.
                next = shadowOf(activity).nextStartedActivity ?: continue
                break
            }
            // After 100 rounds with no start, the first shown Button is clicked and polling begins
            // again; with no button, the test fails and names the last screen reached.
            if (next == null) {
                // The one-time intro waits for its button, which a user would press.
                val button = findButton(activity.window.decorView) ?: error("stuck at ${seen.last()}")
                button.performClick()
                continue
            }
            activity = Robolectric.buildActivity(
                Class.forName(next.component!!.className) as Class<out Activity>, next
            ).setup().visible().get()
            seen += activity.javaClass.simpleName
        }
        // Wait for the CRM lists to arrive and fill the home screen.
        for (step in 0 until 100) {
            idle(100)
            val lists = mutableListOf<RecyclerView>()
            collect(activity.window.decorView, lists)
            // Stops at the first shown list that holds items; if none fills within 100 rounds, the
            // test still goes on, and the text assertion at the end decides.
            if (lists.any { (it.adapter?.itemCount ?: 0) > 0 }) break
        }
        // A last idle lets the filled lists bind and lay out their rows before texts are read and
        // the window is drawn.
        idle(500)
        println("Started: " + seen.joinToString(" -> "))
        val texts = mutableListOf<String>()
        visibleTexts(activity.window.decorView, texts)
        println("Dashboard shows:")
        texts.forEach { println("  $it") }

        val decor = activity.window.decorView
        // The bitmap takes the decor view's laid-out size; at 360x640 dp and xhdpi, that is at
        // most 720x1280 pixels, and a zero width or height would make createBitmap throw.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        // Native graphics mode makes this draw produce real pixels.
        decor.draw(Canvas(bitmap))
        // The path is relative to the working directory; mkdirs creates target/start when it is
        // missing.
        val png = File("target/start/dashboard.png").absoluteFile.apply { parentFile.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $png")

        // The asserts come after the printout and the screenshot, so a failing run still leaves
        // both behind.
        assertEquals("NewSplashActivity", seen.first())
        assertTrue("TranslaunchActivity" in seen)
        // containsAll ignores order and extra texts, so each of the three labels only has to be
        // visible somewhere.
        assertTrue(texts.containsAll(listOf("Funny", "Home", "Reel")))
    }

    /**
     * Returns the first shown Button in depth-first order, so a button earlier in the tree wins.
     */
    private fun findButton(view: View): Button? {
        if (view is Button && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findButton(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Collects every shown RecyclerView, including lists nested inside another list, because the
     * walk goes on into a matched view's children.
     */
    private fun collect(view: View, out: MutableList<RecyclerView>) {
        if (view is RecyclerView && view.isShown) out += view
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
