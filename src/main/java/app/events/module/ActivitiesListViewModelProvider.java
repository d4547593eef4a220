/*
 * Builds an ActivitiesListViewModel from five collaborators resolved on the given resolver, plus a
 * locale read from the resolver that CoroutineUtils.getResolver() returns. Only the
 * FilteringHandler lookup forwards the caller's parameters, and every other lookup passes an empty
 * ParametersHolder. The activity store comes from the ContentActivityStore binding, which
 * EventModule serves with ActivitiesRepositoryFactory. The favorites list is the
 * FavoritesCollection named "MyActivities", which EventModule serves with
 * MyActivitiesFavoritesFactory.
 */
package app.events.module;

import app.content.ContentActivityStore;
import com.allevan.event.activity.viewmodel.ActivitiesListViewModel;
import com.allevan.lorroren.filtering.FilteringHandler;
import favorites.FavoritesCollection;
import geomap.CoroutineUtils;
import injection.ParametersHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.localization.Translator;
import resolution.ComponentResolver;
import app.utils.CallResult;
import app.widgets.WidgetRegistry2;

import java.util.Arrays;
import java.util.Locale;

public final class ActivitiesListViewModelProvider extends Lambda<ActivitiesListViewModel> implements Function2<ComponentResolver, ParametersHolder, ActivitiesListViewModel> {
    /**
     * Shared instance; it declares no instance fields, and ActivitiesListViewModelFactory calls it
     * for every view model request.
     */
    public static final ActivitiesListViewModelProvider INSTANCE = new ActivitiesListViewModelProvider();

    public ActivitiesListViewModelProvider() {
        super(2);
    }

    @Override
    public final ActivitiesListViewModel invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindViewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "params");
        Object[] arr1 = new Object[0];
        // Resolved with the Unit.INSTANCE qualifier and an empty parameter list; EventModule's
        // matching binding returns a ContentActivityRepository built by
        // ActivitiesRepositoryFactory.
        ContentActivityStore activityRepository = (ContentActivityStore) CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(ContentActivityStore.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(arr1, arr1.length))));
        // The filtering handler receives the view model's own parameters
        Object[] arr2 = parametersHolder.values;
        // The values are copied before they are wrapped, so the ParametersHolder given to the
        // FilteringHandler lookup is built on a fresh array rather than on the caller's array.
        Object[] array2 = Arrays.copyOf(arr2, arr2.length);
        FilteringHandler filteringHandler = (FilteringHandler) CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(FilteringHandler.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(array2, array2.length))));
        Object[] arr3 = new Object[0];
        WidgetRegistry2 registry = (WidgetRegistry2) CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(WidgetRegistry2.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(arr3, arr3.length))));
        Object[] arr4 = new Object[0];
        Translator translator = (Translator) CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(Translator.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(arr4, arr4.length))));
        Object[] arr5 = new Object[0];
        // Looked up by the name "MyActivities" instead of Unit.INSTANCE, so the lookup reaches the
        // named FavoritesCollection binding; the string must match the one used in EventModule's
        // registration.
        FavoritesCollection favoritesList = (FavoritesCollection) CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(FavoritesCollection.class), "MyActivities",
                new ParametersHolder(Arrays.copyOf(arr5, arr5.length))));
        // The locale comes from the global resolver returned by CoroutineUtils.getResolver(), not
        // from componentResolver, so rebinding on the passed resolver does not change it.
        Locale locale = CoroutineUtils.getResolver().getLocale();

        return new ActivitiesListViewModel(activityRepository, filteringHandler, registry, translator, favoritesList, locale);
    }
}
