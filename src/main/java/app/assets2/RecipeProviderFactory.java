/*
 * Provider factory bound to AssetsRepository. It resolves an HttpClient and the AssetsStorage
 * binding, creates a coroutine scope, and returns a DefaultAssetsRepository built from the three.
 */
package app.assets2;

import app.jalveria.HttpClient;

import app.utils.CallResult;

import app.assets.AssetsStorage;
import app.assets.DefaultAssetsRepository;

import injection.ParametersHolder;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import resolution.ComponentResolver;

public final class RecipeProviderFactory extends Lambda<DefaultAssetsRepository> implements Function2<ComponentResolver, ParametersHolder, DefaultAssetsRepository> {
    public static final RecipeProviderFactory INSTANCE = new RecipeProviderFactory();

    public RecipeProviderFactory() {
        super(2);
    }

    @Override
    public final DefaultAssetsRepository invoke(ComponentResolver $this$bindProvider, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$bindProvider, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(it, "it");
        Object[] objArr = new Object[0];
        Unit defaultQualifier = Unit.INSTANCE;
        // AssetsModule does not bind HttpClient, so another module must supply it under the Unit
        // qualifier.
        HttpClient httpClient = (HttpClient) CallResult.getOrThrow($this$bindProvider.resolve(Reflection.getOrCreateKotlinClass(HttpClient.class), defaultQualifier, new ParametersHolder(Arrays.copyOf(objArr, objArr.length))));
        Object[] objArrCopyOf = Arrays.copyOf(new Object[0], 0);
        // This resolves through OverrideProviderFactory, which itself needs a ContentHistory. The
        // repository therefore also depends on ContentHistory being resolvable.
        AssetsStorage assetsStorage = (AssetsStorage) CallResult.getOrThrow($this$bindProvider.resolve(Reflection.getOrCreateKotlinClass(AssetsStorage.class), defaultQualifier, new ParametersHolder(objArrCopyOf)));
        // A new scope is created on every call, so each repository this provider returns gets its
        // own scope.
        kotlinx.coroutines.CoroutineScope scope = CallResult.createScope(wl.k0_2.b);
        return new DefaultAssetsRepository(httpClient, assetsStorage, scope);
    }
}
