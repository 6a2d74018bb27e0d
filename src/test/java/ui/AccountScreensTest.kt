/*
 * Runs the account screens (wish list, orders, home, page lists, profile and profile editing) in a
 * Robolectric activity, against a MockWebServer that hands each request to ShopDispatcher. Unless
 * down is set, each request is logged in paths and then blocks on gate. A test that swaps in a
 * shut latch can therefore hold answers back until it counts down, while down makes the server
 * drop every connection instead. Before each test the server starts, AppConfig.baseUrl points at
 * it, and a token and store id go into app_prefs. Afterwards the activity is torn down, the main
 * looper drained, the gate opened and the server shut down, in that order.
 */
package ui

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.artishop.android.R
import app.artishop.android.network.ApiInterface
import app.artishop.android.network.models.wishlist.AddWishList
import app.repository.ProductDetailsRepository
import app.repository.addWishListCall
import app.repository.createOrderCall
import config.AppConfig
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import shopserver.ShopDispatcher
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * Lazy, so the activity is built only when a test first shows a screen, which is after signIn
     * has run.
     */
    private val controller by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup() }
    private val activity get() = controller.get()
    /**
     * Synchronized because MockWebServer calls the dispatcher on its own threads while the tests
     * read the list on the main thread.
     */
    private val paths = java.util.Collections.synchronizedList(ArrayList<String>())
    // Each request waits for the gate; a test that shuts it holds the answers back.
    private var gate = CountDownLatch(0)
    // While down, each connection is dropped, as with the server stopped.
    private var down = false
    private val server = MockWebServer().apply {
        val shop = ShopDispatcher()
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (down) MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST) else shop.dispatch(request.also { paths += it.path!!; gate.await() })
        }
    }
    private val prefs get() = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("app_prefs", 0)
    /**
     * Lazy, so the repository is created only after signIn has set AppConfig.baseUrl.
     */
    private val repo by lazy { ProductDetailsRepository(ApiInterface.create()) }

    @Before
    fun signIn() {
        server.start()
        AppConfig.baseUrl = server.url("/").toString()
        // commit writes synchronously, so the token and store id are stored before any screen is
        // shown.
        prefs.edit().putString("token", "t").putString("store_id", "1").commit()
    }

    @After
    fun stop() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle() // runs what the screens left on Compose's main dispatcher
        // Opens any gate a test left shut, so dispatcher threads blocked in await can return
        // before the server shuts down.
        gate.countDown()
        server.shutdown()
    }

    /**
     * Gives the activity a fresh container with the id the screens are placed in; commitNow
     * replaces whatever was there and creates the view before returning, so each call leaves
     * exactly one screen.
     */
    private fun <F : Fragment> show(fragment: F): F {
        activity.setContentView(FrameLayout(activity).apply { id = R.id.main_container })
        activity.supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment).commitNow()
        return fragment
    }

    /**
     * Substring match, so a node counts when its text merely contains text, as an error message
     * containing timed out does.
     */
    private fun has(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    private fun waitFor(condition: () -> Boolean) = rule.waitUntil(10000, condition)
    /**
     * Top edge in root coordinates: equal tops mean two items share a row, and a greater top means
     * the item sits lower.
     */
    private fun top(text: String) = rule.onNodeWithText(text).getBoundsInRoot().top
    /**
     * Matches any indeterminate progress indicator, so a count of 0 means no spinner is left.
     */
    private val progress = hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)

    @Test
    fun wishListFillsGridAndList() {
        // runBlocking waits for both adds, so the server holds products 101 and 103 in the wish
        // list before the screen asks for it.
        runBlocking { listOf(101L, 103L).forEach { addWishListCall(repo, "t", "1", AddWishList(it)) } }
        show(WishListFragmentState())
        waitFor { has("Brush Set") }
        rule.onNodeWithText("Wish list").assertExists()
        rule.onAllNodes(progress).assertCountEquals(0)
        // The default screen is a grid, so both products share a row; with ARG_LIST_VIEW true, one
        // sits below the other.
        assertEquals(top("Clay Vase"), top("Brush Set"))
        show(WishListFragmentState().apply { arguments = bundleOf(WishListFragmentState.ARG_LIST_VIEW to true) })
        waitFor { has("Brush Set") }
        assertTrue(top("Brush Set") > top("Clay Vase"))
        assertTrue(has("9.75"))
    }

    @Test
    fun wishListTimesOut() {
        // With a shut gate no answer comes, so the screen can only end in its time-out message;
        // stop opens the gate afterwards.
        gate = CountDownLatch(1)
        rule.mainClock.autoAdvance = false // the progress bar spins until the time-out
        show(WishListFragmentState())
        // The clock moves only when stepped, so each poll advances one frame until the message
        // shows, bounded by 20 seconds of real time.
        rule.waitUntil(20000) { rule.mainClock.advanceTimeByFrame(); has("timed out") }
    }

    @Test
    fun failedLoadsShowTheirFailedStateAndHomeLoadsAgain() {
        // With every connection dropped, the wish list shows its time-out while orders and home
        // show the end of stream error, with no spinner left.
        down = true
        show(WishListFragmentState())
        waitFor { has("timed out") }
        show(MyOrdersFragment())
        waitFor { has("end of stream") }
        rule.onAllNodes(progress).assertCountEquals(0)
        show(HomeFragment())
        waitFor { has("end of stream") }
        down = false
        // onNode fails unless exactly one node is clickable, here the retry on the home failure;
        // after it, home_values must fill with three entries, with the looper idled inside the
        // condition so posted view updates run.
        rule.onNode(hasClickAction()).performClick()
        waitFor { shadowOf(Looper.getMainLooper()).idle(); activity.findViewById<android.widget.LinearLayout>(R.id.home_values)!!.childCount == 3 }
    }

    @Test
    fun pageListLoadsPageByPageAndOpensSubpages() {
        show(PageListComposeFragment())
        waitFor { has("Privacy policy") }
        // Besides the text showing, the log must hold a page=2 request, proving the list fetched
        // past its first page.
        assertTrue(paths.any { "page=2" in it })
        rule.onNodeWithText("Delivery").performClick()
        waitFor { has("Delivery costs") }
        // Clicking a page that has subpages replaces the screen with a CustomPageListFragment.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_container) is CustomPageListFragment)
    }

    @Test
    fun refreshLoadsPagesAgain() {
        val f = show(PageListComposeFragment())
        waitFor { has("About us") }
        repeat(2) {
            // Counted just before each click, so each of the two refreshes must send one more
            // page=1 request than before.
            val before = paths.count { "page=1" in it }
            f.binding.btnRefresh.performClick()
            waitFor { has("About us") && paths.count { "page=1" in it } > before }
        }
        rule.onNodeWithText("Delivery").performClick()
        waitFor { has("Delivery costs") }
    }

    @Test
    fun customPageListShowsPagesUnderItsParent() {
        // Given parent 202, only that parent's pages show, not the top-level About us.
        show(CustomPageListFragment.newInstance(202))
        waitFor { has("Delivery times") && has("Delivery costs") }
        assertFalse(has("About us"))
    }

    @Test
    fun myOrdersShowProgressThenOrders() {
        // One order for two of product 102 is placed first; the shut gate keeps the spinner up
        // until countDown releases the answer.
        runBlocking { createOrderCall(repo, "t", "1", hashMapOf("line_items" to listOf(mapOf("product_id" to 102, "quantity" to 2)))) }
        gate = CountDownLatch(1)
        show(MyOrdersFragment())
        rule.onNode(progress).assertExists()
        gate.countDown()
        waitFor { has("Order #1 · processing · 24.00") }
        rule.onAllNodes(progress).assertCountEquals(0)
    }

    @Test
    fun profileShowsWhatTheAppHolds() {
        prefs.edit().putString("first_name", "Ana").putString("last_name", "Lee").putString("email", "ana@x.org").commit()
        // Asserted right after show with no wait, so the name and email must come from app_prefs
        // on first composition.
        show(ProfileFragmentCompose())
        rule.onNodeWithText("Ana Lee").assertExists()
        rule.onNodeWithText("ana@x.org").assertExists()
    }

    @Test
    fun editProfileFormSavesAndSurvivesNetworkReturn() {
        show(EditProfileState())
        rule.onNodeWithText("Email").assertExists()
        rule.onNodeWithText("First name").performClick()
        rule.onNodeWithText("Enter your first name").assertExists()
        rule.onNodeWithText("First name").performTextInput("Bo")
        val cm = activity.getSystemService(ConnectivityManager::class.java)
        // Calls onAvailable on each callback the screen registered with ConnectivityManager,
        // imitating the network coming back mid-edit; the typed text must survive it and Save must
        // store it.
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        rule.onNodeWithText("Bo").assertExists()
        rule.onNodeWithText("Save").performClick()
        assertEquals("Bo", prefs.getString("first_name", null))
    }
}
