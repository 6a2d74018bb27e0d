/*
 * Drives checkout screens through the Compose semantics tree instead of a compose test rule:
 * billing and shipping forms, dropdown dialogs, shipping and payment methods, placing orders,
 * payment timers and the cart's title bar. Texts are read from the Text property, and clicks and
 * typing invoke a node's OnClick and SetText actions directly, after which ScreenTest.waitFor runs
 * the main looper. A dropdown opens a dialog holding a SearchView and a RecyclerView, which is
 * laid out by hand so its rows exist. Results are checked on the arguments the next screen
 * receives, on orders fetched back from the server, and on PaymentTimerState.
 */
package ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.artishop.android.R
import app.artishop.android.network.ApiInterface
import com.appmysite.baselibrary.titlebar.AMSTitleBar.RightButtonType.PROFILE_ICON
import com.appmysite.baselibrary.titlebar.AMSTitleBar.RightButtonType.WISH
import config.AppConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import state.PaymentTimerState
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CheckoutTest : ScreenTest("t7") {
    /**
     * Packs the pairs into the fragment's arguments before showing it in the main container.
     */
    private fun show(fragment: Fragment, vararg args: Pair<String, Any?>) = show(fragment.apply { arguments = bundleOf(*args) })

    private fun screen() = activity.supportFragmentManager.findFragmentById(R.id.main_container)!!
    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * A node may carry several text entries; a node without the Text property gives an empty list.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    private fun has(text: String) = nodes().any { n -> n.texts().any { text in it } }
    /**
     * Exact match on a node's first text only, so a form field is found by its label; first throws
     * when no node has it.
     */
    private fun node(first: String) = nodes().first { it.texts().firstOrNull() == first }
    /**
     * Runs the click action, then a waitFor whose condition is already true performs one looper
     * step, so the effects of the click land.
     */
    private fun click(text: String) = node(text).config[SemanticsActions.OnClick].action!!().also { waitFor { true } }
    /**
     * Replaces each field's whole text without waiting; the next click's waitFor lets the writes
     * apply.
     */
    private fun type(vararg fields: Pair<String, String>) = fields.forEach { (label, text) -> node(label).config[SemanticsActions.SetText].action!!(AnnotatedString(text)) }

    /** Opens a dropdown's option dialog; returns its search view and option list. */
    private fun options(label: String): Pair<SearchView, RecyclerView> {
        click(label)
        // Takes the newest dialog and expects its content to be a container whose first child is
        // the search view and second the list; any other layout fails the casts.
        val box = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        return box.getChildAt(0) as SearchView to box.getChildAt(1) as RecyclerView
    }

    private fun RecyclerView.rows(): List<String> {
        // Measures and lays the list out at a fixed 600 by 2000 pixels so the adapter binds rows
        // into children; rows beyond that height are not returned, and each row must be a
        // TextView.
        measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 600, 2000)
        return (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }
    }

    private fun billing() {
        // The cart holds two of product 101.
        show(BillingDetailsFragmentCompose(), "cart" to bundleOf("101" to 2))
        waitFor { has("First name") }
    }

    @Test
    fun billingFormFillsAndGoesOn() {
        billing()
        type("First name" to "Ana", "Last name" to "Lee", "Email" to "ana@x.fr", "City" to "Lyon", "Address" to "1 Rue Neuve")
        // rows() lays the list out first so child 0 exists; the first country option is picked,
        // which the assert below expects to be France.
        options("Country").second.apply { rows(); getChildAt(0).performClick() }
        click("Continue")
        // Continue hands the form on in the next screen's billing bundle, with the unpicked
        // delivery slot as an empty string.
        val billing = screen().requireArguments().getBundle("billing")!!
        assertEquals(listOf("Ana", "Lyon", "France", ""), listOf("first_name", "city", "country", "delivery_slot").map { billing.getString(it) })
    }

    @Test
    fun emptyRequiredFieldsShowErrorsUntilPicked() {
        billing()
        click("Continue")
        // On an empty form, First name and Country show errors but Delivery slot does not, so it
        // is not required.
        assertEquals(listOf(true, true, false), listOf("First name", "Country", "Delivery slot").map { has("$it is required") })
        type("First name" to "Ana", "Last name" to "Lee", "Email" to "ana@x.fr", "City" to "Lyon")
        click("Continue")
        // With four fields filled, First name's error is gone while the still-empty Address keeps
        // its error.
        assertEquals(listOf(false, true), listOf("First name", "Address").map { has("$it is required") })
        val (search, list) = options("Country")
        // Searching Ger narrows the list so child 0 is the match; picking it closes the dialog,
        // fills Germany and clears the Country error, while the empty Address keeps the screen
        // from moving on.
        search.setQuery("Ger", false)
        list.rows()
        list.getChildAt(0).performClick()
        waitFor { true }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(listOf(true, false), listOf(has("Germany"), has("Country is required")))
        assertEquals(BillingDetailsFragmentCompose::class.java, screen().javaClass)
    }

    @Test
    fun searchFiltersOptions() {
        billing()
        val (search, list) = options("Delivery slot")
        assertEquals(listOf("Morning", "Afternoon"), list.rows())
        search.setQuery("Aft", false)
        // Aft keeps Afternoon but aft keeps nothing, so the filter is case-sensitive.
        assertEquals(listOf("Afternoon"), list.rows())
        search.setQuery("aft", false)
        assertEquals(emptyList<String>(), list.rows())
    }

    @Test
    fun shippingFormGoesOnOnceRequiredAreFilled() {
        show(ShippingDetailsState())
        waitFor { has("Postcode") }
        // Continue starts disabled; filling the four fields, without Postcode, is enough for it to
        // go on.
        assertTrue(SemanticsProperties.Disabled in node("Continue").config)
        type("First name" to "Ana", "Last name" to "Lee", "Address" to "1 Rue Neuve", "City" to "Lyon")
        click("Continue")
        assertEquals("Lyon", screen().requireArguments().getBundle("shipping")!!.getString("city"))
    }

    @Test
    fun methodsArePlacedWithTheOrder() {
        // The cart key 101/1014 later shows up as variation_id 1014 on the order's first line
        // item.
        show(ShippingMethodFragment(), "cart" to bundleOf("101/1014" to 2), "billing" to bundleOf("first_name" to "Ana"), "shipping" to bundleOf("city" to "Lyon"))
        waitFor { has("Express delivery") }
        click("Express delivery")
        click("Continue")
        waitFor { has("Bank transfer") }
        click("Bank transfer")
        val headers = hashMapOf("X-Scope" to "2", "X-Store-Id" to "1")
        // Counted before placing, so the later count proves exactly one order was added.
        val placed = runBlocking { ApiInterface.create().getOrders("t7", headers).size }
        // Place order is invoked twice without a wait in between, and the count check below still
        // expects a single new order.
        repeat(2) { node("Place order").config[SemanticsActions.OnClick].action!!() }
        waitFor { screen() is PaymentsFragment }
        val id = screen().requireArguments().getString("order_id")!!
        val order = runBlocking { ApiInterface.create().getOrder(id, "t7", headers) }
        assertEquals(placed + 1, runBlocking { ApiInterface.create().getOrders("t7", headers).size })
        // Expected in order: shipping method, payment method, the billing bundle as a map, a total
        // of 68.0 and the variation id; numbers come back from the JSON map as Double.
        assertEquals(listOf("express", "bacs", mapOf("first_name" to "Ana"), 68.0, 1014.0),
            listOf("shipping_method", "payment_method", "billing", "total").map { order[it] } + (order["line_items"] as List<Map<*, *>>)[0]["variation_id"])
    }

    /**
     * Creates an order for product 103 with the given payment method straight through the API,
     * then opens the payments screen on its id, a Double turned into a whole-number string such as
     * 5.0 to 5.
     */
    private fun pay(method: String) = PaymentsFragment().also {
        val order = runBlocking {
            ApiInterface.create().createOrder("t7", hashMapOf("X-Scope" to "2", "X-Store-Id" to "1"), hashMapOf("line_items" to listOf(mapOf("product_id" to 103)), "payment_method" to method))
        }
        show(it, "order_id" to (order["id"] as Double).toLong().toString())
    }

    @Test
    fun paymentTimersShowAndFinish() {
        val payments = pay("cod")
        waitFor { true }
        // The timer starts at five minutes, and five seconds of looper time take it from 5:00 to
        // 4:55.
        assertEquals("5:00", PaymentTimerState.timerText.value)
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals("4:55", PaymentTimerState.timerText.value)
        looper.idleFor(Duration.ofSeconds(5))
        val redirect = payments.binding.tvRedirection
        waitFor { redirect.text.isNotEmpty() }
        // After ten seconds a redirect countdown shows; its digits are read, two more seconds
        // pass, and the text must drop by exactly 2, e.g. from 5 to Redirecting in 3 seconds.
        val left = redirect.text.filter(Char::isDigit).toString().toInt()
        looper.idleFor(Duration.ofSeconds(2))
        assertTrue(left in 4..5)
        assertEquals("Redirecting in ${left - 2} seconds", redirect.text.toString())
        assertTrue(has("processing") && !has("Time left"))
        // onTick with 125000 ms left sets 2:05, since 125 seconds are 2 minutes and 5; five
        // minutes of looper time then let the timer finish and show the time-over message.
        PaymentCountdownTimer(payments, 0).apply { onTick(125_000) }.start()
        assertEquals("2:05", PaymentTimerState.timerText.value)
        looper.idleFor(Duration.ofMinutes(5))
        waitFor { has("The time to pay is over") }
    }

    @Test
    fun failedAndPendingStatusAreAskedAgainUntilTheTimeToPayIsOver() {
        // An empty token makes the status check fail with HTTP 401; restoring the token lets a
        // later check show pending, and checks go on until the five-minute limit ends them.
        activity.getSharedPreferences("app_prefs", 0).edit().putString("token", "").commit()
        pay("bacs")
        looper.idleFor(Duration.ofSeconds(10))
        waitFor { has("HTTP 401") }
        activity.getSharedPreferences("app_prefs", 0).edit().putString("token", "t7").commit()
        looper.idleFor(Duration.ofSeconds(10))
        waitFor { has("pending") }
        looper.idleFor(Duration.ofMinutes(5))
        waitFor { has("The time to pay is over") }
    }

    @Test
    fun cartTitleBarFollowsWishListAndProfileFlags() {
        val cart = CartFragment()
        show(cart, "hide_profile_icon" to false)
        AppConfig.wishlistEnabled = false
        fun bar() = (0 until cart.binding.amsTitleBar.childCount).map { cart.binding.amsTitleBar.getChildAt(it).tag }
        // The wait needs wishlistEnabled back to true, which the test itself does not set after
        // clearing it; the buttons are read by their view tags.
        waitFor { AppConfig.wishlistEnabled && bar() == listOf(WISH, PROFILE_ICON) }
        // Each triple is the wish-list flag, the hide-profile flag and the expected buttons: the
        // wish button shows only when enabled and the profile icon only when not hidden, so false
        // with true leaves the bar empty.
        for ((wish, hide, expected) in listOf(Triple(true, true, listOf(WISH)), Triple(false, false, listOf(PROFILE_ICON)), Triple(false, true, listOf()))) {
            AppConfig.wishlistEnabled = wish
            CartTitleBarUpdater(cart, hide).invoke(true)
            assertEquals(expected, bar())
        }
        cart.binding.btnCheckout.performClick()
        waitFor { screen() is BillingDetailsFragmentCompose }
        // AppConfig is global and outlives this test, so the flag is put back.
        AppConfig.wishlistEnabled = true
    }
}
