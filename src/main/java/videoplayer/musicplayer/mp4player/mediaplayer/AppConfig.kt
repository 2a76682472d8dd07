/*
 * Sets up process-wide state when the app starts: MultiDex is installed before anything else
 * loads, then onCreate publishes the instance, registers the application with the activity and
 * process lifecycle callbacks, swaps the four system font families for one bundled font, creates
 * the shared TinyDB, starts Firebase, and applies the saved theme and language. Other code reads
 * AppConfig.instance and AppConfig.tinyDB from the companion object. Both are lateinit, so reading
 * either before onCreate has run throws.
 */
package videoplayer.musicplayer.mp4player.mediaplayer

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.renmerel.adengine.application.ServerApplication
import com.google.firebase.FirebaseApp
import me.TypefaceUtil
import androidx.collection.ArrayMap
import yd.TinyDB
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class AppConfig : ServerApplication() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        try {
            // Runs before onCreate, so the secondary dex files are loaded before any class in them
            // is needed; a failure is only printed and startup goes on.
            MultiDex.install(this)
        } catch (e: RuntimeException) {
            e.printStackTrace();
        } catch (e: Exception) {
            e.printStackTrace();
        }

    }

    companion object {
        /**
         * Assigned in onCreate from instance; any read before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var tinyDB: TinyDB
        private val valueCache = ArrayMap<String, Any>()
        lateinit var instance: AppConfig
        private val threadFactory = PriorityThreadFactory()
        private val executor = ThreadPoolExecutor(
            0, 2,
            2L,
            TimeUnit.SECONDS,
            LinkedBlockingQueue(),
            threadFactory
        )

        class PriorityThreadFactory : ThreadFactory {
            // Every thread made here runs at the lowest scheduling priority.
            override fun newThread(runnable: Runnable): Thread {
                val thread = Thread(runnable)
                thread.priority = Thread.MIN_PRIORITY
                return thread
            }
        }

        private var defaultPreferences: SharedPreferences? = null

    }

    override fun onCreate() {
        super.onCreate()
        // Must come before the TinyDB line below, which is built from instance.
        instance = this@AppConfig
        // The application object itself receives the activity lifecycle callbacks and observes the
        // process lifecycle.
        this.registerActivityLifecycleCallbacks(this@AppConfig)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this@AppConfig)
        TypefaceUtil.overrideFont(this, "DEFAULT", "Roboto-Regular.ttf")
        TypefaceUtil.overrideFont(this, "MONOSPACE", "Roboto-Regular.ttf")

        TypefaceUtil.overrideFont(this, "SERIF", "Roboto-Regular.ttf")
        TypefaceUtil.overrideFont(this, "SANS_SERIF", "Roboto-Regular.ttf")

        tinyDB = TinyDB(instance)

        FirebaseApp.initializeApp(this)

        // Apply the saved night mode choice
        val prefs = getSharedPreferences("PrefThemeSelection", 0)
        // Gives -1 when nothing is saved; 1 forces light and 2 forces dark, while -1 or any other
        // value follows the system setting.
        when (prefs.getInt("KeyThemeSelection", -1)) {
            1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            2 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }

        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        // Apply the app language chosen by the user, if any
        val localeString = PreferenceManager.getDefaultSharedPreferences(this)
            .getString("set_locale", "")
        // Examples of the mapping: "zh-TW" gives Traditional Chinese, "zh-HK" or "zh" gives
        // Simplified (China), "bn" gives bn_IN, "fr-CA" keeps only "fr" and drops the region, and
        // "de" is used as it is.
        if (localeString != null && localeString != "") {
            var newLocale: Locale
            newLocale = if (localeString == "zh-TW") {
                Locale.TRADITIONAL_CHINESE
            } else if (localeString.startsWith("zh")) {
                Locale.CHINA
            } else if (localeString == "pt-BR") {
                Locale("pt", "BR")
            } else if (localeString == "bn-IN" || localeString.startsWith("bn")) {
                Locale("bn", "IN")
            } else {
                if (localeString.contains("-")) {
                    val i = localeString.indexOf('-')
                    Locale(localeString.substring(0, i))
                } else {
                    Locale(localeString)
                }
            }
            val res = resources
            val config = Configuration()
            // Setting the JVM default too makes code that formats with the default locale follow
            // the same choice.
            Locale.setDefault(newLocale)
            config.locale = newLocale
            res.updateConfiguration(config, res.displayMetrics)
        }

    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

}
