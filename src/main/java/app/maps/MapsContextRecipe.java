/*
 * Android-context variant of the maps recipe. It loads the configuration from the file that
 * CacheFileProvider's default resolution gives for the context, and exposes the inherited recipe
 * name through getName.
 */
package app.maps;

import android.content.Context;

import app.content.recipe.CacheFileProvider;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MapsContextRecipe extends MapsRecipe implements CacheFileProvider {
    public final Context context;
    public final String name;

    public MapsContextRecipe(Context context, MapsRepository2 mapsRepository) {
        super(mapsRepository);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mapsRepository, "mapsRepository");
        this.context = context;
        // Copies the base class's recipeName, "maps".
        name = recipeName;
    }

    @Override
    public final Object load(File file, Continuation<? super Unit> continuation) {
        // The file argument is ignored and the resolved cache file goes to MapsRecipe.load
        // instead. A suspension marker would be passed back so the coroutine can resume.
        Object result = super.load(CacheFileProvider.DefaultImpls.resolveFile(this, context), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return name;
    }
}
