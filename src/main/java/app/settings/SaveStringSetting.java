/*
 * One-argument function that stores a String setting. It resolves a Json instance with the
 * "localStorage" argument, encodes the value with the String serializer that ResolveStringSetting
 * also decodes with, and writes the text under its key.
 */
package app.settings;

import app.install.LocalStorageBackend;
import app.install.StorageKey;
import app.utils.CallResult;

import kotlinx.serialization.StringFormat;

import injection.ParametersHolder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import fj.Reflection;
import kotlinx.serialization.json.Json;
import geomap.CoroutineUtils;
import kotlin.Unit;

public final class SaveStringSetting extends Lambda implements Function1 {

    public final LocalStorageBackend storage;

    public final StorageKey key;

    public SaveStringSetting(LocalStorageBackend storage, StorageKey key) {
        super(1);
        this.storage = storage;
        this.key = key;
    }

    @Override
    public final Object invoke(Object value) {
        // The resolved object is used only as a StringFormat, for its serializers module and
        // encodeToString.
        StringFormat stringFormat = (StringFormat) CallResult.unwrap(CoroutineUtils.current().get(Reflection.getOrCreateKotlinClass(Json.class),"localStorage", new ParametersHolder(new Object[0])));
        // Encoding runs before the write, so a value the String serializer rejects throws and
        // nothing is stored.
        String serializedValue = stringFormat.encodeToString(CoroutineUtils.serializerOf(stringFormat.getSerializersModule(), Reflection.c(String.class)), value);
        // We call the put method on the local storage with the serialized value
        storage.put(key, serializedValue);
        // We return Unit to indicate the function has completed successfully
        return Unit.INSTANCE;
    }
}
