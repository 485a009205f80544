/*
 * Hosts the tab fragments in one container. Each tab label's click commits a replace with a new
 * fragment instance, so switching drops the previous fragment and its state.
 */
package com.melviza.lukycrushdatingapp.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.melviza.lukycrushdatingapp.R
import com.melviza.lukycrushdatingapp.databinding.ActivityHomeBinding
import com.melviza.lukycrushdatingapp.fragment.MineFragment
import com.melviza.lukycrushdatingapp.fragment.home.HomeFragment
import com.melviza.lukycrushdatingapp.fragment.message.MessageFragment
import com.xsy.kotlinlib.base.BaseActivity

/**
 * Shows one of the three tabs at a time, Home first.
 */
class HomeActivity : BaseActivity() {

    private lateinit var binding: ActivityHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvHome.setOnClickListener { showTab(HomeFragment()) }
        binding.tvMessage.setOnClickListener { showTab(MessageFragment()) }
        binding.tvMine.setOnClickListener { showTab(MineFragment()) }
        // After recreation the fragment manager restores the shown fragment itself, so adding Home
        // again here would replace it.
        if (savedInstanceState == null) showTab(HomeFragment())
    }

    private fun showTab(fragment: Fragment) {
        // Not added to the back stack, so Back leaves the activity instead of stepping through
        // tabs.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}
