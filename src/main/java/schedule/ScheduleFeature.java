/*
 * Turns a JSON parameter element into a schedule screen: parseParams decodes it into ScheduleData,
 * createFragment maps that data into ScheduleLayoutData for a ScheduleFragment, and
 * createRedirectionHash derives the same key-and-screen-name hash the fragment's layout carries.
 * The key "Event.Schedule" is used both to register the feature in ScheduleModule and in every
 * hash built here.
 */
package schedule;

import app.schedule.collectors.ScheduleFragment;

import geomap.CoroutineUtils;

import injection.ParametersHolder;

import androidx.fragment.app.Fragment;

import serialization.codec.Codec;

import kotlinx.serialization.SerializationException;

import app.utils.CallResult;
import app.utils.ProjectSwitchingMapper;
import app.utils.MessageUtils;

import resolution.ComponentResolver;

import com.allevan.event.scheduleItem.ScheduleData;
import com.allevan.event.scheduleItem.ScheduleLayoutData;
import com.allevan.event.scheduleItem.data.MyScheduleEditingInfo;
import com.allevan.lorroren.filtering.FilteringInfo;
import com.allevan.lorroren.navigation.feature.info.FeatureKey;
import com.allevan.lorroren.navigation.layout.RedirectionHash;
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellData;

import logging.Logger2;

import fj.k;
import fj.y_2;

import kotlinx.serialization.json.JsonElement;

import navigation.feature.AbstractFeatureInitializer;
import navigation.feature.DecodedFeatureInitializer;
import com.allevan.lorroren.navigation.route.Route;

import ti.o_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ScheduleFeature extends DecodedFeatureInitializer {

	public static final ScheduleFeature.ScheduleFeatureCompanion Companion = new ScheduleFeature.ScheduleFeatureCompanion();

	public static final class ScheduleFeatureCompanion {
	}

	/**
	 * Static so ScheduleModule can register the feature without an instance; featureKey on each
	 * instance holds this same object.
	 */
	public static final FeatureKey key = new FeatureKey("Event.Schedule");

	public final FeatureKey featureKey = key;

	@Override
	public final FeatureKey getFeatureKey() {
		return this.featureKey;
	}

	/**
	 * Fetches the Json instance from the resolver returned by CoroutineUtils.getResolver, then
	 * decodes the element with the ScheduleData serializer taken from that Json's serializers
	 * module.
	 */
	@Override
	public final Object parseParams(JsonElement params) {
		k.e(params, "params");
		Codec.DefaultCompanion companion = Codec.Companion;
		ComponentResolver resolver = CoroutineUtils.getResolver();
		Object[] args = new Object[0];
		Object unit = o_2.a;
		kotlinx.serialization.json.Json json = (kotlinx.serialization.json.Json) CallResult.unwrap(resolver.get(y_2.a(kotlinx.serialization.json.Json.class), unit, new ParametersHolder(Arrays.copyOf(args, 0))));
		Object decoded;
		// A SerializationException is logged with its message and then rethrown, so a malformed
		// element still fails the call instead of yielding a partial ScheduleData.
		try {
			decoded = json.decodeFromJsonElement(CoroutineUtils.serializer(json.getSerializersModule(), y_2.e(ScheduleData.class)), params);
		} catch (SerializationException exception) {
			Logger2.error(CoroutineUtils.getResolver().getLogger(),
					MessageUtils.concat("JsonElement decoding of ", companion.getClass(), " went wrong: ", exception.getMessage()),
					null, new Object[0], 6);
			throw exception;
		}
		return (ScheduleData) decoded;
	}

	/**
	 * Copies the decoded fields one by one into ScheduleLayoutData; only search and widgetCells
	 * are converted, and each stays null when its input is null.
	 */
	@Override
	public final Fragment createFragment(Object obj) throws NoSuchMethodException {
		ScheduleData it = (ScheduleData) obj;
		k.e(it, "params");
		String title = it.title;
		boolean showsFavorites = it.showsFavorites;
		boolean showsFilters = it.showsFilters;
		MyScheduleEditingInfo myScheduleEditingInfo = it.myScheduleEditingInfo;
		String subtitle = it.subtitle;
		String emptyTitle = it.emptyTitle;
		String emptyMessage = it.emptyMessage;
		FilteringInfo filteringInfo = it.filteringInfo;
		ScheduleData.Reminders reminders = it.reminders;
		ScheduleData.Timeline timeline = it.timeline;
		ScheduleLayoutData.Search.Companion.getClass();
		ScheduleData.Search search = it.search;
		ScheduleLayoutData.Search layoutSearch = null;
		if (search != null) {
			Route freeText = search.freeText;
			layoutSearch = new ScheduleLayoutData.Search(freeText);
		}
		List<WidgetCollectionCellData> cells = it.widgetCells;
		// Cells are mapped one to one, in order, with ProjectSwitchingMapper.toCellLayoutData:
		// three cells give three layouts, an empty list gives an empty list, and a null list
		// leaves cellLayouts null.
		ArrayList cellLayouts = null;
		if (cells != null) {
			Iterable<WidgetCollectionCellData> iterable = cells;
			ArrayList destination = new ArrayList(ui.o_2.W(iterable, 10));
			for (WidgetCollectionCellData cell : iterable) {
				destination.add(ProjectSwitchingMapper.toCellLayoutData(cell));
			}
			cellLayouts = destination;
		}
		// it.analytics must be non-null, because its screenName is read to build the
		// RedirectionHash embedded in the layout.
		return new ScheduleFragment(
				new ScheduleLayoutData(title, showsFavorites, showsFilters, myScheduleEditingInfo, subtitle, emptyTitle, filteringInfo, reminders, emptyMessage, timeline, layoutSearch, cellLayouts, it.analytics,
						new RedirectionHash(key, it.analytics.screenName))
		);
	}

	/**
	 * Returns the same key and screenName pair the fragment's layout receives, so both hashes
	 * agree for the same ScheduleData.
	 */
	@Override
	public final RedirectionHash createRedirectionHash(Object obj) {
		ScheduleData it = (ScheduleData) obj;
		k.e(it, "params");
		return new RedirectionHash(key, it.analytics.screenName);
	}
}
