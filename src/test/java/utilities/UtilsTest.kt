/*
 * Exercises a pausable countdown timer, the density conversions in DisplayUtils and the
 * hidden-flag view tag under Robolectric. Timer callbacks run only as the test idles the shadowed
 * main looper for set durations. Each timer test builds a fresh 10 s timer with 1 s ticks. The
 * display test pins the screen to xxhdpi, so the conversions work with a known density.
 */
package utilities

import android.os.Looper
import android.view.View
import app.utils.DisplayUtils
import app.utils.PausableCountDownTimer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import view.util.TagIds
import view.util.setHiddenFlag
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    /**
     * idleFor moves this looper's clock forward and runs what falls due, which is how the tests
     * pass time.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    /**
     * Counts down 10 000 ms in 1 000 ms steps. It keeps each remaining-time value given to onTick
     * and whether onTimerFinish ran.
     */
    private class Timer : PausableCountDownTimer(10_000, 1_000) {
        val ticks = mutableListOf<Long>()
        var finished = false
        override fun onTick(millis: Long) { ticks += millis }
        override fun onTimerFinish() { finished = true }
    }

    @Test
    fun resumedTimerContinuesFromLastTick() {
        val timer = Timer()
        timer.start()
        looper.idleFor(Duration.ofSeconds(3))
        timer.pause()
        looper.idleFor(Duration.ofSeconds(5))
        // After 3 s the last tick reports 7 000 ms left, and the 5 s spent paused added no tick.
        assertEquals(7_000L, timer.ticks.last())

        // Resuming from the last tick leaves 7 000 ms. So 6.5 s is not enough to finish, and one
        // more second (7.5 s in all) is.
        timer.resume()
        looper.idleFor(Duration.ofMillis(6_500))
        assertFalse(timer.finished)
        looper.idleFor(Duration.ofSeconds(1))
        assertTrue(timer.finished)
    }

    @Test
    fun cancelledOrUntickedTimerCannotResume() {
        // start() returns the same timer under a wider type, hence the cast.
        val cancelled = Timer().start() as Timer
        looper.idleFor(Duration.ofSeconds(2))
        cancelled.cancel()
        // resume() after cancel() must not restart it: 20 s later the tick count is unchanged and
        // it never finishes.
        cancelled.resume()
        val ticks = cancelled.ticks.size
        looper.idleFor(Duration.ofSeconds(20))
        assertEquals(ticks, cancelled.ticks.size)
        assertFalse(cancelled.finished)

        val unticked = Timer().start() as Timer
        // Paused before its first tick, it has no tick to resume from.
        unticked.pause()
        assertFalse(unticked.canResume())
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun displayConversionsCapScaledDensity() {
        val context = RuntimeEnvironment.getApplication()
        // xxhdpi has density 3, and the last argument caps the scale. With a cap of 2, 10 sp gives
        // 20 px. With a cap of 4 the real 3 applies, so 10 sp gives 30.
        assertEquals(20, DisplayUtils.spToPx(10f, context, 2f))
        assertEquals(30f, DisplayUtils.spToPxFloat(context, 10f, 4f), 0f)
        // 20 px divided by the capped scale 2 gives 10 sp.
        assertEquals(10f, DisplayUtils.pxToSp(context, 20f, 2f), 0f)
        assertEquals(30f, DisplayUtils.dpToPx(context, 10f), 0f)
        // Without a context the conversions give 0 rather than a guessed density.
        assertEquals(0, DisplayUtils.spToPx(10f, null, 2f))
        assertEquals(0f, DisplayUtils.pxToSp(null, 20f, 2f), 0f)
    }

    @Test
    fun hiddenFlagIsStoredUnderItsTag() {
        val view = View(RuntimeEnvironment.getApplication())
        view.setHiddenFlag(true)
        assertEquals(true, view.getTag(TagIds.hiddenTagId))
    }
}
