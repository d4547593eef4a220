/*
 * Writes a Set<String> for one key. invoke encodes the value as JSON with the Json instance that
 * the global resolver returns for "localStorage", then stores the resulting string in the backend
 * under the key. OnboardingStateProvider later reads the same key back.
 */
package onboarding2;

import fj.l_2;
import fj.y_2;
import kotlinx.serialization.StringFormat;
import geomap.CoroutineUtils;
import injection.ParametersHolder;
import java.util.Set;
import kotlinx.serialization.json.Json;
import resolution.ComponentResolver;
import app.install.LocalStorageBackend;
import app.install.StorageKey;
import ti.o_2;
import app.utils.CallResult;

public final class StorageSetter extends l_2 implements kotlin.jvm.functions.Function1 {
    public final LocalStorageBackend container;
    public final StorageKey key;

    public StorageSetter(LocalStorageBackend container_, StorageKey key_) {
        super(1);
        container = container_;
        key = key_;
    }

    @Override
    public Object invoke(Object v) {
        // The codec is looked up on each call rather than kept in a field, so every write uses
        // whatever the global resolver returns at that moment.
        ComponentResolver resolver = CoroutineUtils.getResolver();
        StringFormat codec = (StringFormat) CallResult.requireValue(resolver.get(
                y_2.a(Json.class), "localStorage", new ParametersHolder(new Object[0])));
        kotlinx.serialization.modules.SerializersModule module = codec.getSerializersModule();
        // v is expected to be a Set of strings, matching both the Set<String> serializer built
        // here and the type OnboardingStateProvider decodes.
        String encoded = codec.encodeToString(CoroutineUtils.serializer(module,
                y_2.f(Set.class, kotlin.reflect.KTypeProjection.invariant(y_2.e(String.class)))), v);

        container.put(key, encoded);

        // No result of the write is reported back; invoke returns o_2.a.
        return o_2.a;
    }
}
