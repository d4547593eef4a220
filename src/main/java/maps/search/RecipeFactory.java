/*
 * Wraps the MapsRecipe constructor as a one-argument function object. MapsSearchModule invokes the
 * shared INSTANCE with a resolved MapsRepository, and an argument of any other type fails the cast
 * with a ClassCastException.
 */
package maps.search;

import app.maps.MapsRecipe;
import app.maps.MapsRepository;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import fj.Intrinsics;

public final class RecipeFactory extends FunctionReferenceImpl implements Function1 {
    public static final RecipeFactory INSTANCE = new RecipeFactory();

    public RecipeFactory() {
        super(1, MapsRecipe.class, "<init>", "<init>(Lcom/allevan/maps/recipe/MapsRepository;)V", 0);
    }

    @Override // ej.Function1
    public final Object invoke(Object o) {
        MapsRepository mapsRepository = (MapsRepository) o;
        Intrinsics.e(mapsRepository, "p0");
        return new MapsRecipe(mapsRepository);
    }
}
