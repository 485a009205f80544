/*
 * Reads a JSON list of ChatUser from the key-value store that SPUtils opens under
 * AppConfig.SP_NAME and publishes it through chatUsers, or posts an error string when nothing
 * usable is stored. setChatModel writes a list back under the same key for the next load.
 */
package com.melviza.lukycrushdatingapp.fragment.message

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melviza.lukycrushdatingapp.chat.ChatUser
import com.melviza.lukycrushdatingapp.utils.AppConfig
import com.xsy.kotlinlib.utils.SPUtils

class ChatViewModel :ViewModel(){

    var chatUsers=MutableLiveData<List<ChatUser>>()
    var error=MutableLiveData<String>()

    fun  getChatUsers(context: Context){
        val sp = SPUtils(context, AppConfig.SP_NAME)
        val strJson = sp.getString(AppConfig.SQL_SAVE_CHAT_USER)
        if (strJson!=null){
            // The anonymous TypeToken subclass keeps the generic argument, so Gson builds ChatUser
            // elements instead of untyped maps.
            val type = object : TypeToken<List<ChatUser>>(){}.type
            val userModelList: List<ChatUser>? = Gson().fromJson(strJson, type)
            // Stored text "[]" and "null" both end here, so an empty saved list shows as the error
            // state.
            if (userModelList==null|| userModelList.isEmpty()){
                error.value = "error"
            }else{
                chatUsers.value=userModelList
                // Cleared, so that a recreated view does not replay an earlier error over the list.
                error.value = null
            }
        }else {
            error.value = "error"
        }

    }

    /**
     * Overwrites the whole stored list but does not touch the LiveData, so getChatUsers must run
     * again to show it.
     */
    fun setChatModel(context: Context,userModels: List<ChatUser>){
        val json = Gson().toJson(userModels)
        SPUtils(context, AppConfig.SP_NAME).putString(AppConfig.SQL_SAVE_CHAT_USER, json)
    }
}
