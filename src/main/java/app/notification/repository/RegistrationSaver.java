/*
 * Writes a Registration to the backend. Each invocation resolves a Json codec qualified by
 * "localStorage" and encodes the value with the Registration serializer. It then puts the
 * resulting string under its key, which is the string the loader for that key reads next.
 */
package app.notification.repository;

import kotlinx.serialization.StringFormat;

import com.allevan.core.notification.repository.Registration;

import geomap.CoroutineUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import fj.Reflection;

import kotlinx.serialization.json.Json;

import java.util.Arrays;

import app.install.LocalStorageBackend;
import app.install.StorageKey;

import injection.ParametersHolder;

import kotlin.Unit;

import app.utils.CallResult;

public final class RegistrationSaver extends Lambda implements Function1 {
    public final LocalStorageBackend $this_invoke;
    public final StorageKey $this_invoke$1;

    public RegistrationSaver(LocalStorageBackend localStorageBackend, StorageKey storageKey) {
        super(1);
        this.$this_invoke = localStorageBackend;
        this.$this_invoke$1 = storageKey;
    }

    @Override
    public final Unit invoke(Object registration) {
        String encodeToString;
        Object[] objArr = new Object[0];
        // Resolved on every call, with the "localStorage" qualifier and no parameters.
        StringFormat codec = (StringFormat) CallResult.unwrap(CoroutineUtils.getComponentResolver().resolve(Reflection.getOrCreateKotlinClass(Json.class), "localStorage", new ParametersHolder(Arrays.copyOf(objArr, 0))));
        encodeToString = codec.encodeToString(CoroutineUtils.serializerFor(codec.getSerializersModule(), Reflection.c(Registration.class)), registration);
        // Encoding finishes before put, so an encoding exception leaves the stored value
        // untouched.
        this.$this_invoke.put(this.$this_invoke$1, encodeToString);
        return Unit.INSTANCE;
    }
}
