// Stand-in for GreedyGame's SDK entry point (com.greedygame.core.GreedyGameAds): holds the app config; no network.
package com.greedygame.core

import android.util.Log
import lifecycle.DestroyListener
import java.util.concurrent.CopyOnWriteArraySet

class GreedyGameAds private constructor(val appConfig: AppConfig) {

    /** Takes the SDK's own errors; here they are logged. */
    val errorReporter: ErrorReporter = ErrorReporter()

    class ErrorReporter {
        fun reportError(error: Throwable?, fatal: Boolean, type: String, sessionId: String?) {
            Log.e("GreedyGameAds", "$type error (fatal=$fatal) for session $sessionId", error)
        }
    }

    companion object {
        private val destroyListeners = CopyOnWriteArraySet<DestroyListener>()

        /** The initialised SDK, or null before initWith and after destroy. */
        @JvmStatic
        var INSTANCE: GreedyGameAds? = null
            private set

        @JvmStatic
        val isSdkInitialized: Boolean
            get() = INSTANCE != null

        @JvmStatic
        fun initWith(appConfig: AppConfig) {
            INSTANCE = GreedyGameAds(appConfig)
        }

        @JvmStatic
        fun destroy() {
            INSTANCE = null
            destroyListeners.forEach { it.onDestroy() }
        }

        fun addInternalDestroyListener(listener: DestroyListener) {
            destroyListeners.add(listener)
        }
    }
}
