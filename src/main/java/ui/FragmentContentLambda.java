/*
 * Supplies the Compose content for several fragments from one Function2 class. The type picks a
 * fragment class, the held fragment is cast to it, and that fragment's render method is called
 * with the composer. Types 0 to 5 each have their own branch, and every other type falls to the
 * shipping-method branch. Each branch has the same shape: it skips when Compose allows, and
 * otherwise wraps the work in optional trace start and end calls. Type 0 also dispatches on a
 * bottom-sheet argument, and type 1 connects paged data to a list view.
 */
package ui;

import android.os.BaseBundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.fragment.app.Fragment;
import androidx.paging.compose.LazyPagingItems;
import androidx.paging.compose.LazyPagingItemsKt;

import app.artishop.android.databinding.FragmentCustomPageListBinding;
import app.viewmodel.CustomPageViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FragmentContentLambda implements Function2 {
    // Selects which fragment's composable content is rendered.
    public final int type;
    /**
     * Held as the base Fragment type and cast inside invoke, so each type must be paired with the
     * right fragment class. A mismatch throws ClassCastException the first time the content is
     * composed.
     */
    public final Fragment fragment;

    public FragmentContentLambda(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Used only by type 0, to hold the name of the bottom-sheet screen.
        String str;
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        switch (this.type) {
            case 0:
                // The branch is skipped only when the changed mask's low two bits are 2 and the
                // composer allows skipping. skipToGroupEnd then keeps the output from the previous
                // composition.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // This start is paired with the traceEventEnd at the end of the branch. Both
                    // are made only while tracing is active.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1656635707, intValue, -1,
                                "app.artishop.android.ui.fragments.BottomSheetCommonFragment.onCreateView.<anonymous>.<anonymous> (BottomSheetCommonFragment.kt:86)");
                    }
                    BottomSheetCommonFragment bottomSheetCommonFragment = (BottomSheetCommonFragment) this.fragment;
                    BaseBundle arguments = bottomSheetCommonFragment.getArguments();
                    // A missing arguments bundle and a missing bottom_sheet_screen entry both
                    // become an empty string. That string matches no case and reaches the default
                    // branch, so the sheet shows nothing instead of failing.
                    if (arguments == null || (str = arguments.getString("bottom_sheet_screen")) == null) {
                        str = "";
                    }
                    // Each screen gets its own replaceable group with a distinct key. This lets
                    // Compose treat a switch between screens as replacing the content rather than
                    // updating it in place. Every start is closed by endReplaceableGroup before
                    // the break.
                    switch (str) {
                        case "language":
                            composer.startReplaceableGroup(-917899912);
                            bottomSheetCommonFragment.displayLanguageChangePopup(composer, 0);
                            composer.endReplaceableGroup();
                            break;
                        case "exit":
                            composer.startReplaceableGroup(-917794078);
                            bottomSheetCommonFragment.displayExitPopup(composer, 0);
                            composer.endReplaceableGroup();
                            break;
                        case "settings":
                            composer.startReplaceableGroup(-917693638);
                            bottomSheetCommonFragment.displayNotificationPopup(composer, 0);
                            composer.endReplaceableGroup();
                            break;
                        case "logout":
                            composer.startReplaceableGroup(-918099707);
                            bottomSheetCommonFragment.displayLogout(composer, 0);
                            composer.endReplaceableGroup();
                            break;
                        case "delete":
                            composer.startReplaceableGroup(-918004258);
                            bottomSheetCommonFragment.displayDeleteAccount(composer, 0);
                            composer.endReplaceableGroup();
                            break;
                        default:
                            // An unknown or empty screen name still opens and closes a group,
                            // which keeps the group structure in step with the other branches.
                            composer.startReplaceableGroup(-917604668);
                            composer.endReplaceableGroup();
                            break;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1348421288, intValue, -1,
                                "app.artishop.android.ui.fragments.CustomPageListFragment.getCustomData.<anonymous> (CustomPageListFragment.kt:237)");
                    }
                    CustomPageListFragment customPageListFragment = (CustomPageListFragment) this.fragment;
                    // Collects the view model's pagingData into LazyPagingItems inside this
                    // composition, so the items are tied to it and update as pages load. The
                    // result is then handed to the page list view, which builds its paged list
                    // from it.
                    LazyPagingItems collectAsLazyPagingItems = LazyPagingItemsKt.collectAsLazyPagingItems(((CustomPageViewModel) customPageListFragment.getViewModel()).pagingData, null, composer, 0, 1);
                    ((FragmentCustomPageListBinding) customPageListFragment.getBinding()).amsPageListView.createPagePagingList(collectAsLazyPagingItems);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Types 2 to 5 and the default branch differ only in the cast target, the trace key
            // and label, and the render method. Each passes 0 as the changed mask instead of
            // forwarding intValue.
            case 2:
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2127330682, intValue, -1,
                                "app.artishop.android.ui.fragments.HomeFragment.showShimmerView.<anonymous> (HomeFragment.kt:3314)");
                    }
                    ((HomeFragment) this.fragment).renderShimmer(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1099732298, intValue, -1,
                                "app.artishop.android.ui.fragments.MyOrdersFragment.showProgressBar.<anonymous> (MyOrdersFragment.kt:286)");
                    }
                    ((MyOrdersFragment) this.fragment).renderProgressBar(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2019643414, intValue, -1,
                                "app.artishop.android.ui.fragments.NewReviewFragmentNew.onViewCreated.<anonymous> (NewReviewFragmentNew.kt:129)");
                    }
                    ((NewReviewFragmentNew) this.fragment).renderContent(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2132309755, intValue, -1,
                                "app.artishop.android.ui.fragments.PaymentMethodFragment.onViewCreated.<anonymous>.<anonymous> (PaymentMethodFragment.kt:62)");
                    }
                    ((PaymentMethodFragment) this.fragment).renderContent(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Reached for any type outside 0 to 5. An unexpected type is therefore rendered as
            // shipping-method content, which works only if the held fragment really is a
            // ShippingMethodFragment.
            default:
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-457650049, intValue, -1,
                                "app.artishop.android.ui.fragments.ShippingMethodFragment.onViewCreated.<anonymous>.<anonymous> (ShippingMethodFragment.kt:81)");
                    }
                    ((ShippingMethodFragment) this.fragment).renderContent(composer, 0);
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
