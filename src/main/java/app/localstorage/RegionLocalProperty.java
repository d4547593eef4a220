/*
 * Reads a region-id set from local storage when invoked. It looks up the raw string under its key
 * and decodes it as a JSON Set<Integer> using the resolver's default Json. When nothing is stored,
 * it falls back to the empty value. The result goes to the supplied three-argument function,
 * together with a UrlSubstituter for the key's project and the empty value, and that function's
 * return value becomes the property value.
 */
package app.localstorage;

import app.install.LocalStorageBackend;
import app.install.StorageKey;
import app.install.UrlSubstituter;

import app.utils.CallResult;
import app.utils.MessageUtils;

import geomap.CoroutineUtils;

import injection.ParametersHolder;

import java.util.Arrays;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;

import logging.Logger2;

import resolution.ComponentResolver;

import serialization.codec.Codec;

public final class RegionLocalProperty extends Lambda implements Function0 {
    public final StorageKey key;
    public final LocalStorageBackend container;
    /**
     * Maps (substituter, empty value, decoded value) to the result. RegionPropertyFactory supplies
     * RegionKeyResolver here, which returns the decoded value.
     */
    public final Function3 factory;
    /**
     * Returned when the key is absent or decoding yields null; RegionPropertyFactory passes an
     * empty set.
     */
    public final Object emptyValue;

    public RegionLocalProperty(StorageKey key, LocalStorageBackend container, Function3 factory, Object emptyValue) {
        super(0);
        this.key = key;
        this.container = container;
        this.factory = factory;
        this.emptyValue = emptyValue;
    }

    @Override
    public final Object invoke() {
        StorageKey $this$invoke_u24lambda_u240 = this.key;
        String projectString = $this$invoke_u24lambda_u240.getProject();
        // A project of "@" is replaced by "project"; any other value, for example "maps", is kept
        // as it is.
        String projectToUse = Intrinsics.areEqual(projectString, "@") ? "project" : projectString;
        LocalStorageBackend container = this.container;
        UrlSubstituter urlSubstituter = new UrlSubstituter(projectToUse, container);
        String stringFromStore = container.get($this$invoke_u24lambda_u240);
        Object emptyValue = this.emptyValue;
        Object decodedFromStore;
        if (stringFromStore != null) {
            Codec.DefaultCompanion codecCompanion = Codec.Companion;
            ComponentResolver resolver = CoroutineUtils.getResolver();
            Object[] objArr = new Object[0];
            // Json is resolved only when a stored string exists, using the Unit qualifier and no
            // parameters.
            kotlinx.serialization.json.Json json = (kotlinx.serialization.json.Json) CallResult.getOrThrow(resolver.resolve(Reflection.getOrCreateKotlinClass(kotlinx.serialization.json.Json.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(objArr, objArr.length))));
            try {
                kotlinx.serialization.modules.SerializersModule serializersModule = json.getSerializersModule();
                // The serializer is built for Set<Integer>, so a stored string such as "[3,7]"
                // decodes to a set holding 3 and 7.
                decodedFromStore = json.decodeFromString(CoroutineUtils.serializer(serializersModule, Reflection.typeOf(Set.class, KTypeProjection.Companion.invariant(Reflection.typeOf(int.class)))), stringFromStore);
            } catch (kotlinx.serialization.SerializationException e) {
                Logger2.log(CoroutineUtils.getResolver().getLogger(), MessageUtils.buildMessage("String decoding of ", codecCompanion.getClass(), " went wrong: ", e.getMessage()), null, new Object[0], 6);
                // A malformed stored string is logged and rethrown, so the read fails instead of
                // falling back to the empty value.
                throw e;
            }
            if (decodedFromStore == null) {
                decodedFromStore = emptyValue;
            }
        } else {
            decodedFromStore = emptyValue;
        }
        // With RegionKeyResolver as the factory, this returns decodedFromStore: the stored set, or
        // the empty set when the key is absent.
        return this.factory.invoke(urlSubstituter, emptyValue, decodedFromStore);
    }
}
