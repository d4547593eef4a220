package onboarding2;

import fj.l_2;
import fj.y_2;
import format.StringCodec;
import geomap.CoroutineUtils;
import injection.ParametersHolder;
import java.util.Set;
import json.JsonCodec;
import resolver.Resolver;
import app.install.LocalStorageBackend;
import app.install.StorageKey;
import ti.o_2;
import app.utils.CallResult;

/**
 * Writes one key as a set of strings; v must fit the Set of String serializer.
 */
public final class StorageSetter extends l_2 implements ej.l_2 {
    public final LocalStorageBackend container;
    public final StorageKey key;

    public StorageSetter(LocalStorageBackend container_, StorageKey key_) {
        super(1);
        container = container_;
        key = key_;
    }

    /**
     * Encodes with the JsonCodec named "localStorage" and returns o_2.a.
     */
    @Override
    public Object m(Object v) {
        Resolver resolver = CoroutineUtils.getResolver();
        StringCodec codec = (StringCodec) CallResult.requireValue(resolver.get(
                y_2.a(JsonCodec.class), "localStorage", new ParametersHolder(new Object[0])));
        androidx.activity.result.c_2 module = codec.getModule();
        String encoded = codec.encode(CoroutineUtils.serializer(module,
                y_2.f(Set.class, mj.n.a_2.a(y_2.e(String.class)))), v);

        // Writes the string in the format OnboardingStateProvider decodes when reading this key.
        container.put(key, encoded);

        return o_2.a;
    }
}
