/*
 * Walks the chain of screen handovers. Each outer pass builds the activity its intent names, then
 * polls for the next started intent. The walk ends when a screen starts none within about five
 * seconds.
 */
package com.melviza.lukycrushdatingapp

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The app's start, as the README runs it (not part of the test run): starts the launcher activity as Android does,
 * follows each screen it hands over to, and prints which screen (and dialog) is showing.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchExample {

    @Test
    fun launch() {
        val context = RuntimeEnvironment.getApplication()
        var intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            println("Showing: ${screen.simpleName}")
            // Cleared first so that a screen which starts nothing ends the outer loop.
            intent = null
            // Runs fifty polls of 100 ms. Idling runs posted main-thread work, and the real sleeps
            // let background threads such as network calls finish.
            for (i in 0 until 50) {
                shadowOf(Looper.getMainLooper()).idle()
                intent = shadowOf(activity).nextStartedActivity
                if (intent != null) break
                Thread.sleep(100)
            }
        }
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.let {
            println("Dialog: ${shadowOf(it).message}")
        }
    }
}
