/*
 * Binds each string of the message list to the text view of one row. The adapter reads the list it
 * was given on every bind and count. Callers therefore add to that same list and then notify the
 * adapter to show new items.
 */
package com.melviza.lukycrushdatingapp.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melviza.lukycrushdatingapp.databinding.ItemChatLayoutBinding

class ChatAdapter(private var messageList: List<String>) :
    RecyclerView.Adapter<ChatAdapter.ChatViewHolder>() {

    class ChatViewHolder(val binding: ItemChatLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val binding =
            ItemChatLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChatViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        holder.binding.tvMessage.text = messageList[position]
    }

    override fun getItemCount(): Int {
        return messageList.size
    }

}
