/*
 * Module that registers four translation bindings with a ComponentRegistrar. Each binding pairs a
 * class with a component kind, a key and a resolver lambda. TranslationRepository comes first,
 * built from Json by JsonResolver. The other three bindings (Translator, "recipe" and
 * "recipeOverride") each resolve that TranslationRepository back through the ComponentResolver.
 * resolve has no work beyond a null check.
 */
package app.modules;

import binding.ComponentKind;

import app.di3.ModuleAssembly;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.localization.Translator;

import app.translation.BaseJsonFileRepository;
import app.translation.LocalTranslationRepository;

import binding.ComponentRegistrar;

import resolution.ComponentResolver;

import translation.TranslationRepository;

public final class ServiceModule implements ModuleAssembly {
    @Override
    public final void register(ComponentRegistrar registrar) {
        Intrinsics.checkNotNullParameter(registrar, "registrar");
        JsonServiceFactory jsonServiceFactory = JsonServiceFactory.instance;
        JsonResolver resolver = new JsonResolver();
        Unit unit = Unit.INSTANCE;
        // TranslationRepository is the only binding with kind SINGLETON. It is keyed by Unit,
        // which is the same key that TranslationResolver, RecipeResolver and
        // RecipeOverrideResolver use when they look it up.
        registrar.register(Reflection.getOrCreateKotlinClass(TranslationRepository.class), ComponentKind.SINGLETON, unit, resolver);
        TranslationServiceFactory translationServiceFactory = TranslationServiceFactory.instance;
        TranslationResolver translationResolver = new TranslationResolver();
        KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(Translator.class);
        // This PROVIDER kind is reused for the Translator, BaseJsonFileRepository and
        // LocalTranslationRepository bindings below.
        ComponentKind kind = ComponentKind.PROVIDER;
        registrar.register(orCreateKotlinClass, kind, unit, translationResolver);
        RecipeServiceFactory recipeServiceFactory = RecipeServiceFactory.instance;
        RecipeResolver recipeResolver = new RecipeResolver();
        // The two repository bindings are keyed by the strings "recipe" and "recipeOverride"
        // instead of Unit. Lookups for them must pass the matching string.
        registrar.register(Reflection.getOrCreateKotlinClass(BaseJsonFileRepository.class), kind, "recipe", recipeResolver);
        RecipeOverrideServiceFactory recipeOverrideServiceFactory = RecipeOverrideServiceFactory.instance;
        RecipeOverrideResolver recipeOverrideResolver = new RecipeOverrideResolver();
        registrar.register(Reflection.getOrCreateKotlinClass(LocalTranslationRepository.class), kind, "recipeOverride", recipeOverrideResolver);
    }

    @Override
    public final void resolve(ComponentResolver resolver) {
        // Nothing is resolved eagerly here. Every binding is built only when its resolver lambda
        // runs.
        Intrinsics.checkNotNullParameter(resolver, "resolver");
    }
}
