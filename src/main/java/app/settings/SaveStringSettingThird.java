/*
 * Saves a String setting. It encodes the value with the String serializer of the Json instance
 * resolved with "localStorage", then stores the text under the key.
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

public final class SaveStringSettingThird extends Lambda implements Function1 {

    public final LocalStorageBackend storage;

    public final StorageKey key;

    public SaveStringSettingThird(LocalStorageBackend storage, StorageKey key) {
        super(1);
        this.storage = storage;
        this.key = key;
    }

    @Override
    public final Object invoke(Object value) {
        // The "localStorage" argument selects which Json binding the resolver returns, and it is
        // used as a StringFormat.
        StringFormat stringFormat = (StringFormat) CallResult.unwrap(CoroutineUtils.current().get(Reflection.getOrCreateKotlinClass(Json.class),"localStorage", new ParametersHolder(new Object[0])));
        String serializedValue = stringFormat.encodeToString(CoroutineUtils.serializerOf(stringFormat.getSerializersModule(), Reflection.c(String.class)), value);
        storage.put(key, serializedValue);

        // Unit is returned once the text is stored, as the Function1 contract requires a value.
        return Unit.INSTANCE;
    }
}
