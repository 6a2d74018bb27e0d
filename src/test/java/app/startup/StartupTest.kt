/*
 * Robolectric tests of start-up: a full run through AppLauncher, and the race on
 * AnimationActivity's handler between FontLoadedAction and FontTimeoutRunnable. They also check
 * the retry when the server cannot be reached. data is a minimal DefaultData given to the start-up
 * pieces that need one. tearDown stops ShopServer after each test, while serverDown manages its
 * own MockWebServer instances.
 */
package app.startup

import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.artishop.android.R
import app.artishop.android.network.models.defaultData.DefaultData
import app.artishop.android.ui.activities.*
import com.appmysite.baselibrary.utils.AMSFontUtils
import config.AppConfig
import launch.AppLauncher
import okhttp3.mockwebserver.MockWebServer
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import shopserver.*
import ui.*
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val data = DefaultData(listOf("en"), "en", null, null, null)

    @After fun tearDown() = ShopServer.shutdown()

    @Test fun startsThroughTheLauncherIntoMainActivity() {
        val out = ByteArrayOutputStream()
        val main = AppLauncher.run(PrintStream(out)) as MainActivity
        val shown = out.toString()
        // indexOf gives -1 for a missing marker, which fails the check. The printed output must
        // open with the AnimationActivity screen showing only Shop, then show loading, then
        // MainActivity after that.
        val order = listOf("== AnimationActivity\n  [Shop]\n\n", "[Loading…]", "== MainActivity").map { shown.indexOf(it) }
        assertTrue(shown, order[0] == 0 && order[1] > 0 && order[2] > order[1])
        assertEquals(listOf("en", "fr", "de"), main.intent.getStringArrayListExtra("languages"))
        val prefs = app.getSharedPreferences("app_prefs", 0)
        assertEquals("1", prefs.getString("store_id", null))
        // A guest token is stored when start-up had none.
        assertTrue(prefs.getString("token", "")!!.startsWith("guest-"))
        assertNotNull(AMSFontUtils.getCurrentParagraphFont())
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.main_container) is HomeFragment)
    }

    /**
     * Posts the timeout for 3000 ms. Fonts that arrive in time start the next activity at once and
     * leave no timeout queued. Late fonts leave nothing started and the timeout still queued;
     * after 3 s of looper time it starts MainActivity.
     */
    private fun fontWait(late: Boolean) {
        val activity = Robolectric.buildActivity(AnimationActivity::class.java).get()
        val initializer = AppInitializer(activity)
        val timeout = FontTimeoutRunnable(initializer, data)
        activity.handler.postDelayed(timeout, 3000)
        if (!late) FontLoadedAction(activity.handler, timeout, initializer, data).invoke()
        // getNextStartedActivity removes the intent it returns. In the ready case the check at the
        // end therefore sees null, which means no second start.
        assertEquals(!late, shadowOf(activity).nextStartedActivity != null)
        assertEquals(late, activity.handler.hasCallbacks(timeout))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(late, shadowOf(activity).nextStartedActivity?.component?.className == MainActivity::class.java.name)
    }

    @Test fun lateFontsTimeOutAndStartUpGoesOn() = fontWait(true)

    @Test fun readyFontsCancelTheTimeout() = fontWait(false)

    /**
     * Running the timeout on an already destroyed start screen must start no activity.
     */
    @Test fun destroyedStartScreenOpensNothing() {
        val activity = Robolectric.buildActivity(AnimationActivity::class.java).setup().destroy().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        FontTimeoutRunnable(AppInitializer(activity), data).run()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    private fun serverDown(reconnect: Boolean) {
        // Starting and then shutting down a server leaves a port with nothing listening on it.
        val down = MockWebServer().apply { start(); shutdown() }
        AppConfig.baseUrl = down.url("/").toString()
        val activity = Robolectric.buildActivity(AnimationActivity::class.java).setup().get()
        AppLauncher.waitFor { AppLauncher.show(activity.window.decorView).contains("Can't reach the shop") }
        // A new server on the same port lets the unchanged baseUrl work again.
        val up = MockWebServer().apply { dispatcher = ShopDispatcher(); start(down.port) }
        // With reconnect, every registered network callback is told a network is available. Either
        // way the test waits until some activity is started.
        if (reconnect) shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        AppLauncher.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        up.shutdown()
    }

    @Test fun serverDownShowsErrorAndReconnectRetries() = serverDown(true)

    /** A server that answers again while the device stays online is asked again, with no reconnect. */
    @Test fun serverDownShowsErrorAndRetriesWithoutReconnect() = serverDown(false)
}
