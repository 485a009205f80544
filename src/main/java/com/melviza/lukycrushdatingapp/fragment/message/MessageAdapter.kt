/*
 * Binds each ChatUser to a row showing its image, name and about text, and starts ChatActivity
 * with that user as the "data" extra when the row is tapped. The click listener is set once per
 * holder and reads the holder's chatUser field, which onBindViewHolder refreshes, so a recycled
 * row sends the user it currently shows.
 */
package com.melviza.lukycrushdatingapp.fragment.message

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melviza.lukycrushdatingapp.chat.ChatActivity
import com.melviza.lukycrushdatingapp.chat.ChatUser
import com.melviza.lukycrushdatingapp.databinding.ItemMessageLayoutBinding

/**
 * Holds the caller's list itself, not a copy, so changes made by MessageFragment appear after it
 * calls notifyDataSetChanged.
 */
class MessageAdapter(private var userModelList:List<ChatUser>) :
    RecyclerView.Adapter<MessageAdapter.MessageViewHolder>(){
    class MessageViewHolder(var binding:ItemMessageLayoutBinding):
        RecyclerView.ViewHolder(binding.root){
        /**
         * Filled by onBindViewHolder; the click listener reads it only after the row has been
         * bound.
         */
        lateinit var chatUser:ChatUser

        init {
            itemView.setOnClickListener {
                val intent= Intent(itemView.context, ChatActivity::class.java)
                intent.putExtra("data",chatUser)
                itemView.context.startActivity(intent)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
       return MessageViewHolder(ItemMessageLayoutBinding.inflate(
           LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(
        holder: MessageViewHolder,
        position: Int
    ) {
        val chatUser = userModelList[position]
        holder.chatUser=chatUser
        // Glide cancels any earlier load into this ImageView, so a recycled row does not show the
        // previous user's image.
        Glide.with(holder.itemView).load(chatUser.imageHead).into(holder.binding.imageHead)
        holder.binding.tvName.text=chatUser.name
        holder.binding.tvAbout.text=chatUser.about
    }

    override fun getItemCount(): Int = userModelList.size
}
