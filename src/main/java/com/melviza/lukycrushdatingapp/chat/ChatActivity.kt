/*
 * Shows a conversation with the ChatUser passed as the serializable extra "data". Sent messages
 * live only in an in-memory list rendered by ChatAdapter. On start, ChatViewModel loads the saved
 * chat users from preferences. The observer merges them into userModels and flags whether this
 * user is already among them. The first message sent to a user who is not yet saved appends that
 * user, writes the whole list back and posts EventChat on EventBus.
 */
package com.melviza.lukycrushdatingapp.chat

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.melviza.lukycrushdatingapp.databinding.ActivityChatBinding
import com.xsy.kotlinlib.base.BaseActivity
import org.greenrobot.eventbus.EventBus

class ChatActivity : BaseActivity() {
    private lateinit var binding: ActivityChatBinding
    private val messageList = mutableListOf<String>()
    private var model: ChatUser? = null
    private val mViewModel by lazy { ViewModelProvider(this)[ChatViewModel::class.java] }
    private var isHaveUser = false
    private var userModels = mutableListOf<ChatUser>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.imageBack.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        model = intent.getSerializableExtra("data") as ChatUser?
        model ?: return finish()
        binding.tvName.text = model?.name
        val chatAdapter = ChatAdapter(messageList)
        binding.recyclerView.adapter = chatAdapter
        observer()
        mViewModel.getChatUsers(this)

        binding.tvSend.setOnClickListener {
            val strMessage = binding.editMsg.text.toString().trim()
            if (!TextUtils.isEmpty(strMessage)) {
                messageList.add(strMessage)
                chatAdapter.notifyDataSetChanged()

                binding.editMsg.setText(null)
                binding.recyclerView.scrollToPosition(messageList.size - 1)

                // The flag makes sure this user is appended and saved at most once while the
                // screen is open.
                if (!isHaveUser) {
                    userModels.add(model!!)
                    mViewModel.setChatModel(this, userModels)
                    isHaveUser = true
                    EventBus.getDefault().post(EventChat())

                }
            }
        }
    }

    private fun observer() {
        mViewModel.chatUsers.observe(this) {
            if (it != null) {
                userModels.addAll(it)
                for (item in userModels) {
                    // Users are matched by name only, so two users sharing a name count as the
                    // same entry.
                    if (item.name == model?.name) {
                        isHaveUser = true
                    }
                }
            }

        }

    }

}
