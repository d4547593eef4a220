/*
 * Writes a widget-collection layout map for one storage key. It encodes the value as JSON for a
 * map from RedirectionHash to WidgetCollectionLayoutData and puts the resulting string into the
 * backend under the key. This is the counterpart of LayoutProperty's decoding, so anything written
 * here is read back there.
 */
package app.injection;

import app.install.LocalStorageBackend;
import app.install.StorageKey;

import injection.ParametersHolder;
import geomap.CoroutineUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;

import kotlinx.serialization.StringFormat;
import kotlinx.serialization.json.Json;

import app.utils.CallResult;

import com.allevan.lorroren.navigation.layout.RedirectionHash;
import com.allevan.lorroren.widgets.WidgetCollectionLayoutData;

public final class LayoutPropertyWriter extends Lambda implements Function1 {

    public final LocalStorageBackend container;

    public final StorageKey key;

    public LayoutPropertyWriter(LocalStorageBackend localStorageBackend, StorageKey storageKey) {
        super(1);
        this.container = localStorageBackend;
        this.key = storageKey;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The string format is resolved from the app-wide resolver on every write, using the
        // "localStorage" qualifier.
        StringFormat stringFormat = (StringFormat) CallResult.unwrap(CoroutineUtils.resolver().resolve(Reflection.getOrCreateKotlinClass(Json.class), "localStorage", new ParametersHolder(new Object[0])));
        kotlinx.serialization.modules.SerializersModule serializersModule = stringFormat.getSerializersModule();
        KTypeProjection kTypeProjection = KTypeProjection.star;
        // The declared type must stay the same as the one in LayoutProperty; if the two differ,
        // stored values fail to decode, and the reader rethrows that failure. The value is passed
        // uncast, so it must already be such a map.
        this.container.put(this.key, stringFormat.encodeToString(CoroutineUtils.serializer(serializersModule, Reflection.typeOf(java.util.Map.class, KTypeProjection.Companion.invariant(Reflection.typeOf(RedirectionHash.class)), KTypeProjection.Companion.invariant(Reflection.typeOf(WidgetCollectionLayoutData.class)))), obj));
        // Returns Unit because Function1 must return a value.
        return Unit.INSTANCE;
    }
}
