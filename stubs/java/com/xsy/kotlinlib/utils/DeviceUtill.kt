// Stand-in for the outside library com.xsy.kotlinlib (no registry serves it): the device's brand and model.
package com.xsy.kotlinlib.utils

import android.os.Build

object DeviceUtill {
    fun getDeviceBrand(): String = Build.BRAND

    fun getSystemModel(): String = Build.MODEL
}
