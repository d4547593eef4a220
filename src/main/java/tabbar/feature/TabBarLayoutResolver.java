/*
 * Reads the stored tab bar layout map from a local storage backend when invoked.
 * TabBarStorageFactory creates one for each key and container, with TabBarKeyResolver as the final
 * step and a default value for when nothing is stored. The read mirrors TabBarLocalStoreWriter:
 * the stored string is decoded as a map from RedirectionHash to TabBarLayoutData. The result and
 * the default are then passed to the factory function.
 */
package tabbar.feature;

import app.install.LocalStorageBackend;
import app.install.StorageKey;
import app.install.UrlSubstituter;
import app.utils.CallResult;
import app.utils.MessageUtils;

import com.allevan.lorroren.navigation.layout.RedirectionHash;
import com.allevan.lorroren.tabBar.TabBarLayoutData;

import injection.ParametersHolder;
import resolution.ComponentResolver;

import fj.y_2;

import geomap.CoroutineUtils;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.SerializationException;

import logging.Logger2;

import serialization.codec.Codec;

public final class TabBarLayoutResolver extends Lambda implements Function0 {
    public final StorageKey key;
    public final LocalStorageBackend container;
    /**
     * Receives the substituter, the default and the resolved value; whatever it returns is what
     * invoke returns.
     */
    public final Function3 factory;
    public final Object defaultValue;

    public TabBarLayoutResolver(StorageKey key, LocalStorageBackend container, Function3 factory, Object defaultValue) {
        super(0);
        this.key = key;
        this.container = container;
        this.factory = factory;
        this.defaultValue = defaultValue;
    }

    // Decodes the stored map, falling back to the default value when nothing is stored
    @Override
    public final Object invoke() {
        StorageKey storageKey = key;
        // The key name "@" is replaced by "project" for the substituter, and any other name is
        // used as is. For example, a key named "@" yields a substituter named "project".
        String name = Intrinsics.areEqual(storageKey.getName(), "@") ? "project" : storageKey.getName();
        LocalStorageBackend container;
        UrlSubstituter substituter = new UrlSubstituter(name, container = this.container);
        String stored = container.get(storageKey);
        Object value = this.defaultValue;
        Object resolved;
        // A missing entry skips decoding entirely, so no Json instance is resolved on that path.
        if (stored != null) {
            Codec.DefaultCompanion companion = Codec.Companion;
            ComponentResolver resolver = CoroutineUtils.getResolver();
            Object[] noArgs = new Object[0];
            Unit unit = Unit.INSTANCE;
            kotlinx.serialization.json.Json codec = (kotlinx.serialization.json.Json) CallResult.unwrap(resolver.get(y_2.a(kotlinx.serialization.json.Json.class), unit, new ParametersHolder(Arrays.copyOf(noArgs, 0))));
            try {
                kotlinx.serialization.modules.SerializersModule module = codec.getSerializersModule();
                kotlin.reflect.KTypeProjection variance = kotlin.reflect.KTypeProjection.star;
                // The serializer is built for a map type with two invariant arguments,
                // RedirectionHash keys and TabBarLayoutData values, matching the writer's
                // encoding.
                resolved = codec.decodeFromString(CoroutineUtils.serializer(module,
                        y_2.g(kotlin.reflect.KTypeProjection.invariant(y_2.e(RedirectionHash.class)), kotlin.reflect.KTypeProjection.invariant(y_2.e(TabBarLayoutData.class)))), stored);
            } catch (SerializationException e) {
                Logger2.log(CoroutineUtils.getResolver().getLogger(), MessageUtils.buildMessage("String decoding of ", companion.getClass(), " went wrong: ", e.getMessage()),
                        null, new Object[0], 6);
                throw e;
            }
            // A decoded null also falls back to the default, so the factory receives the default
            // both when nothing is stored and when the stored JSON decodes to null.
            if (resolved == null) {
                resolved = value;
            }
        } else {
            resolved = value;
        }
        return factory.invoke(substituter, value, resolved);
    }
}
