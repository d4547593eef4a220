/*
 * Wraps the AssetsRecipe constructor as a two-argument function taking a repository and a
 * configuration holder. RecipeFactory calls it once both are resolved.
 */
package app.assets2;

import app.assets.AssetsRepository;

import assetrecipe.AssetsConfigurationHolder;
import assetrecipe.AssetsRecipe;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class RecipeConstructorRef extends FunctionReferenceImpl implements Function2 {
    public static final RecipeConstructorRef INSTANCE = new RecipeConstructorRef();

    public RecipeConstructorRef() {
        super(2, AssetsRecipe.class, "<init>", "<init>(Lcom/allevan/core/asset/manager/AssetsManager;Lcom/allevan/core/asset/recipe/AssetsConfigurationHolder;)V", 0);
    }

    /**
     * Untyped Function2 entry: it casts to AssetsRepository, then to AssetsConfigurationHolder,
     * and delegates to the typed overload, which rejects nulls.
     */
    public final Object invoke(Object p0, Object p1) { return invoke((AssetsRepository) p0, (AssetsConfigurationHolder) p1); }
    public final AssetsRecipe invoke(AssetsRepository p0, AssetsConfigurationHolder p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new AssetsRecipe(p0, p1);
    }
}
