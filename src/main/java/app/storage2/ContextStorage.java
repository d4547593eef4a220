/*
 * A RecipeStorage tied to an Android Context that also implements CacheFileProvider. When asked to
 * prepare a directory, it ignores the file it is given and prepares the file that
 * CacheFileProvider's default implementation resolves for the context.
 */
package app.storage2;

import android.content.Context;

import app.content.recipe.ConfigurationHolder;
import storage.RecipeStorage;

import fj.k;

import java.io.File;

import ti.o_2;

import kotlin.coroutines.Continuation;

import app.content.recipe.CacheFileProvider;

public final class ContextStorage extends RecipeStorage implements CacheFileProvider {
    public final Context context;
    public final String name;

    public ContextStorage(Context context, ConfigurationHolder configurationHolder) {
        super(configurationHolder);
        k.e(context, "context");
        k.e(configurationHolder, "configurationHolder");
        this.context = context;
        // storageName is not declared in this class, so it is inherited; it is read after the
        // superclass constructor has run, and getName returns that value.
        this.name = storageName;
    }

    @Override
    public Object prepareDirectory(File file, Continuation<? super kotlin.Unit> continuation) {
        // The file argument is not used; the superclass always prepares the directory that
        // CacheFileProvider.DefaultImpls.getFile returns for this context.
        Object result = super.prepareDirectory(CacheFileProvider.DefaultImpls.getFile(this, this.context), continuation);
        // If the superclass call suspends, the suspension marker is passed up unchanged; otherwise
        // its result is dropped and o_2.a is returned instead.
        if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return o_2.a;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
