/*
 * A chat partner's name, about text and head image as Int, all nullable and unset by default.
 */
package com.melviza.lukycrushdatingapp.chat

import java.io.Serializable

/**
 * The person of a chat; travels in the "data" extra and is stored as JSON under "luky316".
 */
class ChatUser : Serializable {
    var name: String? = null
    var about: String? = null
    var imageHead: Int? = null
}
