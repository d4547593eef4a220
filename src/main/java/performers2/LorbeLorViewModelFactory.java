/*
 * Assembles a LorbeLorViewModel from nine dependencies, each pulled from the resolver passed as
 * the receiver; the parameters argument is not read. Every lookup is unwrapped by getOrThrow, so
 * the first one that fails throws and no view model is built. Three favorites collections share
 * one type and differ only in their string qualifiers; the one under "MyPerformers" is bound in
 * this package to FavoriteStore.
 */
package performers2;

import cache.ItemRepository;

import injection.ParametersHolder;

import app.performers3.LorbeLorViewModel;

import resolution.ComponentResolver;

import favorites.FavoritesCollection;

import kotlin.jvm.functions.Function2;

import jvmsupport.ClassRefs;
import jvmsupport.LambdaBase;

import app.localization.Translator;

import qualifiers.NoQualifier;

import repository.PerformerRepository;

import app.schedule.data.ScheduleDataSource;

import app.utils.CallResult;

import app.widgets.WidgetCollectionLookup;
import app.widgets.WidgetRegistry2;

public final class LorbeLorViewModelFactory extends LambdaBase implements Function2 {
    public static final LorbeLorViewModelFactory INSTANCE = new LorbeLorViewModelFactory();

    public LorbeLorViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        ComponentResolver bindViewModel = (ComponentResolver) receiver;
        PerformerRepository repository = (PerformerRepository) CallResult.getOrThrow(bindViewModel.resolve(ClassRefs.of(PerformerRepository.class), NoQualifier.INSTANCE, new ParametersHolder(new Object[0])));
        ScheduleDataSource schedule = (ScheduleDataSource) CallResult.getOrThrow(bindViewModel.resolve(ClassRefs.of(ScheduleDataSource.class), NoQualifier.INSTANCE, new ParametersHolder(new Object[0])));
        ItemRepository items = (ItemRepository) CallResult.getOrThrow(bindViewModel.resolve(ClassRefs.of(ItemRepository.class), NoQualifier.INSTANCE, new ParametersHolder(new Object[0])));
        Translator translator = (Translator) CallResult.getOrThrow(bindViewModel.resolve(ClassRefs.of(Translator.class), NoQualifier.INSTANCE, new ParametersHolder(new Object[0])));
        // These qualifier strings must match the ones used at registration exactly; a different
        // string resolves another collection or fails.
        FavoritesCollection mySchedule = (FavoritesCollection) CallResult.getOrThrow(bindViewModel.resolve(ClassRefs.of(FavoritesCollection.class), "MySchedule", new ParametersHolder(new Object[0])));
        FavoritesCollection myActivities = (FavoritesCollection) CallResult.getOrThrow(bindViewModel.resolve(ClassRefs.of(FavoritesCollection.class), "MyActivities", new ParametersHolder(new Object[0])));
        FavoritesCollection myPerformers = (FavoritesCollection) CallResult.getOrThrow(bindViewModel.resolve(ClassRefs.of(FavoritesCollection.class), "MyPerformers", new ParametersHolder(new Object[0])));
        WidgetRegistry2 registry = (WidgetRegistry2) CallResult.getOrThrow(bindViewModel.resolve(ClassRefs.of(WidgetRegistry2.class), NoQualifier.INSTANCE, new ParametersHolder(new Object[0])));
        WidgetCollectionLookup lookup = (WidgetCollectionLookup) CallResult.getOrThrow(bindViewModel.resolve(ClassRefs.of(WidgetCollectionLookup.class), NoQualifier.INSTANCE, new ParametersHolder(new Object[0])));
        // Lookup is passed before registry, the reverse of the order they are resolved in, so keep
        // this argument order when editing.
        return new LorbeLorViewModel(repository, schedule, items, translator, mySchedule, myActivities, myPerformers, lookup, registry);
    }
}
