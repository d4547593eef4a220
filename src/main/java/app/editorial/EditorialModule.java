/*
 * Registers editorial components with the dependency registrar. The EditorialPageRepository type
 * gets a SINGLETON binding. RecipeRepository and RecipeOverrideRepository get PROVIDER bindings
 * under the qualifiers "recipe" and "recipeOverride", and the editorial page feature is registered
 * under its feature key. Each binding pairs a Lambda provider, which the registrar calls with a
 * ComponentResolver and a ParametersHolder, with a FunctionReferenceImpl factory that calls the
 * concrete constructor. Providers fetch their dependencies from the resolver with the Unit
 * qualifier and empty parameters, unwrap the results and pass them to the factory's invoke.
 */
package app.editorial;

import android.content.Context;

import app.di3.ModuleAssembly;
import app.utils.CallResult;
import app.utils.LayoutHelpers;

import app.localization.Translator;
import com.allevan.lorroren.editorial.repository.EditorialPageRepository;
import editorial.page.EditorialPageResolver;
import com.allevan.lorroren.navigation.feature.info.FeatureKey;

import binding.ComponentKind;
import binding.ComponentRegistrar;
import injection.ParametersHolder;
import resolution.ComponentResolver;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import recipe.RecipeOverrideRepository;
import recipe.RecipeRepository;

public final class EditorialModule implements ModuleAssembly {
    @Override
    public final void resolve(ComponentResolver componentResolver) {
        // Only checks its argument; nothing here needs work at resolve time.
        Intrinsics.checkNotNullParameter(componentResolver, "resolver");
    }

    @Override
    public final void register(ComponentRegistrar componentRegistrar) {
        Intrinsics.checkNotNullParameter(componentRegistrar, "registrar");
        EditorialModule.LocalizationServiceFactory localizationServiceFactory = EditorialModule.LocalizationServiceFactory.INSTANCE;
        EditorialModule.LocalizationServiceProvider localizationServiceProvider = new EditorialModule.LocalizationServiceProvider();
        // Bound with the Unit qualifier; the other providers in this module also resolve
        // EditorialPageRepository with Unit, so they all look up this binding.
        componentRegistrar.register(Reflection.getOrCreateKotlinClass(EditorialPageRepository.class), ComponentKind.SINGLETON, Unit.INSTANCE, localizationServiceProvider);
        EditorialModule.EditorialPageRepositoryFactory editorialPageRepositoryFactory = EditorialModule.EditorialPageRepositoryFactory.INSTANCE;
        EditorialModule.RecipeProvider recipeProvider = new EditorialModule.RecipeProvider();
        // The string qualifier separates this binding from any other RecipeRepository binding; a
        // lookup must pass "recipe" to reach it.
        componentRegistrar.register(Reflection.getOrCreateKotlinClass(RecipeRepository.class), ComponentKind.PROVIDER, "recipe", recipeProvider);
        EditorialModule.RecipeOverrideFactory recipeOverrideFactory = EditorialModule.RecipeOverrideFactory.INSTANCE;
        EditorialModule.RecipeOverrideProvider recipeOverrideProvider = new EditorialModule.RecipeOverrideProvider();
        // Same pattern as above with the qualifier "recipeOverride"; this provider needs both a
        // Context and the editorial repository to be resolvable.
        componentRegistrar.register(Reflection.getOrCreateKotlinClass(RecipeOverrideRepository.class), ComponentKind.PROVIDER, "recipeOverride", recipeOverrideProvider);
        EditorialPageFeature.Companion.getClass();
        // The same constant that EditorialPageFeature returns from getFeatureKey, so the
        // registration key and the feature's own key match.
        FeatureKey featureKey = EditorialPageFeature.FEATURE_KEY;
        EditorialModule.EditorialFeatureFactory editorialFeatureFactory = EditorialModule.EditorialFeatureFactory.INSTANCE;
        LayoutHelpers.registerFeature(componentRegistrar, featureKey, new EditorialModule.EditorialFeatureProvider());
    }

    /**
     * Constructor reference of arity one; the super arguments describe the target for reflection,
     * while invoke builds the feature from a non-null repository.
     */
    public static final class EditorialFeatureFactory extends FunctionReferenceImpl implements Function1 {
        public static final EditorialModule.EditorialFeatureFactory INSTANCE = new EditorialModule.EditorialFeatureFactory();

        public EditorialFeatureFactory() {
            super(1, EditorialPageFeature.class, "<init>", "<init>(Lcom/allevan/lorroren/editorial/repository/EditorialPageRepository;)V", 0);
        }

        @Override
        public final Object invoke(Object obj) {
            EditorialPageRepository editorialPageRepository = (EditorialPageRepository) obj;
            Intrinsics.checkNotNullParameter(editorialPageRepository, "p0");
            return new EditorialPageFeature(editorialPageRepository);
        }
    }

    /**
     * Called by the registrar for each request: it resolves the editorial repository and builds a
     * new EditorialPageFeature from it.
     */
    public static final class EditorialFeatureProvider extends Lambda implements Function2 {
        public EditorialFeatureProvider() {
            super(2);
            EditorialModule.EditorialFeatureFactory editorialFeatureFactory = EditorialModule.EditorialFeatureFactory.INSTANCE;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            ComponentResolver componentResolver = (ComponentResolver) obj;
            ParametersHolder parametersHolder = (ParametersHolder) obj2;
            Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
            Intrinsics.checkNotNullParameter(parametersHolder, "it");
            EditorialModule.EditorialFeatureFactory editorialFeatureFactory = EditorialModule.EditorialFeatureFactory.INSTANCE;
            Object[] noArgs = new Object[0];
            // A fresh, empty ParametersHolder is passed, so no runtime parameters reach the
            // lookup; the resolved value goes through CallResult.unwrap before the factory sees
            // it.
            return editorialFeatureFactory.invoke(CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(EditorialPageRepository.class), Unit.INSTANCE, new ParametersHolder((Object[]) Arrays.copyOf(noArgs, noArgs.length)))));
        }
    }

    /**
     * Arity-one reference whose invoke wraps an EditorialPageRepository in a new RecipeRepository;
     * RecipeProvider uses it.
     */
    public static final class EditorialPageRepositoryFactory extends FunctionReferenceImpl implements Function1 {
        public static final EditorialModule.EditorialPageRepositoryFactory INSTANCE = new EditorialModule.EditorialPageRepositoryFactory();

        public EditorialPageRepositoryFactory() {
            super(1, RecipeRepository.class, "<init>", "<init>(Lcom/allevan/lorroren/editorial/repository/EditorialPageRepository;)V", 0);
        }

        @Override
        public final Object invoke(Object obj) {
            EditorialPageRepository editorialPageRepository = (EditorialPageRepository) obj;
            Intrinsics.checkNotNullParameter(editorialPageRepository, "p0");
            // A null argument is rejected by the check above before construction.
            return new RecipeRepository(editorialPageRepository);
        }
    }

    /**
     * Arity-one reference that builds an EditorialPageResolver from a Translator; the singleton
     * provider registered for the repository type calls it.
     */
    public static final class LocalizationServiceFactory extends FunctionReferenceImpl implements Function1 {
        public static final EditorialModule.LocalizationServiceFactory INSTANCE = new EditorialModule.LocalizationServiceFactory();

        public LocalizationServiceFactory() {
            super(1, EditorialPageResolver.class, "<init>", "<init>(Lcom/allevan/core/localization/service/LocalizationService;)V", 0);
        }

        @Override
        public final Object invoke(Object obj) {
            Translator localizationService = (Translator) obj;
            Intrinsics.checkNotNullParameter(localizationService, "p0");
            return new EditorialPageResolver(localizationService);
        }
    }

    /**
     * Provider for the singleton binding: it resolves a Translator and hands it to the factory.
     */
    public static final class LocalizationServiceProvider extends Lambda implements Function2 {
        public LocalizationServiceProvider() {
            super(2);
            EditorialModule.LocalizationServiceFactory localizationServiceFactory = EditorialModule.LocalizationServiceFactory.INSTANCE;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            ComponentResolver componentResolver = (ComponentResolver) obj;
            ParametersHolder parametersHolder = (ParametersHolder) obj2;
            Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
            Intrinsics.checkNotNullParameter(parametersHolder, "it");
            EditorialModule.LocalizationServiceFactory localizationServiceFactory = EditorialModule.LocalizationServiceFactory.INSTANCE;
            Object[] noArgs = new Object[0];
            // The Translator binding must be resolvable with the Unit qualifier, or this lookup
            // cannot produce the repository.
            return localizationServiceFactory.invoke(CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(Translator.class), Unit.INSTANCE, new ParametersHolder((Object[]) Arrays.copyOf(noArgs, noArgs.length)))));
        }
    }

    /**
     * Arity-two reference; invoke takes the Context first and the repository second, the same
     * order as the constructor.
     */
    public static final class RecipeOverrideFactory extends FunctionReferenceImpl implements Function2 {
        public static final EditorialModule.RecipeOverrideFactory INSTANCE = new EditorialModule.RecipeOverrideFactory();

        public RecipeOverrideFactory() {
            super(2, RecipeOverrideRepository.class, "<init>", "<init>(Landroid/content/Context;Lcom/allevan/lorroren/editorial/repository/EditorialPageRepository;)V", 0);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Context context = (Context) obj;
            EditorialPageRepository editorialPageRepository = (EditorialPageRepository) obj2;
            Intrinsics.checkNotNullParameter(context, "p0");
            Intrinsics.checkNotNullParameter(editorialPageRepository, "p1");
            return new RecipeOverrideRepository(context, editorialPageRepository);
        }
    }

    /**
     * Resolves two dependencies, each with its own empty ParametersHolder, then passes them to the
     * factory in constructor order.
     */
    public static final class RecipeOverrideProvider extends Lambda implements Function2 {
        public RecipeOverrideProvider() {
            super(2);
            EditorialModule.RecipeOverrideFactory recipeOverrideFactory = EditorialModule.RecipeOverrideFactory.INSTANCE;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            ComponentResolver componentResolver = (ComponentResolver) obj;
            ParametersHolder parametersHolder = (ParametersHolder) obj2;
            Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
            Intrinsics.checkNotNullParameter(parametersHolder, "it");
            EditorialModule.RecipeOverrideFactory recipeOverrideFactory = EditorialModule.RecipeOverrideFactory.INSTANCE;
            Object[] noArgs = new Object[0];
            // Resolved first because the factory expects the Context as its first argument.
            Object context = CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ParametersHolder((Object[]) Arrays.copyOf(noArgs, noArgs.length))));
            Object[] noArgs2 = new Object[0];
            return recipeOverrideFactory.invoke(context, CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(EditorialPageRepository.class), Unit.INSTANCE, new ParametersHolder((Object[]) Arrays.copyOf(noArgs2, noArgs2.length)))));
        }
    }

    /**
     * Provider behind the "recipe" binding: it resolves the editorial repository and builds a
     * RecipeRepository around it.
     */
    public static final class RecipeProvider extends Lambda implements Function2 {
        public RecipeProvider() {
            super(2);
            EditorialModule.EditorialPageRepositoryFactory editorialPageRepositoryFactory = EditorialModule.EditorialPageRepositoryFactory.INSTANCE;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            ComponentResolver componentResolver = (ComponentResolver) obj;
            ParametersHolder parametersHolder = (ParametersHolder) obj2;
            Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
            Intrinsics.checkNotNullParameter(parametersHolder, "it");
            EditorialModule.EditorialPageRepositoryFactory editorialPageRepositoryFactory = EditorialModule.EditorialPageRepositoryFactory.INSTANCE;
            Object[] noArgs = new Object[0];
            return editorialPageRepositoryFactory.invoke(CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(EditorialPageRepository.class), Unit.INSTANCE, new ParametersHolder((Object[]) Arrays.copyOf(noArgs, noArgs.length)))));
        }
    }
}
