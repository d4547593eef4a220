/*
 * Provider factory for AssetsRecipe. It resolves the repository and then the configuration holder,
 * both with the Unit default qualifier and empty parameters. It hands them in that order to
 * RecipeConstructorRef.
 */
package app.assets2;

import app.utils.CallResult;

import app.assets.AssetsRepository;

import assetrecipe.AssetsConfigurationHolder;
import assetrecipe.AssetsRecipe;

import injection.ParametersHolder;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import resolution.ComponentResolver;

public final class RecipeFactory extends Lambda<AssetsRecipe> implements Function2<ComponentResolver, ParametersHolder, AssetsRecipe> {

    public RecipeFactory() {
        super(2);
    }

    @Override
    public final AssetsRecipe invoke(ComponentResolver $this$null, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$null, "$this$null");
        Intrinsics.checkNotNullParameter(it, "it");
        RecipeConstructorRef constructorRef = RecipeConstructorRef.INSTANCE;
        Object[] objArr = new Object[0];
        Unit defaultQualifier = Unit.INSTANCE;
        // This lookup hits the AssetsRepository binding, whose factory in turn resolves HttpClient
        // and AssetsStorage. Resolving a recipe therefore pulls that whole chain.
        AssetsRepository assetsManager = (AssetsRepository) CallResult.getOrThrow($this$null.resolve(Reflection.getOrCreateKotlinClass(AssetsRepository.class), defaultQualifier, new ParametersHolder(Arrays.copyOf(objArr, objArr.length))));
        Object[] objArrCopyOf = Arrays.copyOf(new Object[0], 0);
        // Resolves the singleton-bound configuration holder; its qualifier must stay Unit to match
        // the binding in AssetsModule.
        return constructorRef.invoke(assetsManager, (AssetsConfigurationHolder) CallResult.getOrThrow($this$null.resolve(Reflection.getOrCreateKotlinClass(AssetsConfigurationHolder.class), defaultQualifier, new ParametersHolder(objArrCopyOf))));
    }
}
