/*
 * Tests the card stack on the Home tab of a fresh HomeActivity. Buttons on the top card, and the
 * items of its popup, are clicked. The clock is then advanced so fling animations and posted work
 * finish before the adapter's count is read.
 */
package com.melviza.lukycrushdatingapp.fragment.home

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.melviza.lukycrushdatingapp.R
import com.melviza.lukycrushdatingapp.activity.HomeActivity
import com.melviza.lukycrushdatingapp.report.FeedbackActivity
import com.melviza.lukycrushdatingapp.swipefling.SwipeFlingAdapterView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CardStackTest {

    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    private val stack = home.findViewById<SwipeFlingAdapterView>(R.id.swipe_fling)
    /**
     * Reads the adapter's count anew on each use.
     */
    private val cards get() = stack.adapter.count

    /**
     * Advances the main looper's clock by two seconds, running everything due in that time.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun tapOnTopCard(id: Int) {
        stack.selectedView.findViewById<View>(id).performClick()
        settle()
    }

    private fun popupItem(id: Int): View {
        tapOnTopCard(R.id.image_manager)
        // The popup is found through the application shadow's latest popup window, since it lives
        // in its own window rather than the activity's view tree.
        return shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(id)
    }

    @Test
    fun likeAndDislikeDropTheTopCardAndTheStackRefillsWhenLow() {
        assertEquals(12, cards)
        tapOnTopCard(R.id.img_like)
        assertEquals("Liked", ShadowToast.getTextOfLatestToast())
        assertEquals(11, cards)
        tapOnTopCard(R.id.img_dislike)
        assertEquals("DisLiked", ShadowToast.getTextOfLatestToast())
        assertEquals(10, cards)

        repeat(4) { tapOnTopCard(R.id.img_like) }
        // Four more likes bring 10 down to 6, and by then one refill of another 12 is expected,
        // giving 18.
        assertEquals(6 + 12, cards)
    }

    @Test
    fun blockDropsTheTopCard() {
        popupItem(R.id.tv_block).performClick()
        settle()

        // Block takes the top card away, so 12 becomes 11.
        assertEquals(11, cards)
    }

    @Test
    fun reportNeedsTextThenThanksClosesAndDropsTheCard() {
        popupItem(R.id.tv_report).performClick()
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val send = feedback.findViewById<View>(R.id.btn_send)

        send.performClick()
        assertEquals("Please enter your feedback", ShadowToast.getTextOfLatestToast())
        assertFalse(feedback.isFinishing)

        feedback.findViewById<EditText>(R.id.edit_content).setText("Fake profile")
        send.performClick()
        settle()
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast())
        assertTrue(feedback.isFinishing)
        // The RefreshEvent posted on send has dropped the top card, so 12 becomes 11.
        assertEquals(11, cards)
    }
}
