/*
 * Decodes the performers-list JSON into PerformersListData and maps it to layout data for a
 * PerformersListFragment under the key "Event.PerformersList". parseParams supplies the object
 * that createFragment and getRedirectionHash then cast. Most fields are copied unchanged; the
 * status bar, search block and list header are converted and stay null when absent. The
 * redirection hash is keyed on the analytics screen name, not on an item id.
 */
package performers2;

import androidx.fragment.app.Fragment;

import geomap.CoroutineUtils;

import serialization.codec.Codec;

import kotlin.collections.CollectionsKt;

import com.allevan.event.common.FavoriteConfig;
import com.allevan.event.common.FavoritesEditing;
import com.allevan.event.performers.PerformersListData;
import com.allevan.event.performers.PerformersListLayoutData;
import com.allevan.lorroren.color.DefaultColors;
import com.allevan.lorroren.filtering.FilteringInfo;
import com.allevan.lorroren.navigation.feature.info.FeatureKey;
import com.allevan.lorroren.navigation.layout.RedirectionHash;
import com.allevan.lorroren.topbar.TopBarData;
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellData;

import injection.ParametersHolder;

import kotlinx.serialization.SerializationException;

import resolution.ComponentResolver;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.json.Json;

import jvmsupport.ClassRefs;

import kotlinx.serialization.json.JsonElement;

import logging.Logger2;

import navigation.feature.AbstractFeatureInitializer;
import navigation.feature.DecodedFeatureInitializer;

import app.performers2.PerformersListFragment;

import qualifiers.NoQualifier;

import app.utils.CallResult;
import app.utils.MessageUtils;
import utils.WidgetCellMapper;

public final class PerformersListFeature extends DecodedFeatureInitializer {
    public static final Companion Companion = new Companion();
    public static final FeatureKey FEATURE_KEY = new FeatureKey("Event.PerformersList");
    public final FeatureKey featureKey = PerformersListFeature.FEATURE_KEY;

    public static final class Companion {
    }

    @Override
    public final FeatureKey getFeatureKey() {
        return this.featureKey;
    }

    @Override
    public final Object parseParams(JsonElement params) {
        Codec.DefaultCompanion defaultCompanion = Codec.Companion;
        ComponentResolver resolver = CoroutineUtils.getResolver();
        Json codec = (Json) CallResult.getOrThrow(resolver.resolve(ClassRefs.of(Json.class), NoQualifier.INSTANCE, new ParametersHolder(new Object[0])));
        Object decoded;
        try {
            decoded = codec.decodeFromJsonElement(CoroutineUtils.serializerFor(codec.getSerializersModule(), ClassRefs.typeOf(PerformersListData.class)), params);
        } catch (SerializationException e) {
            // A decode failure is logged first and then rethrown, so callers still receive the
            // SerializationException.
            Logger2.logError(CoroutineUtils.getResolver().getLogger(), MessageUtils.buildMessage("JsonElement decoding of ", defaultCompanion.getClass(), " went wrong: ", e.getMessage()), null, new Object[0], 6);
            throw e;
        }
        return (PerformersListData) decoded;
    }

    @Override
    public final Fragment createFragment(Object params) throws NoSuchMethodException {
        PerformersListData data = (PerformersListData) params;
        ArrayList arrayList = null;
        DefaultColors.StatusBar statusBar = null;
        DefaultColors.StatusBar.Style statusBarStyle = data.statusBarStyle;
        // The single style fills both arguments of the status bar; with no style the layout gets a
        // null status bar.
        if (statusBarStyle != null) {
            statusBar = new DefaultColors.StatusBar(statusBarStyle, statusBarStyle);
        }
        TopBarData topBar = data.topBar;
        String category = data.category;
        String genre = data.genre;
        FilteringInfo filter = data.filter;
        PerformersListData.Search search = data.search;
        PerformersListLayoutData.Search search2 = null;
        // Only the placeholder text is carried over from the search block; a missing block leaves
        // the layout search null.
        if (search != null) {
            search2 = new PerformersListLayoutData.Search(search.searchPlaceHolder);
        }
        boolean showAllFilters = data.showAllFilters;
        List<WidgetCollectionCellData> listHeader = data.listHeader;
        if (listHeader != null) {
            Iterable<WidgetCollectionCellData> iterable = listHeader;
            // Presized to the header's size when it is known, else 10; each cell is mapped in
            // order, so a header of 3 cells gives a 3-item list. A null header leaves the list
            // null, not empty.
            arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (WidgetCollectionCellData cell : iterable) {
                arrayList.add(WidgetCellMapper.toLayoutData(cell));
            }
        }
        FavoritesEditing favoritesEditing = data.favoritesEditing;
        FavoriteConfig favoriteConfig = data.favoriteConfig;
        PerformersListData.Analytics analytics = data.analytics;
        // Analytics must be present here; a null value throws NullPointerException before any
        // fragment is built.
        String str = data.analytics.screenName;
        RedirectionHash hash = new RedirectionHash(PerformersListFeature.FEATURE_KEY, str);
        // Arguments follow the constructor's order, so reordering them would swap values between
        // fields.
        return new PerformersListFragment(new PerformersListLayoutData(statusBar, topBar, category, genre, filter, search2, showAllFilters, arrayList, favoritesEditing, favoriteConfig, analytics, hash));
    }

    @Override
    public final RedirectionHash getRedirectionHash(Object params) {
        PerformersListData data = (PerformersListData) params;
        // Uses the same screen-name key as createFragment, so both paths build the hash from the
        // same inputs.
        return new RedirectionHash(PerformersListFeature.FEATURE_KEY, data.analytics.screenName);
    }
}
