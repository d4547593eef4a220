/*
 * Wraps the CoreConfigLocalRecipe constructor as a two-argument function, shared through INSTANCE
 * and called by RecipeOverrideBinding.
 */
package app.di.modules;

import android.content.Context;

import app.core.CoreConfigHolder;

import app.core.CoreConfigLocalRecipe;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Factory for CoreConfigLocalRecipe
 */
public final class RecipeOverrideFactory extends FunctionReferenceImpl implements Function2 {
    /**
     * This bridges the raw Function2 interface. The first argument is cast to Context and the
     * second to CoreConfigHolder, so swapped or other types throw ClassCastException.
     */
    public final Object invoke(Object p0, Object p1) { return invoke((Context) p0, (CoreConfigHolder) p1); }

    
    public static final RecipeOverrideFactory INSTANCE = new RecipeOverrideFactory();

    public RecipeOverrideFactory() {
        super(2, CoreConfigLocalRecipe.class, "<init>", "<init>(Landroid/content/Context;Lcom/example/core/recipe/CoreConfigurationHolder;)V", 0);
    }

    public CoreConfigLocalRecipe invoke(Context p0, CoreConfigHolder p1) {
        return new CoreConfigLocalRecipe(p0, p1);
    }
}
