// Stand-in for the GreedyGame SDK's internal logger; the one Logger for all of ads/init.
package logging

import android.util.Log

object Logger {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun error(tag: String, message: String, t: Throwable?) {
        Log.e(tag, message, t)
    }
}
