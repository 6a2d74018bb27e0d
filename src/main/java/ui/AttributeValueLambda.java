package ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.artishop.android.network.models.asyncDashboard.Attribute;
import app.artishop.android.network.models.asyncDashboard.Value;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback that redraws one Value (type 0) or one Attribute (any other type). The item
 * must match that type or the cast throws.
 */
public final class AttributeValueLambda implements Function2 {
    public final int type;
    public final ProductDetailsFragment owner;
    public final Object item;
    public final int changed;

    public AttributeValueLambda(ProductDetailsFragment productDetailsFragment, Object obj, int i, int i2) {
        this.type = i2;
        this.owner = productDetailsFragment;
        this.item = obj;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.type;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // ORing in 1 makes the restarted call run its body instead of skipping.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.owner.renderValue((Value) this.item, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.owner.renderAttribute((Attribute) this.item, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
