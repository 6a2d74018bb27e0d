/*
 * Typed view holder for fragment_product_details, whose root is a FrameLayout rather than a
 * LinearLayout. inflate creates the tree and hands the root to bind. bind resolves each child by
 * id once, in field order, and passes them to the private constructor; the fields then stay fixed
 * for the binding's life.
 */
package app.artishop.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;
import app.artishop.android.R;

/** View binding for R.layout.fragment_product_details. */
public final class FragmentProductDetailsBinding {
    public final FrameLayout rootView;
    public final NestedScrollView nestedScrollView;
    public final ViewPager2 viewPager;
    public final LinearLayout llDetails;
    public final LinearLayout llVariations;
    public final TextView tvReviewsLink;
    public final LinearLayout llReviews;
    public final TextView tvError;

    /**
     * The parameters run in the same order as the fields and as the findViewById calls in bind.
     * Swapping two of the same type, such as two of the LinearLayouts or the two TextViews, would
     * still compile but bind the wrong views.
     */
    private FragmentProductDetailsBinding(FrameLayout rootView, NestedScrollView nestedScrollView, ViewPager2 viewPager,
            LinearLayout llDetails, LinearLayout llVariations, TextView tvReviewsLink, LinearLayout llReviews, TextView tvError) {
        this.rootView = rootView;
        this.nestedScrollView = nestedScrollView;
        this.viewPager = viewPager;
        this.llDetails = llDetails;
        this.llVariations = llVariations;
        this.tvReviewsLink = tvReviewsLink;
        this.llReviews = llReviews;
        this.tvError = tvError;
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentProductDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_product_details, parent, attachToParent));
    }

    public static FragmentProductDetailsBinding bind(View view) {
        // The root is cast to FrameLayout, so a layout with a different root type throws
        // ClassCastException here. An id that isn't found leaves that field null rather than
        // failing.
        return new FragmentProductDetailsBinding((FrameLayout) view, view.findViewById(R.id.nested_scroll_view),
                view.findViewById(R.id.view_pager), view.findViewById(R.id.ll_details), view.findViewById(R.id.ll_variations),
                view.findViewById(R.id.tv_reviews_link), view.findViewById(R.id.ll_reviews), view.findViewById(R.id.tv_error));
    }
}
