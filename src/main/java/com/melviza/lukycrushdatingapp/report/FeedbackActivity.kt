/*
 * A report form reached from a card's popup. The send button checks the text box, and only a
 * non-blank entry thanks the user, posts a RefreshEvent on the default EventBus and closes the
 * screen.
 */
package com.melviza.lukycrushdatingapp.report

import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import com.melviza.lukycrushdatingapp.databinding.ActivityFeedbackBinding
import com.melviza.lukycrushdatingapp.fragment.home.RefreshEvent
import com.xsy.kotlinlib.base.BaseActivity
import org.greenrobot.eventbus.EventBus

class FeedbackActivity : BaseActivity() {

    private lateinit var binding: ActivityFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnSend.setOnClickListener {
            // Trimming first makes text of only spaces or line breaks count as empty, which keeps
            // the screen open.
            if (TextUtils.isEmpty(binding.editContent.text.toString().trim())) {
                Toast.makeText(this, "Please enter your feedback", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "Thank you for your feedback", Toast.LENGTH_SHORT).show()
                // A report drops the reported card from the stack.
                EventBus.getDefault().post(RefreshEvent())
                finish()
            }
        }
    }
}
