/*
 * Encodes a collection of notifications to a JSON string and stores it under a fixed key, as a
 * one-argument function. It is the write counterpart of NotificationsLoader, which reads the same
 * key back as a Set of Notifications.Notification.
 */
package inbox;

import kotlinx.serialization.modules.SerializersModule;

import app.install.LocalStorageBackend;
import app.install.StorageKey;

import app.utils.CallResult;

import injection.ParametersHolder;

import kotlinx.serialization.StringFormat;

import resolution.ComponentResolver;

import com.allevan.lorroren.inbox.Notifications;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import fj.Reflection;

import kotlinx.serialization.json.Json;

import geomap.CoroutineUtils;

import kotlin.reflect.KTypeProjection;

import kotlin.Unit;

import java.util.Arrays;
import java.util.Set;

public final class NotificationsSaver extends Lambda implements Function1 {
    public final LocalStorageBackend container;
    public final StorageKey key;

    public NotificationsSaver(LocalStorageBackend container, StorageKey key) {
        super(1);
        this.container = container;
        this.key = key;
    }

    @Override
    public final Object invoke(Object items) {
        ComponentResolver componentResolver = CoroutineUtils.getResolver();
        ParametersHolder parametersHolder = new ParametersHolder(Arrays.copyOf(new Object[0], 0));
        // The Json is looked up with the "localStorage" qualifier on every call rather than kept
        // in a field, so each save resolves it again.
        StringFormat codec = (StringFormat)CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(Json.class), "localStorage", parametersHolder));
        SerializersModule serializersModule = codec.getSerializersModule();
        KTypeProjection star = KTypeProjection.star;
        // The serializer is for Set<Notifications.Notification>, so items must be a Set of that
        // type for encoding to succeed.
        String json = codec.encodeToString(CoroutineUtils.serializer(serializersModule, Reflection.typeOf(Set.class, KTypeProjection.Companion.invariant(Reflection.typeOf(Notifications.Notification.class)))), items);

        container.put(key, json);
        return Unit.INSTANCE;
    }
}
