/*
 * Content recipe for maps data. load reads a file as UTF-8 text, decodes it into a
 * MapsConfiguration and stores it in the given repository, and reset empties that repository. The
 * base class receives the string decoder and the shared file writer.
 */
package app.maps;

import app.content.recipe.ContentRecipe;
import app.content.recipe.ContentRecipeBase;

import com.allevan.core.content.recipe.ContentRecipeKey;
import com.allevan.maps.recipe.MapsConfiguration;

import logging.Logger2;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import serialization.codec.Codec;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public class MapsRecipe extends ContentRecipeBase<MapsConfiguration> implements ContentRecipe {
    public final ContentRecipeKey key;
    public final String recipeName;
    public final MapsRepository2 repository;

    public MapsRecipe(MapsRepository2 mapsRepository) {
        super(new MapsConfigDecoder(Codec.Companion), MapsConfigWriter.WRITER);
        Intrinsics.checkNotNullParameter(mapsRepository, "mapsRepository");
        this.repository = mapsRepository;
        this.key = new ContentRecipeKey("Maps", 2);
        recipeName = "maps";
    }

    @Override
    public Object load(File file, Continuation<? super Unit> continuation) {
        String data = kotlin.io.FilesKt.readText(file, kotlin.text.Charsets.UTF_8);
        // If reading or decoding throws, setConfiguration is never reached and the repository
        // keeps its earlier configuration. The continuation is unused and the method always
        // returns Unit.
        MapsConfiguration configuration = decoder.invoke(data);
        repository.setConfiguration(configuration);
        return Unit.INSTANCE;
    }

    @NotNull
    @Override
    public final String getRecipeName() {
        return recipeName;
    }

    @Override
    public final ContentRecipeKey getKey() {
        return key;
    }

    @Override
    public final void reset() {
        // Afterwards filterLocations yields an empty map and getLocation returns null until a new
        // configuration is set.
        repository.clear();
    }
}
