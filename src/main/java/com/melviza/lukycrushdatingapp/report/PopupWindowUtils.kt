/*
 * Builds its popup once per instance from PopupReportBinding, so showPopup can be called again for
 * each tap. Report opens FeedbackActivity and Block hands over to the listener, each after
 * dismissing the popup.
 */
package com.melviza.lukycrushdatingapp.report

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.melviza.lukycrushdatingapp.databinding.PopupReportBinding

/**
 * The Report and Block menu of a card, anchored to its manager icon.
 */
class PopupWindowUtils(private val activity: Activity, private val listener: OnPopupListener) {

    interface OnPopupListener {
        fun onBlock()
    }

    private val binding = PopupReportBinding.inflate(activity.layoutInflater)
    /**
     * The last argument makes the popup focusable, so it takes input and the Back key dismisses
     * it.
     */
    private val popupWindow = PopupWindow(
        binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
    )

    init {
        binding.tvReport.setOnClickListener {
            popupWindow.dismiss()
            activity.startActivity(Intent(activity, FeedbackActivity::class.java))
        }
        binding.tvBlock.setOnClickListener {
            popupWindow.dismiss()
            listener.onBlock()
        }
    }

    fun showPopup(anchor: View) {
        popupWindow.showAsDropDown(anchor)
    }
}
