/*
 * Collects paging data for the wish list and passes each emitted PagingData to the product list
 * view in the fragment's binding. Kind 0 updates its grid layout, and any other kind updates its
 * list layout.
 */
package ui;

import androidx.paging.PagingData;

import app.artishop.android.databinding.FragmentWishListBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class WishListPagingCollector implements FlowCollector {

    /**
     * Chosen at construction; 0 selects updateGridView and every other value selects
     * updateListView.
     */
    public final int kind;
    public final WishListFragmentState fragment;
    public WishListPagingCollector(WishListFragmentState fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                PagingData it = (PagingData) value;
                WishListFragmentState wishListFragmentState = this.fragment;
                Object result = ((FragmentWishListBinding) wishListFragmentState.getBinding()).amsProductListComposeView.updateGridView(it, continuation);
                // If the update suspends, the suspension marker is returned unchanged so the
                // collecting coroutine pauses and later resumes through the continuation;
                // otherwise emit completes at once with Unit.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            default: {
                PagingData it = (PagingData) value;
                Object result = ((FragmentWishListBinding) this.fragment.getBinding()).amsProductListComposeView.updateListView(it, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
