/*
 * Empty marker event posted on EventBus when a chat user is first saved.
 */
package com.melviza.lukycrushdatingapp.chat

class EventChat
