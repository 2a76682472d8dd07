package com.renmerel.adengine.utils

import android.content.Context
import android.content.SharedPreferences

class ServerPreference(context: Context) {
    /**
     * Mode 0 is Context.MODE_PRIVATE, and every instance opens the same "MySharedPref" file.
     */
    var sharedPreferences: SharedPreferences = context.getSharedPreferences("MySharedPref", 0)
}
