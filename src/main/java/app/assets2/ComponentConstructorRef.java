/*
 * Wraps the AssetsRecipeOverride constructor as a three-argument function. RecipeOverrideFactory
 * calls it with a context, a repository and a configuration holder that it has already resolved.
 */
package app.assets2;

import android.content.Context;

import app.assets.AssetsRepository;

import assetrecipe.AssetsConfigurationHolder;
import assetrecipe.AssetsRecipeOverride;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ComponentConstructorRef extends FunctionReferenceImpl implements Function3 {
    public static final ComponentConstructorRef INSTANCE = new ComponentConstructorRef();

    public ComponentConstructorRef() {
        // Arity 3 and the owner class describe the referenced constructor; invoke does not read
        // the signature string.
        super(3, AssetsRecipeOverride.class, "<init>", "<init>(Landroid/content/Context;Lcom/allevan/core/asset/manager/AssetsManager;Lcom/allevan/core/asset/recipe/AssetsConfigurationHolder;)V", 0);
    }

    /**
     * Untyped Function3 entry: it casts each argument, so a wrong type fails with
     * ClassCastException before the null checks run.
     */
    public final Object invoke(Object p0, Object p1, Object p2) { return invoke((Context) p0, (AssetsRepository) p1, (AssetsConfigurationHolder) p2); }
    public final AssetsRecipeOverride invoke(Context p0, AssetsRepository p1, AssetsConfigurationHolder p2) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p2, "p2");
        return new AssetsRecipeOverride(p0, p1, p2);
    }
}
