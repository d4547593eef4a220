/*
 * Builds the CMSRemoteStateDispatcher singleton from components taken out of the resolver it is
 * called on. Each dependency is looked up by its Kotlin class, unwrapped through CallResult and
 * cast. Every lookup uses the Unit key except the coroutine scope, which uses the
 * "singleThreadScope" qualifier. RemoteStateModule hands the shared INSTANCE to the registrar.
 */
package app.remotestate;

import com.allevan.core.remotestate.CMSRemoteStateDispatcher;

import app.core.CoreConfigHolder;
import app.jalveria.HttpClient;
import app.install.UrlSubstituter;
import app.signing.RequestSigner;
import app.utils.CallResult;

import content.async.ProjectTagProvider;

import injection.ParametersHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;

import resolution.ComponentResolver;
import resolution.DependencyProvider;

public final class CmsDispatcherFactory extends Lambda<CMSRemoteStateDispatcher> implements Function2<ComponentResolver, ParametersHolder, CMSRemoteStateDispatcher> {
    public static final CmsDispatcherFactory INSTANCE = new CmsDispatcherFactory();

    public CmsDispatcherFactory() {
        // Arity 2 matches the resolver and the parameters that invoke receives.
        super(2);
    }

    @Override
    public final CMSRemoteStateDispatcher invoke(ComponentResolver resolver, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(resolver, "$this$bindSingleton");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments are positional, so their order must follow the dispatcher's constructor.
        // UrlSubstituter is passed as a DependencyProvider over the resolver rather than as a
        // resolved instance.
        return new CMSRemoteStateDispatcher(
            (HttpClient) CallResult.unwrap(resolver.get(Reflection.getOrCreateKotlinClass(HttpClient.class), Unit.INSTANCE, new ParametersHolder(new Object[0]))),
            (Json) CallResult.unwrap(resolver.get(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ParametersHolder(new Object[0]))),
            (RequestSigner) CallResult.unwrap(resolver.get(Reflection.getOrCreateKotlinClass(RequestSigner.class), Unit.INSTANCE, new ParametersHolder(new Object[0]))),
            (CoreConfigHolder) CallResult.unwrap(resolver.get(Reflection.getOrCreateKotlinClass(CoreConfigHolder.class), Unit.INSTANCE, new ParametersHolder(new Object[0]))),
            (ProjectTagProvider) CallResult.unwrap(resolver.get(Reflection.getOrCreateKotlinClass(ProjectTagProvider.class), Unit.INSTANCE, new ParametersHolder(new Object[0]))),
            new DependencyProvider<>(Reflection.getOrCreateKotlinClass(UrlSubstituter.class), resolver, Unit.INSTANCE),
            (CoroutineScope) CallResult.unwrap(resolver.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), "singleThreadScope", new ParametersHolder(new Object[0]))),
            CallResult.wrap(wl.k0_2.b.limitedParallelism(1, null)));
    }
}
