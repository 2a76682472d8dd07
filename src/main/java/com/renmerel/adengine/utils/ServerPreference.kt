package com.renmerel.adengine.utils

import android.content.Context
import android.content.SharedPreferences

class ServerPreference(context: Context) {
    /**
     * Every instance opens the same "MySharedPref" file.
     */
    var sharedPreferences: SharedPreferences = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE)
}
