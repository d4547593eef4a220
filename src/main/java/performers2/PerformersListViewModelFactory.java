/*
 * Builds a PerformersListViewModel from the receiver resolver, the caller's ParametersHolder and
 * the resolver's locale. Apart from the filtering handler, every dependency is resolved with an
 * empty holder, and the favorites collection is the one qualified "MyPerformers". Each lookup is
 * unwrapped by getOrThrow, so any failure throws before the view model exists.
 */
package performers2;

import geomap.CoroutineUtils;

import com.allevan.event.performers.viewmodel.PerformersListViewModel;
import com.allevan.lorroren.filtering.FilteringHandler;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import favorites.FavoritesCollection;

import kotlin.jvm.functions.Function2;

import java.util.Arrays;

import jvmsupport.ClassRefs;
import jvmsupport.LambdaBase;

import app.localization.Translator;

import qualifiers.NoQualifier;

import repository.PerformerRepository;

import app.utils.CallResult;

import app.widgets.WidgetRegistry2;

public final class PerformersListViewModelFactory extends LambdaBase implements Function2 {
    public static final PerformersListViewModelFactory INSTANCE = new PerformersListViewModelFactory();

    public PerformersListViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        ComponentResolver bindViewModel = (ComponentResolver) receiver;
        // The second argument must be a ParametersHolder or this cast fails; Arrays.copyOf then
        // gives the handler a new array holding the same values in the same order.
        ParametersHolder params = (ParametersHolder) parameters;
        // The filtering handler gets the caller's parameters passed through
        return new PerformersListViewModel((PerformerRepository) CallResult.getOrThrow(bindViewModel.resolve(ClassRefs.of(PerformerRepository.class), NoQualifier.INSTANCE, new ParametersHolder(new Object[0]))), (FilteringHandler) CallResult.getOrThrow(bindViewModel.resolve(ClassRefs.of(FilteringHandler.class), NoQualifier.INSTANCE, new ParametersHolder(Arrays.copyOf(params.values, params.values.length)))), (WidgetRegistry2) CallResult.getOrThrow(bindViewModel.resolve(ClassRefs.of(WidgetRegistry2.class), NoQualifier.INSTANCE, new ParametersHolder(new Object[0]))), (Translator) CallResult.getOrThrow(bindViewModel.resolve(ClassRefs.of(Translator.class), NoQualifier.INSTANCE, new ParametersHolder(new Object[0]))), (FavoritesCollection) CallResult.getOrThrow(bindViewModel.resolve(ClassRefs.of(FavoritesCollection.class), "MyPerformers", new ParametersHolder(new Object[0]))), CoroutineUtils.getResolver().getLocale());
    }
}
