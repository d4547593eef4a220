/*
 * Registers the activities-list screen under a fixed feature key and turns its JSON parameters
 * into a screen. parseParams decodes a JSON element into ActivitiesListData using a Json instance
 * fetched from the resolver. createLayoutData copies that data into ActivitiesListLayoutData and
 * wraps it in an ActivitiesListFragment. getRedirectionHash builds the same redirection hash that
 * the layout data carries. Both later methods cast their Object argument to ActivitiesListData,
 * such as the value parseParams returns, so any other type fails with ClassCastException.
 */
package app.event;

import geomap.CoroutineUtils;

import androidx.fragment.app.Fragment;

import kotlinx.serialization.SerializationException;

import app.utils.CallResult;
import app.utils.MessageUtils;
import app.utils.ProjectSwitchingMapper;

import com.allevan.event.activity.ActivitiesListData;
import com.allevan.event.activity.ActivitiesListLayoutData;
import com.allevan.event.common.FavoriteConfig;
import com.allevan.event.common.FavoritesEditing;
import com.allevan.lorroren.filtering.FilteringInfo;
import com.allevan.lorroren.navigation.feature.info.FeatureKey;
import com.allevan.lorroren.navigation.layout.RedirectionHash;
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellData;

import logging.Logger2;

import fj.k;
import fj.y_2;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.json.JsonElement;

import navigation.feature.AbstractFeatureInitializer;
import navigation.feature.DecodedFeatureInitializer;

import serialization.codec.Codec;

import activitylist.ActivitiesListFragment;

public final class ActivitiesListFeature extends DecodedFeatureInitializer {

    public static final class ActivitiesListCompanion {}

    public static final ActivitiesListFeature.ActivitiesListCompanion Companion;
    public static final FeatureKey featureKey;
    /**
     * Set from the static featureKey in the constructor, so every instance reports the same key.
     */
    public final FeatureKey key;

    static {
        Companion = new ActivitiesListCompanion();
        // This string identifies the feature, and every redirection hash built in this class uses
        // it, so changing it changes those hashes.
        featureKey = new FeatureKey("Event.ActivitiesList");
    }

    public ActivitiesListFeature() {
        super();
        this.key = ActivitiesListFeature.featureKey;
    }

    @Override  // navigation.feature.AbstractFeatureInitializer
    public FeatureKey getFeatureKey() {
        return this.key;
    }

    @Override  // navigation.feature.AbstractFeatureInitializer
    public Object parseParams(JsonElement params) {
        k.e(params, "params");
        Codec.DefaultCompanion codecCompanion = Codec.Companion;
        // The Json instance is fetched from the resolver on every call rather than kept in a
        // field.
        kotlinx.serialization.json.Json json = (kotlinx.serialization.json.Json)CallResult.requireValue(CoroutineUtils.getResolver().get(y_2.a(kotlinx.serialization.json.Json.class), ti.o_2.a, new injection.ParametersHolder(new Object[0])));
        try {
            // The serializer comes from this Json instance's serializers module, so serializers
            // registered there take part in decoding ActivitiesListData.
            return (ActivitiesListData)json.decodeFromJsonElement(CoroutineUtils.serializerFor(json.getSerializersModule(), y_2.e(ActivitiesListData.class)), params);
        }
        catch(SerializationException exception) {
            // The failure is logged with the exception message and then rethrown unchanged, so
            // callers still receive the SerializationException.
            Logger2.log(CoroutineUtils.getResolver().getLogger(), MessageUtils.concat("JsonElement decoding of ", codecCompanion.getClass(), " went wrong: ", exception.getMessage()), null, new Object[0], 6);
            throw exception;
        }
    }

    @Override  // navigation.feature.AbstractFeatureInitializer
    public Fragment createLayoutData(Object params) throws NoSuchMethodException {
        k.e(((ActivitiesListData)params), "params");
        ActivitiesListData data = (ActivitiesListData)params;
        String title = data.a;
        String subtitle = data.b;
        FilteringInfo filteringInfo = data.c;
        ActivitiesListLayoutData.Search search = null;
        ActivitiesListData.Search searchData = data.d;
        // Search is optional: when the data has no search part, the layout data gets null for
        // search.
        if(searchData != null) {
            search = new ActivitiesListLayoutData.Search(searchData.a);
        }
        boolean enabled = data.e;
        List cells = data.f;
        ArrayList cellLayouts = null;
        // A null cell list stays null rather than becoming empty; otherwise each cell is converted
        // in order, so three cells give three cell layouts.
        if(cells != null) {
            cellLayouts = new ArrayList(ui.o_2.W(cells, 10));
            for(Object cell: cells) {
                cellLayouts.add(ProjectSwitchingMapper.toCellLayoutData(((WidgetCollectionCellData)cell)));
            }
        }
        FavoritesEditing favoritesEditing = data.g;
        FavoriteConfig favoriteConfig = data.h;
        ActivitiesListData.Analytics analytics = data.i;
        // The hash value is read from the analytics field, so a null analytics object fails here
        // with NullPointerException; getRedirectionHash builds the same key and value.
        return new ActivitiesListFragment(new ActivitiesListLayoutData(title, subtitle, filteringInfo, search, enabled, cellLayouts, favoritesEditing, favoriteConfig, analytics, new RedirectionHash(ActivitiesListFeature.featureKey, data.i.a)));
    }

    @Override  // navigation.feature.AbstractFeatureInitializer
    public RedirectionHash getRedirectionHash(Object params) {
        k.e(((ActivitiesListData)params), "params");
        // Uses the same key and analytics value as createLayoutData, so for equal params this hash
        // matches the one stored in the layout data.
        return new RedirectionHash(ActivitiesListFeature.featureKey, ((ActivitiesListData)params).i.a);
    }
}
