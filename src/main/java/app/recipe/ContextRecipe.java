/*
 * Android-context variant of Recipe, built on a RootViewConfigurationHolder. load ignores its file
 * argument, resolves the cache file from the context through CacheFileProvider's default
 * implementation, and delegates to Recipe.load.
 */
package app.recipe;

import android.content.Context;

import app.content.recipe.CacheFileProvider;
import app.rootview.RootViewConfigurationHolder;

import java.io.File;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContextRecipe extends Recipe implements CacheFileProvider {
    public final Context context;
    public final String name;

    public ContextRecipe(Context context, RootViewConfigurationHolder rootViewConfigurationHolder) {
        super(rootViewConfigurationHolder);
        this.context = context;
        // Copies the recipeName inherited from Recipe so that getName returns it.
        name = recipeName;
    }

    @Nullable
    @Override
    public final Object load(@NotNull File file, @NotNull Continuation<? super Unit> continuation) {
        Object result = super.load(CacheFileProvider.DefaultImpls.resolveFile(this, context), continuation);
        // A suspension marker from Recipe.load is returned as is, so the caller's coroutine
        // suspends. Any other result becomes Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @NotNull
    @Override
    public final String getName() {
        return name;
    }
}
