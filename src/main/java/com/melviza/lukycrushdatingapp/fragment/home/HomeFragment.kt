/*
 * Shows a swipeable stack of profile cards. HomeViewModel builds the card list and publishes it
 * through homeList, and the observer set in obseverAll hands each new list to the adapter. When a
 * card leaves, it is dropped from the head of the adapter's list. When the stack is nearly empty,
 * the ViewModel is asked for a fresh list, which replaces the adapter's contents. Like, dislike,
 * the popup's block action and a RefreshEvent posted on EventBus all fling the top card off by
 * code rather than by touch.
 */
package com.melviza.lukycrushdatingapp.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.melviza.lukycrushdatingapp.databinding.FragmentHomeBinding
import com.melviza.lukycrushdatingapp.report.PopupWindowUtils
import com.melviza.lukycrushdatingapp.swipefling.OnItemClickListener
import com.melviza.lukycrushdatingapp.swipefling.SwipeFlingAdapterView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : Fragment() {
    lateinit var binding :FragmentHomeBinding
    /**
     * Lazy, so the adapter is built on its first use in onViewCreated, when the fragment has a
     * context.
     */
    private val homeAdapter: HomeAdapter by lazy { HomeAdapter(context) }
    /**
     * Scoped to this fragment, so the same HomeViewModel and its last list are returned when the
     * view is recreated.
     */
    private val mViewModel: HomeViewModel by lazy {
        ViewModelProvider(this).get(
            HomeViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration follows the view's lifetime and is undone in onDestroyView, because
        // onRefreshEvent reaches into binding.
        EventBus.getDefault().register(this)

        binding.apply {
            swipeFling.adapter = homeAdapter
            obseverAll()
            // Each call builds a new randomised list and replaces the previous LiveData value.
            mViewModel.getHomeList(context)
            // A block chosen in the popup flings the top card to the right, taking that profile
            // off the stack.
            val pop = PopupWindowUtils(requireActivity(),object : PopupWindowUtils.OnPopupListener{
                override fun onBlock() {
                    swipeFling.topCardListener.selectRight()
                }
            })

            swipeFling.setFlingListener(object : SwipeFlingAdapterView.onFlingListener {
                override fun removeFirstObjectInAdapter() {
                    // Index 0 is the card that just left, so the adapter's list must stay in stack
                    // order; on an empty list removeAt(0) throws IndexOutOfBoundsException.
                    homeAdapter.getmCardList().removeAt(0)
                    homeAdapter.notifyDataSetChanged()
                }

                override fun onLeftCardExit(dataObject: Any) {

                }

                override fun onRightCardExit(dataObject: Any) {

                }

                override fun onAdapterAboutToEmpty(itemsInAdapter: Int) {
                    // The observer replaces the adapter's list rather than appending to it, so the
                    // cards still showing are swapped for the new set.
                    mViewModel.getHomeList(context)
                }

                override fun onScroll(scrollProgressPercent: Float) {

                }

            })

            homeAdapter.setOnItemClickListener(object : OnItemClickListener{
                override fun onItemManagerListener(position: Int, view: ImageView) {
                    pop.showPopup(view)
                }
                override fun onItemLikedListener(position: Int) {
                    Toast.makeText(context,"Liked", Toast.LENGTH_SHORT).show()
                    swipeFling.topCardListener.selectRight()
                }
                override fun onItemDisLikedListener(position: Int) {
                    Toast.makeText(context,"DisLiked", Toast.LENGTH_SHORT).show()
                    swipeFling.topCardListener.selectLeft()
                }
            })
        }
    }

    private fun obseverAll() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. LiveData also
        // delivers its current value once the view is active, so a list set before observing still
        // reaches the adapter.
        mViewModel.homeList.observe(viewLifecycleOwner){
            homeAdapter.setmCardList(it)
            homeAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent?) {
        binding.swipeFling.topCardListener.selectRight()
    }
}
