/*
 * Supplies the wish-list screen's composable slots, with one class covering three behaviours
 * selected by kind. Kind 0 tells the product list view held in the fragment's binding to hide its
 * progress bar. Kind 1 draws the fragment's main content through showContent. Any other kind makes
 * the product list view show its timeout state. Every branch applies the same skip rule and trace
 * bracketing around its call.
 */
package ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.artishop.android.databinding.FragmentWishListBinding;

import com.appmysite.baselibrary.custompost.AMSProductListComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WishListComposables implements Function2 {

    /**
     * Fixed at construction; every value other than 0 and 1 reaches the timeout branch.
     */
    public final int kind;
    public final WishListFragmentState fragment;
    public WishListComposables(WishListFragmentState fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // skipToGroupEnd is used only when the flags mark inputs unchanged and the
                // composer can skip; otherwise the action runs again on each recomposition.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(103297218, changed, -1, "app.artishop.android.ui.fragments.WishListFragment.hideProgressBar.<anonymous> (WishListFragment.kt:315)");
                    }
                    ((FragmentWishListBinding) this.fragment.getBinding()).amsProductListComposeView.hideProgressBar();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // This branch delegates all drawing to showContent with the current composer, so
                // what appears depends on the fragment's own state.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1236014898, changed, -1, "app.artishop.android.ui.fragments.WishListFragment.initView.<anonymous> (WishListFragment.kt:225)");
                    }
                    this.fragment.showContent(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // As in kind 0, the view is reached through getBinding cast to
                // FragmentWishListBinding, so the binding must be of that type and available when
                // this composes. SetTimeOut receives true together with the current composer.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1414818387, changed, -1, "app.artishop.android.ui.fragments.WishListFragment.socketTimeout.<anonymous> (WishListFragment.kt:324)");
                    }
                    ((FragmentWishListBinding) this.fragment.getBinding()).amsProductListComposeView.SetTimeOut(true, composer, 6 | (AMSProductListComposeView.$stable << 3), 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
