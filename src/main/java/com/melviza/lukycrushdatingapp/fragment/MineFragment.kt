/*
 * Wires the rows of a profile screen to their actions. Two rows open the same web-view activity
 * and each passes a different page address through the "load_url" extra. One row opens the
 * feedback screen. The account row resets a stored preference entry to an empty string, then
 * finishes the activities tracked by the AtyContainer singleton. The fragment keeps no state
 * beyond the view binding.
 */
package com.melviza.lukycrushdatingapp.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.melviza.lukycrushdatingapp.databinding.FragmentMineBinding
import com.melviza.lukycrushdatingapp.report.FeedbackActivity
import com.melviza.lukycrushdatingapp.utils.AppConfig
import com.xsy.kotlinlib.base.AtyContainer
import com.xsy.kotlinlib.utils.SPUtils
import com.xsy.kotlinlib.web.ServiceWebActivity

class MineFragment : Fragment() {
    /**
     * Assigned in onCreateView, so it can only be read from onViewCreated onward; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMineBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            tvService.setOnClickListener {
                // The address reaches the web activity only through this extra, so the key string
                // has to match the one that activity reads.
                val mIntent = Intent(context, ServiceWebActivity::class.java)
                mIntent.putExtra("load_url","https://app-legal.example/terms")
                startActivity(mIntent)
            }
            tvPrivacy.setOnClickListener {
                val mIntent = Intent(context, ServiceWebActivity::class.java)
                mIntent.putExtra("load_url","https://app-legal.example/privacy")
                startActivity(mIntent)
            }
            tvFeed.setOnClickListener {
                startActivity(Intent(activity, FeedbackActivity::class.java))
            }
            tvAccount.setOnClickListener {
                // Clear the stored value and close every open activity
                SPUtils(requireContext(),AppConfig.SP_NAME).putString(AppConfig.SQL_SAVE_CHAT_USER,"")
                AtyContainer.getInstance().finishAllActivity()
            }
        }
    }
}
