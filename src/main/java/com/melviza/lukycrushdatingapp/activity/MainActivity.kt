/*
 * A screen whose single start button opens UploadPhotoActivity. The binding must be inflated and
 * set as content before its button can take a listener.
 */
package com.melviza.lukycrushdatingapp.activity

import android.content.Intent
import android.os.Bundle
import com.melviza.lukycrushdatingapp.databinding.ActivityMainBinding
import com.xsy.kotlinlib.base.BaseActivity

class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnStart.setOnClickListener {
            startActivity(Intent(this, UploadPhotoActivity::class.java))
        }
    }
}
