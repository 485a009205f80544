/*
 * Runs SplashActivity against one MockWebServer shared by all tests. The server answers /ip with
 * an HTML page and other paths with config JSON built from versions, or with 500 while configFails
 * is set. Each test resets that state, seeds the preferences, starts the splash and waits for what
 * it starts or shows.
 */
package com.melviza.lukycrushdatingapp.splash

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.melviza.lukycrushdatingapp.activity.MainActivity
import com.xsy.kotlinlib.utils.SPUtils
import com.xsy.kotlinlib.web.WebViewActivity
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    companion object {
        /**
         * Served as the config's versions, and tests change it to steer routing: 1 opens Main, 2
         * the web page, 3 the upgrade dialog.
         */
        private var versions = 1
        private var configFails = false

        /** The config server and IP lookup of these tests; the app reaches it through its URL settings. */
        private val server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = if (configFails && request.path != "/ip") MockResponse().setResponseCode(500) else MockResponse().setBody(
                    if (request.path == "/ip") "<html><body>203.0.113.9</body></html>"
                    else """{"versions":$versions,"versionsUrl":"http://localhost/page","upgradeUrl":"http://localhost/apk"}"""
                )
            }
            // Started once, when the test class is first loaded, so the system properties are set
            // before any splash reads them.
            start()
            System.setProperty("config.base.url", url("/").toString())
            System.setProperty("ip.lookup.url", url("/ip").toString())
        }
    }

    private val preferences = SPUtils(RuntimeEnvironment.getApplication(), "sp_name")

    @Before
    fun setUp() {
        // UTC keeps the default time zone off the one that triggers the VPN dialog.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        versions = 1
        configFails = false
        // Drains requests left by earlier tests, so each takeRequest sees only this test's
        // traffic.
        while (server.takeRequest(10, TimeUnit.MILLISECONDS) != null) continue
        // The factory keeps the first test's application, and SplashViewModel would read that one's preferences.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Runs up to 100 rounds of idling and 50 ms sleeps, about five seconds, and returns the first
     * non-null value.
     */
    private fun <T> waitFor(value: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    private fun startSplash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    @Test
    fun freshStartFetchesTheIpPostsTheFormAndOpensMain() {
        val splash = startSplash()
        val next = waitFor { shadowOf(splash).nextStartedActivity }

        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals("/ip", server.takeRequest().path)
        val post = server.takeRequest()
        assertEquals("/api/app", post.path)
        // The form carries the address parsed out of the HTML page, along with the device brand
        // and model.
        assertEquals("appid=luky316&ip=203.0.113.9&vendor=${Build.BRAND}&model=${Build.MODEL}", post.body.readUtf8())
        assertEquals("203.0.113.9", preferences.getString("sql_save_ip"))
        assertTrue(preferences.getString("sql_save_config")!!.contains("\"versions\":1"))
    }

    @Test
    fun aFailedConfigRequestOpensMainAndStoresNoConfig() {
        configFails = true
        val next = waitFor { shadowOf(startSplash()).nextStartedActivity }

        assertEquals(MainActivity::class.java.name, next.component?.className)
        // A failed request leaves the config key unwritten, so it reads as null.
        assertNull(preferences.getString("sql_save_config"))
    }

    @Test
    fun routesByVersions() {
        preferences.putString("sql_save_ip", "203.0.113.9")
        versions = 2
        val first = startSplash()
        val web = waitFor { shadowOf(first).nextStartedActivity }
        // versions 2 opens the web page at versionsUrl.
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        assertEquals("http://localhost/page", web.getStringExtra("load_url"))

        // An empty stored config makes the next start fetch again, this time seeing versions 3.
        preferences.putString("sql_save_config", "")
        versions = 3
        val splash = startSplash()
        val upgrade = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        // Update on the upgrade dialog opens upgradeUrl with ACTION_VIEW.
        upgrade.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val view = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("http://localhost/apk", view.dataString)
    }

    @Test
    fun chineseTimeZoneOrLocaleShowsOnlyTheVpnDialog() {
        for (chinese in listOf({ TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai")) }, { Locale.setDefault(Locale.CHINA) })) {
            // Called by hand so each case starts from UTC, fresh server state and no leftover
            // requests.
            setUp()
            chinese()
            val splash = startSplash()
            // No request reaches the server within 300 ms, so the splash stops before any network
            // step.
            assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
            shadowOf(Looper.getMainLooper()).idle()

            assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
            assertNull(shadowOf(splash).nextStartedActivity)
            // Resets the locale, which setUp leaves alone, so the next case and later tests do not
            // run with a Chinese locale.
            Locale.setDefault(Locale.US)
        }
    }

    @Test
    fun storedConfigSkipsTheRequest() {
        preferences.putString("sql_save_ip", "203.0.113.9")
        preferences.putString("sql_save_config", """{"versions":2,"versionsUrl":"http://localhost/stored"}""")

        val splash = startSplash()
        // Read without waiting: with a config stored, the web page is started during setup itself.
        val web = shadowOf(splash).nextStartedActivity

        assertEquals("http://localhost/stored", web.getStringExtra("load_url"))
        assertNull(server.takeRequest(10, TimeUnit.MILLISECONDS))
    }
}
