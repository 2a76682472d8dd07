/*
 * Calls AppConfig.onCreate again after each saved preference and checks its effect. A theme int in
 * PrefThemeSelection maps 1 to night off, 2 to night on, and no value to following the system. The
 * set_locale string sets both the resources' locale and the JVM default; for example, "bn" becomes
 * bn-IN and "fr-CA" plain fr.
 */
package start

import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatDelegate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import videoplayer.musicplayer.mp4player.mediaplayer.AppConfig
import java.util.Locale

/** The saved theme choice and app language are applied when the app starts. */
@RunWith(RobolectricTestRunner::class)
class AppStartSettingsTest {

    @Test
    fun savedThemeAndLanguageAreApplied() {
        val app = RuntimeEnvironment.getApplication() as AppConfig
        val themePrefs = app.getSharedPreferences("PrefThemeSelection", 0)
        val defaultLocale = Locale.getDefault()
        try {
            for ((saved, mode) in listOf(
                1 to AppCompatDelegate.MODE_NIGHT_NO,
                2 to AppCompatDelegate.MODE_NIGHT_YES,
                null to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            )) {
                val editor = themePrefs.edit()
                // Removing the key covers the no-choice case; commit writes synchronously, so
                // onCreate reads the new value.
                if (saved == null) editor.remove("KeyThemeSelection") else editor.putInt("KeyThemeSelection", saved)
                editor.commit()
                app.onCreate()
                assertEquals("theme $saved", mode, AppCompatDelegate.getDefaultNightMode())
            }

            val prefs = PreferenceManager.getDefaultSharedPreferences(app)
            // Order matters: the empty string comes right after "fr-CA", so the expected fr is the
            // locale that case left.
            for ((saved, locale) in listOf(
                "zh-TW" to Locale.TRADITIONAL_CHINESE,
                "zh" to Locale.CHINA,
                "pt-BR" to Locale("pt", "BR"),
                "bn" to Locale("bn", "IN"),
                "fr-CA" to Locale("fr"),
                "" to Locale("fr")  // nothing chosen: the current locale stays
            )) {
                prefs.edit().putString("set_locale", saved).commit()
                app.onCreate()
                assertEquals(saved, locale, app.resources.configuration.locale)
                assertEquals(saved, locale, Locale.getDefault())
            }
        } finally {
            // Locale.setDefault is JVM-wide, so the old default is restored even when an assertion
            // fails.
            Locale.setDefault(defaultLocale)
        }
    }
}
