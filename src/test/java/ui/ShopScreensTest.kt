/*
 * Exercises shop screens (home, product details, reviews and the review form) on ScreenTest,
 * reading Compose text through semantics nodes whose text entries are joined into one string.
 * Clicks call a node's OnClick action directly, picking nodes by exact text and index, and each
 * step is followed by waitFor so the looper and pending state writes run. Some checks reach into
 * fragment bindings and view models. The scroll checks lay views out and step the scrolling by
 * hand.
 */
package ui

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.compose.ui.text.AnnotatedString
import app.artishop.android.R
import app.artishop.android.network.models.reviewRating.ReviewRatingData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShopScreensTest : ScreenTest("t") {
    private fun product(id: String) = show(ProductDetailsFragment().apply { arguments = bundleOf("product_id" to id) })

    /**
     * Joins several text entries with the default ", " separator; a node without text gives null.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun has(text: String) = nodes().any { it.text()?.contains(text) == true }

    private fun count(text: String) = nodes().count { it.text() == text }

    private fun click(text: String, index: Int = 0) {
        // Picks the index-th node whose whole text equals text, failing with an index error when
        // there are fewer.
        nodes().filter { it.text() == text }[index].config[SemanticsActions.OnClick].action!!()
    }

    @Test
    fun homeShowsShimmerThenValuesWithImages() {
        show(HomeFragment())
        val shimmer = activity.findViewById<ComposeView>(R.id.home_shimmer)!!
        // The shimmer is shown and composed before any answer arrives, and turns GONE once three
        // values fill home_values.
        assertTrue(shimmer.isShown && shimmer.hasComposition)
        val values = activity.findViewById<LinearLayout>(R.id.home_values)!!
        waitFor { values.childCount == 3 }
        assertEquals(View.GONE, shimmer.visibility)
        // Images land after the rows exist, so this waits separately until each of the three has a
        // drawable.
        waitFor { (0..2).all { values.getChildAt(it).findViewById<ImageView>(R.id.value_image)!!.drawable != null } }
        assertTrue(values.getChildAt(0).findViewById<TextView>(R.id.value_name)!!.text.startsWith("Linen Canvas · 12.00"))
        // The second row opens product 101, which is passed on as a string argument.
        values.getChildAt(1).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.main_container) is ProductDetailsFragment }
        val opened = activity.supportFragmentManager.findFragmentById(R.id.main_container) as ProductDetailsFragment
        assertEquals("101", opened.requireArguments().getString("product_id"))
    }

    @Test
    fun productDetailsSwitchesVariationAndRunsScrollTasks() {
        val f = product("101")
        waitFor { has("Clay Vase") && has("Lovely glaze.") }
        assertEquals(true, f.productViewModel.visible.value)
        assertEquals(View.VISIBLE, f.binding.nestedScrollView.visibility)
        assertEquals(0, f.binding.viewPager.currentItem)
        // Picking size L switches the variation: the title gains the chosen options and the price
        // becomes 32.00.
        click("L")
        waitFor { has("Clay Vase (L, Red)") }
        assertTrue(has("32.00"))
        f.binding.tvReviewsLink.performClick()
        // Robolectric draws no frames, so the smooth scroll is stepped by hand.
        waitFor { f.binding.nestedScrollView.run { computeScroll(); scrollY > 0 } }
        click("Blue")
        waitFor { has("Clay Vase (L, Blue)") }
        click("Buy now")
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.main_container) is CartFragment }
        // Buy now hands the cart on with one key, for the chosen variation.
        assertEquals(setOf("101/1014"), activity.supportFragmentManager.findFragmentById(R.id.main_container)!!.requireArguments().getBundle("cart")!!.keySet())
    }

    @Test
    fun reviewsScrollOffsetIsCentredAndClampedAtZero() {
        val f = product("103")
        waitFor { has("Brush Set") && has("All reviews") }
        val scroll = f.binding.nestedScrollView
        // Lays out the scroll view 800 high, its content 3000 high and the reviews block 400 high
        // at top, then runs the scroll task and steps the scroll once.
        fun centre(top: Int): Int {
            scroll.layout(0, 0, 320, 800)
            scroll.getChildAt(0).layout(0, 0, 320, 3000)
            f.binding.llReviews.layout(0, top, 320, top + 400)
            ProductDetailsScrollTask(f, 2).run()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            scroll.computeScroll()
            return scroll.scrollY
        }
        // With reviews at 1200, 1200 + 400/2 - 800/2 gives 1000, centring the block; at 100 the
        // same sum gives -100, which is clamped to 0.
        assertEquals(1000, centre(1200))
        assertEquals(0, centre(100))
    }

    @Test
    fun unknownProductShowsError() {
        val f = product("999")
        waitFor { f.binding.tvError.visibility == View.VISIBLE }
        // A product the server does not know shows the error and hides the scroll view.
        assertEquals(View.INVISIBLE, f.binding.nestedScrollView.visibility)
    }

    @Test
    fun reviewsShowFirstPageWithHeaderThenLoadMore() {
        show(ReviewsFragmentNew().apply { arguments = bundleOf("product_id" to "101") })
        waitFor { has("Lovely glaze.") }
        // The first page shows the header with average and count but not Fine., which arrives only
        // with Load more, after which the button is gone.
        assertTrue(has("Rating 4.0 (3 reviews)") && has("Smaller than expected."))
        assertFalse(has("Fine."))
        click("Load more")
        waitFor { has("Fine.") }
        assertFalse(has("Load more"))
    }

    @Test
    fun reviewsInsideProductDetailsHaveNoHeader() {
        // Inside product details the same review list shows no Rating header.
        product("102")
        waitFor { has("Great canvas.") }
        assertFalse(has("Rating"))
    }

    @Test
    fun newReviewFormShows() {
        show(NewReviewFragmentNew())
        waitFor { has("Your review") && count("☆") == 5 }
        // Index 2 is the third empty star, so three stars fill.
        click("☆", 2)
        waitFor { count("★") == 3 }
    }

    /** From the product page to its reviews, then sends reviews from the form: each kept one shows with the new average. */
    @Test
    fun sentReviewsShowInTheReviewsAndARefusedOneShowsWhy() {
        product("103")
        waitFor { has("All reviews") }
        click("All reviews")
        waitFor { has("Rating 0.0 (0 reviews)") }
        // Each triple is stars, text and what must show after sending: empty text is refused with
        // its reason, then 4 stars give 4.0 over 1 review, and 2 more give (4 + 2) / 2 = 3.0 over
        // 2.
        for ((stars, text, shown) in listOf(Triple(4, "", "Write a few words"), Triple(4, "Good", "Rating 4.0 (1 reviews)"), Triple(2, "Stiff", "Rating 3.0 (2 reviews)"))) {
            // After a refusal the form stays open, so it is reopened only when gone.
            if (!has("Your review")) click("Write a review")
            waitFor { has("Your review") }
            // A fresh form has five empty stars; after a refusal the earlier pick remains, so the
            // star is sought among the filled ones, and index stars - 1 picks the stars-th one.
            click(if (count("☆") == 5) "☆" else "★", stars - 1)
            nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
            // Send is clicked twice in a row, yet the averages checked count one review per round.
            repeat(2) { click("Send") }
            waitFor { has(shown) }
        }
        assertTrue(has("Good") && has("Stiff") && !has("t · "))
    }

    @Test
    fun reviewsPageAfterTheViewIsGoneIsDropped() = ReviewsFragmentNew().showPage(ReviewRatingData(4.0, 1, listOf()))
}
