/*
 * Encodes a map of RedirectionHash keys to GeoMapLayoutData values as a JSON string and stores it
 * under the given key in the backend. DataSaverFactory creates one action per key and container.
 * Each call to invoke performs a complete write, and LoadDataAction reads the result back with the
 * same map serializer.
 */
package geomap;

import kotlinx.serialization.modules.SerializersModule;
import app.install.LocalStorageBackend;
import app.install.StorageKey;
import app.utils.CallResult;
import resolution.ComponentResolver;
import injection.ParametersHolder;
import kotlinx.serialization.StringFormat;
import kotlinx.serialization.json.Json;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import com.allevan.lorroren.navigation.layout.RedirectionHash;
import com.allevan.maps.geomap.GeoMapLayoutData;

import java.util.Arrays;

public final class SaveLayoutAction extends Lambda implements Function1 {
    public final LocalStorageBackend container;
    public final StorageKey key;

    public SaveLayoutAction(LocalStorageBackend localStorageBackend, StorageKey storageKey) {
        super(1);
        this.container = localStorageBackend;
        this.key = storageKey;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ComponentResolver scope = CoroutineUtils.getScope();
        Object[] parameters = new Object[0];
        // The Json format is resolved from the component scope with the localStorage qualifier and
        // no parameters.
        StringFormat format = (StringFormat) CallResult.unwrap(scope.get(Reflection.getOrCreateKotlinClass(Json.class), "localStorage", new ParametersHolder(Arrays.copyOf(parameters, 0))));
        SerializersModule module = format.getSerializersModule();
        KTypeProjection star = KTypeProjection.star;
        // The argument is encoded with the serializer for Map<RedirectionHash, GeoMapLayoutData>,
        // the same type LoadDataAction decodes, and the string replaces whatever the key held.
        String encoded = format.encodeToString(CoroutineUtils.serializer(module,
                Reflection.typeOf(java.util.Map.class, KTypeProjection.Companion.invariant(Reflection.typeOf(RedirectionHash.class)), KTypeProjection.Companion.invariant(Reflection.typeOf(GeoMapLayoutData.class)))),
                obj);
        this.container.put(this.key, encoded);
        return Unit.INSTANCE;
    }
}
