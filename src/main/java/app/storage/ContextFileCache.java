/*
 * Provides file-backed configuration storage whose loads read the cache file for the stored
 * context. The file name is copied from the inherited configFileName once, at construction.
 */
package app.storage;

import android.content.Context;

import app.config.ConfigHolder;

import app.content.recipe.CacheFileProvider;

import fj.Intrinsics;

import java.io.File;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ContextFileCache extends ConfigFileStorage implements CacheFileProvider {
    public final Context context;
    public final String fileName;

    public ContextFileCache(Context context, ConfigHolder configHolder) {
        super(configHolder);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(configHolder, "configHolder");
        this.context = context;
        this.fileName = configFileName;
    }

    @Override
    public final Object loadFile(File file, Continuation<? super Unit> continuation) {
        // Always loads the provider's own cache file instead of the one passed in
        Object result = super.loadFile(CacheFileProvider.DefaultImpls.getCacheFile(this, this.context), continuation);
        // If the inherited load suspends, that marker is passed back unchanged so the caller
        // suspends too. Only a load that has completed is reported as Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final String getFileName() {
        return this.fileName;
    }
}
