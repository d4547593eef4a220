/*
 * Builds a ContentVersion on demand. invoke resolves a Context, a ContentStore and a
 * BuildConfigProvider by type, each with the Unit qualifier and empty parameters. It passes them
 * in that order to ContentVersionFactory, which constructs a ContentVersionImpl.
 */
package app.di.modules;

import android.content.Context;

import injection.ParametersHolder;

import buildconfig.BuildConfigProvider;

import app.contentversion.ContentVersion;

import app.utils.CallResult;

import resolution.ComponentResolver;

import content.async.ContentStore;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves the context, content store and build config provider and creates the content version from them.
 */
public final class ContentVersionBinding extends Lambda<ContentVersion> implements Function2<ComponentResolver, ParametersHolder, ContentVersion> {

    public ContentVersionBinding() {
        super(2);
    }

    /**
     * The incoming ParametersHolder is ignored; each dependency is looked up with a fresh empty
     * holder instead.
     */
    @Override
    public ContentVersion invoke(ComponentResolver $this$null, ParametersHolder it) {
        ContentVersionFactory factory = ContentVersionFactory.INSTANCE;

        Object arg1 = CallResult.getOrNull($this$null.get(Reflection.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ParametersHolder(new Object[0])));
        Object arg2 = CallResult.getOrNull($this$null.get(Reflection.getOrCreateKotlinClass(ContentStore.class), Unit.INSTANCE, new ParametersHolder(new Object[0])));
        Object arg3 = CallResult.getOrNull($this$null.get(Reflection.getOrCreateKotlinClass(BuildConfigProvider.class), Unit.INSTANCE, new ParametersHolder(new Object[0])));

        // A cast lets null through, so a dependency that CallResult.getOrNull returns as null
        // reaches the ContentVersionImpl constructor unchanged.
        return factory.invoke((Context) arg1, (ContentStore) arg2, (BuildConfigProvider) arg3);
    }
}
