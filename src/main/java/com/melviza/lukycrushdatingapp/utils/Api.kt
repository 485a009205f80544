/*
 * Builds one Retrofit client for the config endpoint and hands it out through service. The first
 * read of service runs the lazy block, which sets 15-second read and connect timeouts, logs full
 * request and response bodies, and wires Gson and AppConfig.BASE_URL. Later reads reuse that
 * proxy.
 */
package com.melviza.lukycrushdatingapp.utils

import com.melviza.lukycrushdatingapp.splash.SplashModel
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

object Api {

    private val mService by lazy {
        val okHttpClient = OkHttpClient.Builder()
            .readTimeout(15, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
        val logInterceptor = HttpLoggingInterceptor()
        logInterceptor.level = HttpLoggingInterceptor.Level.BODY
        okHttpClient.addInterceptor(logInterceptor)

        Retrofit.Builder().client(okHttpClient.build())
            .addConverterFactory(
                GsonConverterFactory.create()
            )
            .baseUrl(AppConfig.BASE_URL)
            .build()
            .create(ApiService::class.java)
    }

    val service get() = mService

    interface ApiService {

        /**
         * getConfig sends the four values as form fields to api/app relative to the base URL, must
         * be called from a coroutine, and Gson maps the reply to SplashModel.
         */
        @FormUrlEncoded
        @POST("api/app")
        suspend fun getConfig(
            @Field("appid") appid: String,
            @Field("ip") ip: String,
            @Field("vendor") vendor: String,
            @Field("model") model: String,
        ): SplashModel
    }
}
