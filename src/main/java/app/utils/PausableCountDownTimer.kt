/*
 * Makes an Android CountDownTimer pausable by recording the time left at each tick. Ticks and
 * completion are forwarded to the subclass. pause cancels the inner timer, and resume swaps in a
 * fresh one for the recorded time.
 */
package app.utils

import android.os.CountDownTimer
import android.util.Log
import app.logging.TimberLogger

abstract class PausableCountDownTimer(private val millisInFuture: Long, private val countDownInterval: Long) {

    /**
     * This is -1 until the first tick and after cancel. Because resume needs a value above zero,
     * pausing before any tick leaves nothing to resume. Example: a 10000 ms timer paused after a
     * tick reporting 6000 resumes as a 6000 ms timer.
     */
    var remainingMillis: Long = -1L
    /**
     * Created during construction but not counting until start is called.
     */
    private var timer = createTimer(millisInFuture, countDownInterval)
    fun createTimer(millis: Long, interval: Long): CountDownTimer {
        return object : CountDownTimer(millis, interval) {
            override fun onTick(millisUntilFinished: Long) {
                remainingMillis = millisUntilFinished
                this@PausableCountDownTimer.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                onTimerFinish()
            }
        }
    }

    fun start(): PausableCountDownTimer {
        TimberLogger.d(TAG, "Timer starting")
        timer.start()
        isRunning = true
        return this
    }

    fun cancel() {
        // Resetting to -1 makes canResume false, so a cancelled timer cannot be resumed.
        remainingMillis = -1L
        timer.cancel()
    }


    fun pause() {
        timer.cancel()
        isRunning = false
        Log.d(TAG, "Timer paused with ${remainingMillis} remaining, Interval at ${countDownInterval}")
    }


    fun resume() {
        if (canResume()) {
            isRunning = true
            Log.d(TAG, "Timer resuming with ${remainingMillis} remaining, Interval at ${countDownInterval}")
            // A paused CountDownTimer cannot be restarted, so a new one is created for the remaining time
            timer = createTimer(remainingMillis, countDownInterval)
            this.start()
        }
    }

    abstract fun onTimerFinish()

    abstract fun onTick(millis: Long)

    fun canResume(): Boolean {
        return remainingMillis > 0L && !isRunning
    }


    /**
     * Set to true by start and resume, and cleared only by pause.
     */
    private var isRunning = false

    companion object {
        private const val TAG = "PausableCountDownTimer"
    }

}
