/*
 * Robolectric tests of MainActivity's bottom sheets. Before each test the activity starts against
 * ShopServer with English set, a saved token and store id, and three languages in its intent. A
 * sheet is opened with main.openBottomSheet and then found as a DialogFragment by its tag. Its
 * dialog window's decor view is read and clicked through AppLauncher, and the main looper idles
 * after each action so queued work runs.
 */
package app.main

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.artishop.android.R
import app.artishop.android.network.ApiInterface
import app.artishop.android.network.models.wishlist.AddWishList
import app.artishop.android.ui.activities.AnimationActivity
import app.artishop.android.ui.activities.MainActivity
import com.appmysite.baselibrary.utils.AMSLanguageUtils
import config.AppConfig
import kotlinx.coroutines.runBlocking
import launch.AppLauncher
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer
import ui.ProfileFragmentCompose

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The same preferences file the app reads, used both to seed values and to check them.
     */
    private val prefs = app.getSharedPreferences("app_prefs", 0)
    private lateinit var main: MainActivity

    @Before fun setUp() {
        AppConfig.baseUrl = ShopServer.start()
        AMSLanguageUtils.setLanguage("en", emptyMap())
        prefs.edit().putString("token", "t1").putString("store_id", "1").commit()
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)
            .putStringArrayListExtra("languages", arrayListOf("en", "fr", "de"))).setup().get()
    }

    @After fun tearDown() = ShopServer.shutdown()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Idles first so the pending transaction that adds the dialog fragment has run before the tag
     * lookup.
     */
    private fun shown(screen: String) = idle().let { (main.supportFragmentManager.findFragmentByTag(screen) as DialogFragment).requireDialog().window!!.decorView }
    private fun sheet(screen: String) = main.openBottomSheet(screen).let { shown(screen) }
    /**
     * Uses the label as the assertion message when no matching clickable node is found, and idles
     * afterwards.
     */
    private fun click(root: View, label: String) = assertTrue(label, AppLauncher.click(root, label)).also { idle() }
    private fun mainText() = AppLauncher.show(main.window.decorView)

    /**
     * Picks French and polls until the language is fr, recording every progress value shown along
     * the way. A value strictly between 0 and 1 shows that partial progress was displayed. After
     * that, the main screen no longer lists French and the exit sheet appears in French.
     */
    @Test fun pickedLanguageDownloadsWithProgressAndApplies() {
        click(sheet("language"), "French")
        val seen = HashSet<Float>()
        AppLauncher.waitFor {
            Regex("progress ([0-9.]+)").findAll(mainText()).forEach { seen += it.groupValues[1].toFloat() }
            AMSLanguageUtils.language == "fr"
        }
        assertTrue(seen.toString(), seen.any { it > 0f && it < 1f })
        assertFalse(mainText().contains("[French]"))
        assertTrue(AppLauncher.show(sheet("exit")).contains("[Quitter l'application ?]"))
    }

    @Test fun failedDownloadShowsRetryThatWorks() {
        val url = AppConfig.baseUrl
        // An unknown path makes the language download fail until baseUrl is restored before Retry.
        AppConfig.baseUrl = url + "nowhere/"
        click(sheet("language"), "German")
        AppLauncher.waitFor { mainText().contains("[Retry]") }
        AppConfig.baseUrl = url
        click(main.window.decorView, "Retry")
        AppLauncher.waitFor { AMSLanguageUtils.language == "de" }
    }

    /**
     * The server first gets an order and a wish list entry for the token. After deleting the
     * account, token and email are cleared, AnimationActivity is started, and the server returns
     * no orders and no wish list items for that token.
     */
    @Test fun deletedAccountLosesWhatTheServerKeptAndStartsAfresh() {
        val api = ApiInterface.create()
        val headers = hashMapOf("X-Scope" to "2", "X-Store-Id" to "1")
        runBlocking { api.createOrder("t1", headers, hashMapOf("line_items" to listOf(mapOf("product_id" to 101)))); api.addWishList("t1", headers, AddWishList(101)) }
        prefs.edit().putString("email", "ana@x.org").commit()
        main.supportFragmentManager.beginTransaction().replace(R.id.main_container, ProfileFragmentCompose()).commitNow()
        click(sheet("delete"), "Yes")
        AppLauncher.waitFor { shadowOf(main).peekNextStartedActivity()?.component?.className == AnimationActivity::class.java.name }
        assertEquals(listOf(null, null), listOf("token", "email").map { prefs.getString(it, null) })
        runBlocking { assertEquals(listOf(0, 0), listOf(api.getOrders("t1", headers).size, api.getWishList("t1", headers).size)) }
    }

    /**
     * An unknown tag shows nothing, and logout clears the token and starts AnimationActivity.
     * Notifications are asserted false against a default of true, so a missing value would fail. A
     * back press opens the exit sheet on its own, which is why shown is used without opening it
     * first.
     */
    @Test fun eachPopupDoesWhatItsButtonsSay() {
        assertTrue(AppLauncher.show(sheet("language")).contains("[German]"))
        assertEquals("", AppLauncher.show(sheet("unknown")))
        click(sheet("logout"), "Yes")
        assertNull(prefs.getString("token", null))
        assertEquals(AnimationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        click(sheet("settings"), "Notifications")
        assertFalse(prefs.getBoolean("notifications", true))
        click(sheet("exit"), "No")
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        click(shown("exit"), "Yes")
        assertTrue(main.isFinishing)
    }
}
