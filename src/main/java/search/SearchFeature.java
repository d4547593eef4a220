/*
 * Plugs a search screen into feature navigation under the key "LorroRen.Search". parseParams turns
 * raw JSON parameters into SearchData. buildFragment and buildRedirectionHash expect that
 * SearchData as their argument, so parseParams must run first on the raw input. The fragment and
 * the redirection hash both pair searchKey with the analytics screen name.
 */
package search;

import androidx.fragment.app.Fragment;

import app.utils.CallResult;
import app.utils.MessageUtils;

import kotlinx.serialization.SerializationException;

import resolution.ComponentResolver;

import com.allevan.lorroren.navigation.feature.info.FeatureKey;
import com.allevan.lorroren.navigation.layout.RedirectionHash;
import com.allevan.lorroren.search.SearchData;
import com.allevan.lorroren.search.SearchLayoutData;

import logging.Logger2;

import fj.Intrinsics;
import fj.Reflection;

import geomap.CoroutineUtils;

import java.util.Arrays;

import kotlinx.serialization.json.JsonElement;

import search2.SearchFragment;

import navigation.feature.AbstractFeatureInitializer;

import kotlin.Unit;

import injection.ParametersHolder;

import kotlinx.serialization.json.Json;

import serialization.codec.Codec;

public final class SearchFeature extends AbstractFeatureInitializer  {
    public static final SearchFeature.Companion Companion = new SearchFeature.Companion();
    /**
     * Static so SearchModule can register the feature under the same key without an instance.
     */
    public static final FeatureKey searchKey = new FeatureKey("LorroRen.Search");
    public final FeatureKey featureKey = SearchFeature.searchKey;

    @Override
    public FeatureKey getFeatureKey() {
        return this.featureKey;
    }

    /**
     * Decodes the feature parameters into {@link SearchData}.
     */
    @Override
    public Object parseParams(JsonElement params) {
        Intrinsics.checkNotNullParameter(params, "params");
        Codec.DefaultCompanion codecCompanion = Codec.Companion;
        ComponentResolver componentResolver = CoroutineUtils.getResolver();
        // Json is resolved with Unit as qualifier and an empty parameter list on each call.
        Json json = (Json)CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));

        try {
            SearchData data = (SearchData) json.decodeFromJsonElement(CoroutineUtils.serializer(json.getSerializersModule(), Reflection.typeOf(SearchData.class)), params);
            return data;
        } catch (SerializationException e) {
            Logger2.logError(CoroutineUtils.getResolver().getLogger(), MessageUtils.buildMessage("JsonElement decoding of ", codecCompanion.getClass(), " went wrong: ", e.getMessage()), null, new Object[0], 6);
            throw e;
        }
    }

    @Override
    public Fragment buildFragment(Object params) throws NoSuchMethodException {
        // Any object other than SearchData, such as the raw JsonElement, fails this cast.
        SearchData data = (SearchData)params;
        Intrinsics.checkNotNullParameter(data, "params");

        // providers, displayImages and analytics are copied into the layout data. Its
        // RedirectionHash is built from the same inputs that buildRedirectionHash uses.
        return new SearchFragment(new SearchLayoutData(data.getProviders(), data.getDisplayImages(), data.getAnalytics(), new RedirectionHash(searchKey, data.getAnalytics().getScreenName())));
    }

    @Override
    public RedirectionHash buildRedirectionHash(Object params) {
        SearchData data = (SearchData)params;
        Intrinsics.checkNotNullParameter(data, "params");
        return new RedirectionHash(searchKey, data.getAnalytics().getScreenName());
    }


    public static final class Companion {
    }
}
