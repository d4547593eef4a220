/*
 * Saves a String setting. It encodes the value with the String serializer of the Json instance
 * resolved with "localStorage", then writes the text under the stored key and returns Unit.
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

public final class SaveStringSettingAlt extends Lambda implements Function1{

    public final LocalStorageBackend storage;

    public final StorageKey key;

    public SaveStringSettingAlt(LocalStorageBackend storage, StorageKey key) {
        super(1);
        this.storage = storage;
        this.key = key;
    }

    @Override
    public final Object invoke(Object value) {
        // The lookup passes "localStorage" and an empty ParametersHolder, and the result is used
        // as a StringFormat.
        StringFormat stringFormat = (StringFormat) CallResult.unwrap(CoroutineUtils.current().get(Reflection.getOrCreateKotlinClass(Json.class),"localStorage", new ParametersHolder(new Object[0])));
        // The serializer comes from the format's own serializers module, and encoding finishes
        // before storage is touched.
        String serializedValue = stringFormat.encodeToString(CoroutineUtils.serializerOf(stringFormat.getSerializersModule(), Reflection.c(String.class)), value);
        // Again the local storage's put is invoked with the key and the serialized object
        storage.put(key, serializedValue);
        return Unit.INSTANCE;
    }
}
