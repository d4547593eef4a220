/*
 * Reads the stored push token on demand. It fetches the string under its key from the backend and
 * decodes it as a JSON string through a Json codec resolved from the component resolver. It uses
 * the default when the key is absent or the decode yields null. The transform then receives a
 * UrlSubstituter for the key's project, the default and the resolved value, and its return value
 * becomes the result.
 */
package app.notification.repository;

import kotlinx.serialization.SerializationException;

import serialization.codec.Codec;

import geomap.CoroutineUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;
import fj.Reflection;

import kotlinx.serialization.json.Json;

import java.util.Arrays;

import app.install.LocalStorageBackend;
import app.install.StorageKey;
import app.install.UrlSubstituter;

import logging.Logger2;

import injection.ParametersHolder;

import kotlin.Unit;

import app.utils.CallResult;
import app.utils.MessageUtils;

public final class TokenLoader extends Lambda implements Function0 {
    public final StorageKey $this_invoke$1;
    public final LocalStorageBackend $this_invoke;
    /**
     * Holds KeepValueLambda from TokenFactory, which returns the resolved value.
     */
    public final Function3 $transform;
    public final Object $default;

    public TokenLoader(StorageKey storageKey, LocalStorageBackend localStorageBackend, Function3 function3, Object obj) {
        super(0);
        this.$this_invoke$1 = storageKey;
        this.$this_invoke = localStorageBackend;
        this.$transform = function3;
        this.$default = obj;
    }

    @Override
    public final Object invoke() {
        StorageKey this_load = this.$this_invoke$1;
        // a key owned by "@" is handed on under the name "project"
        String project = Intrinsics.areEqual(this_load.getProject(), "@") ? "project" : this_load.getProject();
        LocalStorageBackend localStorageBackend = this.$this_invoke;
        UrlSubstituter urlSubstituter = new UrlSubstituter(project, localStorageBackend);
        String str = localStorageBackend.get(this_load);
        Object obj = this.$default;
        Object str2;
        if (str != null) {
            Codec.DefaultCompanion companion = Codec.Companion;
            Object[] objArr = new Object[0];
            // Looked up on every call, with Unit.INSTANCE as the second resolve argument.
            Json codec = (Json) CallResult.unwrap(CoroutineUtils.getComponentResolver().resolve(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(objArr, 0))));
            try {
                // The stored text is JSON, so a token written by TokenSaver is a quoted string and
                // is unquoted here.
                str2 = codec.decodeFromString(CoroutineUtils.serializerFor(codec.getSerializersModule(), Reflection.c(String.class)), str);
            } catch (SerializationException e) {
                // The decode failure is logged and rethrown rather than replaced by the default.
                Logger2.log(CoroutineUtils.getComponentResolver().getLogger(), MessageUtils.buildMessage("String decoding of ", companion.getClass(), " went wrong: ", e.getMessage()), null, new Object[0], 6);
                throw e;
            }
            if (str2 == null) {
                str2 = obj;
            }
        } else {
            str2 = obj;
        }
        return this.$transform.invoke(urlSubstituter, obj, str2);
    }
}
