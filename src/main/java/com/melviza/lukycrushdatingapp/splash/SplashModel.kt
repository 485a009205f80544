/*
 * Gson target for the splash config, where versions picks the launch route and any JSON field that
 * is missing keeps its default.
 */
package com.melviza.lukycrushdatingapp.splash

import com.google.gson.annotations.SerializedName

class SplashModel {
    /**
     * 2=需要打开一个链接 3=提示升级 其他=进入主界面
     */
    @SerializedName("versions")
    var versions: Int? = 0

    /**
     * 其他渠道升级 需要打开一个链接
     */
    @SerializedName("versionsUrl")
    var versionsUrl: String? = null

    /**
     * 其他渠道升级 升级地址
     */
    @SerializedName("upgradeUrl")
    var upgradeUrl: String? = null

    @SerializedName("sensor")
    var sensor: Int? = 0
}
