// Stand-in for the outside library com.xsy.kotlinlib (no registry serves it): the list of open activities.
package com.xsy.kotlinlib.base

import android.app.Activity

object AtyContainer {
    private val activities = mutableListOf<Activity>()

    fun getInstance() = this

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun finishAllActivity() {
        activities.toList().forEach { it.finish() }
        activities.clear()
    }
}
