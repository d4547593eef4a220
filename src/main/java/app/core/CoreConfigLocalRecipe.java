/*
 * A CoreRecipe that saves to a cache file obtained through CacheFileProvider with the Android
 * context. It reports the recipe's namespace as its path.
 */
package app.core;

import android.content.Context;

import app.content.recipe.CacheFileProvider;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CoreConfigLocalRecipe extends CoreRecipe implements CacheFileProvider {
    public final Context context;

    public CoreConfigLocalRecipe(Context context, CoreConfigHolder coreConfigurationHolder) {
        super(coreConfigurationHolder);
        this.context = context;
        // CoreRecipe's constructor has already set namespace to "core" by this point, so path is
        // always "core".
        this.path = namespace;
    }

    @Override
    public final Object save(File file, Continuation<? super Unit> continuation) {
        // The file argument is ignored; the target file always comes from
        // CacheFileProvider.DefaultImpls.getFile with this recipe and the stored context.
        Object save = super.save(CacheFileProvider.DefaultImpls.getFile(this, context), continuation);
        // Hand the suspension marker back to the caller
        if(save == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return save;
        }
        // On completion callers get Unit, not whatever super.save returned.
        return Unit.INSTANCE;
    }

    public final String path;

    @Override
    public final String getPath() {
        return path;
    }

}
