/*
 * Creates the ConcreteBadgesApiService that BadgesModule binds under BadgeCatalog. Four
 * dependencies come from the resolver, one after another. HttpClient, Json and UrlSubstituter are
 * resolved under the default Unit qualifier, then the folder path String under the "badges"
 * qualifier. Each result is unwrapped with CallResult.getOrThrow. The dispatcher is read from
 * k0_2.b instead of being resolved, and the parameters passed by the caller are only null-checked.
 */
package badges2;

import injection.ParametersHolder;

import app.jalveria.HttpClient;

import app.install.UrlSubstituter;

import app.utils.CallResult;

import badges.data.ConcreteBadgesApiService;

import resolution.ComponentResolver;

import kotlinx.serialization.json.Json;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import wl.k0_2;

import java.util.Arrays;

public final class BadgeRepositoryProvider extends Lambda implements Function2 {
    public static final BadgeRepositoryProvider INSTANCE = new BadgeRepositoryProvider();

    public BadgeRepositoryProvider() {
        super(2);
    }

    @Override
    public final Object invoke(Object $ci, Object args) {
        ComponentResolver $this$bindProvider = (ComponentResolver)$ci;
        ParametersHolder it = (ParametersHolder)args;
        Intrinsics.checkNotNullParameter($this$bindProvider, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(it, "it");
        Object[] httpParams = new Object[0];
        Unit emptyQualifier = Unit.INSTANCE;
        KClass httpClientClass = Reflection.getOrCreateKotlinClass(HttpClient.class);
        Object[] httpParamsCopy = Arrays.copyOf(httpParams, 0);
        HttpClient httpClient = (HttpClient)CallResult.getOrThrow($this$bindProvider.resolve(httpClientClass, emptyQualifier, new ParametersHolder(httpParamsCopy)));
        Object[] jsonParams = new Object[0];
        KClass jsonCodecClass = Reflection.getOrCreateKotlinClass(Json.class);
        Object[] jsonParamsCopy = Arrays.copyOf(jsonParams, 0);
        // The Json codec is taken from the container instead of being created here, so its
        // configuration is whatever the Json binding supplies.
        Json jsonCodec = (Json)CallResult.getOrThrow($this$bindProvider.resolve(jsonCodecClass, emptyQualifier, new ParametersHolder(jsonParamsCopy)));
        Object[] substituterParams = new Object[0];
        KClass urlSubstituterClass = Reflection.getOrCreateKotlinClass(UrlSubstituter.class);
        Object[] substituterParamsCopy = Arrays.copyOf(substituterParams, 0);
        UrlSubstituter substituter = (UrlSubstituter)CallResult.getOrThrow($this$bindProvider.resolve(urlSubstituterClass, emptyQualifier, new ParametersHolder(substituterParamsCopy)));
        Object[] folderParams = new Object[0];
        KClass stringClass = Reflection.getOrCreateKotlinClass(String.class);
        Object[] folderParamsCopy = Arrays.copyOf(folderParams, 0);
        // This is the same "badges"-qualified String that the other badge providers use, so all of
        // them receive the path built by BadgesFolderProvider.
        String folder = (String)CallResult.getOrThrow($this$bindProvider.resolve(stringClass, "badges", new ParametersHolder(folderParamsCopy)));
        kotlinx.coroutines.CoroutineDispatcher dispatcher = k0_2.b;
        // The constructor takes its arguments in this order: client, codec, substituter, folder,
        // dispatcher. Swapping the two String-compatible or object arguments would not be caught
        // if the types still line up.
        return new ConcreteBadgesApiService(httpClient, jsonCodec, substituter, folder, dispatcher);
    }
}
