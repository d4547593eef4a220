/*
 * Persists a dispatches list: each call encodes the value as JSON for List<RemoteStateEntry> and
 * puts the text under the key, replacing the prior string.
 */
package app.remotestate;

import geomap.CoroutineUtils;

import com.allevan.core.remotestate.RemoteStateEntry;

import app.install.LocalStorageBackend;
import app.install.StorageKey;

import app.utils.CallResult;

import injection.ParametersHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;

import kotlinx.serialization.StringFormat;
import kotlinx.serialization.json.Json;

// Encodes the value and stores it under the key
public final class DispatchesWriter extends Lambda implements Function1 {
    public final LocalStorageBackend container;
    public final StorageKey key;

    public DispatchesWriter(LocalStorageBackend localStorageBackend, StorageKey storageKey) {
        super(1);
        this.container = localStorageBackend;
        this.key = storageKey;
    }

    @Override
    public final Object invoke(Object value) {
        // Json is resolved anew on each call with the "localStorage" qualifier. DispatchesProperty
        // reads with the instance under the Unit key.
        StringFormat stringFormat = (StringFormat) CallResult.unwrap(CoroutineUtils.componentResolver().get(Reflection.getOrCreateKotlinClass(Json.class), "localStorage", new ParametersHolder(new Object[0])));
        String stringEncodeToString = stringFormat.encodeToString(CoroutineUtils.serializerFor(stringFormat.getSerializersModule(), Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(RemoteStateEntry.class)))), value);
        // If encoding throws, put is never reached and the stored text stays as it was.
        this.container.put(this.key, stringEncodeToString);
        // Unit is returned because Function1 needs a result.
        return Unit.INSTANCE;
    }
}
