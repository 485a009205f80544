// Stand-in for the outside library com.xsy.kotlinlib (no registry serves it): strings in the named SharedPreferences.
package com.xsy.kotlinlib.utils

import android.content.Context

class SPUtils(context: Context, name: String) {
    private val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getString(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
