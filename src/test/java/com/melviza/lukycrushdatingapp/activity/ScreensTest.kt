/*
 * Robolectric tests of the flow from MainActivity through UploadPhotoActivity to HomeActivity.
 * Each test builds a screen through create, start and resume, clicks its views by id, and reads
 * the intents it started or the fragment shown. The main looper is idled wherever a click's effect
 * is posted rather than run at once.
 */
package com.melviza.lukycrushdatingapp.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import com.melviza.lukycrushdatingapp.R
import com.melviza.lukycrushdatingapp.fragment.MineFragment
import com.melviza.lukycrushdatingapp.fragment.home.HomeFragment
import com.melviza.lukycrushdatingapp.fragment.message.MessageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    /**
     * Runs every task queued on the main looper without moving the clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun mainButtonOpensUploadPhoto() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btn_start).performClick()

        // nextStartedActivity takes the oldest recorded intent off the queue.
        assertEquals(UploadPhotoActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun grantedPermissionsOpenThePickerAndAPickedPhotoLeadsHome() {
        // What Android 13 and later can grant: no storage permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val upload = Robolectric.buildActivity(UploadPhotoActivity::class.java).setup().get()
        val next = upload.findViewById<View>(R.id.btn_next)
        // The next button stays off until a photo has been picked.
        assertFalse(next.isEnabled)

        upload.findViewById<View>(R.id.tv_upload).performClick()
        idle()
        val picker = shadowOf(upload).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // Hands back a picked file URI as the picker's result, as the system would after a choice.
        shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("file:///sdcard/photo.png")))

        assertEquals(View.VISIBLE, upload.findViewById<View>(R.id.image_thubm).visibility)
        assertTrue(next.isEnabled)
        next.performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(upload).nextStartedActivity.component?.className)
    }

    @Test
    fun aDeniedPermissionOnlyShowsTheToast() {
        val upload = Robolectric.buildActivity(UploadPhotoActivity::class.java).setup().get()
        upload.findViewById<View>(R.id.tv_upload).performClick()
        val request = shadowOf(upload).lastRequestedPermission
        // The second requested permission comes back denied; one denial is enough for the toast.
        val results = intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED)
        upload.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
        idle()

        assertEquals("Please enable the necessary permissions", ShadowToast.getTextOfLatestToast())
        // The first recorded intent is the system's own permission request. The null check after
        // it shows that nothing else, such as the picker, was started.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(upload).nextStartedActivity.action)
        assertNull(shadowOf(upload).nextStartedActivity)
    }

    @Test
    fun homeShowsTheCardsFirstAndEachTabItsFragment() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        fun showing() = home.supportFragmentManager.findFragmentById(R.id.container)
        assertTrue(showing() is HomeFragment)

        home.findViewById<View>(R.id.tv_message).performClick()
        idle()
        assertTrue(showing() is MessageFragment)
        home.findViewById<View>(R.id.tv_mine).performClick()
        idle()
        assertTrue(showing() is MineFragment)
        home.findViewById<View>(R.id.tv_home).performClick()
        idle()
        assertTrue(showing() is HomeFragment)
        // Because the tabs use replace rather than add, only the last tab's fragment is left in
        // the manager.
        assertEquals(1, home.supportFragmentManager.fragments.size)
    }
}
