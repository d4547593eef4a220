/*
 * One-argument function that resolves a Json instance with the "localStorage" argument. It encodes
 * the given value with the PelvaliaState serializer, writes the text under its key and returns
 * Unit.
 */
package app.settings;

import com.allevan.pelvalia.localstorage.PelvaliaState;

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

/**
 * Serializes a setting and saves it to local storage.
 */
public final class SaveObjectSetting extends Lambda implements Function1 {

    public final LocalStorageBackend storage;

    public final StorageKey key;

    public SaveObjectSetting(LocalStorageBackend storage, StorageKey key) {
        super(1);
        this.storage = storage;
        this.key = key;
    }

    @Override
    public final Object invoke(Object value) {
        // Json is looked up with "localStorage" rather than the Unit argument the resolvers use.
        // Only its StringFormat side is needed here.
        StringFormat stringFormat = (StringFormat) CallResult.unwrap(CoroutineUtils.current().get(Reflection.getOrCreateKotlinClass(Json.class),"localStorage", new ParametersHolder(new Object[0])));
        // Encodes with the PelvaliaState serializer, so ResolveObjectSetting can decode the result.
        String serializedValue = stringFormat.encodeToString(CoroutineUtils.serializerOf(stringFormat.getSerializersModule(), Reflection.e(PelvaliaState.class)), value);
        // The write happens only after encoding succeeds, so an encoding exception leaves storage
        // untouched.
        storage.put(key, serializedValue);
        return Unit.INSTANCE;
    }
}
