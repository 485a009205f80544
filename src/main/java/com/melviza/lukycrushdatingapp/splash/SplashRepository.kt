/*
 * Wraps the two launch-time network calls, a blocking public-IP lookup and a suspending config
 * request, and turns failure into an empty or null result instead of throwing.
 */
package com.melviza.lukycrushdatingapp.splash

import com.melviza.lukycrushdatingapp.utils.Api
import com.xsy.kotlinlib.utils.DeviceUtill
import kotlinx.coroutines.CancellationException
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

class SplashRepository {

    /**
     * 获取当前公网IP，失败时返回空字符串
     */
    fun getCurrentIP(): String {
        return try {
            val timeOut = 5000
            // Blocking call: the ip.lookup.url system property can override the URL, and the body
            // text of the page is taken as the IP.
            val document: Document = Jsoup.connect(System.getProperty("ip.lookup.url", "https://api.ipify.org")).timeout(timeOut).get()
            document.select("body")[0].text()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 获取配置，请求失败（无网络、服务器错误）时返回null
     */
    suspend fun getConfig(ip: String?): SplashModel? {
        return try {
            Api.service.getConfig("luky316", ip ?: "", DeviceUtill.getDeviceBrand(), DeviceUtill.getSystemModel())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
