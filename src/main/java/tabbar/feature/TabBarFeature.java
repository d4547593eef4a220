/*
 * Wires the tab bar into the navigation feature system under the fixed key "LorroRen.TabBar".
 * parseParams decodes incoming JSON parameters into TabBarData. buildFragment turns that data into
 * a TabBarLayoutData, records it in the local storage map keyed by RedirectionHash, and returns a
 * TabBarFragment that carries only the hash. The stored map is read back through
 * TabBarLayoutStorage, so the hash is the only link between the fragment and its layout. The
 * injected UrlSubstituter supplies the project context for that storage.
 */
package tabbar.feature;

import androidx.fragment.app.Fragment;

import app.install.LocalStorageDelegate;
import app.install.StoreAdapter;
import app.install.UrlSubstituter;
import app.utils.CallResult;
import app.utils.MessageUtils;

import com.allevan.lorroren.navigation.feature.info.FeatureKey;
import com.allevan.lorroren.navigation.layout.RedirectionHash;
import com.allevan.lorroren.tabBar.TabBarData;
import com.allevan.lorroren.tabBar.TabBarLayoutData;

import injection.ParametersHolder;
import resolution.ComponentResolver;

import fj.y_2;

import geomap.CoroutineUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.JsonElement;

import logging.Logger2;

import navigation.feature.AbstractFeatureInitializer;

import serialization.codec.Codec;

import tabbar.TabBarFragment;

public final class TabBarFeature extends AbstractFeatureInitializer {
    public static final Companion Companion = new Companion();
    public static final FeatureKey KEY = new FeatureKey("LorroRen.TabBar");
    /**
     * Source of the project context used to open layout storage in buildFragment;
     * TabBarLocalStorageFactory supplies it when it builds the feature.
     */
    public final UrlSubstituter store;
    public final FeatureKey featureKey;

    public TabBarFeature(UrlSubstituter store) {
        this.store = store;
        featureKey = KEY;
    }

    @Override
    public final FeatureKey getFeatureKey() {
        return featureKey;
    }

    @Override
    public final Object parseParams(JsonElement params) {
        Intrinsics.checkNotNullParameter(params, "params");
        Codec.DefaultCompanion companion = Codec.Companion;
        ComponentResolver resolver = CoroutineUtils.getResolver();
        Object[] noArgs = new Object[0];
        Unit unit = Unit.INSTANCE;
        // The Json instance is resolved under the Unit qualifier with no parameters, and decoding
        // uses its serializers module, so TabBarData must be serializable there.
        kotlinx.serialization.json.Json codec = (kotlinx.serialization.json.Json) CallResult.unwrap(resolver.get(y_2.a(kotlinx.serialization.json.Json.class), unit, new ParametersHolder(Arrays.copyOf(noArgs, 0))));
        Object decoded;
        try {
            decoded = codec.decodeFromJsonElement(CoroutineUtils.serializer(codec.getSerializersModule(), y_2.e(TabBarData.class)), params);
        } catch (SerializationException e) {
            Logger2.log(CoroutineUtils.getResolver().getLogger(), MessageUtils.buildMessage("JsonElement decoding of ", companion.getClass(), " went wrong: ", e.getMessage()),
                    null, new Object[0], 6);
            throw e;
        }
        return (TabBarData) decoded;
    }

    @Override
    public final Fragment buildFragment(Object o) throws NoSuchMethodException {
        TabBarData data = (TabBarData) o;
        Intrinsics.checkNotNullParameter(data, "params");
        FeatureKey key = TabBarFeature.KEY;
        // The hash depends only on the feature key, the same as in buildRedirectionHash, so the
        // stored entry and the returned fragment refer to the same hash.
        RedirectionHash hash = new RedirectionHash(key, null);
        List<TabBarData.Item> items = data.items;
        int defaultTabIndex = data.defaultTabIndex;
        Boolean trackMetadata = data.trackMetadata;
        TabBarLayoutData data1 = new TabBarLayoutData(defaultTabIndex, trackMetadata, items, hash);
        StoreAdapter adapter = new StoreAdapter(store.projectContext);
        StoreAdapter storeAdapter = new StoreAdapter(adapter);
        TabBarLayoutStorage storage = new TabBarLayoutStorage(storeAdapter);
        // properties[0] is the single "data" property of TabBarLayoutStorage; the delegate uses it
        // both to read the current map and to write the updated one.
        KProperty<Object>[] properties = TabBarLayoutStorage.properties;
        KProperty<Object> property = properties[0];
        LocalStorageDelegate delegate = storage.storage2;
        // Adds this layout to the stored hash -> layout data map
        delegate.getValue(storage, property).set(ui.f0_2.p0((Map) delegate.getValue(storage, properties[0]).get(), new Pair<>(hash, data1)));
        return new TabBarFragment(hash);
    }

    @Override
    public final RedirectionHash buildRedirectionHash(Object o) {
        Intrinsics.checkNotNullParameter((TabBarData) o, "params");
        return new RedirectionHash(KEY, null);
    }

    public static final class Companion {
    }
}
