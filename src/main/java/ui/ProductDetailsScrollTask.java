package ui;

import app.artishop.android.databinding.FragmentProductDetailsBinding;

/**
 * Deferred action on the product details screen. The type picks the action, and type 0 and any
 * type other than 1 and 2 do the same thing.
 */
public final class ProductDetailsScrollTask implements Runnable {
    public final int type;
    public final ProductDetailsFragment fragment;

    public ProductDetailsScrollTask(ProductDetailsFragment productDetailsFragment, int type) {
        this.type = type;
        this.fragment = productDetailsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        ProductDetailsFragment productDetailsFragment = this.fragment;
        switch (i) {
            case 0:
                ((FragmentProductDetailsBinding) productDetailsFragment.getBinding()).viewPager.setCurrentItem(0, true);
                return;
            case 1:
                productDetailsFragment.getProductViewModel().visible.setValue(Boolean.TRUE);
                return;
            case 2:
                // Scrolls so that the reviews section is centred in the scroll view.
                int top = ((FragmentProductDetailsBinding) productDetailsFragment.getBinding()).llReviews.getTop();
                int height = ((FragmentProductDetailsBinding) productDetailsFragment.getBinding()).llReviews.getHeight();
                // Worked example: top 1200, section height 400, scroll view height 800 gives 1200
                // - 400 + 200 = 1000.
                int scrollY = top - (((FragmentProductDetailsBinding) productDetailsFragment.getBinding()).nestedScrollView.getHeight() / 2) + (height / 2);
                // A section near the top gives a negative offset, for example 100 - 400 + 50 =
                // -250. That is clamped to 0.
                if (scrollY < 0) {
                    scrollY = 0;
                }
                ((FragmentProductDetailsBinding) productDetailsFragment.getBinding()).nestedScrollView.smoothScrollTo(0, scrollY);
                return;
            default:
                ((FragmentProductDetailsBinding) productDetailsFragment.getBinding()).viewPager.setCurrentItem(0, true);
                return;
        }
    }
}
