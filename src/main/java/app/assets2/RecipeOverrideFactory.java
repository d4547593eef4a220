/*
 * Provider factory for AssetsRecipeOverride. It resolves an Android Context, an AssetsRepository
 * and the AssetsConfigurationHolder, in that order. Each lookup uses the Unit qualifier and an
 * empty ParametersHolder. It then builds the override through ComponentConstructorRef.
 */
package app.assets2;

import android.content.Context;

import app.utils.CallResult;

import app.assets.AssetsRepository;

import assetrecipe.AssetsConfigurationHolder;
import assetrecipe.AssetsRecipeOverride;

import injection.ParametersHolder;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import resolution.ComponentResolver;

public final class RecipeOverrideFactory extends Lambda<AssetsRecipeOverride> implements Function2<ComponentResolver, ParametersHolder, AssetsRecipeOverride> {

    public RecipeOverrideFactory() {
        super(2);
    }

    @Override
    public final AssetsRecipeOverride invoke(ComponentResolver $this$null, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$null, "$this$null");
        Intrinsics.checkNotNullParameter(it, "it");
        ComponentConstructorRef constructorRef = ComponentConstructorRef.INSTANCE;
        Object[] objArr = new Object[0];
        Unit defaultQualifier = Unit.INSTANCE;
        // AssetsModule binds no Context, so another module must register one under the Unit
        // qualifier before this provider runs.
        Context context = (Context) CallResult.getOrThrow($this$null.resolve(Reflection.getOrCreateKotlinClass(Context.class), defaultQualifier, new ParametersHolder(Arrays.copyOf(objArr, objArr.length))));
        Object[] objArr2 = new Object[0];
        // Each lookup builds its own empty argument array, so no parameter state is shared between
        // the three resolve calls.
        AssetsRepository assetsManager = (AssetsRepository) CallResult.getOrThrow($this$null.resolve(Reflection.getOrCreateKotlinClass(AssetsRepository.class), defaultQualifier, new ParametersHolder(Arrays.copyOf(objArr2, objArr2.length))));
        Object[] objArrCopyOf = Arrays.copyOf(new Object[0], 0);
        // The argument order must match the constructor reference: context, then repository, then
        // configuration holder.
        return constructorRef.invoke(context, assetsManager, (AssetsConfigurationHolder) CallResult.getOrThrow($this$null.resolve(Reflection.getOrCreateKotlinClass(AssetsConfigurationHolder.class), defaultQualifier, new ParametersHolder(objArrCopyOf))));
    }
}
