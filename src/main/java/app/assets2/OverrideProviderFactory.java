/*
 * Provider factory for the AssetsStorage binding. It resolves a ContentHistory with the default
 * qualifier and no parameters, then passes it through StorageConstructorRef to build a
 * FileAssetsStorage.
 */
package app.assets2;

import app.utils.CallResult;

import app.assets.FileAssetsStorage;

import injection.ParametersHolder;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import resolution.ComponentResolver;

import content.history.ContentHistory;

public final class OverrideProviderFactory extends Lambda<FileAssetsStorage> implements Function2<ComponentResolver, ParametersHolder, FileAssetsStorage> {

    public OverrideProviderFactory() {
        super(2);
    }

    @Override
    public final FileAssetsStorage invoke(ComponentResolver $this$null, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$null, "$this$null");
        Intrinsics.checkNotNullParameter(it, "it");
        StorageConstructorRef constructorRef = StorageConstructorRef.INSTANCE;
        // The lookup gets its own empty ParametersHolder; the caller's parameters are not passed
        // on.
        Object[] objArr = new Object[0];
        Unit defaultQualifier = Unit.INSTANCE;
        // CallResult.getOrThrow unwraps the resolve result before the cast to ContentHistory.
        return constructorRef.invoke((ContentHistory) CallResult.getOrThrow($this$null.resolve(Reflection.getOrCreateKotlinClass(ContentHistory.class), defaultQualifier, new ParametersHolder(Arrays.copyOf(objArr, objArr.length)))));
    }
}
