/*
 * A coroutine body that asks HomeFragment to load an image for a Value, identified by its id as a
 * string. The image goes through a ValueImageCallback built from the captured ImageView and
 * RelativeLayout. create copies the captured references into a new instance bound to a fresh
 * continuation, and invoke builds that instance and runs invokeSuspend right away.
 */
package ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.artishop.android.network.models.asyncDashboard.Value;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ValueImageLoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageView imageView;
    public final RelativeLayout layout;
    public final Value value;
    public final HomeFragment homeFragment;

    public ValueImageLoadingCoroutine(HomeFragment homeFragment, Value value, ImageView imageView, RelativeLayout relativeLayout, Continuation continuation) {
        // Arity 2 matches the (CoroutineScope, Continuation) pair that invoke takes.
        super(2, continuation);
        this.homeFragment = homeFragment;
        this.value = value;
        this.imageView = imageView;
        this.layout = relativeLayout;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ValueImageLoadingCoroutine(this.homeFragment, this.value, this.imageView, this.layout, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ValueImageLoadingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result is a failure. The body has no suspension point, so it
        // runs to completion in one step and returns Unit.
        ResultKt.throwOnFailure(obj);
        this.homeFragment.loadImage(String.valueOf(this.value.getId()), new ValueImageCallback(this.imageView, this.layout, 1));
        return Unit.INSTANCE;
    }
}
