/*
 * Supplies the splash screen with an IP and a config, each read from shared preferences first and
 * fetched only when nothing is stored. The IP arrives through OnCallBack on the main thread after
 * an Rx background lookup, while the config is returned directly by a suspending call.
 */
package com.melviza.lukycrushdatingapp.splash

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import com.google.gson.Gson
import com.melviza.lukycrushdatingapp.utils.AppConfig
import com.xsy.kotlinlib.utils.SPUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SplashViewModel(application: Application) : AndroidViewModel(application) {

    private val mRepository = SplashRepository()
    private val gson = Gson()
    private val spUtils = SPUtils(application.applicationContext, AppConfig.SP_NAME)

    interface OnCallBack {
        fun getIP(ip: String?)
    }

    //优先使用本地保存的IP，没有时在IO线程获取当前IP并保存
    suspend fun getIp(context: Context, callBack: OnCallBack) {
        val utils = SPUtils(context, AppConfig.SP_NAME)
        val sqlSaveIP = utils.getString(AppConfig.SQL_SAVE_IP)
        // A failed lookup saves an empty string, and because that counts as empty, the next launch
        // looks up the IP again.
        if (sqlSaveIP.isNullOrEmpty()) {
            // The emitter never completes; a single onNext delivers the one result.
            Observable.create<String?> { emitter ->
                val ip = mRepository.getCurrentIP()
                emitter.onNext(ip)
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    result?.let { utils.putString(AppConfig.SQL_SAVE_IP, it) }
                    callBack.getIP(result)
                }, { e ->
                    e.printStackTrace()
                    callBack.getIP(null)
                })
        } else {
            callBack.getIP(sqlSaveIP)
        }
    }

    //优先使用本地保存的配置，没有时请求接口
    suspend fun loadConfig(ip: String?): SplashModel? {
        val sqlSaveConfig = spUtils.getString(AppConfig.SQL_SAVE_CONFIG)
        // A cached config always wins, so ip only affects the request made while nothing is cached
        // yet.
        return if (!TextUtils.isEmpty(sqlSaveConfig)) {
            gson.fromJson(sqlSaveConfig, SplashModel::class.java)
        } else {
            mRepository.getConfig(ip)
        }
    }

}
