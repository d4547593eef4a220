/*
 * Stores a custom remote state: each call encodes the value as CustomRemoteState JSON and puts the
 * text in the container under the fixed key.
 */
package app.remotestate;

import geomap.CoroutineUtils;

import com.allevan.core.remotestate.models.CustomRemoteState;

import app.install.LocalStorageBackend;
import app.install.StorageKey;

import app.utils.CallResult;

import injection.ParametersHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.StringFormat;
import kotlinx.serialization.json.Json;

// Encodes the value and stores it under the key
public final class CustomWriter extends Lambda implements Function1 {
    public final LocalStorageBackend container;
    public final StorageKey key;

    public CustomWriter(LocalStorageBackend container, StorageKey key) {
        super(1);
        this.container = container;
        this.key = key;
    }

    @Override
    public final Object invoke(Object it) {
        // The Json is looked up on every call with the "localStorage" qualifier and used only
        // through StringFormat. CustomProperty decodes with the one under the Unit key.
        StringFormat stringFormat = (StringFormat) CallResult.unwrap(CoroutineUtils.componentResolver().get(Reflection.getOrCreateKotlinClass(Json.class), "localStorage", new ParametersHolder(new Object[0])));
        String stringEncodeToString = stringFormat.encodeToString(CoroutineUtils.serializerFor(stringFormat.getSerializersModule(), Reflection.typeOf(CustomRemoteState.class)), it);
        // Put replaces whatever text the key held, so the next CustomProperty read sees this
        // value.
        this.container.put(this.key, stringEncodeToString);
        return Unit.INSTANCE;
    }
}
