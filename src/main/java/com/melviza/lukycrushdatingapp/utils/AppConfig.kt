package com.melviza.lukycrushdatingapp.utils

object AppConfig {
    const val SP_NAME = "sp_name"
    const val SP_KEY = "agree_service"
    const val SQL_SAVE_CONFIG = "sql_save_config"
    const val SQL_SAVE_IP = "sql_save_ip"
    const val SQL_SAVE_CHAT_USER = "luky316"
    const val APP_ID = "YOUR_APP_ID"
    /**
     * Retrofit resolves relative paths such as api/app against this base. The system property
     * config.base.url points it elsewhere.
     */
    val BASE_URL: String = System.getProperty("config.base.url", "https://config.example")
}
