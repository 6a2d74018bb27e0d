/*
 * Two composable bodies in one class, chosen by kind, that render the fragment's
 * ReviewRatingSection for one ReviewRatingData. Both read the fragment's reviews list and
 * isLoading flag at composition time and pass a callback remembered in the composition. Kind 0
 * uses the fragment's showHeader value and a ReviewsCallback built with mode 1. Any other kind
 * forces the header off and builds its callback with mode 2. Remembering the callback means
 * ReviewRatingSection receives the same function instance across recompositions unless the
 * fragment instance changes.
 */
package ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.artishop.android.network.models.reviewRating.ReviewRatingData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReviewRatingLambda2 implements Function2 {
    /**
     * Selects the body: 0 follows the fragment's showHeader, any other value hides the header.
     */
    public final int kind;
    public final ReviewsFragmentNew fragment;
    public final ReviewRatingData ratingData;

    public ReviewRatingLambda2(ReviewsFragmentNew reviewsFragmentNew, ReviewRatingData reviewRatingData, int kind) {
        this.kind = kind;
        this.fragment = reviewsFragmentNew;
        this.ratingData = reviewRatingData;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // Skips the whole section when the low two change bits are 2 and the composer
                // allows skipping.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(896321575, intValue, -1, "app.artishop.android.ui.fragments.ReviewsFragmentNew.onViewCreated.<anonymous>.<anonymous> (ReviewsFragmentNew.kt:187)");
                    }
                    ReviewsFragmentNew reviewsFragmentNew = this.fragment;
                    // These fragment fields are read once per composition and handed to the
                    // section as values, so it sees them as they were when this body ran.
                    boolean showHeader = reviewsFragmentNew.showHeader;
                    List reviews = reviewsFragmentNew.reviews;
                    boolean isLoading = reviewsFragmentNew.isLoading;
                    // The replaceable group brackets the remember logic so its slot stays in a
                    // fixed position. It must be closed before ReviewRatingSection is called.
                    composer.startReplaceableGroup(-36046546);
                    boolean changedInstance = composer.changedInstance(reviewsFragmentNew);
                    Object rememberedValue = composer.rememberedValue();
                    // A new callback is built only when the fragment instance differs from last
                    // time or the slot holds Compose's empty marker on first composition.
                    // Otherwise the stored one is reused.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ReviewsCallback(reviewsFragmentNew, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The group is closed before the section call so the section's own slots are
                    // not nested inside it.
                    composer.endReplaceableGroup();
                    this.fragment.ReviewRatingSection(this.ratingData, showHeader, reviews, isLoading, (Function0) rememberedValue, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // Same skip rule as kind 0: low change bits of 2 with a skipping composer leave
                // the previous output in place.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1029002610, intValue, -1, "app.artishop.android.ui.fragments.ReviewsFragmentNew.onViewCreated.<anonymous>.<anonymous>.<anonymous> (ReviewsFragmentNew.kt:211)");
                    }
                    ReviewsFragmentNew reviewsFragmentNew = this.fragment;
                    List reviews = reviewsFragmentNew.reviews;
                    boolean isLoading = reviewsFragmentNew.isLoading;
                    composer.startReplaceableGroup(794381365);
                    boolean changedInstance = composer.changedInstance(reviewsFragmentNew);
                    Object rememberedValue = composer.rememberedValue();
                    // The callback is recreated only on a changed fragment instance or on first
                    // composition, when the slot is empty, and then stored for reuse.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ReviewsCallback(reviewsFragmentNew, 2);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceableGroup();
                    // Passes false for the header, so this body never shows it, whatever the
                    // fragment's showHeader holds.
                    reviewsFragmentNew.ReviewRatingSection(this.ratingData, false, reviews, isLoading, (Function0) rememberedValue, composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
