/*
 * Writes a tab bar layout map back to local storage. Each call encodes the whole map from
 * RedirectionHash to TabBarLayoutData as a JSON string and puts it under the bound key.
 * TabBarPropertyFactory creates one writer for each key and container, and TabBarLayoutResolver
 * decodes what it stores.
 */
package tabbar.feature;

import app.install.LocalStorageBackend;
import app.install.StorageKey;
import app.utils.CallResult;

import com.allevan.lorroren.navigation.layout.RedirectionHash;
import com.allevan.lorroren.tabBar.TabBarLayoutData;

import injection.ParametersHolder;
import resolution.ComponentResolver;

import fj.y_2;

import geomap.CoroutineUtils;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TabBarLocalStoreWriter extends Lambda implements Function1 {
    public final LocalStorageBackend container;
    public final StorageKey key;

    public TabBarLocalStoreWriter(LocalStorageBackend container, StorageKey key) {
        super(1);
        this.container = container;
        this.key = key;
    }

    @Override
    public final Object invoke(Object value) {
        ComponentResolver resolver = CoroutineUtils.getResolver();
        Object[] noArgs = new Object[0];
        // The encoder is the Json instance bound under the "localStorage" qualifier, resolved
        // again on every write.
        kotlinx.serialization.StringFormat encoder = (kotlinx.serialization.StringFormat) CallResult.unwrap(resolver.get(y_2.a(kotlinx.serialization.json.Json.class), "localStorage", new ParametersHolder(Arrays.copyOf(noArgs, 0))));
        kotlinx.serialization.modules.SerializersModule module = encoder.getSerializersModule();
        kotlin.reflect.KTypeProjection variance = kotlin.reflect.KTypeProjection.star;
        // The value must fit the map serializer. It is encoded as a whole, so the string stored
        // for this key always holds the complete map passed in, not individual entries.
        String stored = encoder.encodeToString(CoroutineUtils.serializer(module,
                y_2.g(kotlin.reflect.KTypeProjection.invariant(y_2.e(RedirectionHash.class)), kotlin.reflect.KTypeProjection.invariant(y_2.e(TabBarLayoutData.class)))), value);
        container.put(key, stored);
        return Unit.INSTANCE;
    }
}
