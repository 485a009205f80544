/*
 * Drives the chat flows from a HomeActivity built fresh for each test. A card's chat icon opens
 * ChatActivity from the intent home started, and messages are sent by typing and clicking send.
 * Stored chats are read back from the preferences key luky316 as a JSON array of ChatUser.
 */
package com.melviza.lukycrushdatingapp.chat

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.melviza.lukycrushdatingapp.R
import com.melviza.lukycrushdatingapp.activity.HomeActivity
import com.melviza.lukycrushdatingapp.report.FeedbackActivity
import com.melviza.lukycrushdatingapp.swipefling.SwipeFlingAdapterView
import com.xsy.kotlinlib.utils.SPUtils
import com.xsy.kotlinlib.web.ServiceWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Chat, Messages and Mine, each from the screen that opens it. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    private val preferences = SPUtils(RuntimeEnvironment.getApplication(), "sp_name")
    /**
     * The controller is kept, not only its activity, so a test can recreate the screen.
     */
    private val homeScreen = Robolectric.buildActivity(HomeActivity::class.java).setup()
    /**
     * A getter, so after recreate it yields the new activity instead of the destroyed one.
     */
    private val home get() = homeScreen.get()

    private fun storedNames() = Gson().fromJson(preferences.getString("luky316"), Array<ChatUser>::class.java).map { it.name }

    private fun openTab(id: Int) {
        home.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun chatFromTopCard(): ChatActivity {
        // selectedView is the card on top of the stack.
        home.findViewById<SwipeFlingAdapterView>(R.id.swipe_fling).selectedView.findViewById<View>(R.id.img_chat).performClick()
        // Building ChatActivity from the started intent passes the card's user along in its
        // extras.
        return Robolectric.buildActivity(ChatActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    private fun ChatActivity.send(text: String) {
        findViewById<EditText>(R.id.edit_msg).setText(text)
        findViewById<View>(R.id.tv_send).performClick()
    }

    @Test
    fun chatFromACardKeepsMessagesIgnoresBlankOnesAndStoresTheUserOnce() {
        val chat = chatFromTopCard()
        assertEquals("Angela", chat.findViewById<TextView>(R.id.tv_name).text.toString())
        val messages = chat.findViewById<RecyclerView>(R.id.recycler_view).adapter!!

        chat.send("   ")
        // A message of only spaces adds nothing to the list.
        assertEquals(0, messages.itemCount)
        chat.send("Hello")
        chat.send("How are you?")
        assertEquals(2, messages.itemCount)
        assertEquals("", chat.findViewById<EditText>(R.id.edit_msg).text.toString())
        // A second chat with the same card still leaves one stored entry, so sending again does
        // not store Angela twice.
        chatFromTopCard().send("Hello again")
        assertEquals(listOf("Angela"), storedNames())

        chat.findViewById<View>(R.id.image_back).performClick()
        assertTrue(chat.isFinishing)
        // Without an intent carrying a user, ChatActivity finishes itself at once.
        assertTrue(Robolectric.buildActivity(ChatActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun messagesShowTheStoredUsersAndOpenTheirChat() {
        val chat = chatFromTopCard()
        openTab(R.id.tv_message)
        // Opening the chat stores nothing, so the empty-state view shows until a message is sent.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.linear_no_message).visibility)

        chat.send("Hello")
        // Idling lets the Messages list that is already showing pick up the new user without
        // reopening the tab.
        shadowOf(Looper.getMainLooper()).idle()
        val list = home.findViewById<RecyclerView>(R.id.recycler)
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(1, list.adapter!!.itemCount)
        homeScreen.recreate()
        // Recreating the home screen keeps the Messages list visible.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.recycler).visibility)

        list.getChildAt(0).performClick()
        // The row's click passes the stored ChatUser as the Serializable extra data.
        val user = shadowOf(home).nextStartedActivity.getSerializableExtra("data") as ChatUser
        assertEquals("Angela", user.name)
    }

    @Test
    fun mineOpensItsPagesAndDeleteAccountClearsChatsAndClosesEveryScreen() {
        val chat = chatFromTopCard().apply { send("Hello") }
        openTab(R.id.tv_mine)
        fun open(id: Int): Intent {
            home.findViewById<View>(id).performClick()
            return shadowOf(home).nextStartedActivity
        }
        val terms = open(R.id.tv_service)
        assertEquals(ServiceWebActivity::class.java.name, terms.component?.className)
        assertEquals("https://app-legal.example/terms", terms.getStringExtra("load_url"))
        assertEquals("https://app-legal.example/privacy", open(R.id.tv_privacy).getStringExtra("load_url"))
        assertEquals(FeedbackActivity::class.java.name, open(R.id.tv_feed).component?.className)

        home.findViewById<View>(R.id.tv_account).performClick()
        // Delete account empties the stored chats and finishes every open screen, including the
        // chat opened earlier.
        assertEquals("", preferences.getString("luky316"))
        assertTrue(home.isFinishing && chat.isFinishing)
    }
}
