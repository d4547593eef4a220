/*
 * Reads the value stored under a key and decodes it as a Set of Notifications.Notification with
 * the app's Json. It then hands the result to a three-argument fallback function, whose return
 * value becomes the loader's result. A missing or null-decoded value is replaced by defaultValue
 * before that call. Malformed data is logged and the SerializationException is rethrown.
 */
package inbox;

import app.install.LocalStorageBackend;
import app.install.StorageKey;
import app.install.UrlSubstituter;

import app.utils.CallResult;
import app.utils.MessageUtils;

import injection.ParametersHolder;

import kotlinx.serialization.SerializationException;

import resolution.ComponentResolver;

import com.allevan.lorroren.inbox.Notifications;

import logging.Logger2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;
import fj.Reflection;

import kotlinx.serialization.json.Json;

import geomap.CoroutineUtils;

import kotlin.reflect.KTypeProjection;

import serialization.codec.Codec;

import kotlin.Unit;

import java.util.Arrays;
import java.util.Set;

public final class NotificationsLoader extends Lambda implements Function0 {
    public final StorageKey key;
    public final LocalStorageBackend container;
    public final Function3 fallbackFactory;
    public final Object defaultValue;

    public NotificationsLoader(StorageKey key, LocalStorageBackend container, Function3 fallbackFactory, Object defaultValue) {
        super(0);
        this.key = key;
        this.container = container;
        this.fallbackFactory = fallbackFactory;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object invoke() {
        StorageKey key = this.key;
        String collectionKey;
        // A project of "@" maps to the collection key "project"; any other project, e.g. "inbox",
        // is used unchanged. This key only feeds the UrlSubstituter.
        if (Intrinsics.areEqual(key.getProject(), "@")) {
            collectionKey = "project";
        } else {
            collectionKey = key.getProject();
        }

        UrlSubstituter sub = new UrlSubstituter(collectionKey, this.container);
        // A null value means nothing is stored, so decoding is skipped and defaultValue is used.
        String value = this.container.get(key);
        Object parsedValue;
        if (value != null) {
            Codec.DefaultCompanion codecCompanion = Codec.Companion;
            ComponentResolver componentResolver = CoroutineUtils.getResolver();
            // Json is resolved with Unit as qualifier and no parameters. NotificationsSaver
            // resolves its Json with the "localStorage" qualifier instead.
            Json json = (Json) CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
            try {
                KTypeProjection star = KTypeProjection.star;
                parsedValue = json.decodeFromString(CoroutineUtils.serializer(json.getSerializersModule(), Reflection.typeOf(Set.class, KTypeProjection.Companion.invariant(Reflection.typeOf(Notifications.Notification.class)))), value);
            } catch (SerializationException e) {
                Logger2.logError(CoroutineUtils.getResolver().getLogger(), MessageUtils.buildMessage("String decoding of ", codecCompanion.getClass(), " went wrong: ", e.getMessage()), null, new Object[0], 6);
                throw e;
            }

            if (parsedValue == null) {
                parsedValue = this.defaultValue;
            }
        } else {
            parsedValue = this.defaultValue;
        }

        // With StorageFactory's SecondArgSelector as fallback, this returns the decoded set, or
        // the empty default when nothing usable was stored.
        return this.fallbackFactory.invoke(sub, this.defaultValue, parsedValue);
    }
}
