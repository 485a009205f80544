/*
 * Saves and loads the list of chat users as one Gson JSON string under a single shared-preferences
 * key. getChatUsers publishes the parsed list through chatUsers. When nothing is stored or the
 * list is empty, it sets error to "error" instead. setChatModel overwrites the stored string with
 * the list it is given.
 */
package com.melviza.lukycrushdatingapp.chat

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melviza.lukycrushdatingapp.utils.AppConfig
import com.xsy.kotlinlib.utils.SPUtils

class ChatViewModel : ViewModel() {

    var chatUsers = MutableLiveData<List<ChatUser>>()
    var error = MutableLiveData<String>()

    fun getChatUsers(context: Context) {
        val sp = SPUtils(context, AppConfig.SP_NAME)
        val strJson = sp.getString(AppConfig.SQL_SAVE_CHAT_USER)
        if (strJson != null) {
            val gson = Gson()
            // A TypeToken is needed so that Gson knows the element type of the generic list at
            // runtime.
            val type = object : TypeToken<List<ChatUser>>() {}.type
            val userModels: List<ChatUser>? = gson.fromJson(strJson, type)
            if (!userModels.isNullOrEmpty()) {
                chatUsers.value = userModels
            } else error.value = "error"
        } else
            error.value = "error"
    }

    fun setChatModel(context: Context, userModels: MutableList<ChatUser>) {
        val jsonString = Gson().toJson(userModels)
        val sp = SPUtils(context, AppConfig.SP_NAME)
        // The stored list is replaced entirely, so callers pass every user they want to keep.
        sp.putString(AppConfig.SQL_SAVE_CHAT_USER, jsonString)
    }
}
