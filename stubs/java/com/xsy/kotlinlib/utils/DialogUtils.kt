// Stand-in for the outside library com.xsy.kotlinlib (no registry serves it): the VPN notice and the upgrade offer.
package com.xsy.kotlinlib.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri

class DialogUtils(private val activity: Activity) {

    fun showVPNDialog() {
        AlertDialog.Builder(activity)
            .setMessage("This service is not available in your region or while a VPN is on.")
            .setCancelable(false)
            .setPositiveButton("OK") { _, _ -> activity.finish() }
            .show()
    }

    fun showUploadDialog(url: String?) {
        AlertDialog.Builder(activity)
            .setMessage("A new version is available.")
            .setCancelable(false)
            .setPositiveButton("Update") { _, _ -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
            .show()
    }
}
