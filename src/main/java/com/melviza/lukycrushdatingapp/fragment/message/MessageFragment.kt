/*
 * Shows the stored chat users in a list, or a no-messages panel when none load. On view creation
 * it attaches the adapter, registers with EventBus, observes the ViewModel against the view
 * lifecycle and then asks for a load; each EventChat posted later triggers another load. EventBus
 * registration is undone in onDestroyView, so each view registers once.
 */
package com.melviza.lukycrushdatingapp.fragment.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.melviza.lukycrushdatingapp.chat.ChatUser
import com.melviza.lukycrushdatingapp.chat.EventChat
import com.melviza.lukycrushdatingapp.databinding.FragmentMessageBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageFragment : Fragment() {

    private lateinit var binding: FragmentMessageBinding

    /**
     * The adapter holds this same list, so the observer rewrites it in place instead of creating a
     * new adapter.
     */
    private val userModelList = mutableListOf<ChatUser>()
    /**
     * Lazy on the fragment, so one adapter outlives view recreation and each new RecyclerView is
     * handed the same instance.
     */
    private val adapter: MessageAdapter by lazy {
        MessageAdapter(userModelList)
    }

    private val viewModel: ChatViewModel by lazy {
        // Scoped to the fragment rather than its view, so a recreated view gets the last list, or
        // the error if none was loaded after it.
        ViewModelProvider(this).get(ChatViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.layoutManager = LinearLayoutManager(view.context)
        // Paired with unregister in onDestroyView; registering the same subscriber twice makes
        // EventBus throw.
        EventBus.getDefault().register(this)
        binding.recycler.adapter=adapter
        // Observers are attached before the load so the values it sets reach this view once it is
        // started.
        initData()
        viewModel.getChatUsers(view.context)

    }

    private fun initData() {

        viewModel.chatUsers.observe(viewLifecycleOwner){
            // Each delivery carries the full stored list, so replace rather than append
            userModelList.clear()
            userModelList.addAll(it)
            adapter.notifyDataSetChanged()
            binding.linearNoMessage.visibility=View.GONE
            binding.recycler.visibility=View.VISIBLE
        }
        viewModel.error.observe(viewLifecycleOwner){
            // A null error is skipped, so the cleared value after a good load leaves the list
            // showing.
            it ?: return@observe
            binding.recycler.visibility=View.GONE
            binding.linearNoMessage.visibility=View.VISIBLE
        }
    }



    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * MAIN is required because getChatUsers assigns LiveData values, which must happen on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventChat(event: EventChat) {
        viewModel.getChatUsers(requireContext())
    }


}
