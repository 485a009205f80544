// Stand-in for the outside library com.xsy.kotlinlib (no registry serves it): a dialog with a progress indicator.
package com.xsy.kotlinlib.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }
}
