package ui

/** The rating section's "load more": kinds 1 (section with header) and 2 (without) both ask for the next page. */
class ReviewsCallback(private val fragment: ReviewsFragmentNew, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() = fragment.loadNextPage()
}
