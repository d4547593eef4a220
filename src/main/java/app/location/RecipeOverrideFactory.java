/*
 * Function reference to the two-argument ContextStorage constructor. invoke casts the first
 * argument to Context and the second to LocationConfigurationHolder, rejects null for either, and
 * returns a new ContextStorage on each call. RecipeOverrideBinder supplies the arguments in that
 * order.
 */
package app.location;

import android.content.Context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.storage2.ContextStorage;

public final class RecipeOverrideFactory extends FunctionReferenceImpl implements Function2 {

    public static final RecipeOverrideFactory INSTANCE = new RecipeOverrideFactory();

    public RecipeOverrideFactory() {
        super(2, ContextStorage.class, "<init>", "<init>(Landroid/content/Context;Lcom/allevan/core/location/LocationConfigurationHolder;)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Context p0 = (Context) obj;
        LocationConfigurationHolder p1 = (LocationConfigurationHolder) obj2;
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new ContextStorage(p0, p1);
    }
}
