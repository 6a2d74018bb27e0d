/*
 * Two composable bodies in one class, selected by kind, that hook the page list view to the view
 * model's paging flow. Both collect PageListViewModel.pageFlow as LazyPagingItems inside
 * composition and pass them to the page list view from the fragment's binding. Kind 0 passes only
 * the items, while any other kind also passes the fragment's paging listener. Because collection
 * happens in composition, the items are tied to this composition's lifetime and are re-collected
 * if the body leaves and re-enters composition.
 */
package ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.paging.compose.LazyPagingItems;
import androidx.paging.compose.LazyPagingItemsKt;

import app.artishop.android.databinding.FragmentPageListComposeBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.viewmodel.PageListViewModel;

public final class PageListComposeLambda implements Function2 {
    /**
     * Chooses the body: 0 rebuilds the list without a listener, any other value builds it with the
     * fragment's paging listener.
     */
    public final int kind;
    public final PageListComposeFragment fragment;

    public PageListComposeLambda(PageListComposeFragment pageListComposeFragment, int kind) {
        this.kind = kind;
        this.fragment = pageListComposeFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // Skips when the low two change bits are 2 and the composer may skip, so the list
                // is not rebuilt on a no-op recomposition.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-16022052, intValue, -1, "app.artishop.android.ui.fragments.PageListComposeFragment.onRefreshButtonClick.<anonymous> (PageListComposeFragment.kt:346)");
                    }
                    PageListComposeFragment pageListComposeFragment = this.fragment;
                    // Collection must run inside composition because it takes the composer. The
                    // view model must be a PageListViewModel or the cast throws.
                    LazyPagingItems collectAsLazyPagingItems = LazyPagingItemsKt.collectAsLazyPagingItems(((PageListViewModel) pageListComposeFragment.getViewModel()).pageFlow, null, composer, 0, 1);
                    ((FragmentPageListComposeBinding) pageListComposeFragment.getBinding()).amsPageListView.createPagePagingList(collectAsLazyPagingItems);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // Same skip rule as the other branch: low change bits of 2 with a skipping
                // composer leave the current list untouched.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-467576882, intValue, -1, "app.artishop.android.ui.fragments.PageListComposeFragment.onViewCreated.<anonymous> (PageListComposeFragment.kt:165)");
                    }
                    PageListComposeFragment pageListComposeFragment = this.fragment;
                    // The items come from the same pageFlow as kind 0. This branch differs only in
                    // also passing the fragment's pagingListListener to the list view.
                    LazyPagingItems collectAsLazyPagingItems = LazyPagingItemsKt.collectAsLazyPagingItems(((PageListViewModel) pageListComposeFragment.getViewModel()).pageFlow, null, composer, 0, 1);
                    ((FragmentPageListComposeBinding) pageListComposeFragment.getBinding()).amsPageListView.createPagePagingList(collectAsLazyPagingItems, pageListComposeFragment.pagingListListener);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
