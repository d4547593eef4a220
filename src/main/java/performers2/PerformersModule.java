/*
 * Registers this package's components: the performer repository, the "MyPerformers" favorites
 * collection, two navigation features with their view models, and the performer widget. The direct
 * provide calls use ComponentKind.PROVIDER. Both view models are bound under ViewModel and told
 * apart by their class objects used as qualifiers. The view-model factories resolve
 * PerformerRepository and "MyPerformers", which are both bound here.
 */
package performers2;

import androidx.lifecycle.ViewModel;

import binding.ComponentKind;

import com.allevan.event.performers.viewmodel.PerformersListViewModel;
import com.allevan.lorroren.navigation.feature.info.FeatureKey;

import binding.ComponentRegistrar;

import app.performers3.LorbeLorViewModel;

import resolution.ComponentResolver;

import favorites.FavoritesCollection;

import jvmsupport.ClassRefs;

import app.di3.ModuleAssembly;

import performerwidget.PerformerWidget;

import qualifiers.NoQualifier;

import repository.PerformerRepository;

import app.utils.CoreUtils;
import app.utils.LayoutHelpers;

public final class PerformersModule implements ModuleAssembly {
    @Override
    public final void register(ComponentRegistrar registrar) {
        registrar.provide(ClassRefs.of(PerformerRepository.class), ComponentKind.PROVIDER, NoQualifier.INSTANCE, PerformerProviderFactory.INSTANCE);
        // The string qualifier is what the view-model factories ask for, so it has to stay
        // identical to theirs.
        registrar.provide(ClassRefs.of(FavoritesCollection.class), ComponentKind.PROVIDER, "MyPerformers", FavoriteStoreFactory.INSTANCE);
        FeatureKey featureKey = PerformersListFeature.FEATURE_KEY;
        LayoutHelpers.registerFeature(registrar, featureKey, new PerformersListFeatureFactory());
        // The view-model class acts as the qualifier, giving each view model its own entry under
        // the shared ViewModel type.
        registrar.provide(ClassRefs.of(ViewModel.class), ComponentKind.PROVIDER, PerformersListViewModel.class, new PerformersListViewModelProvider());
        FeatureKey featureKey2 = LorbeLorFeature.FEATURE_KEY;
        LayoutHelpers.registerFeature(registrar, featureKey2, new LorbeLorFeatureFactory());
        registrar.provide(ClassRefs.of(ViewModel.class), ComponentKind.PROVIDER, LorbeLorViewModel.class, new LorbeLorViewModelProvider());
        CoreUtils.provideWidget(registrar, PerformerWidget.WIDGET_KEY, new PerformerWidgetFactory());
    }

    @Override
    public final void resolve(ComponentResolver resolver) {
    }
}
