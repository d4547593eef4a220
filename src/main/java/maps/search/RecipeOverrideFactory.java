/*
 * Wraps the MapsContextRecipe constructor as a two-argument function object. MapsSearchModule's
 * "recipeOverride" declaration uses it to combine an Android Context with the resolved
 * MapsRepository.
 */
package maps.search;

import android.content.Context;

import app.maps.MapsContextRecipe;
import app.maps.MapsRepository;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import fj.Intrinsics;

public final class RecipeOverrideFactory extends FunctionReferenceImpl implements Function2 {
    public static final RecipeOverrideFactory INSTANCE = new RecipeOverrideFactory();

    public RecipeOverrideFactory() {
        super(2, MapsContextRecipe.class, "<init>", "<init>(Landroid/content/Context;Lcom/allevan/maps/recipe/MapsRepository;)V", 0);
    }

    @Override // ej.Function2
    public final Object invoke(Object o, Object o1) {
        Context context = (Context) o;
        MapsRepository p0 = (MapsRepository) o1;
        Intrinsics.e(context, "p0");
        Intrinsics.e(p0, "p1");
        return new MapsContextRecipe(context, p0);
    }
}
