package ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.artishop.android.R
import app.artishop.android.network.models.reviewRating.Review
import app.artishop.android.network.models.reviewRating.ReviewRatingData
import kotlinx.coroutines.launch

// What ReviewsFragmentNew draws and asks the server.

/** Reviews asked for per page. */
private const val PER_PAGE = 2

/**
 * The rating header and a link to the new-review form (when [showHeader]; else a link to the
 * reviews on their own screen) over the reviews loaded so far.
 */
@Composable
fun ReviewRatingSection(fragment: ReviewsFragmentNew, data: ReviewRatingData, showHeader: Boolean, reviews: List<Review>, isLoading: Boolean, onLoadMore: () -> Unit) {
    Column(Modifier.padding(16.dp)) {
        if (showHeader) {
            Text(stringResource(R.string.review_rating_header, data.average, data.count), style = MaterialTheme.typography.h6)
            TextButton({ fragment.openNext(NewReviewFragmentNew()) }) { Text(stringResource(R.string.review_write)) }
        } else {
            // Inside the product page: opened from the page, which holds the "product_id" argument too.
            TextButton({ fragment.requireParentFragment().openNext(ReviewsFragmentNew()) }) { Text(stringResource(R.string.review_all)) }
        }
        fragment.renderReviewRating(data, isLoading, reviews, reviews.size < data.count, onLoadMore, currentComposer, 0)
    }
}

@Composable
fun ReviewList(data: ReviewRatingData, isLoading: Boolean, reviews: List<Review>, hasMore: Boolean, onLoadMore: () -> Unit) {
    Column {
        if (data.count == 0) Text(stringResource(R.string.review_none))
        reviews.forEach { review ->
            Text("${review.reviewer} · ${"★".repeat(review.rating)}", style = MaterialTheme.typography.subtitle2)
            Text(review.review, Modifier.padding(bottom = 8.dp))
        }
        if (isLoading) {
            Text(stringResource(R.string.review_loading))
        } else if (hasMore) {
            TextButton(onClick = onLoadMore) { Text(stringResource(R.string.review_load_more)) }
        }
    }
}

fun ReviewsFragmentNew.loadReviews(page: Int) = viewLifecycleOwner.lifecycleScope.launch {
    val query = hashMapOf<String, Any>("page" to page, "per_page" to PER_PAGE)
    showPage(awaitLoad(reviewsViewModel.reviews) { reviewsViewModel.loadReviews(requireArguments().getString("product_id")!!, query) })
}
