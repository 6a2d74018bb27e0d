/*
 * Shows a product's rating and its reviews, fetched a page at a time. loadNextPage marks a load in
 * flight, redraws and asks for page + 1. showPage clears the flag, counts the page on success,
 * appends its reviews and redraws. draw sets a fresh composition each time, picking the layout by
 * parent, and nothing is drawn until the first page arrives.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import app.artishop.android.network.ApiInterface;
import app.artishop.android.network.models.reviewRating.Review;
import app.artishop.android.network.models.reviewRating.ReviewRatingData;
import app.factory.ViewModelFactory;
import app.repository.ProductDetailsRepository;
import app.viewmodel.ProductDetailsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * A product's reviews (argument "product_id"), a page at a time, under its rating. Inside the
 * product's page they come without the rating header.
 */
public final class ReviewsFragmentNew extends Fragment {
    public boolean showHeader = true;
    /**
     * Each page replaces this with a new list instead of changing it in place, so each draw gets a
     * distinct list.
     */
    public List<Review> reviews = new ArrayList<>();
    public boolean isLoading;
    ProductDetailsViewModel reviewsViewModel;
    /** The rating and the last page loaded; null until the first page comes. */
    private ReviewRatingData ratingData;
    /**
     * Pages loaded so far. With 5 reviews at two per page, pages 1 to 3 give 2, 4 and 5 reviews.
     * At 5 the load-more button hides, since the list is no longer shorter than the count.
     */
    private int page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        reviewsViewModel = new ViewModelProvider(this, new ViewModelFactory(new ProductDetailsRepository(ApiInterface.Companion.create()), null)).get(ProductDetailsViewModel.class);
        return new ComposeView(requireContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each new view (as when the new-review form closes) loads the reviews afresh.
        isLoading = false;
        page = 0;
        reviews = new ArrayList<>();
        loadNextPage();
    }

    void loadNextPage() {
        // One load at a time: taps while a page is on its way are ignored.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Shows the loading state, but only once a first page has set ratingData.
        draw();
        ReviewsScreensKt.loadReviews(this, page + 1);
    }

    /** Adds the page that came (none when the call failed). */
    void showPage(ReviewRatingData data) {
        isLoading = false;
        if (data != null) {
            // page advances only on success, so after a failure the next load-more asks for the
            // same page again.
            page++;
            ratingData = data;
            List<Review> all = new ArrayList<>(reviews);
            all.addAll(data.getReviews());
            reviews = all;
        }
        draw();
    }

    @SuppressWarnings("unchecked")
    private void draw() {
        // A page that comes after the view is gone is dropped.
        if (ratingData != null && getView() != null) {
            // 1 inside ProductDetailsFragment and 0 anywhere else, so the layout follows where the
            // fragment is hosted.
            int kind = getParentFragment() instanceof ProductDetailsFragment ? 1 : 0;
            ((ComposeView) requireView()).setContent((Function2) ComposableLambdaKt.composableLambdaInstance(896321575, true, new ReviewRatingLambda2(this, ratingData, kind)));
        }
    }

    public final void ReviewRatingSection(ReviewRatingData data, boolean showHeader, List<Review> reviews, boolean isLoading, Function0 onLoadMore, Composer composer, int changed) {
        ReviewsScreensKt.ReviewRatingSection(this, data, showHeader, reviews, isLoading, onLoadMore, composer, 0);
    }

    public final void renderReviewRating(ReviewRatingData data, boolean isLoading, List<Review> reviews, boolean hasMore, Function0 onLoadMore, Composer composer, int changed) {
        // The restart group lets the review list be re-run alone when state read inside it
        // changes.
        Composer c = composer.startRestartGroup(-1184562718);
        ReviewsScreensKt.ReviewList(data, isLoading, reviews, hasMore, onLoadMore, c, 0);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ReviewRatingLambda(this, data, isLoading, reviews, hasMore, onLoadMore, changed));
        }
    }
}
