/*
 * Composes one product-details entry for a captured item. Type 0 treats the item as a Value and
 * draws it through renderValue, and any other type treats it as an Attribute and draws it through
 * renderAttribute. Both branches use the same skip check and optional tracing, and pass a changed
 * mask of 0 to the render call.
 */
package ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.artishop.android.network.models.asyncDashboard.Attribute;
import app.artishop.android.network.models.asyncDashboard.Value;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProductDetailsItemLambda implements Function2 {
    public final int type;
    public final ProductDetailsFragment fragment;
    /**
     * Typed as Object so one class can serve both branches. Its runtime class must match type, or
     * the cast in invoke throws ClassCastException.
     */
    public final Object item;

    public ProductDetailsItemLambda(ProductDetailsFragment productDetailsFragment, Object item, int type) {
        this.type = type;
        this.fragment = productDetailsFragment;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        switch (this.type) {
            case 0:
                // Skips only when the low two bits of the changed mask are 2 and the composer
                // permits skipping. In that case skipToGroupEnd reuses the earlier output for this
                // item.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1240808782, intValue, -1,
                                "app.artishop.android.ui.fragments.ProductDetailsFragment.inflateDetails.<anonymous>.<anonymous> (ProductDetailsFragment.kt:1881)");
                    }
                    Value value2 = (Value) this.item;
                    // The changed mask handed on is 0, not the intValue this lambda received.
                    this.fragment.renderValue(value2, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Every type other than 0 lands here, so the item must be an Attribute for any such
            // type.
            default:
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(261710558, intValue, -1,
                                "app.artishop.android.ui.fragments.ProductDetailsFragment.showVariationsData.<anonymous>.<anonymous> (ProductDetailsFragment.kt:2685)");
                    }
                    Attribute attribute2 = (Attribute) this.item;
                    this.fragment.renderAttribute(attribute2, composer, 0);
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
