package yd

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The app's small key-value store, kept in the default SharedPreferences of the application.
 */
class TinyDB(context: Context) {
    private val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

    /** Returns the saved value for [key], or [defaultValue] when nothing was saved. */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
