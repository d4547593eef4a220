/*
 * Connects the locations list screen to navigation under the Maps.LocationsList key. parseParams
 * turns a JSON payload into LocationListData using the Json instance from the component resolver.
 * buildFragment casts that decoded object back, maps it to LocationListLayoutData and wraps it in
 * a LocationListFragment. buildRedirectionHash derives the same key-and-screen-name hash by
 * itself, so both it and buildFragment expect the output of parseParams as their argument.
 */
package app.filtering;

import geomap.CoroutineUtils;

import androidx.fragment.app.Fragment;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;

import logging.Logger2;

import app.utils.CallResult;
import app.utils.MessageUtils;
import app.utils.ProjectSwitchingMapper;
import app.locationlist.LocationListFragment;

import com.allevan.lorroren.filtering.FilteringInfo;
import com.allevan.lorroren.navigation.feature.info.FeatureKey;
import com.allevan.lorroren.navigation.layout.RedirectionHash;
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellData;
import com.allevan.maps.locationlist.LocationListData;
import com.allevan.maps.locationlist.LocationListLayoutData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlinx.serialization.json.JsonElement;

import navigation.feature.AbstractFeatureInitializer;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import serialization.codec.Codec;

/**
 * Provides navigation integration for the Locations list screen.
 */
public final class LocationListFeature extends AbstractFeatureInitializer {
    public static final Companion Companion = new Companion();
    /**
     * Shared by the instance field, both redirection hashes and the module that registers this
     * feature.
     */
    public static final FeatureKey KEY = new FeatureKey("Maps.LocationsList");
    public final FeatureKey featureKey = LocationListFeature.KEY;

    @Override
    public final FeatureKey getFeatureKey() {
        return featureKey;
    }

    @Override
    public final Object parseParams(JsonElement params) {
        Intrinsics.checkNotNullParameter(params, "params");
        Codec.DefaultCompanion codecCompanion = Codec.Companion;
        ComponentResolver resolver = CoroutineUtils.getComponentResolver();
        Object[] noParams = new Object[0];
        Unit qualifier = Unit.INSTANCE;
        // Json is fetched from the resolver on every call, with an empty parameter holder and Unit
        // as qualifier. The resolver's result passes through CallResult.unwrap before the cast.
        Json json = (Json) CallResult.unwrap(resolver.getInstance(Reflection.getOrCreateKotlinClass(Json.class), qualifier, new ParametersHolder(Arrays.copyOf(noParams, 0))));
        Object decoded;
        try {
            // The serializer for LocationListData is looked up in the Json instance's own
            // serializers module, so decoding uses whatever that module holds.
            decoded = json.decodeFromJsonElement(CoroutineUtils.serializer(json.getSerializersModule(), Reflection.typeOf(LocationListData.class)), params);
        } catch (SerializationException exception) {
            // Decoding failures are logged with a level argument of 6 and then rethrown unchanged,
            // so callers still receive the SerializationException.
            Logger2.log(CoroutineUtils.getComponentResolver().getLogger(), MessageUtils.concat("JsonElement decoding of ", codecCompanion.getClass(), " went wrong: ", exception.getMessage()),
                    null, new Object[0], 6);
            throw exception;
        }
        return (LocationListData) decoded;
    }

    @Override
    public final Fragment buildFragment(Object params) throws NoSuchMethodException {
        LocationListData data = (LocationListData) params;
        Intrinsics.checkNotNullParameter(data, "params");

        LocationListData.Analytics analytics = data.analytics;
        FilteringInfo filtering = data.filtering;
        String title = data.title;
        boolean displayImages = data.displayImages;
        LocationListLayoutData.Search.Companion.getClass();
        ArrayList locationListCells = null;
        LocationListData.Search dataSearch = data.search;
        LocationListLayoutData.Search search;
        // A missing search block yields a null Search in the layout data. Otherwise only its tap
        // route link is carried over.
        if (dataSearch != null) {
            String onTapRouteLink = dataSearch.onTapRouteLink;
            search = new LocationListLayoutData.Search(onTapRouteLink);
        } else {
            search = null;
        }
        String onItemTapRouteLink = data.onLocationTap;
        List<WidgetCollectionCellData> collections = data.collections;
        // Each collection cell is converted in order. When collections is null, the layout
        // receives null, not an empty list.
        if (collections != null) {
            Iterable<WidgetCollectionCellData> iterable = collections;
            // Capacity is the source size when it is a Collection, else 10.
            int size = CollectionsKt.collectionSizeOrDefault(iterable, 10);
            locationListCells = new ArrayList<>(size);
            for (WidgetCollectionCellData cell : iterable) {
                locationListCells.add(ProjectSwitchingMapper.toCellLayoutData(cell));
            }
        }
        String screenName = data.analytics.screenName;
        FeatureKey key = KEY;
        // The hash built here matches the one buildRedirectionHash returns for the same params.
        RedirectionHash redirectionHash = new RedirectionHash(key, screenName);
        LocationListLayoutData layoutData = new LocationListLayoutData(analytics, filtering, title, displayImages, search, onItemTapRouteLink, locationListCells, redirectionHash);
        return new LocationListFragment(layoutData);
    }

    @Override
    public final RedirectionHash buildRedirectionHash(Object params) {
        LocationListData data = (LocationListData) params;
        Intrinsics.checkNotNullParameter(data, "params");
        // Reads screenName through analytics without a null check. checkNotNullParameter above
        // only covers data itself.
        String screenName = data.analytics.screenName;
        FeatureKey key = KEY;
        return new RedirectionHash(key, screenName);
    }

    public static final class Companion {}
}
