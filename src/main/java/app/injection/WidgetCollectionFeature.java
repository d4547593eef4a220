/*
 * Navigation feature that opens a named widget collection. parseParams decodes JSON parameters
 * into WidgetCollectionData, and buildFragment expects that result. buildFragment looks up the
 * configured instance by name and builds a layout record keyed by a RedirectionHash made from the
 * feature key and the name. It writes that record into local storage through
 * WidgetCollectionLayoutStore, then returns a WidgetCollectionFragment that carries only the hash.
 * buildRedirectionHash produces the same hash from the same parameters.
 */
package app.injection;

import androidx.fragment.app.Fragment;

import com.allevan.lorroren.navigation.feature.info.FeatureKey;
import com.allevan.lorroren.navigation.layout.RedirectionHash;
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration;
import com.allevan.lorroren.widgets.WidgetCollectionData;
import com.allevan.lorroren.widgets.WidgetCollectionLayoutData;

import logging.Logger2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.install.StoreAdapter;
import app.install.UrlSubstituter;

import injection.ParametersHolder;
import geomap.CoroutineUtils;
import serialization.codec.Codec;

import app.utils.CallResult;
import app.utils.MessageUtils;
import app.utils.ProjectSwitchingMapper;
import app.widgets.WidgetCollectionLookup;
import app.widgetcollection.WidgetCollectionFragment;

import navigation.feature.AbstractFeatureInitializer;

import java.util.List;
import java.util.Map;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;

public final class WidgetCollectionFeature extends AbstractFeatureInitializer {

    /**
     * Source of configured instances, looked up by the collection name in buildFragment.
     */
    public final WidgetCollectionLookup configStore;

    /**
     * Its projectContext decides which storage adapter the layout record is written through.
     */
    public final UrlSubstituter container;

    public final FeatureKey featureKey;

    public static final Companion Companion = new Companion();

    /**
     * Used both for getFeatureKey and for every RedirectionHash this class builds.
     */
    public static final FeatureKey FEATURE_KEY = new FeatureKey("LorroRen.WidgetCollection");

    public static final class Companion {
    }

    public WidgetCollectionFeature(WidgetCollectionLookup widgetCollectionLookup, UrlSubstituter urlSubstituter) {
        this.configStore = widgetCollectionLookup;
        this.container = urlSubstituter;
        this.featureKey = FEATURE_KEY;
    }

    @Override // navigation.feature.AbstractFeatureInitializer
    public final FeatureKey getFeatureKey() {
        return this.featureKey;
    }

    @Override // navigation.feature.AbstractFeatureInitializer
    public final Object parseParams(JsonElement jsonElement) {
        Intrinsics.checkNotNullParameter(jsonElement, "params");
        Codec.DefaultCompanion companion = Codec.Companion;
        // The Json instance is resolved with Unit as the qualifier. A decode failure is logged and
        // rethrown, so malformed parameters are never silently dropped.
        Json json = (Json) CallResult.unwrap(CoroutineUtils.resolver().resolve(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ParametersHolder(new Object[0])));
        try {
            return json.decodeFromJsonElement(CoroutineUtils.serializer(json.getSerializersModule(), Reflection.typeOf(WidgetCollectionData.class)), jsonElement);
        } catch (SerializationException exception) {
            Logger2.log(CoroutineUtils.resolver().getLogger(), MessageUtils.buildMessage("JsonElement decoding of ", companion.getClass(), " went wrong: ", exception.getMessage()), null, new Object[0], 6);
            throw exception;
        }
    }

    @Override // navigation.feature.AbstractFeatureInitializer
    public final Fragment buildFragment(Object obj) throws NoSuchMethodException {
        // The cast requires the WidgetCollectionData returned by parseParams; any other object
        // throws ClassCastException before the null check.
        WidgetCollectionData data = (WidgetCollectionData) obj;
        Intrinsics.checkNotNullParameter(data, "params");
        // Both an unknown name and an instance whose widgets list is null fall through to the
        // IllegalArgumentException below. For example, the name "home" gives "Couldn't find Widget
        // Collection with name home".
        WidgetCollectionConfiguration.Instance findInstance = this.configStore.findInstance(data.name);
        if (findInstance != null) {
            List<WidgetCollectionConfiguration.Instance.WidgetInfo> list = findInstance.widgets;
            if (list != null) {
                // Built the same way as in buildRedirectionHash, so the key of the stored entry
                // matches the hash that navigation uses for this name.
                RedirectionHash redirectionHash = new RedirectionHash(FEATURE_KEY, data.name);
                final WidgetCollectionLayoutData widgetCollectionLayoutData = new WidgetCollectionLayoutData(findInstance.header, list, data.statusBarColor, data.topBar, data.analytics, redirectionHash);
                // A new store object is created on every call, wrapping the adapter derived from
                // the substituter's project context. The write that follows reads the whole map,
                // adds the pair with MapsKt.plus (which replaces any existing entry with the same
                // hash), and writes the full map back.
                WidgetCollectionLayoutStore widgetCollectionLayoutStore = new WidgetCollectionLayoutStore(new StoreAdapter(ProjectSwitchingMapper.toAdapter(this.container.projectContext)));
                // Stores the layout under its redirection hash for the fragment to pick up.
                widgetCollectionLayoutStore.data.getValue(widgetCollectionLayoutStore, WidgetCollectionLayoutStore.propertyDelegates[0]).set(MapsKt.plus((Map) widgetCollectionLayoutStore.data.getValue(widgetCollectionLayoutStore, WidgetCollectionLayoutStore.propertyDelegates[0]).get(),
                        new Pair<>(redirectionHash, widgetCollectionLayoutData)));
                // The fragment receives only the hash, so the layout must be written before this
                // return for the fragment to find it.
                return new WidgetCollectionFragment(redirectionHash);
            }
        }
        throw new IllegalArgumentException("Couldn't find Widget Collection with name ".concat(data.name));
    }

    @Override // navigation.feature.AbstractFeatureInitializer
    public final RedirectionHash buildRedirectionHash(Object obj) {
        WidgetCollectionData data = (WidgetCollectionData) obj;
        Intrinsics.checkNotNullParameter(data, "params");
        // Gives the same hash that buildFragment uses as the storage key for the same name.
        return new RedirectionHash(FEATURE_KEY, data.name);
    }
}
