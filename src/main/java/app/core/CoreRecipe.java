/*
 * Content recipe for the core configuration, with namespace "core" and key ("Core", 1). It gives
 * BaseContentRecipe the holder, a CoreConfigDecoder bound to Codec.Companion as reader and the
 * shared CoreConfigWriter as writer. reset clears the holder's state.
 */
package app.core;

import app.content.recipe.BaseContentRecipe;
import app.content.recipe.ContentRecipe;

import com.allevan.core.content.recipe.ContentRecipeKey;
import com.allevan.core.recipe.CoreConfiguration;

import serialization.codec.Codec;

public class CoreRecipe extends BaseContentRecipe<CoreConfiguration, CoreConfigHolder> implements ContentRecipe {
    /**
     * Fixed to "core"; CoreConfigLocalRecipe copies it into its path.
     */
    public final String namespace;

    public final ContentRecipeKey recipeKey;

    public CoreRecipe(CoreConfigHolder configHolder) {
        super(configHolder, new CoreConfigDecoder(Codec.Companion), CoreConfigWriter.INSTANCE);
        this.namespace = "core";
        // The key pairs the name "Core" with the number 1.
        this.recipeKey = new ContentRecipeKey("Core", 1);
    }

    @Override
    public final String getNamespace() {
        return namespace;
    }

    @Override
    public final ContentRecipeKey getKey() {
        return recipeKey;
    }

    /**
     * Sets the holder's state value to null.
     */
    @Override
    public final void reset() {
        ((CoreConfigHolder) this.holder).state.setValue(null);
    }

}
