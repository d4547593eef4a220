/*
 * Builds a ScheduleListViewModel by resolving nine collaborators one after another and passing
 * them to its constructor. The parameters given to u reach only the FilteringHandler lookup, while
 * every other lookup gets an empty ParametersHolder; FavoritesCollection is the only collaborator
 * fetched under the "MySchedule" name instead of o_2.a.
 */
package schedule;

import injection.ParametersHolder;

import app.utils.CallResult;

import resolution.ComponentResolver;

import com.allevan.lorroren.filtering.FilteringHandler;

import app.schedule.data.ScheduleDataSource;

import app.schedule.ScheduleListViewModel;

import ej.p_2;

import app.widgets.WidgetRegistry;
import app.widgets.WidgetRegistry2;

import fj.k;
import fj.l_2;
import fj.y_2;

import app.localization.Translator;

import app.imageservice.ImageService;

import cache.ItemRepository;

import app.timezone.TimeZoneProvider;

import recipe.SettingsStore;

import ti.o_2;

import favorites.FavoritesCollection;

import java.util.Arrays;

public final class ScheduleViewModelFactory extends l_2 implements p_2 {
	public static final ScheduleViewModelFactory instance = new ScheduleViewModelFactory();
	
	public ScheduleViewModelFactory() {
		super(2);
	}

	@Override
	public final Object u(Object obj1, Object obj2) {
		ComponentResolver resolver = (ComponentResolver) obj1;
		ParametersHolder params = (ParametersHolder) obj2;
		k.e(resolver, "$this$bindViewModel");
		k.e(params, "params");
		Object unit = o_2.a;
		ScheduleDataSource dataSource = (ScheduleDataSource) CallResult.unwrap(resolver.get(y_2.a(ScheduleDataSource.class), unit, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
		ItemRepository itemRepository = (ItemRepository) CallResult.unwrap(resolver.get(y_2.a(ItemRepository.class), unit, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
		FavoritesCollection favoritesManager = (FavoritesCollection) CallResult.unwrap(resolver.get(y_2.a(FavoritesCollection.class), "MySchedule", new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
		Translator translator = (Translator) CallResult.unwrap(resolver.get(y_2.a(Translator.class), unit, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
		// The values are copied twice, into valuesCopy and again for the new holder, so
		// FilteringHandler receives a fresh array rather than params.values itself; for example,
		// values [a, b] arrive as a new two-element array, and empty values arrive as a
		// zero-length one.
		Object[] values = params.values;
		Object[] valuesCopy = Arrays.copyOf(values, values.length);
		FilteringHandler filteringHandler = (FilteringHandler) CallResult.unwrap(resolver.get(y_2.a(FilteringHandler.class), unit, new ParametersHolder(Arrays.copyOf(valuesCopy, valuesCopy.length))));
		TimeZoneProvider timeZoneProvider = (TimeZoneProvider) CallResult.unwrap(resolver.get(y_2.a(TimeZoneProvider.class), unit, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
		WidgetRegistry2 widgetRegistry = (WidgetRegistry2) CallResult.unwrap(resolver.get(y_2.a(WidgetRegistry2.class), unit, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
		ImageService imageService = (ImageService) CallResult.unwrap(resolver.get(y_2.a(ImageService.class), unit, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
		SettingsStore settingsStore = (SettingsStore) CallResult.unwrap(resolver.get(y_2.a(SettingsStore.class), unit, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
		// Constructor order differs from lookup order, since imageService and settingsStore come
		// before timeZoneProvider and widgetRegistry; when adding a dependency, follow the
		// ScheduleListViewModel signature, not the order of the lines above.
		return new ScheduleListViewModel(
				dataSource,
				itemRepository,
				favoritesManager,
				translator,
				filteringHandler,
				imageService,
				settingsStore,
				timeZoneProvider,
				widgetRegistry
		);
	}
}
