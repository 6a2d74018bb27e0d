/*
 * Re-invokes renderReviewRating on ReviewsFragmentNew with the review data, loading flag, review
 * list, more-available flag and load-more callback captured at construction.
 */
package ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.artishop.android.network.models.reviewRating.ReviewRatingData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReviewRatingLambda implements Function2 {
    public final ReviewsFragmentNew fragment;
    public final ReviewRatingData reviewRatingData;
    public final boolean isLoading;
    public final List reviews;
    public final boolean hasMore;
    public final Function0 onLoadMore;
    /**
     * The changed mask from the original call. invoke sets its lowest bit and passes it through
     * updateChangedFlags before reuse.
     */
    public final int changed;

    public ReviewRatingLambda(ReviewsFragmentNew reviewsFragmentNew, ReviewRatingData reviewRatingData, boolean isLoading, List reviews, boolean hasMore, Function0 onLoadMore, int changed) {
        this.fragment = reviewsFragmentNew;
        this.reviewRatingData = reviewRatingData;
        this.isLoading = isLoading;
        this.reviews = reviews;
        this.hasMore = hasMore;
        this.onLoadMore = onLoadMore;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument passed in is ignored; only the captured mask is forwarded. The list
        // and callback are passed as they are held, so the render shows whatever they contain when
        // this runs.
        Composer composer = (Composer) obj;
        this.fragment.renderReviewRating(this.reviewRatingData, this.isLoading, this.reviews, this.hasMore, this.onLoadMore, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
