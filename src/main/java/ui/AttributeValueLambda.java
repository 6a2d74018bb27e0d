/*
 * Re-runs one of two product-detail renderers with a captured item. Type 0 casts the item to Value
 * and calls renderValue, and any other type casts it to Attribute and calls renderAttribute.
 */
package ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.artishop.android.network.models.asyncDashboard.Attribute;
import app.artishop.android.network.models.asyncDashboard.Value;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AttributeValueLambda implements Function2 {
    public final int type;
    public final ProductDetailsFragment owner;
    public final Object item;
    public final int changed;

    public AttributeValueLambda(ProductDetailsFragment owner, Object item, int changed, int type) {
        this.type = type;
        this.owner = owner;
        this.item = item;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The item's runtime class must match the type, or the cast throws ClassCastException. The
        // incoming changedArg is ignored. ORing 1 into the captured mask sets its lowest, forcing
        // bit, and updateChangedFlags then adjusts the mask before it is passed on.
        switch (this.type) {
            case 0:
                this.owner.renderValue((Value) this.item, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                this.owner.renderAttribute((Attribute) this.item, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
