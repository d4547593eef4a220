/*
 * Function reference to the one-argument RecipeStorage constructor: invoke casts its argument to
 * LocationConfigurationHolder, so any other type throws ClassCastException, rejects null, and
 * returns a new RecipeStorage on each call.
 */
package app.location;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import storage.RecipeStorage;

public final class RecipeFactory extends FunctionReferenceImpl implements Function1 {

    public static final RecipeFactory INSTANCE = new RecipeFactory();

    public RecipeFactory() {
        super(1, RecipeStorage.class, "<init>", "<init>(Lcom/allevan/core/location/LocationConfigurationHolder;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        LocationConfigurationHolder p0 = (LocationConfigurationHolder) obj;
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new RecipeStorage(p0);
    }
}
