/*
 * Resolver function that builds the TranslationRepository binding. It takes a ComponentResolver
 * and a ParametersHolder and ignores the holder's contents. It looks up the Json codec under the
 * Unit qualifier with empty parameters, unwraps the result with CallResult.getOrThrow, and passes
 * the codec to JsonServiceFactory. The result is a JsonTranslationRepository. ServiceModule
 * registers this resolver for TranslationRepository.
 */
package app.modules;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.json.Json;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import app.utils.CallResult;

public final class JsonResolver extends Lambda implements Function2 {

    public JsonResolver() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComponentResolver componentResolver = (ComponentResolver) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        // checkNotNullParameter throws a NullPointerException if either argument is null, before
        // any lookup happens.
        Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        JsonServiceFactory jsonServiceFactory = JsonServiceFactory.instance;
        Object orThrow = CallResult.getOrThrow(componentResolver.resolve(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
        return jsonServiceFactory.invoke(orThrow);
    }
}
