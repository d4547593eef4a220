/*
 * Translation repository built on BaseJsonFileRepository, which gets the JSON parser and another
 * TranslationRepository. It saves to a cache file from CacheFileProvider using the Android
 * context, and its path is the base class's defaultPath.
 */
package app.translation;

import android.content.Context;

import app.content.recipe.CacheFileProvider;

import java.io.File;

import kotlinx.serialization.json.Json;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import translation.TranslationRepository;

public final class LocalTranslationRepository extends BaseJsonFileRepository implements CacheFileProvider {
    public final Context context;

    public LocalTranslationRepository(Context context, Json jsonParser, TranslationRepository localStorageTranslationRepository) {
        super(jsonParser, localStorageTranslationRepository);
        this.context = context;
        // defaultPath comes from BaseJsonFileRepository, which is constructed before this line
        // runs.
        this.path = defaultPath;
    }

    @Override
    public final Object save(File file, Continuation<? super Unit> continuation) {
        // The file argument is ignored; the cache file resolved from this repository and the
        // context is what super.save receives.
        Object save = super.save(CacheFileProvider.DefaultImpls.getFile(this, context), continuation);
        // Hand the suspension marker back to the caller
        if(save == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return save;
        }
        // Completion is reported as Unit, not as the result of super.save.
        return Unit.INSTANCE;
    }

    public final String path;

    @Override
    public final String getPath() {
        return path;
    }

}
