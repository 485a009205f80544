// Stand-in for the Matisse image picker (no registry serves it): the members this app calls, handing the choice to
// the system's image picker; capture is left to that picker.
package com.zhihu.matisse

import android.app.Activity
import android.content.Intent
import com.xsy.kotlinlib.utils.Glide4Engine
import com.zhihu.matisse.internal.entity.CaptureStrategy

class Matisse private constructor(private val activity: Activity) {

    companion object {
        fun from(activity: Activity) = Matisse(activity)

        /** The picked file's path, read from the picker's result. */
        fun obtainPathResult(data: Intent): List<String> = listOfNotNull(data.data?.path)
    }

    fun choose(mimeTypes: Set<String>) = SelectionCreator(activity, mimeTypes)
}

object MimeType {
    fun ofImage() = setOf("image/*")
}

class SelectionCreator(private val activity: Activity, private val mimeTypes: Set<String>) {
    private var maxSelectable = 1

    fun showSingleMediaType(single: Boolean) = this

    fun capture(enable: Boolean) = this

    fun captureStrategy(strategy: CaptureStrategy) = this

    fun maxSelectable(count: Int) = apply { maxSelectable = count }

    fun imageEngine(engine: Glide4Engine) = this

    /**
     * Opens the system's picker, not Matisse's, so engine and capture settings go unused and
     * obtainPathResult gives at most one path.
     */
    fun forResult(requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType(mimeTypes.joinToString())
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1)
        activity.startActivityForResult(intent, requestCode)
    }
}
