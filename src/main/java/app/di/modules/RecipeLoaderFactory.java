/*
 * Turns the CoreRecipe constructor into a one-argument function, which RecipeLoaderBinding reaches
 * through INSTANCE.
 */
package app.di.modules;

import app.core.CoreConfigHolder;

import app.core.CoreRecipe;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Factory for CoreRecipe
 */
public final class RecipeLoaderFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * This is the untyped entry point for callers of the raw Function1. It casts its argument to
     * CoreConfigHolder, so any other argument type throws ClassCastException.
     */
    public final Object invoke(Object p0) { return invoke((CoreConfigHolder) p0); }

    
    public static final RecipeLoaderFactory INSTANCE = new RecipeLoaderFactory();

    public RecipeLoaderFactory() {
        super(1, CoreRecipe.class, "<init>", "<init>(Lcom/example/core/recipe/CoreConfigurationHolder;)V", 0);
    }

    public CoreRecipe invoke(CoreConfigHolder p0) {
        return new CoreRecipe(p0);
    }
}
