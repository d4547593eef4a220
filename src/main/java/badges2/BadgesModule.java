/*
 * Wires the badge feature into the container in one register call. It binds providers for
 * BadgesRepository, the "badges" folder String, AsyncContent, BadgeCatalog and BadgeProgress. It
 * also registers the BadgesFeature under its feature key and binds the view model chain under
 * ViewModel.
 */
package badges2;

import androidx.lifecycle.ViewModel;

import app.badges.BadgesFeature;

import app.di3.ModuleAssembly;

import app.utils.LayoutHelpers;

import badges.data.BadgeCatalog;
import badges.data.BadgeProgress;
import badges.data.BadgesRepository;

import binding.ComponentKind;
import app.utils.CallResult;
import injection.ParametersHolder;

import binding.ComponentRegistrar;

import resolution.ComponentResolver;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

// Registers the badges feature's dependencies.
public final class BadgesModule implements ModuleAssembly {
    public static final BadgesModuleCompanion Companion = new BadgesModuleCompanion();

    @Override
    public final void register(ComponentRegistrar registrar) {
        Intrinsics.checkNotNullParameter(registrar, "registrar");
        // BadgesRepository is served by BadgeListProvider, which builds a BadgeListData.
        // BadgesRepositoryBinder passes that result to BadgesRepositoryConstructor, which casts it
        // and so requires it to be a BadgesRepository.
        BadgeListProvider repositoryProvider = BadgeListProvider.INSTANCE;
        Unit qualifier = Unit.INSTANCE;
        registrar.bind(Reflection.getOrCreateKotlinClass(BadgesRepository.class), ComponentKind.PROVIDER, qualifier, repositoryProvider);
        BadgesFolderProvider folderProvider = BadgesFolderProvider.INSTANCE;
        // The "badges" qualifier keeps this String apart from any other String binding. The three
        // badge data providers ask for it by the same qualifier.
        registrar.bind(Reflection.getOrCreateKotlinClass(String.class), ComponentKind.PROVIDER, "badges", folderProvider);
        // The applied content, whose history directory holds the badge folder.
        registrar.bind(Reflection.getOrCreateKotlinClass(content.async.AsyncContent.class), ComponentKind.PROVIDER, qualifier, (resolver, params) ->
            new content.async.AsyncContent((content.async.ContentStore) CallResult.unwrap(((ComponentResolver) resolver).get(Reflection.getOrCreateKotlinClass(content.async.ContentStore.class), Unit.INSTANCE, new ParametersHolder(new Object[0])))));
        BadgeRepositoryProvider catalogProvider = BadgeRepositoryProvider.INSTANCE;
        // BadgeCatalog is served by BadgeRepositoryProvider, which returns a
        // ConcreteBadgesApiService. BadgeListProvider casts the resolved value to BadgeCatalog.
        registrar.bind(Reflection.getOrCreateKotlinClass(BadgeCatalog.class), ComponentKind.PROVIDER, qualifier, catalogProvider);
        BadgeItemProvider progressProvider = BadgeItemProvider.INSTANCE;
        // BadgeProgress is served by BadgeItemProvider, which returns a BadgeItem.
        // BadgeListProvider casts the resolved value to BadgeProgress.
        registrar.bind(Reflection.getOrCreateKotlinClass(BadgeProgress.class), ComponentKind.PROVIDER, qualifier, progressProvider);
        BadgesFeature.Companion.getClass();
        // PelvaliaFeatureProvider builds the BadgesFeature from a FeatureInitializerProvider and a
        // condition looked up by key.
        LayoutHelpers.registerFeature(registrar, BadgesFeature.FEATURE_KEY, PelvaliaFeatureProvider.INSTANCE);
        BadgesRepositoryConstructor constructor = BadgesRepositoryConstructor.INSTANCE;
        BadgesRepositoryBinder repositoryBinder = new BadgesRepositoryBinder();
        // A new BadgesRepositoryBinder is wrapped by the new ViewModelBinder. Neither holds any
        // state besides the wrapped binder.
        ViewModelBinder viewModelBinder = new ViewModelBinder(repositoryBinder);
        // The view model is bound under ViewModel with BadgesViewModel.class as qualifier. The chain
        // runs ViewModelBinder, then BadgesRepositoryBinder, then the BadgesViewModel constructor.
        registrar.bind(Reflection.getOrCreateKotlinClass(ViewModel.class), ComponentKind.PROVIDER, BadgesViewModel.class, viewModelBinder);
    }

    @Override
    public final void resolve(ComponentResolver resolver) {
        Intrinsics.checkNotNullParameter(resolver, "resolver");
    }

    public static final class BadgesModuleCompanion {
    }
}
