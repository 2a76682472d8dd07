package app.logging

import android.util.Log

/**
 * Debug logging for the app's utilities.
 */
internal object TimberLogger {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
