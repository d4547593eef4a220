/*
 * Reads and decodes a stored map of RedirectionHash keys to GeoMapLayoutData values. invoke looks
 * up the string stored under key in the backend and decodes it with a Json instance resolved from
 * the component scope. It falls back to defaultValue when nothing is stored or the decode yields
 * null. Finally it passes the substituter, the default and the chosen value to mergeFunction and
 * returns that result.
 */
package geomap;

import kotlinx.serialization.modules.SerializersModule;
import app.install.LocalStorageBackend;
import app.install.StorageKey;
import app.install.UrlSubstituter;
import app.utils.CallResult;
import app.utils.MessageUtils;
import serialization.codec.Codec;
import resolution.ComponentResolver;
import kotlin.Unit;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;
import injection.ParametersHolder;
import logging.Logger2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import com.allevan.lorroren.navigation.layout.RedirectionHash;
import com.allevan.maps.geomap.GeoMapLayoutData;

import java.util.Arrays;

public final class LoadDataAction extends Lambda implements Function0 {
    public final StorageKey key;
    public final LocalStorageBackend container;
    /**
     * Called with the substituter, the default and the loaded value. DataValueFactory supplies
     * ReplaceWithSecondMerge, which returns the loaded value.
     */
    public final Function3 mergeFunction;
    public final Object defaultValue;

    public LoadDataAction(StorageKey storageKey, LocalStorageBackend localStorageBackend, Function3 function3, Object obj) {
        super(0);
        this.key = storageKey;
        this.container = localStorageBackend;
        this.mergeFunction = function3;
        this.defaultValue = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        StorageKey key = this.key;
        // A key named "@" is given the name project for the substituter; any other key name is
        // used as it is.
        String name = Intrinsics.areEqual(key.getName(), "@") ? "project" : key.getName();
        LocalStorageBackend container = this.container;
        UrlSubstituter substituter = new UrlSubstituter(name, container);
        String storedValue = container.get(key);
        Object defaultValue = this.defaultValue;
        Object value;
        if (storedValue != null) {
            Codec.DefaultCompanion codecCompanion = Codec.Companion;
            // The Json is resolved with Unit as qualifier and no parameters, whereas
            // SaveLayoutAction resolves its Json with the localStorage qualifier.
            ComponentResolver scope = CoroutineUtils.getScope();
            Object[] parameters = new Object[0];
            Unit qualifier = Unit.INSTANCE;
            Json json = (Json) CallResult.unwrap(scope.get(Reflection.getOrCreateKotlinClass(Json.class), qualifier, new ParametersHolder(Arrays.copyOf(parameters, 0))));
            try {
                SerializersModule module = json.getSerializersModule();
                KTypeProjection star = KTypeProjection.star;
                value = json.decodeFromString(CoroutineUtils.serializer(module,
                        Reflection.typeOf(java.util.Map.class, KTypeProjection.Companion.invariant(Reflection.typeOf(RedirectionHash.class)),
                        KTypeProjection.Companion.invariant(Reflection.typeOf(GeoMapLayoutData.class)))), storedValue);
            } catch (SerializationException e) {
                // A decode failure is logged with its message and then rethrown, so a corrupt
                // stored string propagates out of invoke instead of falling back to the default.
                Logger2.log(CoroutineUtils.getScope().getLogger(), MessageUtils.concat("String decoding of ", codecCompanion.getClass(), " went wrong: ", e.getMessage()),
                        null, new Object[0], 6);
                throw e;
            }
            // A null decode result is replaced by the default, the same as when no string is
            // stored.
            if (value == null) {
                value = defaultValue;
            }
        } else {
            value = defaultValue;
        }
        return this.mergeFunction.invoke(substituter, defaultValue, value);
    }
}
