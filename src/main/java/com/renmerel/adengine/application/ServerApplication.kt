package com.renmerel.adengine.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.renmerel.adengine.admobpack.AppOpenAdManager
import com.renmerel.adengine.utils.EngineConstant

/**
 * Base application: follows the started activity (activity lifecycle callbacks) and, when the app
 * comes to the foreground (ProcessLifecycleOwner ON_START), shows the app-open ad over it.
 * The subclass registers this object for both.
 */
open class ServerApplication : Application(), Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {

    /** Called when the app-open ad step is over (shown and closed, failed, or none ready). */
    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    private var currentActivity: Activity? = null

    override fun onCreate() {
        super<Application>.onCreate()
        // ProcessLifecycleOwner is started by androidx.startup's provider from the merged manifest;
        // where that provider has not run, start it here (it reads the app manifest's meta-data).
        if (!AppInitializer.getInstance(this).isEagerlyInitialized(ProcessLifecycleInitializer::class.java)) {
            InitializationProvider().attachInfo(this, null)
        }
    }

    /** The app came to the foreground. AppOpenAdManager skips the splash and a full-screen ad on show. */
    override fun onStart(owner: LifecycleOwner) {
        val activity = currentActivity ?: return
        if (!EngineConstant.userHasPro) {
            AppOpenAdManager.showAdIfAvailable(activity, object : OnShowAdCompleteListener {
                override fun onShowAdComplete() {}
            })
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // The app-open ad's own screen is not taken as the one to show the next ad over.
        if (!AppOpenAdManager.isShowingAd) {
            currentActivity = activity
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) {
            currentActivity = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
