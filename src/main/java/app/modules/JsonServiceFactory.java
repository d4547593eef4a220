/*
 * Shared function object, reached through the static instance, that turns a Json codec into a new
 * JsonTranslationRepository. The super call describes it as a reference to that class's
 * one-argument constructor. JsonResolver supplies the codec.
 */
package app.modules;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.Json;

import translation.JsonTranslationRepository;

public final class JsonServiceFactory extends FunctionReferenceImpl implements Function1 {
    public static final JsonServiceFactory instance = new JsonServiceFactory();

    public JsonServiceFactory() {
        super(1, JsonTranslationRepository.class, "<init>", "<init>(Lkotlinx/serialization/json/Json;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Json jsonCodec = (Json) obj;
        // A null codec is rejected here, so a repository is never built without one.
        Intrinsics.checkNotNullParameter(jsonCodec, "p0");
        return new JsonTranslationRepository(jsonCodec);
    }
}
