/*
 * Writes a String setting. It encodes the value through the Json instance resolved with
 * "localStorage" and the String serializer, then puts the text under the key.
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

public final class SaveStringSettingSecond extends Lambda implements Function1 {

    public final LocalStorageBackend storage;

    public final StorageKey key;

    public SaveStringSettingSecond(LocalStorageBackend storage, StorageKey key) {
        super(1);
        this.storage = storage;
        this.key = key;
    }

    @Override
    public final Object invoke(Object value) {
        // Only the StringFormat side of the resolved Json is needed for encoding.
        StringFormat stringFormat = (StringFormat) CallResult.unwrap(CoroutineUtils.current().get(Reflection.getOrCreateKotlinClass(Json.class),"localStorage", new ParametersHolder(new Object[0])));
        String serializedValue = stringFormat.encodeToString(CoroutineUtils.serializerOf(stringFormat.getSerializersModule(), Reflection.c(String.class)), value);
        // Storage is written only after encodeToString returns, so a failed encoding leaves the
        // entry unchanged.
        storage.put(key, serializedValue);
        return Unit.INSTANCE;
    }
}
